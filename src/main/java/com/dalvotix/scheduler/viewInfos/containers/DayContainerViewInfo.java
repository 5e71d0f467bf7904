/*
 * Groups everything shown for one day: cell and appointment containers for the all-day area and
 * for the day body, an optional header ViewProviderContainer, the day's logical index and a today
 * flag. A single recycle call cascades through every part it holds, so the whole day tree is
 * released together.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.providers.ViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.Recyclable;

public class DayContainerViewInfo extends Recyclable {
    private AppointmentContainerViewInfo allDayAppointmentContainer;
    private CellContainerViewInfo allDayCellContainer;
    private AppointmentContainerViewInfo dayAppointmentContainer;
    private CellContainerViewInfo dayCellContainer;
    private ViewProviderContainer headerViewProviderContainer;
    private boolean isToday;
    /**
     * Stored exactly as given; recycle does not use it.
     */
    private int logicalIndex;

    @Override
    public void recycle() {
        // The all-day containers and the header may be absent, so they are null-checked. The day
        // cell and day appointment containers are required and throw a NullPointerException if
        // unset.
        if (allDayCellContainer != null) allDayCellContainer.recycle();
        if (allDayAppointmentContainer != null) allDayAppointmentContainer.recycle();
        dayCellContainer.recycle();
        dayAppointmentContainer.recycle();
        if (headerViewProviderContainer != null) headerViewProviderContainer.recycle();
        // The base step runs last, so this object is handed to NativeObjectFactory only after each
        // child has been recycled.
        super.recycle();
    }

    public AppointmentContainerViewInfo getAllDayAppointmentContainer() {
        return allDayAppointmentContainer;
    }

    public CellContainerViewInfo getAllDayCellContainer() {
        return allDayCellContainer;
    }


    public AppointmentContainerViewInfo getDayAppointmentContainer() {
        return dayAppointmentContainer;
    }

    public CellContainerViewInfo getDayCellContainer() {
        return dayCellContainer;
    }

    public ViewProviderContainer getHeaderViewProviderContainer() {
        return headerViewProviderContainer;
    }

    public int getLogicalIndex() {
        return logicalIndex;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setAllDayAppointmentContainer(AppointmentContainerViewInfo viewInfo) {
        this.allDayAppointmentContainer = viewInfo;
    }

    public void setAllDayCellContainer(CellContainerViewInfo viewInfo) {
        this.allDayCellContainer = viewInfo;
    }

    public void setDayAppointmentContainer(AppointmentContainerViewInfo viewInfo) {
        this.dayAppointmentContainer = viewInfo;
    }

    public void setDayCellContainer(CellContainerViewInfo viewInfo) {
        this.dayCellContainer = viewInfo;
    }

    public void setHeaderViewProviderContainer(ViewProviderContainer headerViewProviderContainer) {
        this.headerViewProviderContainer = headerViewProviderContainer;
    }

    public void setIsToday(boolean newValue) {
        this.isToday = newValue;
    }


    public void setLogicalIndex(int newValue) {
        this.logicalIndex = newValue;
    }
}
