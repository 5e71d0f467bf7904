/*
 * Lays out one day header per container in a horizontal row, keyed by logical index. Slots are
 * reserved with null, and each requested view is queued to the layout manager, which adds it as a
 * child in managerMeasureChild. The panel's height is the tallest header measured so far, kept in
 * maxHeaderHeight and reset only by resetLayout. calcHitInfo reports a DayHeader hit carrying the
 * day's logical index, using the same viewport arithmetic as onLayout from setMeasureParams and
 * setContentOffset.
 */
package com.dalvotix.scheduler.panels;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.helpers.Rectangle;
import com.dalvotix.scheduler.providers.ViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitTest;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import java.util.ArrayList;

public class DateHeaderPanel extends ManagedLayoutViewGroup {
  /**
   * Headers kept beyond each edge of the viewport; the row starts this many widths left of
   * contentOffset.
   */
  private int edgeVirtualHeaderCount;
  private int contentOffset;
  private int headerWidth;
  private final SparseArray<View> visibleViews = new SparseArray<>();
  /**
   * Grows as headers are measured and never shrinks outside resetLayout.
   */
  private int maxHeaderHeight = 0;

  public DateHeaderPanel(Context context, ViewLayoutManager viewLayoutManager) {
    super(context, viewLayoutManager);
  }

  /**
   * Returns every current view to the first container's provider, then reserves a slot for each
   * container and queues any view the provider has ready.
   */
  public void resetLayout(DayContainerViewInfo[] dayContainers) {
    View[] views = recycleViews();
    removeAllViews();
    maxHeaderHeight = 0;
    visibleViews.clear();

    if (dayContainers.length == 0)
      return;

    // all recycled views are returned to the provider of the first container
    for (int i = 0; i < views.length; i++) {
      View view = views[i];
      view.layout(0, 0, 0, 0);
      dayContainers[0].getHeaderViewProviderContainer().recycleView(view);
    }
    for (DayContainerViewInfo dayContainerViewInfo : dayContainers) {
      ViewProviderContainer viewProviderContainer = dayContainerViewInfo.getHeaderViewProviderContainer();
      viewProviderContainer.setOwnerPanel(this);
      View view = viewProviderContainer.requestView(dayContainerViewInfo.getLogicalIndex());
      // the slot is reserved; the view is stored once it is measured
      visibleViews.put(dayContainerViewInfo.getLogicalIndex(), null);
      if (view != null) {
        view.setTag(R.id.logicalIndex, dayContainerViewInfo.getLogicalIndex());
        viewProviderContainer.bindView(view);
        // Marks the view so the manager's next measure pass measures it again rather than reusing
        // an earlier size.
        view.forceLayout();
        getViewLayoutManager().enqueueView(this, view);
      }
    }
    requestLayout();
  }

  /**
   * Unlike the all-day strip, the view at the leaving edge is recycled and removed rather than
   * reused: with keys 10 to 16 and a positive direction, key 10 goes and day 17 gets a fresh slot.
   */
  public void updateLayout(DayContainerViewInfo[] dayContainers, int scrollDirection) {
    for (int i = 0; i < dayContainers.length; i++) {
      DayContainerViewInfo dayContainerViewInfo = dayContainers[i];
      ViewProviderContainer viewProviderContainer = dayContainerViewInfo.getHeaderViewProviderContainer();
      viewProviderContainer.setOwnerPanel(this);
      if (visibleViews.size() != 0) {
        int indexToRemove = scrollDirection > 0 ? visibleViews.keyAt(0) : visibleViews.keyAt(visibleViews.size() - 1);
        View view = visibleViews.get(indexToRemove);

        visibleViews.remove(indexToRemove);
        if (view != null) {
          viewProviderContainer.recycleView(view);
          removeView(view);
        }
      }
      View view = viewProviderContainer.requestView(dayContainerViewInfo.getLogicalIndex());
      // The slot exists before the view arrives, so viewLoaded and calcHitInfo already see the
      // day.
      visibleViews.put(dayContainerViewInfo.getLogicalIndex(), null);
      if (view != null) {
        view.setTag(R.id.logicalIndex, dayContainerViewInfo.getLogicalIndex());
        viewProviderContainer.bindView(view);
        view.forceLayout();
        getViewLayoutManager().enqueueView(this, view);
      }
    }
  }

