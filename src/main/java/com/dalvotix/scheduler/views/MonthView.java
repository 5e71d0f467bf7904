package com.dalvotix.scheduler.views;

import android.content.Context;

import com.dalvotix.scheduler.viewInfos.containers.WeekContainerViewInfo;

/**
 * A scheduler view of weeks. Its week containers come from the app runtime.
 */
public abstract class MonthView extends ViewBase {
    protected MonthView(Context context) {
        super(context);
    }

    /**
     * A negative count asks for the weeks before the cached range, a positive one for those after
     * it, sorted by logical index.
     */
    public abstract WeekContainerViewInfo[] requestWeekContainers(int count);
}
