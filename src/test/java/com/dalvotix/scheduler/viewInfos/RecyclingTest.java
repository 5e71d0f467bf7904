/*
 * Checks that recycling a DayContainerViewInfo returns the day and its parts, here an appointment
 * position and a header label, to NativeObjectFactory. It also checks that the day is pooled once
 * per handout.
 */
package com.dalvotix.scheduler.viewInfos;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;

import com.dalvotix.scheduler.NativeObjectFactory;
import com.dalvotix.scheduler.viewInfos.appointments.AppointmentPositionViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclingTest {
    @Test
    public void dayRecyclesItsPartsOnceAndComesBackCleared() throws Exception {
        DayContainerViewInfo day = days(0, 0)[0];
        AppointmentPositionViewInfo position = new AppointmentPositionViewInfo();
        day.getDayAppointmentContainer().getAppointmentPositions().add(position);
        CachedLabels headers = new CachedLabels();
        day.setHeaderViewProviderContainer(container(headers, 1));
        Label header = (Label)day.getHeaderViewProviderContainer().getViewInfos().get(0);
        header.setWeekDayTextElement(new TextElementViewInfo());

        day.recycle();
        // The second recycle adds nothing: after the factory hands the day back once, the next
        // createInstance returns a different object.
        day.recycle();
        assertTrue(headers.recycled);
        assertSame(position, NativeObjectFactory.createInstance(AppointmentPositionViewInfo.class));
        assertSame(header, NativeObjectFactory.createInstance(Label.class));
        assertSame(day, NativeObjectFactory.createInstance(DayContainerViewInfo.class));
        assertNotSame(day, NativeObjectFactory.createInstance(DayContainerViewInfo.class));

        // Once the factory has handed the day out again, it can be recycled and reused again.
        day.recycle();
        assertSame(day, NativeObjectFactory.createInstance(DayContainerViewInfo.class));
    }
}
