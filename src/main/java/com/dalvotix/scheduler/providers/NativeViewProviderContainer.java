/*
 * Adapts a NativeViewProvider to the ViewProviderContainer interface. For each index-based call it
 * looks up the ItemViewInfo at that position in viewInfos and passes it to the provider.
 * requestView first asks the provider's cache when the provider is a CachedNativeViewProvider. On
 * a miss it hands the index to the ViewLoader and returns null. bindView reads the index from the
 * view's tag. setViewInfos and setViewProvider must be called before any index-based call.
 */
package com.dalvotix.scheduler.providers;

import android.content.Context;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.panels.ManagedLayoutViewGroup;
import com.dalvotix.scheduler.viewInfos.ItemViewInfo;
import com.dalvotix.scheduler.viewInfos.Recyclable;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import java.util.List;

public class NativeViewProviderContainer extends Recyclable implements ViewProviderContainer {
    private ManagedLayoutViewGroup ownerPanel;

    private NativeViewProvider viewProvider;
    private CachedNativeViewProvider cachedViewProvider;
    private List viewInfos;
    private ViewLoader viewLoader;

    /**
     * The cached reference is cleared first, so replacing a cached provider with a plain one
     * leaves no stale cache behind.
     */
    public void setViewProvider(NativeViewProvider viewProvider) {
        this.viewProvider = viewProvider;
        this.cachedViewProvider = null;
        if (viewProvider instanceof CachedNativeViewProvider) cachedViewProvider = (CachedNativeViewProvider)viewProvider;
    }

    @Override
    public View requestView(int logicalIndex) {
        ItemViewInfo viewInfo = getViewInfo(logicalIndex);
        if (cachedViewProvider != null) {

            View cachedView = cachedViewProvider.requestViewFromCache(logicalIndex, viewInfo);
            if (cachedView != null) return cachedView;

        }

        // A null return means no view is available yet; the loader receives this container and the
        // index instead.
        viewLoader.requestNewView(this, logicalIndex);
        return null;
    }

    @Override
    public View createNewView(int physicalIndex, Context context) {
        // The index is used as a position in viewInfos without conversion, exactly as requestView
        // uses its logical index.
        ItemViewInfo viewInfo = getViewInfo(physicalIndex);
        return viewProvider.createNewView(physicalIndex, viewInfo, context);
    }

    @Override
    public void recycleView(View view) {
        if (cachedViewProvider != null) cachedViewProvider.recycleView(view);
    }

    @Override
    public void bindView(View view) {
        // Stub views are skipped, so they are never bound and need no logicalIndex tag.
        if (view instanceof ViewStub) return;
        // The tag must hold an Integer; an absent tag makes the unboxing throw a
        // NullPointerException.
        int logicalIndex = (Integer)view.getTag(R.id.logicalIndex);
        ItemViewInfo viewInfo = getViewInfo(logicalIndex);
        viewProvider.bindView(view, viewInfo);
    }

    @Override
    public int getStubColor(int physicalIndex) {
        ItemViewInfo viewInfo = getViewInfo(physicalIndex);
        return viewProvider.getStubColor(physicalIndex, viewInfo);
    }

    @Override
    public void recycle() {
        // cachedViewProvider is kept until after the loop so it can be recycled below, and
        // viewInfos stays assigned.
        this.ownerPanel = null;
        this.viewProvider = null;
        this.viewLoader = null;

        int i = 0;
        Recyclable previousRecyclable = null;
        while (i < viewInfos.size()) {
            Object viewInfo = viewInfos.get(i);
            // An entry equal to the one just recycled is skipped, so for a list [A, A, B] recycle
            // runs once on A and once on B.
            if (viewInfo instanceof Recyclable && !viewInfo.equals(previousRecyclable)) {
                previousRecyclable = (Recyclable)viewInfo;
                previousRecyclable.recycle();
            }
            ++i;
        }

        if (cachedViewProvider != null) cachedViewProvider.recycle();

        super.recycle();
    }

    protected ItemViewInfo getViewInfo(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list, and ClassCastException
        // if the entry is not an ItemViewInfo.
        return (ItemViewInfo)viewInfos.get(index);
    }

    public ManagedLayoutViewGroup getOwnerPanel() {
        return ownerPanel;
    }

    public List getViewInfos() {
        return viewInfos;
    }

    public ViewLoader getViewLoader() {
        return viewLoader;
    }

    public void setOwnerPanel(ManagedLayoutViewGroup ownerPanel) {
        this.ownerPanel = ownerPanel;
    }

    public void setViewInfos(List viewInfos) {
        this.viewInfos = viewInfos;
    }

    public void setViewLoader(ViewLoader viewLoader) {
        this.viewLoader = viewLoader;
    }
}
