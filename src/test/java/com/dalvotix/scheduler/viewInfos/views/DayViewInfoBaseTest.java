/*
 * Checks how DayViewInfoBase pages through day containers. It holds a list of days and exposes a
 * visible window. requestDayContainers(n) moves that window by n and returns the days that come
 * into view, in the order of travel, so moving back lists them in descending order. When too few
 * days are left on one side, it asks the owner view for more, and days dropped from the far end go
 * back to NativeObjectFactory. Days gives scripted answers in queue order and records each count
 * asked for.
 */
package com.dalvotix.scheduler.viewInfos.views;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;

import com.dalvotix.scheduler.NativeObjectFactory;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.DayViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DayViewInfoBaseTest {
    /** Answers each request with the next prepared containers and records the count asked for. */
    static class Days extends DayViewBase {
        /**
         * poll returns null once the scripted answers run out.
         */
        final ArrayDeque<DayContainerViewInfo[]> answers = new ArrayDeque<>();
        final List<Integer> requested = new ArrayList<>();

        Days() {
            super(RuntimeEnvironment.getApplication());
        }

        public DayContainerViewInfo[] requestContainers(int count) {
            requested.add(count);
            return answers.poll();
        }
    }

    private final Days owner = new Days();
    private final DayViewInfoBase info = new DayViewInfoBase();

    private DayContainerViewInfo[] setDays(int first, int last) {
        DayContainerViewInfo[] days = days(first, last);
        info.setDayContainers(new ArrayList<>(Arrays.asList(days)));
        return days;
    }

    @Test
    public void pagesDaysAndAsksTheOwnerWhenASideRunsEmpty() throws Exception {
        DayContainerViewInfo[] days = setDays(0, 8);
        // With days 0 to 8 held, the window is 2 to 6, leaving two spare days on each side.
        assertArrayEquals(new int[]{2, 3, 4, 5, 6}, indices(info.getVisibleDayContainers()));

        // Moving forward three runs past the held days. The owner is asked for 3 and adds 9 to 11,
        // and day 0, now furthest behind, is recycled.
        owner.answers.add(days(9, 11));
        assertArrayEquals(new int[]{7, 8, 9}, indices(info.requestDayContainers(3, owner)));
        assertEquals(Arrays.asList(3), owner.requested);
        assertSame(days[0], NativeObjectFactory.createInstance(DayContainerViewInfo.class));
        assertArrayEquals(new int[]{4}, indices(info.requestDayContainers(-1, owner)));
        assertArrayEquals(new int[]{4, 5, 6, 7, 8}, indices(info.getVisibleDayContainers()));

        owner.answers.add(days(-2, 0));
        // Moving back four from the window 4 to 8 shows 3 down to 0. The owner is asked for -3, a
        // negative count meaning the backward side.
        assertArrayEquals(new int[]{3, 2, 1, 0}, indices(info.requestDayContainers(-4, owner)));
        assertEquals(Arrays.asList(3, -3), owner.requested);

        owner.answers.add(days(-3, -3));
        // updateDayContainers tops up the backward side by asking for one more day. Day -3 is then
        // served with -1 and -2.
        info.updateDayContainers(owner);
        assertEquals(Arrays.asList(3, -3, -1), owner.requested);
        assertArrayEquals(new int[]{-1, -2, -3}, indices(info.requestDayContainers(-3, owner)));
    }

    @Test
    public void shortOwnerResultsAddOnlyTheDaysBeyondTheCachedOnes() {
        setDays(0, 8);
        // The owner answers with -1 and 0, but 0 is already held, so only -1 is added and moving
        // back three reaches it.
        owner.answers.add(days(-1, 0));
        info.updateDayContainers(owner);
        assertArrayEquals(new int[]{1, 0, -1}, indices(info.requestDayContainers(-3, owner)));

        setDays(0, 2);
        // Day 2 in this answer is already held, so only 3 is returned. The next answer repeats 0
        // and 1 in the same way, so only 0 and -1 come back.
        owner.answers.add(days(2, 3));
        assertArrayEquals(new int[]{3}, indices(info.requestDayContainers(1, owner)));
        owner.answers.add(days(-1, 1));
        assertArrayEquals(new int[]{0, -1}, indices(info.requestDayContainers(-2, owner)));
    }
}
