/*
 * Base class for view infos that own a ViewProviderContainer for their items; recycling recycles
 * that container first, then this object.
 */
package com.dalvotix.scheduler.viewInfos;

import com.dalvotix.scheduler.providers.ViewProviderContainer;

public abstract class ItemContainerViewInfo<T extends ItemViewInfo> extends Recyclable {
    private ViewProviderContainer itemViewProviderContainer;

    protected ItemContainerViewInfo() { super(); }

    @Override
    public void recycle() {
        // The container must be set before recycle is called, or this line throws a
        // NullPointerException.
        itemViewProviderContainer.recycle();
        super.recycle();
    }

    public ViewProviderContainer getViewProviderContainer() {
        return itemViewProviderContainer;
    }

    public void setViewProviderContainer(ViewProviderContainer viewProviderContainer) {
        this.itemViewProviderContainer = viewProviderContainer;
    }
}
