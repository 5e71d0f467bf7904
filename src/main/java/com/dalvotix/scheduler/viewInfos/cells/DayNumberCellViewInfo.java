/*
 * Extends CellViewInfo for a cell that shows a day number, adding an optional text element and an
 * alternate background color.
 */
package com.dalvotix.scheduler.viewInfos.cells;

import com.dalvotix.scheduler.viewInfos.TextElementViewInfo;

public class DayNumberCellViewInfo extends CellViewInfo {
    private TextElementViewInfo dayNumberTextElement;
    private int alternateBackgroundColor;

    /**
     * One call sets both the border color and the bottom border color, so they match unless
     * setBottomBorderColor is called afterwards.
     */
    public void setBorderColor(int borderColor) {
        super.setBorderColor(borderColor);
        setBottomBorderColor(borderColor);
    }

    @Override
    public void recycle() {
        // The text element is optional, so it is recycled only when present.
        if (dayNumberTextElement != null) dayNumberTextElement.recycle();
        super.recycle();
    }

    public int getAlternateBackgroundColor() {
        return alternateBackgroundColor;
    }

    public TextElementViewInfo getDayNumberTextElement() { return dayNumberTextElement; }

    public void setAlternateBackgroundColor(int alternateBackgroundColor) {
        this.alternateBackgroundColor = alternateBackgroundColor;
    }

    public void setDayNumberTextElement(TextElementViewInfo dayNumberTextElement) {
        this.dayNumberTextElement = dayNumberTextElement;
    }
}
