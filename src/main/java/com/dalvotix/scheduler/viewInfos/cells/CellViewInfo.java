/*
 * Item view info for a cell that adds one bottom border color, an int stored and returned without
 * validation.
 */
package com.dalvotix.scheduler.viewInfos.cells;

import com.dalvotix.scheduler.viewInfos.ItemViewInfo;

public class CellViewInfo extends ItemViewInfo {
    private int bottomBorderColor;

    public int getBottomBorderColor() {
        return bottomBorderColor;
    }

    public void setBottomBorderColor(int bottomBorderColor) {
        this.bottomBorderColor = bottomBorderColor;
    }
}
