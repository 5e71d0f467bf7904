/*
 * Lays out one all-day cell per day container in a horizontal strip, keyed by each day's logical
 * index in visibleViews. resetLayout rebuilds the strip from scratch, and updateLayout shifts it
 * by reusing the cell at the edge that scrolls out. viewLoaded puts a view that the provider
 * delivered late in place of whatever held its index. onLayout passes the cells in key order to
 * the layout manager, which calls back into managerLayoutChild; there a cell's column is the rank
 * of its key. setMeasureParams and setContentOffset feed the viewport arithmetic in onLayout and
 * calcHitInfo.
 */
package com.dalvotix.scheduler.panels;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.helpers.Rectangle;
import com.dalvotix.scheduler.providers.ViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.stubs.CellViewStub;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import java.util.ArrayList;

public class AllDayCellPanel extends ManagedLayoutViewGroup {
  /**
   * Width in pixels of every cell; a key's rank times this gives the cell's x offset from the
   * viewport's left edge.
   */
  private int containerWidth;
  /**
   * Containers kept beyond each edge of the viewport; the strip starts this many widths left of
   * contentOffset.
   */
  private int edgeVirtualContainerCount;
  private int contentOffset;
  /**
   * SparseArray keeps its keys sorted, so a key's position in it is the cell's column in the
   * strip.
   */
  private final SparseArray<View> visibleViews = new SparseArray<>();

  public AllDayCellPanel(Context context, ViewLayoutManager viewLayoutManager) {
    super(context, viewLayoutManager);
  }

  /**
   * Returns every current view to a provider, then requests one cell per container; where the
   * provider has nothing ready, a CellViewStub in the container's stub colour holds the slot.
   */
  public void resetLayout(DayContainerViewInfo[] dayContainers) {
    View[] views = recycleViews();
    removeAllViews();
    visibleViews.clear();

    if (dayContainers.length == 0)
      return;

    // all recycled views are returned to the provider of the first container
    for (int i = 0; i < views.length; i++) {
      View view = views[i];
      // Collapses the bounds of each recycled view before it goes back to the provider.
      view.layout(0, 0, 0, 0);
      dayContainers[0].getAllDayCellContainer().getViewProviderContainer().recycleView(view);
    }
    for (int i = 0; i < dayContainers.length; i++) {
      DayContainerViewInfo dayContainerViewInfo = dayContainers[i];
      ViewProviderContainer viewProviderContainer = dayContainerViewInfo.getAllDayCellContainer().getViewProviderContainer();
      viewProviderContainer.setOwnerPanel(this);
      View view = viewProviderContainer.requestView(dayContainerViewInfo.getLogicalIndex());
      if (view != null) {
        view.setTag(R.id.logicalIndex, dayContainerViewInfo.getLogicalIndex());
        viewProviderContainer.bindView(view);
      }
      else {
        view = new CellViewStub(getContext(), viewProviderContainer.getStubColor(dayContainerViewInfo.getLogicalIndex()));
        view.setTag(R.id.logicalIndex, dayContainerViewInfo.getLogicalIndex());
      }
      // append stays sorted either way, but it is cheapest when containers arrive in ascending
      // logical order.
      visibleViews.append(dayContainerViewInfo.getLogicalIndex(), view);
      addView(view);
    }
    requestLayout();
  }

  /**
   * Expects visibleViews to hold cells already, as resetLayout leaves it. For each incoming
   * container the cell at the leaving edge is taken over: with keys 10 to 16, a positive direction
   * and incoming day 17, the view under key 10 is rekeyed to 17. Real views are rebound in place;
   * stubs are dropped and a new view is requested.
   */
  public void updateLayout(DayContainerViewInfo[] dayContainers, int scrollDirection) {
    for (int i = 0; i < dayContainers.length; i++) {
      DayContainerViewInfo dayContainerViewInfo = dayContainers[i];
      ViewProviderContainer viewProviderContainer = dayContainerViewInfo.getAllDayCellContainer().getViewProviderContainer();
      viewProviderContainer.setOwnerPanel(this);
      // the view leaving at the opposite edge is reused for the incoming container
      int indexToRemove = scrollDirection > 0 ? visibleViews.keyAt(0) : visibleViews.keyAt(visibleViews.size() - 1);
      View view = visibleViews.get(indexToRemove);
      // A new view is requested when the leaving slot held no view or a stub, which is dropped.
      boolean isNewView = view == null || view instanceof ViewStub;
      if (isNewView) {
        removeView(view);
        view = viewProviderContainer.requestView(dayContainerViewInfo.getLogicalIndex());
      }
      // The provider may have no view ready, so a stub fills the slot until viewLoaded.
      if (view == null)
        view = new CellViewStub(getContext(), viewProviderContainer.getStubColor(dayContainerViewInfo.getLogicalIndex()));
      // A reused real view is already a child, so only newly requested views or stubs are added.
      if (isNewView)
        addView(view);

      view.setTag(R.id.logicalIndex, dayContainerViewInfo.getLogicalIndex());
      // One key leaves for each key added, so the strip keeps its width in cells.
      visibleViews.remove(indexToRemove);
      visibleViews.append(dayContainerViewInfo.getLogicalIndex(), view);
      viewProviderContainer.bindView(view);
    }
    requestLayout();
  }

