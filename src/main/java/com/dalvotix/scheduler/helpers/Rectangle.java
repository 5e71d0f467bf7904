/*
 * Immutable integer rectangle stored as origin and size, with right and bottom derived;
 * fromLTRB(10, 20, 50, 60) gives width 40 and height 40, and right() returns 50 again.
 */
package com.dalvotix.scheduler.helpers;

public class Rectangle {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public Rectangle(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public static Rectangle fromLTRB(int left, int top, int right, int bottom) {
        return new Rectangle(left, top, right - left, bottom - top);
    }

    public int right() {
        return left + width;
    }

    public int bottom() {
        return top + height;
    }
}
