/*
 * Scrollable container of appointment view infos that also owns a list of
 * AppointmentPositionViewInfo records.
 */
package com.dalvotix.scheduler.viewInfos.containers;

import com.dalvotix.scheduler.viewInfos.ScrollableItemContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.appointments.AppointmentPositionViewInfo;
import com.dalvotix.scheduler.viewInfos.appointments.AppointmentViewInfo;

import java.util.ArrayList;

public class AppointmentContainerViewInfo extends ScrollableItemContainerViewInfo<AppointmentViewInfo> {
    private ArrayList<AppointmentPositionViewInfo> appointmentPositions;

    @Override
    public void recycle() {
        // The list must be non-null; an empty list simply skips the loop. Positions are recycled
        // before the superclass step runs.
        for (AppointmentPositionViewInfo appointmentPosition : appointmentPositions) {
            appointmentPosition.recycle();
        }
        super.recycle();
    }

    public ArrayList<AppointmentPositionViewInfo> getAppointmentPositions() {
        return appointmentPositions;
    }

    public void setAppointmentPositions(ArrayList<AppointmentPositionViewInfo> appointmentPositions) {
        this.appointmentPositions = appointmentPositions;
    }

}
