/*
 * Checks the same paging for weeks. MonthViewInfo keeps a list of week containers with a visible
 * window of eight. It asks the owner MonthView for more weeks when one side runs short and
 * recycles weeks leaving the other end into NativeObjectFactory.
 */
package com.dalvotix.scheduler.viewInfos.views;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;

import com.dalvotix.scheduler.NativeObjectFactory;
import com.dalvotix.scheduler.viewInfos.containers.WeekContainerViewInfo;
import com.dalvotix.scheduler.views.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthViewInfoTest {
    static class Weeks extends MonthView {
        final ArrayDeque<WeekContainerViewInfo[]> answers = new ArrayDeque<>();
        final List<Integer> requested = new ArrayList<>();

        Weeks() {
            super(RuntimeEnvironment.getApplication());
        }

        public WeekContainerViewInfo[] requestWeekContainers(int count) {
            requested.add(count);
            return answers.poll();
        }
    }

    @Test
    public void pagesWeeksAndTopsUpOneSide() throws Exception {
        Weeks owner = new Weeks();
        MonthViewInfo info = new MonthViewInfo();
        WeekContainerViewInfo[] weeks = weeks(0, 19);
        info.setWeekContainers(new ArrayList<>(Arrays.asList(weeks)));
        // Twenty weeks, 0 to 19, give the window 6 to 13, with six spare weeks on each side.
        assertArrayEquals(new int[]{6, 7, 8, 9, 10, 11, 12, 13}, indices(info.getVisibleWeekContainers()));

        owner.answers.add(weeks(-6, -1));
        // Moving back seven shows 5 down to -1. The owner's answer for -6 supplies -6 to -1, and
        // week 14 falls off the far end and is recycled.
        assertArrayEquals(new int[]{5, 4, 3, 2, 1, 0, -1}, indices(info.requestWeekContainers(-7, owner)));
        assertSame(weeks[14], NativeObjectFactory.createInstance(WeekContainerViewInfo.class));

        owner.answers.add(weeks(-7, -7));
        // The top-up asks for one more backward week, gets -7, and recycles week 13. The next move
        // back six then serves -2 down to -7.
        info.updateWeekContainers(owner);
        assertEquals(Arrays.asList(-6, -1), owner.requested);
        assertSame(weeks[13], NativeObjectFactory.createInstance(WeekContainerViewInfo.class));
        assertArrayEquals(new int[]{-2, -3, -4, -5, -6, -7}, indices(info.requestWeekContainers(-6, owner)));
    }
}
