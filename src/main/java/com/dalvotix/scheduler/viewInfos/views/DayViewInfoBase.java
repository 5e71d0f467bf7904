/*
 * Keeps the day containers of a horizontally scrolling day view in three deques. These are a
 * previous page, a current page holding the visible days plus a cache on each side, and a next
 * page. setDayContainers splits an initial list into these pages. requestDayContainers then moves
 * containers one at a time between pages as the view scrolls. When an outer page is empty, it is
 * refilled from the owning view, and surplus containers on the far side are recycled.
 * updateDayContainers tops up whichever outer page holds less than a full page. The class also
 * carries layout settings such as the time ruler, cell heights and view loaders.
 */
package com.dalvotix.scheduler.viewInfos.views;

import com.dalvotix.scheduler.helpers.CollectionUtils;
import com.dalvotix.scheduler.providers.ViewLoader;
import com.dalvotix.scheduler.viewInfos.SchedulerViewInfoBase;
import com.dalvotix.scheduler.viewInfos.TimeIndicatorViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.timeruler.TimeRulerViewInfo;
import com.dalvotix.scheduler.views.DayViewBase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public class DayViewInfoBase extends SchedulerViewInfoBase {
    /**
     * Number of extra containers kept in the current page on each side of the visible days. It is
     * static, so every instance shares it.
     */
    private static int virtualizationCache = 1;
    private int allDayAppointmentHeight;
    private ViewLoader allDayAppointmentViewLoader;
    private ViewLoader allDayCellViewLoader;
    private ViewLoader appointmentViewLoader;
    private ViewLoader cellViewLoader;
    private ViewLoader dayHeaderViewLoader;
    private float maxAllDayAppointmentRowCount;
    private int minTimeCellHeight;
    private boolean snapToPageScrolling;
    private TimeIndicatorViewInfo timeIndicatorViewInfo;
    private TimeRulerViewInfo timeRuler;
    private ViewLoader timeRulerHeaderViewLoader;
    private ViewLoader timeRulerViewLoader;
    private int totalDayContainerCount;
    private int visibleDayContainersCount;
    /**
     * Each deque is ordered by position from left to right. The current page keeps its size across
     * shifts, because each step adds one container and removes one.
     */
    private ArrayDeque<DayContainerViewInfo> prevPage = new ArrayDeque<>();
    private ArrayDeque<DayContainerViewInfo> currentPage = new ArrayDeque<>();
    private ArrayDeque<DayContainerViewInfo> nextPage = new ArrayDeque<>();

    /**
     * The array is sized to the visible count plus the cache on both sides, which is how many
     * containers setDayContainers puts in the current page.
     */
    public DayContainerViewInfo[] getVisibleDayContainers() {
        DayContainerViewInfo[] result = new DayContainerViewInfo[getAllVisibleDayContainerCount()];
        return currentPage.toArray(result);
    }

    public int getTimeRulerWidth() {
        return timeRuler == null ? 0 : timeRuler.getWidth();
    }

    /**
     * For example, 7 visible days with a cache of 1 gives 9.
     */
    private int getAllVisibleDayContainerCount() {
        return getVisibleDayContainerCount() + virtualizationCache * 2;
    }

    /**
     * The visible count is a third of the list. For example, 21 containers give 7 visible, 9 in
     * the current page and an overlap of 6. Indexes 0–5 go to the previous page, 6–14 to the
     * current page and 15–20 to the next page.
     */
    public void setDayContainers(ArrayList<DayContainerViewInfo> dayContainers) {
        prevPage.clear();
        currentPage.clear();
        nextPage.clear();
        totalDayContainerCount = dayContainers.size();
        visibleDayContainersCount = totalDayContainerCount / 3;
        int allVisibleDayContainerCount = getAllVisibleDayContainerCount();
        int overlap = (totalDayContainerCount - allVisibleDayContainerCount) / 2;
        prevPage.addAll(dayContainers.subList(0, overlap));
        currentPage.addAll(dayContainers.subList(prevPage.size(), prevPage.size() + allVisibleDayContainerCount));
        nextPage.addAll(dayContainers.subList(totalDayContainerCount - overlap, dayContainers.size()));
    }

    /**
     * Recycles the time ruler, every container in all three pages, and then the base state. The
     * time ruler is dereferenced here without a check.
     */
    @Override
    public void recycle() {
        timeRuler.recycle();
        for (DayContainerViewInfo info : prevPage) {
            info.recycle();
        }
        for (DayContainerViewInfo info : currentPage) {
            info.recycle();
        }
        for (DayContainerViewInfo info : nextPage) {
            info.recycle();
        }
        super.recycle();
    }

    /**
     * Refills only one side per call. The previous page is topped up if it is short; otherwise the
     * next page is topped up if it is short. When both hold a full page, nothing happens. After a
     * refill, the opposite page is trimmed back to one page, and the dropped containers are
     * recycled.
     */
    public void updateDayContainers(DayViewBase owner) {
        DayContainerViewInfo[] containers;
        int count;
        int prevPageSize = prevPage.size();
        if (prevPageSize < getVisibleDayContainerCount()) {
            // A negative count asks the owner for containers before the held range. For example, 2
            // held with 7 visible requests -5.
            containers = owner.requestContainers(prevPageSize - getVisibleDayContainerCount());
            count = containers.length-1;
            // An answer of a different length than requested means it overlaps containers already
            // held. The search finds the first held container by logical index, and only
            // containers before it are prepended.
            if (containers.length != Math.abs(prevPageSize - getVisibleDayContainerCount())) {
                ArrayDeque<DayContainerViewInfo> deque = prevPage.isEmpty() ? currentPage : prevPage;
                int cacheIndex = deque.getFirst().getLogicalIndex();
                count = CollectionUtils.binarySearch(containers, cacheIndex, obj -> obj.getLogicalIndex() ) - 1;
            }
            // Walking backwards while adding to the front keeps the containers in the order the
            // owner returned them.
            for (int i = count; i >= 0; i--) {
                prevPage.addFirst(containers[i]);
            }
            while (nextPage.size() > getVisibleDayContainerCount()) {
                nextPage.removeLast().recycle();
            }
        } else {
            int nextPageSize = nextPage.size();
            if (nextPageSize < getVisibleDayContainerCount()) {
                containers = owner.requestContainers(getVisibleDayContainerCount() - nextPageSize);
                count = 0;
                // Mirror of the previous-page case: returned containers up to and including the
                // last held one are skipped.
                if (containers.length != getVisibleDayContainerCount() - nextPageSize) {
                    ArrayDeque<DayContainerViewInfo> deque = nextPage.isEmpty() ? currentPage : nextPage;
                    int cacheIndex = deque.getLast().getLogicalIndex();
                    count = CollectionUtils.binarySearch(containers, cacheIndex, obj -> obj.getLogicalIndex() ) + 1;
                }
                for (int i = count; i < containers.length; i++) {
                    nextPage.addLast(containers[i]);
                }
                while (prevPage.size() > getVisibleDayContainerCount()) {
                    prevPage.removeFirst().recycle();
                }
            }
        }
    }

    /**
     * A negative delta brings earlier containers into view through shiftContainersToTheRight. A
     * zero or positive delta shifts left, and zero yields an empty array. The result lists the
     * containers that entered the current page, one per step.
     */
    public DayContainerViewInfo[] requestDayContainers(int scrollPositionDeltaByX, DayViewBase owner) {
        int updateCount = Math.abs(scrollPositionDeltaByX);
        if (scrollPositionDeltaByX < 0) {
            return shiftContainersToTheRight(updateCount, owner);
        }
        return shiftContainersToTheLeft(updateCount, owner);
    }

    /**
     * Each step moves the last previous-page container to the front of the current page. The
     * current page's last container is pushed to the front of the next page.
     */
    private DayContainerViewInfo[] shiftContainersToTheRight(int updateCount, DayViewBase owner) {
        DayContainerViewInfo[] result = new DayContainerViewInfo[updateCount];
        for (int i = 0; i < updateCount; i++) {
            // The previous page is refilled only when it is empty, by requesting a full page from
            // the owner. When fewer come back, the position of the current page's first container
            // in the answer bounds what is kept, so only earlier containers are added.
            if (prevPage.size() == 0) {
                DayContainerViewInfo[] pageContainers = owner.requestContainers(-getVisibleDayContainerCount());
                int containerIndexOffset = pageContainers.length;
                if (pageContainers.length != getVisibleDayContainerCount()) {
                    int currentPageIndex = currentPage.getFirst().getLogicalIndex();
                    containerIndexOffset = CollectionUtils.binarySearch(pageContainers, currentPageIndex, obj -> obj.getLogicalIndex());
                }
                prevPage.addAll(Arrays.asList(pageContainers).subList(0, containerIndexOffset));
                // Trims the next page back to one page, so continued scrolling in one direction
                // does not grow the cache.
                while (nextPage.size() > getVisibleDayContainerCount()) {
                    nextPage.removeLast().recycle();
                }
            }
            DayContainerViewInfo prevPageContainer = prevPage.pollLast();
            currentPage.addFirst(prevPageContainer);
            DayContainerViewInfo nextPageContainer = currentPage.pollLast();
            nextPage.addFirst(nextPageContainer);
            result[i] = prevPageContainer;
        }
        return result;
    }

    /**
     * Mirror of the right shift: the next page's first container moves to the end of the current
     * page, and the current page's first container moves to the end of the previous page.
     */
    private DayContainerViewInfo[] shiftContainersToTheLeft(int updateCount, DayViewBase owner) {
        DayContainerViewInfo[] result = new DayContainerViewInfo[updateCount];
        for (int i = 0; i < updateCount; i++) {
            if (nextPage.size() == 0) {
                DayContainerViewInfo[] pageContainers = owner.requestContainers(getVisibleDayContainerCount());
                // When the owner returns a full page, all of it is new. Otherwise, containers up
                // to and including the current page's last one are skipped.
                int containerIndexOffset = pageContainers.length != getVisibleDayContainerCount() ? CollectionUtils.binarySearch(pageContainers, currentPage.getLast().getLogicalIndex(), obj->obj.getLogicalIndex()) + 1 : 0;
                nextPage.addAll(Arrays.asList(pageContainers).subList(containerIndexOffset, pageContainers.length));
                while (prevPage.size() > getVisibleDayContainerCount()) {
                    prevPage.removeFirst().recycle();
                }
            }
            DayContainerViewInfo nextPageContainer = nextPage.pollFirst();
            currentPage.addLast(nextPageContainer);
            DayContainerViewInfo prevPageContainer = currentPage.pollFirst();
            prevPage.addLast(prevPageContainer);
            result[i] = nextPageContainer;
        }
        return result;
    }

    public int getAllDayAppointmentHeight() {
        return allDayAppointmentHeight;
    }

    public float getMaxAllDayAppointmentRowCount() {
        return maxAllDayAppointmentRowCount;
    }

    public int getMinTimeCellHeight() {
        return minTimeCellHeight;
    }

    public boolean getSnapToPageScrolling() {
        return snapToPageScrolling;
    }

    public TimeIndicatorViewInfo getTimeIndicatorViewInfo() {
        return timeIndicatorViewInfo;
    }

    public TimeRulerViewInfo getTimeRuler() {
        return timeRuler;
    }

    public int getTotalDayContainerCount() {
        return totalDayContainerCount;
    }

    public int getVisibleDayContainerCount() {
        return visibleDayContainersCount;
    }

    public void setAllDayAppointmentHeight(int allDayAppointmentHeight) {
        this.allDayAppointmentHeight = allDayAppointmentHeight;
    }

    public void setMaxAllDayAppointmentRowCount(float maxAllDayAppointmentRowCount) {
        this.maxAllDayAppointmentRowCount = maxAllDayAppointmentRowCount;
    }

    public void setMinTimeCellHeight(int minTimeCellHeight) {
        this.minTimeCellHeight = minTimeCellHeight;
    }

    public void setSnapToPageScrolling(boolean snapToPageScrolling) {
        this.snapToPageScrolling = snapToPageScrolling;
    }

    public void setTimeIndicatorViewInfo(TimeIndicatorViewInfo timeIndicatorViewInfo) {
        this.timeIndicatorViewInfo = timeIndicatorViewInfo;
    }

    public void setTimeRuler(TimeRulerViewInfo timeRuler) {
        this.timeRuler = timeRuler;
    }
}