  public void viewLoaded(ViewProviderContainer viewProviderContainer, View view) {
    // Binding comes first, so the view already holds its data whether it is shown or handed back.
    viewProviderContainer.bindView(view);

    // The view must carry the logicalIndex tag set in resetLayout or updateLayout. It replaces
    // whatever view, usually a stub, occupied that index; a day that scrolled away meanwhile
    // hands it back.
    int logicalIndex = (Integer)view.getTag(R.id.logicalIndex);
    if (visibleViews.indexOfKey(logicalIndex) < 0) {
      viewProviderContainer.recycleView(view);
      return;
    }
    // The map is pointed at the new view before the old one leaves the child list.
    View oldView = visibleViews.get(logicalIndex);
    visibleViews.put(logicalIndex, view);
    removeView(oldView);
    addView(view);
  }

  /**
   * Maps a point to the logical index of the cell under it, or -1. x is shifted by contentOffset
   * into content coordinates. With contentOffset 700, one edge container, width 100 and x 250,
   * viewportLeft is 600, xOffset is 950 and the index is 3, so the fourth key is returned.
   */
  public int calcHitInfo(int x, int y) {
    if (y >= getBottom())
      return -1;

    final int viewportLeft = contentOffset - edgeVirtualContainerCount * containerWidth;
    final int visibleViewCount = visibleViews.size();
    int xOffset = contentOffset + x;
    if (xOffset < viewportLeft || xOffset > viewportLeft + visibleViewCount * containerWidth)
      return -1;

    int index = (xOffset - viewportLeft) / containerWidth;

    // An xOffset exactly on the right edge passes the range check with index equal to the size;
    // this rejects it.
    if (index >= visibleViews.size())
      return -1;

    return visibleViews.keyAt(index);
  }

  /**
   * Puts every real cell in visibleViews, skipping nulls and stubs, ahead of the views the layout
   * manager releases for this panel. visibleViews itself is left as it is; resetLayout clears it.
   */
  @Override
  public View[] recycleViews() {
    View[] recycledViews = super.recycleViews();

    ArrayList<View> recycledVisibleViews = new ArrayList<>();
    int count = visibleViews.size();
    for (int i = 0; i < count; i++) {
      View view = visibleViews.valueAt(i);
      if (view != null && !(view instanceof ViewStub))
        recycledVisibleViews.add(view);
    }

    View[] result = new View[recycledVisibleViews.size() + recycledViews.length];
    if (result.length == 0)
      return result;
    recycledVisibleViews.toArray(result);
    // The manager's views fill the slots after the visible cells.
    System.arraycopy(recycledViews, 0, result, recycledVisibleViews.size(), recycledViews.length);

    return result;
  }

  /**
   * The viewport spans one containerWidth per visible cell from viewportLeft, and layoutBounds
   * records that span in content coordinates rather than the panel's own left and right.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int viewportLeft = contentOffset - (edgeVirtualContainerCount * containerWidth);
    final int viewportRight = viewportLeft + (visibleViews.size() * containerWidth);

    View[] dayContainerViews = new View[visibleViews.size()];
    int count = visibleViews.size();
    for (int i = 0; i < count; i++)
      dayContainerViews[i] = visibleViews.valueAt(i);

    this.layoutBounds = Rectangle.fromLTRB(viewportLeft, top, viewportRight, bottom);
    getViewLayoutManager().layoutAllViews(this, dayContainerViews, viewportLeft, top, viewportRight, bottom);
  }

  /**
   * Cells get no measure step here; managerLayoutChild gives each one its bounds.
   */
  @Override
  protected void managerMeasureChild(View view, int widthMeasureSpec, int heightMeasureSpec) {
  }

  /**
   * The view's logical index must already be a key. If the manager supplies a view other than the
   * stored one, it takes that key's place in the map and child list, using the in-layout calls
   * since a layout pass is running. With left 600, rank 2 and width 100, the cell spans 800 to
   * 900.
   */
  @Override
  protected void managerLayoutChild(View view, int left, int top, int right, int bottom) {
    int logicalIndex = (Integer)view.getTag(R.id.logicalIndex);
    View oldView = visibleViews.get(logicalIndex);
    if (!oldView.equals(view)) {
      visibleViews.put(logicalIndex, view);

      removeViewInLayout(oldView);
      addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
    }
    int localIndex = visibleViews.indexOfKey(logicalIndex);
    view.layout(left + localIndex * containerWidth, top, left + (localIndex + 1) * containerWidth, bottom);
  }

  public void setContentOffset(int value) {
    this.contentOffset = value;
  }

  public void setMeasureParams(int dayContainerWidth, int virtualPageCount) {
    this.containerWidth = dayContainerWidth;
    this.edgeVirtualContainerCount = virtualPageCount;
  }
}
