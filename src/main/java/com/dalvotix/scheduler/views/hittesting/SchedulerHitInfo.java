/*
 * Immutable result of hit-testing a touch point: its pixel coordinates, the kind of element hit
 * and the logical indices of what was hit. The indices array is stored and returned as given, not
 * copied.
 */
package com.dalvotix.scheduler.views.hittesting;

public class SchedulerHitInfo {
    private final int x;
    private final int y;
    private final SchedulerHitTest hitTest;
    private final int[] logicalIndices;

    public SchedulerHitInfo(int x, int y, SchedulerHitTest hitTest, int[] logicalIndices) {
        this.x = x;
        this.y = y;
        this.hitTest = hitTest;
        this.logicalIndices = logicalIndices;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public SchedulerHitTest getHitTest() {
        return hitTest;
    }

    public int[] getLogicalIndices() {
        return logicalIndices;
    }
}
