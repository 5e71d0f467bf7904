/*
 * Draws a CellViewStub into a 4 by 4 bitmap and reads its centre pixel. The stub must fill itself
 * with the colour it was given, and a colour of 0 falls back to light grey.
 */
package com.dalvotix.scheduler.views.stubs;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CellViewStubTest {
    private static int drawn(int backColor) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CellViewStub stub = new CellViewStub(RuntimeEnvironment.getApplication(), backColor);
        // Laying the stub out over the whole bitmap makes its fill cover the sampled pixel at (2,
        // 2).
        stub.layout(0, 0, 4, 4);
        stub.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    @Test
    public void paintsItsColourAndZeroKeepsTheDefault() {
        assertEquals(Color.BLUE, drawn(Color.BLUE));
        assertEquals(Color.LTGRAY, drawn(0));
    }
}
