/*
 * Draws a watermark bitmap at half opacity, scaled to a size computed once in the constructor that
 * ViewBase reads to center it.
 */
package com.dalvotix.scheduler.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.helpers.Size;

public class WatermarkView extends View {
    private Size desiredSize;
    /**
     * Loaded in the field initializer, so the drawable is already set when the constructor calls
     * calcDesiredSize.
     */
    private BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(R.drawable.watermark, null);

    public WatermarkView(Context context) {
        super(context);
        calcDesiredSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    private void calcDesiredSize() {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        float density = getResources().getDisplayMetrics().density;
        // Intrinsic pixels are divided by density and rounded half up; e.g. 300x100 at density 2
        // gives 150x50.
        desiredSize = new Size((int)(w / density + 0.5f), (int)(h / density + 0.5f));

        drawable.setBounds(0, 0, desiredSize.width, desiredSize.height);
        // 127 of 255 is roughly half opacity.
        drawable.setAlpha(127);
    }

    public Size getDesiredSize() {
        return desiredSize;
    }
}
