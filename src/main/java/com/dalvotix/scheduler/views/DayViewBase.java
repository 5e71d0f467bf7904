package com.dalvotix.scheduler.views;

import android.content.Context;

import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;

/**
 * A scheduler view of days. Its day containers come from the app runtime.
 */
public abstract class DayViewBase extends ViewBase {
    protected DayViewBase(Context context) {
        super(context);
    }

    /**
     * A negative count asks for the containers before the cached range, a positive one for those
     * after it, sorted by logical index.
     */
    public abstract DayContainerViewInfo[] requestContainers(int count);
}
