package com.dalvotix.scheduler.providers;

import android.content.Context;
import android.view.View;

import com.dalvotix.scheduler.panels.ManagedLayoutViewGroup;

import java.util.List;

/**
 * Serves the item views of one container to the panel that owns it.
 */
public interface ViewProviderContainer {
    /**
     * Returns a ready view, or null when the view is loaded later through the owner panel's
     * viewLoaded.
     */
    View requestView(int logicalIndex);

    View createNewView(int physicalIndex, Context context);

    void recycleView(View view);

    void bindView(View view);

    int getStubColor(int physicalIndex);

    void recycle();

    void setOwnerPanel(ManagedLayoutViewGroup ownerPanel);

    List getViewInfos();
}
