/*
 * Base for stub views that fill their whole canvas with one color, either the subclass default or
 * a nonzero color given to setBackColor.
 */
package com.dalvotix.scheduler.views.stubs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class SchedulerViewStubBase extends View implements ViewStub {
    int actualBackColor;

    public SchedulerViewStubBase(Context context) {
        super(context);
        actualBackColor = getDefaultBackColor();
    }

    public SchedulerViewStubBase(Context context, int backColor) {
        this(context);
        setBackColor(backColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(actualBackColor);
    }

    protected abstract int getDefaultBackColor();

    public void setBackColor(int backColor) {
        // Zero is ignored, keeping the previous color, so 0 (fully transparent) can never be set.
        if (backColor != 0)
            actualBackColor = backColor;
    }
}
