/*
 * Groups a week row's month cell container and day appointment container with the week's logical
 * index, and recycles both containers before itself.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.viewInfos.Recyclable;

public class WeekContainerViewInfo extends Recyclable {
    private CellContainerViewInfo monthCellContainer;
    private AppointmentContainerViewInfo dayAppointmentContainer;
    private int logicalIndex;

    @Override
    public void recycle() {
        // Neither container is null-checked, so both setters must be called before recycle. Cells
        // are recycled first, then appointments, then the base step.
        monthCellContainer.recycle();
        dayAppointmentContainer.recycle();
        super.recycle();
    }

    public AppointmentContainerViewInfo getDayAppointmentContainer() {
        return dayAppointmentContainer;
    }


    public int getLogicalIndex() {
        return logicalIndex;
    }

    public CellContainerViewInfo getMonthCellContainer() {
        return monthCellContainer;
    }

    public void setDayAppointmentContainer(AppointmentContainerViewInfo newValue) {
        this.dayAppointmentContainer = newValue;
    }


    public void setLogicalIndex(int newValue) {
        this.logicalIndex = newValue;
    }

    public void setMonthCellContainer(CellContainerViewInfo newValue) {
        this.monthCellContainer = newValue;
    }
}
