/*
 * Base for panels that show the items of one container view info, holding item views in
 * visibleViews keyed by local index. setViewInfo recycles every view before switching containers
 * and returns the views to the new container's provider. Subclasses add and drop items with
 * requestView and recycleView. Items the provider can't supply yet get a stub from createViewStub,
 * and every requested view is queued to the layout manager. visibleViews is created on first use.
 */
package com.dalvotix.scheduler.panels;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.providers.ViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.ItemContainerViewInfo;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemsPanel<T extends ItemContainerViewInfo> extends ManagedLayoutViewGroup {
  protected ItemsPanel(Context context, ViewLayoutManager viewLayoutManager, int logicalIndex) {
    super(context, viewLayoutManager);
    this.logicalIndex = logicalIndex;
  }

  private SparseArray<View> visibleViews;
  private int logicalIndex;
  private T viewInfo;

  protected SparseArray<View> getVisibleViews() {
    if (visibleViews == null)
      visibleViews = new SparseArray<>();
    return visibleViews;
  }

  public void setViewInfo(T viewInfo) {
    View[] recycledViews = recycle();
    // recycle marks the panel recycled; clearing the flag lets viewLoaded queue views again.
    isRecycled = false;

    this.viewInfo = viewInfo;

    getViewProviderContainer().setOwnerPanel(this);

    for (int i = 0; i < recycledViews.length; i++) {
      getViewProviderContainer().recycleView(recycledViews[i]);
    }
  }

  public int getItemsCount() {
    if (getViewProviderContainer() == null)
      return 0;
    return getViewProviderContainer().getViewInfos().size();
  }

  protected ViewProviderContainer getViewProviderContainer() {
    if (getViewInfo() == null)
      return null;
    return getViewInfo().getViewProviderContainer();
  }

  /**
   * Removes every child from the end with bounds collapsed, then returns the manager's views with
   * non-stub visible views in front, and empties visibleViews.
   */
  @Override
  public View[] recycle() {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      getChildAt(i).layout(0, 0, 0, 0);
      removeViewAt(i);
    }

    View[] recycledViews = super.recycle();
    if (visibleViews == null)
      return recycledViews;
    int viewCount = visibleViews.size();
    List<View> views = new ArrayList<>(viewCount);
    for (int i = 0; i < viewCount; i++) {
      View view = visibleViews.valueAt(i);
      if (!(view instanceof ViewStub))
        views.add(view);
    }
    visibleViews.clear();

    if (views.size() == 0)
      return recycledViews;
    View[] result = new View[recycledViews.length + views.size()];
    views.toArray(result);
    System.arraycopy(recycledViews, 0, result, views.size(), recycledViews.length);
    return result;
  }

  /**
   * Only stubs are stored here; a real view is just queued, and a subclass's managerMeasureChild,
   * as in CellAwarePanelBase, stores it.
   */
  protected void requestView(int localIndex) {
    View view = getViewProviderContainer().requestView(localIndex);
    if (view == null) {
      // a stub stands in until the real view is loaded
      view = createViewStub(localIndex, getViewProviderContainer().getStubColor(localIndex));
      // Inside a layout pass addViewInLayout adds the stub without requesting another layout.
      if (isInLayout())
        addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
      else
        addView(view);
      getVisibleViews().append(localIndex, view);
    } else
      view.forceLayout();
    view.setTag(R.id.logicalIndex, localIndex);
    getViewLayoutManager().enqueueView(this, view);
  }

  /**
   * Stubs are dropped without going back to the provider; both kinds leave the map and the child
   * list.
   */
  protected void recycleView(View view, int localIndex) {
    if (!(view instanceof ViewStub)) {
      view.layout(0, 0, 0, 0);
      getViewProviderContainer().recycleView(view);
    }
    getVisibleViews().remove(localIndex);
    removeView(view);
  }

  protected abstract View createViewStub(int logicalIndex, int stubColor);

  public int getLogicalIndex() {
    return logicalIndex;
  }

  public T getViewInfo() {
    return viewInfo;
  }

  public void setLogicalIndex(int logicalIndex) {
    this.logicalIndex = logicalIndex;
  }

  public void updateVerticalOffset(int verticalOffset) {
  }
}
