/*
 * Holds the appearance shared by item view infos: background and border colors, plus border
 * thickness and content padding.
 */
package com.dalvotix.scheduler.viewInfos;

public abstract class ItemViewInfo extends Recyclable {
    private int backColor;
    private int borderColor;
    /**
     * These are final four-entry arrays, written in place rather than replaced.
     */
    public final int[] borderThickness = new int[4];
    public final int[] contentPadding = new int[4];

    protected ItemViewInfo() { super(); }

    public int getBackColor() {
        return backColor;
    }

    public int getBorderColor() {
        return borderColor;
    }


    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setBorderColor(int borderColor) { this.borderColor = borderColor; }
}
