/*
 * Stub cell shown until the real cell view loads, supplying light gray as its default back color
 * to the stub base class.
 */
package com.dalvotix.scheduler.views.stubs;

import android.content.Context;
import android.graphics.Color;

public class CellViewStub extends SchedulerViewStubBase {
    public CellViewStub(Context context, int backColor) {
        super(context, backColor);
    }

    @Override
    protected int getDefaultBackColor() {
        return Color.LTGRAY;
    }
}
