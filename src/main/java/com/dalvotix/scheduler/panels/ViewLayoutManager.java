package com.dalvotix.scheduler.panels;

import android.view.View;

import com.dalvotix.scheduler.views.ViewBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared by the panels of one scheduler view. Each panel has a queue of views waiting to be placed;
 * the queue is measured on every measure pass and emptied by the next layout. Children may be added
 * and removed inside the callbacks, so each pass walks a copy.
 */
public class ViewLayoutManager {
  private final HashMap<ManagedLayoutViewGroup, List<View>> queues = new HashMap<>();

  public ViewLayoutManager(ViewBase ownerView) {
  }

  public void enqueueView(ManagedLayoutViewGroup panel, View view) {
    List<View> queue = queues.computeIfAbsent(panel, key -> new ArrayList<>());
    if (!queue.contains(view))
      queue.add(view);
    panel.requestLayout();
  }

  public void measureAll(ManagedLayoutViewGroup panel, int widthMeasureSpec, int heightMeasureSpec) {
    for (View view : queuedViews(panel))
      panel.managerMeasureChild(view, widthMeasureSpec, heightMeasureSpec);
  }

  public void layout(ManagedLayoutViewGroup panel, int left, int top, int right, int bottom) {
    layoutAllViews(panel, queuedViews(panel).toArray(new View[0]), left, top, right, bottom);
  }

  /**
   * Places the queued views and every child, so a changed offset moves all of them.
   */
  public void layoutAll(ManagedLayoutViewGroup panel, int left, int top, int right, int bottom) {
    List<View> views = queuedViews(panel);
    for (int i = 0; i < panel.getChildCount(); i++) {
      if (!views.contains(panel.getChildAt(i)))
        views.add(panel.getChildAt(i));
    }
    layoutAllViews(panel, views.toArray(new View[0]), left, top, right, bottom);
  }

  public void layoutAllViews(ManagedLayoutViewGroup panel, View[] views, int left, int top, int right, int bottom) {
    for (View view : views)
      panel.managerLayoutChild(view, left, top, right, bottom);
    queues.remove(panel);
  }

  /**
   * Returns the views still queued for the panel and forgets them.
   */
  public View[] removePanel(ManagedLayoutViewGroup panel) {
    List<View> queue = queues.remove(panel);
    return queue == null ? new View[0] : queue.toArray(new View[0]);
  }

  private List<View> queuedViews(ManagedLayoutViewGroup panel) {
    List<View> queue = queues.get(panel);
    return queue == null ? new ArrayList<>() : new ArrayList<>(queue);
  }
}
