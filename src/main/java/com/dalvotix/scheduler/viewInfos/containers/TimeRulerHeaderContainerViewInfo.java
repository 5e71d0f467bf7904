/*
 * Item container view info typed for general item view infos, adding no members.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.viewInfos.ItemContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.ItemViewInfo;

public class TimeRulerHeaderContainerViewInfo extends ItemContainerViewInfo<ItemViewInfo> {
}
