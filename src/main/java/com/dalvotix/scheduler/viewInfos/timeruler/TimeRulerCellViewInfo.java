/*
 * Describes one cell of the time ruler: the time text element and the colour and size of the
 * delimiter drawn with it. Recycling first releases the time text element and then the inherited
 * item state.
 */
package com.dalvotix.scheduler.viewInfos.timeruler;

import com.dalvotix.scheduler.viewInfos.ItemViewInfo;
import com.dalvotix.scheduler.viewInfos.TextElementViewInfo;

public class TimeRulerCellViewInfo extends ItemViewInfo {
    private int delimiterColor;
    private int delimiterHeight;
    private int delimiterWidth;
    private TextElementViewInfo timeTextElement;

    @Override
    public void recycle() {
        // There is no null check, so setTimeTextElement must have been called before recycle, or a
        // NullPointerException is thrown.
        timeTextElement.recycle();
        super.recycle();
    }

    public int getDelimiterColor() {
        return delimiterColor;
    }

    public int getDelimiterHeight() {
        return delimiterHeight;
    }

    public int getDelimiterWidth() {
        return delimiterWidth;
    }

    public TextElementViewInfo getTimeTextElement() {
        return timeTextElement;
    }

    public void setDelimiterColor(int delimiterColor) {
        this.delimiterColor = delimiterColor;
    }

    public void setDelimiterHeight(int delimiterHeight) {
        this.delimiterHeight = delimiterHeight;
    }

    public void setDelimiterWidth(int delimiterWidth) {
        this.delimiterWidth = delimiterWidth;
    }

    /**
     * This element is owned by the cell, because recycle releases it along with the cell.
     */
    public void setTimeTextElement(TextElementViewInfo timeTextElement) {
        this.timeTextElement = timeTextElement;
    }
}
