/*
 * Item container view info that adds a time interval count; the cell panel tests set it to the
 * number of cells, and it is stored without checks.
 */
package com.dalvotix.scheduler.viewInfos;

public abstract class ScrollableItemContainerViewInfo<T extends ItemViewInfo> extends ItemContainerViewInfo<T> {
    private int timeIntervalCount;

    protected ScrollableItemContainerViewInfo() { super(); }

    public int getTimeIntervalCount() {
        return timeIntervalCount;
    }

    public void setTimeIntervalCount(int timeIntervalCount) {
        this.timeIntervalCount = timeIntervalCount;
    }
}
