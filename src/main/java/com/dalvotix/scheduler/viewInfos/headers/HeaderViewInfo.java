/*
 * Describes an abstract header cell that extends the day-number cell with a text spacing value and
 * a week-day text element. Recycling releases the week-day element when one is set, then the
 * inherited state.
 */
package com.dalvotix.scheduler.viewInfos.headers;

import com.dalvotix.scheduler.viewInfos.TextElementViewInfo;
import com.dalvotix.scheduler.viewInfos.cells.DayNumberCellViewInfo;

public abstract class HeaderViewInfo extends DayNumberCellViewInfo {
    private int textSpacing;
    private TextElementViewInfo weekDayTextElement;

    /**
     * Protected, so only subclasses create headers.
     */
    protected HeaderViewInfo() {
    }

    @Override
    public void recycle() {
        // The setter accepts any value and the field starts null, so the element is recycled only
        // when it has actually been assigned.
        if (weekDayTextElement != null) {
            weekDayTextElement.recycle();
        }
        super.recycle();
    }

    public int getTextSpacing() {
        return textSpacing;
    }

    public TextElementViewInfo getWeekDayTextElement() {
        return weekDayTextElement;
    }

    public void setTextSpacing(int textSpacing) {
        this.textSpacing = textSpacing;
    }

    public void setWeekDayTextElement(TextElementViewInfo weekDayTextElement) {
        this.weekDayTextElement = weekDayTextElement;
    }
}
