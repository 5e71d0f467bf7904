/*
 * Scrollable container view info whose items are cell view infos; it adds no members.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.viewInfos.ScrollableItemContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.cells.CellViewInfo;

public class CellContainerViewInfo extends ScrollableItemContainerViewInfo<CellViewInfo> {
}
