package com.dalvotix.scheduler.providers;

import android.content.Context;
import android.view.View;

import com.dalvotix.scheduler.viewInfos.ItemViewInfo;

/**
 * Makes and binds item views. The app runtime implements it.
 */
public interface NativeViewProvider {
    View createNewView(int physicalIndex, ItemViewInfo viewInfo, Context context);

    void bindView(View view, ItemViewInfo viewInfo);

    int getStubColor(int physicalIndex, ItemViewInfo viewInfo);
}