  public void viewLoaded(ViewProviderContainer viewProviderContainer, View view) {
    // A header whose day scrolled away before it loaded goes back to the provider.
    if (visibleViews.indexOfKey((Integer)view.getTag(R.id.logicalIndex)) < 0) {
      viewProviderContainer.recycleView(view);
      return;
    }
    // Bound here; the base class then queues the view unless the panel is recycled.
    viewProviderContainer.bindView(view);
    super.viewLoaded(viewProviderContainer, view);
  }

  /**
   * Same geometry as the all-day strip, but a miss yields null instead of -1.
   */
  public SchedulerHitInfo calcHitInfo(int x, int y) {
    if (y >= getBottom())
      return null;

    final int viewportLeft = contentOffset - (edgeVirtualHeaderCount * headerWidth);
    final int visibleViewCount = visibleViews.size();
    int xOffset = contentOffset + x;
    if (xOffset < viewportLeft || xOffset > viewportLeft + visibleViewCount * headerWidth)
      return null;

    int index = (xOffset - viewportLeft) / headerWidth;

    if (index >= visibleViews.size())
      return null;

    // The hit carries a one-element array holding the header's logical index.
    return new SchedulerHitInfo(x, y, SchedulerHitTest.DayHeader, new int[]{visibleViews.keyAt(index)});
  }

  @Override
  public View[] recycleViews() {
    View[] recycledViews = super.recycleViews();

    ArrayList<View> recycledVisibleViews = new ArrayList<>();
    int count = visibleViews.size();
    for (int i = 0; i < count; i++) {
      View view = visibleViews.valueAt(i);
      if (view != null && !(view instanceof ViewStub)) {
        recycledVisibleViews.add(view);
      }
    }

    View[] result = new View[recycledVisibleViews.size() + recycledViews.length];
    if (result.length == 0)
      return result;
    recycledVisibleViews.toArray(result);
    System.arraycopy(recycledViews, 0, result, recycledVisibleViews.size(), recycledViews.length);

    return result;
  }

  /**
   * Each header gets headerWidth under the parent's width mode and an unspecified height, so
   * headers pick their own height. measureAll runs first because it raises maxHeaderHeight, which
   * becomes the panel height.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int widthSpec = MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.getMode(widthMeasureSpec));
    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    getViewLayoutManager().measureAll(this, widthSpec, heightSpec);
    setMeasuredDimension(width, maxHeaderHeight);
  }

  /**
   * The bottom is maxHeaderHeight rather than b, so every header is laid out to the tallest one's
   * height.
   */
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int viewportLeft = contentOffset - (edgeVirtualHeaderCount * headerWidth);
    final int viewportRight = viewportLeft + (visibleViews.size() * headerWidth);

    this.layoutBounds = Rectangle.fromLTRB(viewportLeft, t, viewportRight, maxHeaderHeight);
    getViewLayoutManager().layoutAll(this, viewportLeft, t, viewportRight, maxHeaderHeight);
  }

  /**
   * The first time a header is measured it is stored under its index and added as a child; headers
   * are then measured one by one and the height keeps its largest value.
   */
  @Override
  protected void managerMeasureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
    int logicalIndex = (Integer)child.getTag(R.id.logicalIndex);
    View oldView = visibleViews.get(logicalIndex);
    if (oldView == null || !oldView.equals(child)) {
      visibleViews.put(logicalIndex, child);
      addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
    }
    child.measure(widthMeasureSpec, heightMeasureSpec);
    maxHeaderHeight = Math.max(maxHeaderHeight, child.getMeasuredHeight());
  }

  /**
   * Headers whose key left the map are skipped. With left 600, rank 1 and width 120, a header
   * spans 720 to 840.
   */
  @Override
  protected void managerLayoutChild(View child, int left, int top, int right, int bottom) {
    int logicalIndex = (Integer)child.getTag(R.id.logicalIndex);

    int localIndex = visibleViews.indexOfKey(logicalIndex);
    if (localIndex >= 0) {
      child.layout(left + localIndex * headerWidth, top, left + (localIndex + 1) * headerWidth, bottom);
    }
  }

  public void setContentOffset(int value) {
    this.contentOffset = value;
  }

  public void setMeasureParams(int dayHeaderWidth, int virtualPageCount) {
    this.headerWidth = dayHeaderWidth;
    this.edgeVirtualHeaderCount = virtualPageCount;
  }
}
