/*
 * Keeps the week containers of a vertically scrolling month view in three deques. These are a
 * previous page, a current page holding the visible weeks plus a cache of one week above and
 * below, and a next page. setWeekContainers splits an initial list into these pages.
 * requestWeekContainers moves weeks one at a time as the view scrolls, refilling an empty outer
 * page from MonthView and recycling surplus weeks at the far end. updateWeekContainers tops up a
 * short outer page. Unlike the day view, the owner's answer is always used whole, with no search
 * for overlap.
 */
package com.dalvotix.scheduler.viewInfos.views;

import com.dalvotix.scheduler.providers.ViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.SchedulerViewInfoBase;
import com.dalvotix.scheduler.viewInfos.containers.WeekContainerViewInfo;
import com.dalvotix.scheduler.views.MonthView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public class MonthViewInfo extends SchedulerViewInfoBase {
    private int appointmentHeight;
    private int cellHeaderHeight;
    private ViewProviderContainer dayHeaderViewProviderContainer;
    private int daysInWeekCount;
    /**
     * Extra weeks kept above and below the visible weeks in the current page. Here the value is
     * per instance.
     */
    private int virtualizationCache = 1;
    /**
     * Defaults to six. initialize, setVisibleWeeksCount and setWeekCount all replace it. It sets
     * the size of the outer pages and, on the next setWeekContainers call, of the current page.
     */
    private int visibleWeeksCount = 6;
    private ArrayDeque<WeekContainerViewInfo> prevPage = new ArrayDeque<WeekContainerViewInfo>();
    private ArrayDeque<WeekContainerViewInfo> currentPage = new ArrayDeque<WeekContainerViewInfo>();
    private ArrayDeque<WeekContainerViewInfo> nextPage = new ArrayDeque<WeekContainerViewInfo>();

    /**
     * Returns the whole current page, so the cache weeks are included along with the visible ones.
     */
    public WeekContainerViewInfo[] getVisibleWeekContainers() {
        return currentPage.toArray(new WeekContainerViewInfo[0]);
    }

    /**
     * An empty list leaves all three pages empty. For example, with 6 visible weeks and a list of
     * 20, indexes 0–5 go to the previous page, 6–13 to the current page and 14–19 to the next
     * page.
     */
    public void setWeekContainers(ArrayList<WeekContainerViewInfo> weekContainers) {
        prevPage.clear();
        currentPage.clear();
        nextPage.clear();
        if (weekContainers.size() == 0) return;
        prevPage.addAll(weekContainers.subList(0, visibleWeeksCount));
        currentPage.addAll(weekContainers.subList(prevPage.size(), prevPage.size() + visibleWeeksCount + virtualizationCache * 2));
        nextPage.addAll(weekContainers.subList(prevPage.size() + currentPage.size(), weekContainers.size()));
    }

    /**
     * Refills only one side per call, checking the previous page before the next page. It does
     * nothing when both hold a full page, and it trims the opposite page after a refill.
     */
    public void updateWeekContainers(MonthView owner) {
        WeekContainerViewInfo[] containers;
        int visibleWeeksCount = getVisibleWeeksCount();
        int prevPageSize = prevPage.size();
        if (prevPageSize < visibleWeeksCount) {
            // A negative count requests weeks before the held range. For example, 4 held with 6
            // visible asks for -2.
            containers = owner.requestWeekContainers(prevPageSize - visibleWeeksCount);
            // Adding to the front while walking backwards keeps the returned order.
            for (int i = containers.length - 1; i >= 0; i--) {
                prevPage.addFirst(containers[i]);
            }
            while (nextPage.size() > visibleWeeksCount) {
                nextPage.removeLast().recycle();
            }
        } else {
            int nextPageSize = nextPage.size();
            if (nextPageSize < visibleWeeksCount) {
                containers = owner.requestWeekContainers(visibleWeeksCount - nextPageSize);
                for (int i = 0; i < containers.length; i++) {
                    nextPage.addLast(containers[i]);
                }
                while (prevPage.size() > visibleWeeksCount) {
                    prevPage.removeFirst().recycle();
                }
            }
        }
    }

    /**
     * A negative delta brings earlier weeks in through shiftContainersUp. A zero or positive delta
     * goes down, and zero returns an empty array. The result holds the weeks that entered the
     * current page, in the order they entered.
     */
    public WeekContainerViewInfo[] requestWeekContainers(int scrollPositionDeltaByY, MonthView owner) {
        int updateCount = Math.abs(scrollPositionDeltaByY);
        if (scrollPositionDeltaByY < 0) {
            return shiftContainersUp(updateCount, owner);
        }
        return shiftContainersDown(updateCount, owner);
    }

    @Override
    public void recycle() {
        for (WeekContainerViewInfo weekContainer : prevPage) {
            weekContainer.recycle();
        }
        for (WeekContainerViewInfo weekContainer : currentPage) {
            weekContainer.recycle();
        }
        for (WeekContainerViewInfo weekContainer : nextPage) {
            weekContainer.recycle();
        }
        super.recycle();
    }

    /**
     * Each step moves the previous page's last week to the top of the current page. The current
     * page's last week is pushed to the front of the next page, so the current page keeps its
     * size.
     */
    private WeekContainerViewInfo[] shiftContainersUp(int updateCount, MonthView owner) {
        WeekContainerViewInfo[] result = new WeekContainerViewInfo[updateCount];
        for (int i = 0; i < updateCount; i++) {
            if (prevPage.size() == 0) {
                // The previous page is refilled only when empty, with a full page requested from
                // the owner. The next page is then trimmed back to one page, and the trimmed weeks
                // are recycled.
                prevPage.addAll(Arrays.asList(owner.requestWeekContainers(-visibleWeeksCount)));
                while (nextPage.size() > visibleWeeksCount) {
                    nextPage.removeLast().recycle();
                }
            }
            WeekContainerViewInfo prevPageContainer = prevPage.pollLast();
            currentPage.addFirst(prevPageContainer);
            WeekContainerViewInfo nextPageContainer = currentPage.pollLast();
            nextPage.addFirst(nextPageContainer);
            result[i] = prevPageContainer;
        }
        return result;
    }

    /**
     * Mirror of shiftContainersUp: the next page's first week joins the end of the current page,
     * and the current page's first week moves to the end of the previous page.
     */
    private WeekContainerViewInfo[] shiftContainersDown(int updateCount, MonthView owner) {
        WeekContainerViewInfo[] result = new WeekContainerViewInfo[updateCount];
        for (int i = 0; i < updateCount; i++) {
            if (nextPage.size() == 0) {
                nextPage.addAll(Arrays.asList(owner.requestWeekContainers(visibleWeeksCount)));
                while (prevPage.size() > visibleWeeksCount) {
                    prevPage.removeFirst().recycle();
                }
            }
            WeekContainerViewInfo nextPageContainer = nextPage.pollFirst();
            currentPage.addLast(nextPageContainer);
            WeekContainerViewInfo prevPageContainer = currentPage.pollFirst();
            prevPage.addLast(prevPageContainer);
            result[i] = nextPageContainer;
        }
        return result;
    }

    public int getAppointmentHeight() {
        return appointmentHeight;
    }

    public int getCellHeaderHeight() {
        return cellHeaderHeight;
    }

    public ViewProviderContainer getDayHeaderViewProviderContainer() {
        return dayHeaderViewProviderContainer;
    }

    public int getDaysInWeekCount() {
        return daysInWeekCount;
    }

    public int getVisibleWeeksCount() {
        return visibleWeeksCount;
    }

    /**
     * Page contents are not rebuilt here, so a new week count applies to later refills and to the
     * next setWeekContainers call.
     */
    public void initialize(int weekCount, int appointmentHeight, int cellHeaderHeight) {
        this.visibleWeeksCount = weekCount;
        this.appointmentHeight = appointmentHeight;
        this.cellHeaderHeight = cellHeaderHeight;
    }

    public void setDaysInWeekCount(int daysInWeekCount) {
        this.daysInWeekCount = daysInWeekCount;
    }

    public void setHeaderViewProviderContainer(ViewProviderContainer dayHeaderViewProviderContainer) {
        this.dayHeaderViewProviderContainer = dayHeaderViewProviderContainer;
    }

    /**
     * Writes the same field as setWeekCount and initialize.
     */
    public void setVisibleWeeksCount(int visibleWeeksCount) {
        this.visibleWeeksCount = visibleWeeksCount;
    }

    public void setWeekCount(int weekCount) {
        this.visibleWeeksCount = weekCount;
    }
}
