package com.dalvotix.scheduler.providers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.panels.ManagedLayoutViewGroup;

/**
 * Makes requested views later on the main thread and hands each to the owner panel of its
 * container. A request whose container has lost its owner panel meanwhile is dropped.
 */
public class ViewLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void requestNewView(NativeViewProviderContainer container, int logicalIndex) {
        handler.post(() -> {
            ManagedLayoutViewGroup ownerPanel = container.getOwnerPanel();
            if (ownerPanel == null) return;
            View view = container.createNewView(logicalIndex, ownerPanel.getContext());
            view.setTag(R.id.logicalIndex, logicalIndex);
            ownerPanel.viewLoaded(container, view);
        });
    }
}
