/*
 * Base ViewGroup whose children are measured and laid out by a shared ViewLayoutManager, which
 * calls back through managerMeasureChild and managerLayoutChild. layoutBounds keeps the last
 * layout's bounds. recycle detaches the panel from the manager and marks it recycled, after which
 * viewLoaded queues nothing.
 */
package com.dalvotix.scheduler.panels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.scheduler.helpers.Rectangle;
import com.dalvotix.scheduler.providers.ViewProviderContainer;

public abstract class ManagedLayoutViewGroup extends ViewGroup {
  private final ViewLayoutManager viewLayoutManager;
  protected final float density;
  protected boolean isRecycled = false;
  Rectangle layoutBounds = null;

  protected ManagedLayoutViewGroup(Context context, ViewLayoutManager viewLayoutManager) {
    super(context);
    this.viewLayoutManager = viewLayoutManager;
    density = context.getResources().getDisplayMetrics().density;
  }

  public View[] recycleViews() {
    return getViewLayoutManager().removePanel(this);
  }

  public View[] recycle() {
    View[] result = recycleViews();
    layoutBounds = null;
    isRecycled = true;
    return result;
  }

  /**
   * Views that load after recycle are not queued, so they never reach a detached panel's layout.
   */
  public void viewLoaded(ViewProviderContainer container, View view) {
    if (!isRecycled())
      getViewLayoutManager().enqueueView(this, view);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    layoutBounds = Rectangle.fromLTRB(left, top, right, bottom);
    getViewLayoutManager().layout(this, left, top, right, bottom);
  }

  public ViewLayoutManager getViewLayoutManager() {
    return viewLayoutManager;
  }

  public boolean isRecycled() {
    return isRecycled;
  }

  protected abstract void managerMeasureChild(View view, int widthMeasureSpec, int heightMeasureSpec);

  protected abstract void managerLayoutChild(View view, int left, int top, int right, int bottom);
}
