/*
 * Divides a vertically scrolling items panel into getCellsCount() rows of getCellHeight() each and
 * tracks which rows lie in the viewport, plus virtualizationThreshold rows beyond each edge.
 * setViewInfo sets the row count and updateAvailableHeight sets the viewport and resets the row
 * height. updateVerticalOffset calls onTopVisibleCellIndexChanged only when the top row changes.
 * The layout manager's measure and layout callbacks reach subclasses through measureChildCore and
 * layoutChildCore. setCellMinHeight has to come before updateAvailableHeight, which divides by the
 * row height.
 */
package com.dalvotix.scheduler.panels;

import android.content.Context;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.viewInfos.ScrollableItemContainerViewInfo;

public abstract class CellAwarePanelBase<T extends ScrollableItemContainerViewInfo> extends ItemsPanel<T> {
  protected CellAwarePanelBase(Context context, ViewLayoutManager viewLayoutManager, int dateIndex) {
    super(context, viewLayoutManager, dateIndex);
  }

  private int cellsCount;
  private int rawVerticalOffset = 0;
  private int topVisibleCellIndex = 0;
  /**
   * -1 means no viewport height is known yet; getCellHeight then returns cellMinHeight.
   */
  private int viewportHeight = -1;
  private int visibleCellCount = -1;
  /**
   * actualCellHeight is -1 until computed, then cached until updateAvailableHeight resets it.
   */
  private int cellMinHeight, actualCellHeight = -1;
  private int virtualizationThreshold = 0;

  protected void setVirtualizationThreshold(int value) {
    virtualizationThreshold = value;
  }

  /**
   * With viewport 1000 and minimum 60, 17 rows would fill it; 10 rows are stretched to 1000 / 10 =
   * 100 each, while 24 rows keep 60.
   */
  public int getCellHeight() {
    if (viewportHeight == -1)
      return cellMinHeight;
    if (actualCellHeight == -1) {
      // stretch the cells when they do not fill the viewport at their minimum height
      int totalCellCount = (int)Math.ceil((float)viewportHeight / cellMinHeight);
      actualCellHeight = getCellsCount() < totalCellCount ?
        viewportHeight / getCellsCount() : cellMinHeight;
    }
    return actualCellHeight;
  }

  @Override
  public void setViewInfo(T viewInfo) {
    super.setViewInfo(viewInfo);

    cellsCount = viewInfo.getTimeIntervalCount();
  }

  public void updateAvailableHeight(int availableHeight, int verticalOffset) {
    viewportHeight = availableHeight;
    // Cleared before the divisions below so getCellHeight recomputes for the new viewport.
    actualCellHeight = -1;
    rawVerticalOffset = verticalOffset;
    // With offset 250 and row height 60, row 4 is on top; a 1000 pixel viewport shows ceil(16.7) =
    // 17 rows.
    topVisibleCellIndex = verticalOffset / getCellHeight();
    visibleCellCount = (int)Math.ceil((float)availableHeight / getCellHeight());
  }

  /**
   * Only the top row moves here; visibleCellCount stays as updateAvailableHeight set it. The old
   * range is captured before topVisibleCellIndex changes, since every getter derives from it, and
   * the subclass reads the new range through the same getters.
   */
  @Override
  public void updateVerticalOffset(int verticalOffset) {
    rawVerticalOffset = verticalOffset;

    int oldTopVisibleIndex = topVisibleCellIndex;
    int newTopVisibleIndex = verticalOffset / getCellHeight();
    if (oldTopVisibleIndex == newTopVisibleIndex)
      return;
    int oldTopVisibleCellIndex = getTopVisibleCellIndex();
    int oldTopVirtualCellIndex = getTopVirtualCellIndex();
    int oldBottomVisibleCellIndex = getBottomVisibleCellIndex();
    int oldBottomVirtualCellIndex = getBottomVirtualCellIndex();
    topVisibleCellIndex = newTopVisibleIndex;
    onTopVisibleCellIndexChanged(oldTopVisibleCellIndex, oldTopVirtualCellIndex, oldBottomVisibleCellIndex, oldBottomVirtualCellIndex);
  }

  protected abstract void onTopVisibleCellIndexChanged(int oldTopVisibleCellIndex, int oldTopVirtualCellIndex, int oldBottomVisibleCellIndex, int oldBottomVirtualCellIndex);

  /**
   * Only an exact width is handled here: height is rows times row height, and children are
   * measured unspecified at the panel width and one row height.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode != MeasureSpec.EXACTLY) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = getCellsCount() * getCellHeight();
    setMeasuredDimension(width, height);
    getViewLayoutManager().measureAll(this,
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
      MeasureSpec.makeMeasureSpec(getCellHeight(), MeasureSpec.UNSPECIFIED));
  }

  protected abstract void measureChildCore(View view, int widthMeasureSpec, int heightMeasureSpec);

  /**
   * A view whose index holds nothing or another view is bound, stored and added as a child during
   * the pass before the subclass measures it.
   */
  @Override
  protected void managerMeasureChild(View view, int widthMeasureSpec, int heightMeasureSpec) {
    int logicalIndex = (Integer)view.getTag(R.id.logicalIndex);
    View oldView = getVisibleViews().get(logicalIndex);
    if (oldView == null || !oldView.equals(view)) {
      getViewProviderContainer().bindView(view);

      getVisibleViews().put(logicalIndex, view);
      if (oldView != null)
        removeViewInLayout(oldView);
      addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
    }
    measureChildCore(view, widthMeasureSpec, heightMeasureSpec);
  }

  protected abstract void layoutChildCore(View view, int left, int top, int right, int bottom);

  @Override
  protected void managerLayoutChild(View view, int left, int top, int right, int bottom) {
    layoutChildCore(view, left, top, right, bottom);
  }

  /**
   * With top row 4, 17 visible rows and threshold 2, the bottom visible row is 20, the bottom
   * virtual row 22 and the top virtual row 2; no index is clamped to the row count or zero.
   */
  protected int getBottomVirtualCellIndex() {
    return topVisibleCellIndex + visibleCellCount - 1 + virtualizationThreshold;
  }

  protected int getBottomVisibleCellIndex() {
    return topVisibleCellIndex + visibleCellCount - 1;
  }

  public int getCellsCount() {
    return cellsCount;
  }

  protected int getRawVerticalOffset() {
    return rawVerticalOffset;
  }

  protected int getTopVirtualCellIndex() {
    return topVisibleCellIndex - virtualizationThreshold;
  }

  protected int getTopVisibleCellIndex() {
    return topVisibleCellIndex;
  }

  protected int getViewportHeight() {
    return viewportHeight;
  }

  protected int getVirtualCellCount() {
    return visibleCellCount + 2 * virtualizationThreshold;
  }

  protected int getVisibleCellCount() {
    return visibleCellCount;
  }

  public void setCellMinHeight(int cellMinHeight) {
    this.cellMinHeight = cellMinHeight;
  }
}
