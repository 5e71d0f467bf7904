/*
 * Checks the shared behaviour of ViewBase. Touches become hit info from calcHitInfo and reach the
 * NativeGestureListener as tap, double tap or long press. requestIdle leads to a single idle call,
 * and resetLayout recycles the view info it replaces. Measuring follows the spec or the window
 * width, relayoutView runs only on a size change, and a watermark child is centred above the other
 * children at half opacity. The anonymous subclass maps x to the column x / 100 and counts
 * relayouts.
 */
package com.dalvotix.scheduler.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalvotix.scheduler.NativeObjectFactory;
import com.dalvotix.scheduler.viewInfos.views.MonthViewInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitTest;
import com.dalvotix.scheduler.views.interop.NativeGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewBaseTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder events = new StringBuilder();
    private int relayouts;

    private final ViewBase view = new ViewBase(activity) {
        @Override
        public SchedulerHitInfo calcHitInfo(int x, int y) {
            // x = 150 gives 1, 250 gives 2 and 50 gives 0, matching the indices in the expected
            // event string.
            return new SchedulerHitInfo(x, y, SchedulerHitTest.DayHeader, new int[]{x / 100});
        }

        @Override
        public void relayoutView() {
            relayouts++;
        }
    };

    private void touch(int action, long time, int x) {
        // Down time and event time are the same, y is fixed at 10, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10, 0));
    }

    @Test
    public void gesturesReachTheListenerWithTheViewsHit() {
        activity.setContentView(view);
        view.setNativeGestureListener(new NativeGestureListener() {
            public void tap(SchedulerHitInfo hit) { events.append("tap ").append(hit.getLogicalIndices()[0]).append(' '); }
            public void doubleTap(SchedulerHitInfo hit) { events.append("double ").append(hit.getLogicalIndices()[0]).append(' '); }
            public void longPress(SchedulerHitInfo hit) { events.append("long ").append(hit.getLogicalIndices()[0]); }
        });
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, now, 150);
        touch(MotionEvent.ACTION_UP, now + 50, 150);
        // The one-second idle outlasts the wait for a second tap, so the lone tap at x = 150 is
        // reported as tap 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, now, 250);
        touch(MotionEvent.ACTION_UP, now + 50, 250);
        // The second down comes 150 ms after the first, close enough for the pair at x = 250 to
        // count as a double tap.
        touch(MotionEvent.ACTION_DOWN, now + 150, 250);
        touch(MotionEvent.ACTION_UP, now + 200, 250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A down held for a second with no up gives a long press.
        touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("tap 1 double 2 long 0", events.toString());
    }

    @Test
    public void requestIdleGivesOneIdleCall() {
        activity.setContentView(view);
        // A one-element array lets the lambda change the count.
        int[] idles = {0};
        view.setNativeIdleProvider(() -> idles[0]++);
        view.requestIdle();
        shadowOf(Looper.getMainLooper()).idle();
        // The second looper pass must not call the provider again, so the request is not repeated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, idles[0]);
    }

    @Test
    public void resetLayoutRecyclesTheReplacedViewInfo() throws Exception {
        MonthViewInfo first = new MonthViewInfo();
        view.resetLayout(first);
        view.resetLayout(new MonthViewInfo());
        // The MonthViewInfo replaced by the second resetLayout is back in the factory pool.
        assertSame(first, NativeObjectFactory.createInstance(MonthViewInfo.class));
    }

    @Test
    public void measuresToTheSpecOrTheWindow() {
        // With AT_MOST 300, the view takes the whole allowed height.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(300, view.getMeasuredHeight());
        Context displayContext = activity.createDisplayContext(activity.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY));
        ViewBase unspecified = new ViewBase(displayContext) {};
        // Both specs 0 are UNSPECIFIED, so the width comes from the display context's current
        // window bounds.
        unspecified.measure(0, 0);
        assertEquals(displayContext.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds().width(), unspecified.getMeasuredWidth());
    }

    @Test
    public void relayoutsOnlyOnARealSizeChange() {
        view.layout(0, 0, 400, 300);
        // The same bounds again cause no relayout, and only the width change to 500 triggers one.
        view.layout(0, 0, 400, 300);
        assertEquals(0, relayouts);
        view.layout(0, 0, 500, 300);
        assertEquals(1, relayouts);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watermarkIsCentredAboveTheOthersAtHalfOpacity() {
        // The added view ends up at child index 1, because the watermark is already child 0. It is
        // still drawn below the watermark, which has the higher z.
        view.addView(new View(activity));
        view.layout(0, 0, 400, 300);
        WatermarkView watermark = (WatermarkView)view.getChildAt(0);
        assertEquals(200, (watermark.getLeft() + watermark.getRight()) / 2);
        assertEquals(150, (watermark.getTop() + watermark.getBottom()) / 2);
        assertTrue(watermark.getZ() > view.getChildAt(1).getZ());

        Bitmap bitmap = Bitmap.createBitmap(watermark.getWidth(), watermark.getHeight(), Bitmap.Config.ARGB_8888);
        watermark.draw(new Canvas(bitmap));
        // The shift by 24 takes the alpha byte of the ARGB pixel. The expected 127, within 1, is
        // about half of 255.
        assertEquals(127, bitmap.getPixel(1, 1) >>> 24, 1);
    }
}
