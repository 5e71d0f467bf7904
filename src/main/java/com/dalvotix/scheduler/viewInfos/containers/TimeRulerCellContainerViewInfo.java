/*
 * Scrollable container of time ruler cell view infos that also carries the ruler's width, a plain
 * int stored and returned without checks.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.viewInfos.ScrollableItemContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.timeruler.TimeRulerCellViewInfo;

public class TimeRulerCellContainerViewInfo extends ScrollableItemContainerViewInfo<TimeRulerCellViewInfo> {
    private int timeRulerWidth;

    public int getTimeRulerWidth() {
        return timeRulerWidth;
    }

    public void setTimeRulerWidth(int timeRulerWidth) {
        this.timeRulerWidth = timeRulerWidth;
    }
}
