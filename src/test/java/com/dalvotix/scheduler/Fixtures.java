package com.dalvotix.scheduler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.scheduler.panels.ViewLayoutManager;
import com.dalvotix.scheduler.providers.CachedNativeViewProvider;
import com.dalvotix.scheduler.providers.NativeViewProvider;
import com.dalvotix.scheduler.providers.NativeViewProviderContainer;
import com.dalvotix.scheduler.providers.ViewLoader;
import com.dalvotix.scheduler.viewInfos.ItemViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.AppointmentContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.CellContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.WeekContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.headers.HeaderViewInfo;
import com.dalvotix.scheduler.views.ViewBase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

/** The app runtime's part in the tests: view infos, providers and containers. */
public class Fixtures {
    /**
     * Header view info whose text and pixel height Labels binds; its fixed back color is what
     * Labels reports as the stub color.
     */
    public static class Label extends HeaderViewInfo {
        public final String text;
        public final int height;

        public Label(String text, int height) {
            this.text = text;
            this.height = height;
            setBackColor(0xFF123456);
        }
    }

    /** Makes TextViews for Labels. */
    public static class Labels implements NativeViewProvider {
        public View createNewView(int physicalIndex, ItemViewInfo viewInfo, Context context) {
            return new TextView(context);
        }

        /**
         * Sets the text and an exact height in pixels, e.g. 35 for the label at index 3.
         */
        public void bindView(View view, ItemViewInfo viewInfo) {
            ((TextView)view).setText(((Label)viewInfo).text);
            ((TextView)view).setHeight(((Label)viewInfo).height);
        }

        public int getStubColor(int physicalIndex, ItemViewInfo viewInfo) {
            return viewInfo.getBackColor();
        }
    }

    /** Labels that keeps recycled views for reuse. */
    public static class CachedLabels extends Labels implements CachedNativeViewProvider {
        /**
         * Push and poll both work at the head, so the most recently recycled view is reused first,
         * and an empty cache yields null as the interface requires.
         */
        public final ArrayDeque<View> cache = new ArrayDeque<>();
        /**
         * Set once recycle is called, for tests to check.
         */
        public boolean recycled;

        public View requestViewFromCache(int logicalIndex, ItemViewInfo viewInfo) {
            return cache.poll();
        }

        public void recycleView(View view) {
            cache.push(view);
        }

        public void recycle() {
            recycled = true;
        }
    }

    /** A container of labels "d0".."dN" with heights 20 + 5 * index. */
    public static NativeViewProviderContainer container(Labels provider, int count) {
        // Label i reads d followed by i and is 20 + 5i pixels tall; a count of 0 gives an empty
        // container.
        ArrayList<Label> labels = new ArrayList<>();
        for (int i = 0; i < count; i++)
            labels.add(new Label("d" + i, 20 + 5 * i));
        return container(provider, labels);
    }

    public static NativeViewProviderContainer container(Labels provider, ArrayList<?> viewInfos) {
        NativeViewProviderContainer container = new NativeViewProviderContainer();
        container.setViewProvider(provider);
        container.setViewInfos(viewInfos);
        container.setViewLoader(new ViewLoader());
        return container;
    }

    public static CellContainerViewInfo cells(NativeViewProviderContainer container) {
        CellContainerViewInfo cells = new CellContainerViewInfo();
        cells.setViewProviderContainer(container);
        return cells;
    }

    public static AppointmentContainerViewInfo appointments() {
        AppointmentContainerViewInfo appointments = new AppointmentContainerViewInfo();
        // Appointments come from an empty container with an empty position list.
        appointments.setViewProviderContainer(container(new Labels(), 0));
        appointments.setAppointmentPositions(new ArrayList<>());
        return appointments;
    }

    /**
     * The header container may be null, as the all-day tests pass it; the all-day cells use the
     * given container while day cells and appointments are empty.
     */
    public static DayContainerViewInfo day(int index, NativeViewProviderContainer header, NativeViewProviderContainer allDay) {
        DayContainerViewInfo day = new DayContainerViewInfo();
        day.setLogicalIndex(index);
        day.setHeaderViewProviderContainer(header);
        day.setAllDayCellContainer(cells(allDay));
        day.setDayCellContainer(cells(container(new Labels(), 0)));
        day.setDayAppointmentContainer(appointments());
        return day;
    }

    /**
     * Inclusive range: days(2, 4) gives indices 2, 3 and 4, each with its own empty header and
     * all-day containers; last = first - 1 gives an empty array.
     */
    public static DayContainerViewInfo[] days(int first, int last) {
        DayContainerViewInfo[] days = new DayContainerViewInfo[last - first + 1];
        for (int i = first; i <= last; i++)
            days[i - first] = day(i, container(new Labels(), 0), container(new Labels(), 0));
        return days;
    }

    /**
     * Same inclusive indexing as days, with empty month cells and appointments.
     */
    public static WeekContainerViewInfo[] weeks(int first, int last) {
        WeekContainerViewInfo[] weeks = new WeekContainerViewInfo[last - first + 1];
        for (int i = first; i <= last; i++) {
            weeks[i - first] = new WeekContainerViewInfo();
            weeks[i - first].setLogicalIndex(i);
            weeks[i - first].setMonthCellContainer(cells(container(new Labels(), 0)));
            weeks[i - first].setDayAppointmentContainer(appointments());
        }
        return weeks;
    }

    public static int[] indices(DayContainerViewInfo[] days) {
        return Arrays.stream(days).mapToInt(DayContainerViewInfo::getLogicalIndex).toArray();
    }

    public static int[] indices(WeekContainerViewInfo[] weeks) {
        return Arrays.stream(weeks).mapToInt(WeekContainerViewInfo::getLogicalIndex).toArray();
    }

    /** The layout manager of a scheduler view, as its panels share it. */
    public static ViewLayoutManager manager() {
        // Builds a throwaway anonymous ViewBase on the Robolectric application just to take its
        // layout manager; each call makes a new view.
        return new ViewBase(RuntimeEnvironment.getApplication()) {}.getViewLayoutManager();
    }
}
