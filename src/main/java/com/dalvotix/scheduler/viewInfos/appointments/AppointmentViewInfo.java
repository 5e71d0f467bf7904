/*
 * Describes how one appointment item is drawn. On top of the ItemViewInfo colors and insets, it
 * carries a text element and three independent flags for the recurrence, changed-recurrence and
 * reminder images. It also holds a tint color for the images and a status color and width. It owns
 * its text element and recycles that element before itself.
 */
package com.dalvotix.scheduler.viewInfos.appointments;

import com.dalvotix.scheduler.viewInfos.ItemViewInfo;
import com.dalvotix.scheduler.viewInfos.TextElementViewInfo;

public class AppointmentViewInfo extends ItemViewInfo {
    private TextElementViewInfo textElementInfo;
    private boolean showChangedRecurrenceImage;
    private boolean showRecurrenceImage;
    private boolean showReminderImage;
    private int statusColor;
    private int statusWidth;
    private int imagesTintColor;

    @Override
    public void recycle() {
        // Unlike DayNumberCellViewInfo there is no null check, so a text element must be set
        // before recycle is called.
        textElementInfo.recycle();
        super.recycle();
    }

    public int getImagesTintColor() {
        return imagesTintColor;
    }

    public boolean getShowChangedRecurrenceImage() {
        return showChangedRecurrenceImage;
    }

    public boolean getShowRecurrenceImage() {
        return showRecurrenceImage;
    }

    public boolean getShowReminderImage() {
        return showReminderImage;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public int getStatusWidth () {
        return statusWidth;
    }

    public TextElementViewInfo getTextElementInfo() {
        return textElementInfo;
    }

    public void setImagesTintColor(int imagesTintColor) {
        this.imagesTintColor = imagesTintColor;
    }


    public void setShowChangedRecurrenceImage(boolean newValue) {
        this.showChangedRecurrenceImage = newValue;
    }

    public void setShowRecurrenceImage(boolean newValue) {
        this.showRecurrenceImage = newValue;
    }

    public void setShowReminderImage(boolean newValue) {
        this.showReminderImage = newValue;
    }

    public void setStatusColor(int newValue) {
        this.statusColor = newValue;
    }

    public void setStatusWidth(int newValue) {
        this.statusWidth = newValue;
    }

    public void setTextElementInfo(TextElementViewInfo textElementInfo) {
        this.textElementInfo = textElementInfo;
    }

}
