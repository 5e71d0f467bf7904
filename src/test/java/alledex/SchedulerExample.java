/*
 * Plays the app runtime under Robolectric: DayView hosts one date header panel fed from a single
 * container of sixty header view infos and answers container requests by extending a remembered
 * index range. run attaches the view to an activity, idles the main looper so the ViewLoader posts
 * make the header views, prints their spans, scrolls by one day, sends a synthetic tap and reports
 * whether a WatermarkView child appeared; nothing is asserted.
 */
package alledex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.scheduler.NativeObjectFactory;
import com.dalvotix.scheduler.panels.DateHeaderPanel;
import com.dalvotix.scheduler.providers.NativeViewProvider;
import com.dalvotix.scheduler.providers.NativeViewProviderContainer;
import com.dalvotix.scheduler.providers.ViewLoader;
import com.dalvotix.scheduler.viewInfos.ItemViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.viewInfos.headers.HeaderViewInfo;
import com.dalvotix.scheduler.viewInfos.views.DayViewInfoBase;
import com.dalvotix.scheduler.views.DayViewBase;
import com.dalvotix.scheduler.views.WatermarkView;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;
import com.dalvotix.scheduler.views.interop.NativeGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays the app runtime's part: a day view with a row of date headers over three visible days,
 * paged by a DayViewInfoBase. Run with: mvn -q test -Dtest=SchedulerExample
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerExample {
    /**
     * Day of logical index 0; header i shows the day i days later.
     */
    static final LocalDate FIRST_DAY = LocalDate.of(2026, 12, 14);

    /**
     * Header view info carrying only the text that HeaderProvider binds into its TextView.
     */
    public static class DateHeader extends HeaderViewInfo {
        String text;
    }

    /** Makes a TextView for each date header. */
    static class HeaderProvider implements NativeViewProvider {
        public View createNewView(int physicalIndex, ItemViewInfo viewInfo, Context context) {
            return new TextView(context);
        }

        /**
         * Casts to DateHeader, so binding any other view info throws ClassCastException.
         */
        public void bindView(View view, ItemViewInfo viewInfo) {
            ((TextView)view).setText(((DateHeader)viewInfo).text);
        }

        public int getStubColor(int physicalIndex, ItemViewInfo viewInfo) {
            return 0;
        }
    }

    static class DayView extends DayViewBase {
        /**
         * Field initializers run after the ViewBase constructor, so getContext and the shared
         * layout manager are already available here.
         */
        final DateHeaderPanel headers = new DateHeaderPanel(getContext(), getViewLayoutManager());
        /**
         * Shared by every day container that requestContainers makes, so all headers come from the
         * same sixty view infos.
         */
        final NativeViewProviderContainer headerContainer = new NativeViewProviderContainer();
        int firstIndex = 0, lastIndex = -1;

        DayView(Context context) throws ReflectiveOperationException {
            super(context);
            addView(headers);
            ArrayList<DateHeader> dates = new ArrayList<>();
            // Headers come from the pooling factory, so recycled DateHeader instances are reused;
            // the pattern gives abbreviated weekday, day number and abbreviated month in the
            // default locale.
            for (int i = 0; i < 60; i++) {
                DateHeader header = NativeObjectFactory.createInstance(DateHeader.class);
                header.text = FIRST_DAY.plusDays(i).format(DateTimeFormatter.ofPattern("EEE d MMM"));
                dates.add(header);
            }
            headerContainer.setViewInfos(dates);
            headerContainer.setViewProvider(new HeaderProvider());
            // ViewLoader posts each view creation to the main looper, so header views appear only
            // after the looper runs.
            headerContainer.setViewLoader(new ViewLoader());
        }

        /** The containers after the last one made, or before the first one for a negative count. */
        public DayContainerViewInfo[] requestContainers(int count) {
            // On the empty starting range a count of 9 gives from 0 and days 0..8; a later count
            // of -2 gives from -2 and days -2 and -1.
            int from = count < 0 ? firstIndex + count : lastIndex + 1;
            DayContainerViewInfo[] days = new DayContainerViewInfo[Math.abs(count)];
            for (int i = 0; i < days.length; i++) {
                days[i] = new DayContainerViewInfo();
                days[i].setLogicalIndex(from + i);
                days[i].setHeaderViewProviderContainer(headerContainer);
            }
            firstIndex = Math.min(firstIndex, from);
            lastIndex = Math.max(lastIndex, from + days.length - 1);
            return days;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Each day takes a third of the width, e.g. 100 pixels of 300, so three days fill the
            // view.
            headers.setMeasureParams((right - left) / 3, 1);
            // A height spec of 0 is UNSPECIFIED with size 0, so the panel picks its own height,
            // which the next line uses to place it along the top.
            headers.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), 0);
            headers.layout(0, 0, right - left, headers.getMeasuredHeight());
        }

        @Override
        public SchedulerHitInfo calcHitInfo(int x, int y) {
            return headers.calcHitInfo(x, y);
        }
    }

    /**
     * Casts every child to TextView, so callers idle the main looper first to have the loaded
     * headers in place.
     */
    static void printHeaders(DateHeaderPanel headers) {
        for (int i = 0; i < headers.getChildCount(); i++) {
            View header = headers.getChildAt(i);
            System.out.println("  " + ((TextView)header).getText() + " at " + header.getLeft() + ".." + header.getRight());
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DayView view = new DayView(activity);
        DayViewInfoBase viewInfo = new DayViewInfoBase();
        viewInfo.setDayContainers(new ArrayList<>(Arrays.asList(view.requestContainers(9))));
        view.resetLayout(viewInfo);
        view.headers.resetLayout(viewInfo.getVisibleDayContainers());
        view.setNativeGestureListener(new NativeGestureListener() {
            public void tap(SchedulerHitInfo hit) {
                System.out.println("tap: " + hit.getHitTest() + " of logical index " + hit.getLogicalIndices()[0]);
            }

            public void doubleTap(SchedulerHitInfo hit) {
            }

            public void longPress(SchedulerHitInfo hit) {
            }
        });
        activity.setContentView(view);
        // Runs the posted layout pass and the ViewLoader posts, so real header views exist before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Headers (width " + view.getWidth() + ", one day left and right of the three shown):");
        printHeaders(view.headers);

        // Takes one more day container through the view info and updates the header row with it
        // and a shift of 1; the idle below runs any loads this posts.
        view.headers.updateLayout(viewInfo.requestDayContainers(1, view), 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After a scroll by one day:");
        printHeaders(view.headers);

        // Down and up at the middle of the top strip, 50 ms apart, form one tap on the header row.
        int x = view.getWidth() / 2, y = 5;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling a full second lets the detector's double-tap timeout pass, so the tap is
        // confirmed and reaches the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        boolean watermark = false;
        for (int i = 0; i < view.getChildCount(); i++)
            watermark |= view.getChildAt(i) instanceof WatermarkView;
        System.out.println("Watermark shown (licence refused): " + watermark);
    }
}
