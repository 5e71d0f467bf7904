/*
 * Pairs the time ruler's header container with its cell container. The ruler's width comes from
 * the cell container. Recycling releases the header container, then the cell container, then the
 * base state.
 */
package com.dalvotix.scheduler.viewInfos.timeruler;

import com.dalvotix.scheduler.viewInfos.Recyclable;
import com.dalvotix.scheduler.viewInfos.containers.TimeRulerCellContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.TimeRulerHeaderContainerViewInfo;

public class TimeRulerViewInfo extends Recyclable {
    private TimeRulerCellContainerViewInfo cellContainer;
    private TimeRulerHeaderContainerViewInfo headerContainer;

    /**
     * The cell container must be set before this is called.
     */
    public int getWidth() {
        return cellContainer.getTimeRulerWidth();
    }

    /**
     * Both containers must have been set, because each is recycled without a null check.
     */
    @Override
    public void recycle() {
        headerContainer.recycle();
        cellContainer.recycle();
        super.recycle();
    }

    public TimeRulerCellContainerViewInfo getCellContainer() {
        return cellContainer;
    }

    public TimeRulerHeaderContainerViewInfo getHeaderContainer() {
        return headerContainer;
    }

    public void setCellContainer(TimeRulerCellContainerViewInfo cellContainer) {
        this.cellContainer = cellContainer;
    }

    public void setHeaderContainer(TimeRulerHeaderContainerViewInfo headerContainer) {
        this.headerContainer = headerContainer;
    }
}
