package com.dalvotix.scheduler.providers;

import android.view.View;

import com.dalvotix.scheduler.viewInfos.ItemViewInfo;

/**
 * A NativeViewProvider that also keeps recycled views for reuse. The app runtime implements it.
 */
public interface CachedNativeViewProvider {
    /**
     * Returns null when the cache has no view.
     */
    View requestViewFromCache(int logicalIndex, ItemViewInfo viewInfo);

    void recycleView(View view);

    void recycle();
}
