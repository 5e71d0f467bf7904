/*
 * Checks that DateHeaderPanel lays one header per day side by side in fixed-width columns, shifts
 * them when days scroll, maps a touch point to a day index, and keeps out headers whose day has
 * left the row. Each test sets the column width with setMeasureParams, fills the row with
 * resetLayout, then scrolls with updateLayout. Headers that are not served at once arrive only
 * when the main looper runs its queued work, so the looper is idled before the assertions that
 * need them.
 */
package com.dalvotix.scheduler.panels;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.dalvotix.scheduler.providers.NativeViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateHeaderPanelTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty panel.
     */
    private final DateHeaderPanel panel = new DateHeaderPanel(RuntimeEnvironment.getApplication(), manager());

    /**
     * The width is exactly 300, so three 100-pixel columns fill it. The height is unspecified, so
     * the panel picks its own height, which the first test expects to be 30.
     */
    private void measureAndLayout() {
        panel.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, 300, panel.getMeasuredHeight());
    }

    /**
     * Renders every child as text@left-right, joined by spaces, so a header reading d1 from 0 to
     * 100 gives "d1@0-100". The trim drops the trailing space. A child that is not a TextView
     * would make the cast throw.
     */
    private String row() {
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView header = (TextView)panel.getChildAt(i);
            row.append(header.getText()).append('@').append(header.getLeft()).append('-').append(header.getRight()).append(' ');
        }
        return row.toString().trim();
    }

    @Test
    public void laysOutLoadedHeadersScrollsAndHitTests() {
        NativeViewProviderContainer headers = container(new CachedLabels(), 5);
        // A column width of 100 gives the edges 0, 100, 200 and 300 seen in the expected row.
        panel.setMeasureParams(100, 0);
        panel.resetLayout(new DayContainerViewInfo[]{day(0, headers, null), day(1, headers, null), day(2, headers, null)});
        // Runs the queued loads so all three headers are real TextViews before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        measureAndLayout();
        assertEquals("d0@0-100 d1@100-200 d2@200-300", row());
        assertEquals(30, panel.getMeasuredHeight());

        // Adding day 3 with a shift of 1 drops day 0. The kept headers each move one column left,
        // so d1 now starts at 0.
        panel.updateLayout(new DayContainerViewInfo[]{day(3, headers, null)}, 1);
        measureAndLayout();
        assertEquals("d1@0-100 d2@100-200 d3@200-300", row());

        // x = 150 lies in the second column, 100 to 200, which after the scroll holds day 2. A y
        // equal to the panel's bottom is past its last row and gives no hit.
        SchedulerHitInfo hit = panel.calcHitInfo(150, 10);
        assertEquals(SchedulerHitTest.DayHeader, hit.getHitTest());
        assertArrayEquals(new int[]{2}, hit.getLogicalIndices());
        assertNull(panel.calcHitInfo(150, panel.getBottom()));
    }

    @Test
    public void layoutSkipsAQueuedHeaderWhoseDayScrolledAway() {
        CachedLabels provider = new CachedLabels();
        NativeViewProviderContainer headers = container(provider, 4);
        // Three cached views let resetLayout serve every header at once, with no looper run.
        for (int i = 0; i < 3; i++)
            provider.cache.push(new TextView(panel.getContext()));
        panel.setMeasureParams(100, 0);
        panel.resetLayout(new DayContainerViewInfo[]{day(0, headers, null), day(1, headers, null), day(2, headers, null)});
        // A plain 0 height spec is UNSPECIFIED with size 0. Only measure runs here, so the next
        // layout works from this pass, made before the scroll.
        panel.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), 0);
        View leaving = panel.getChildAt(0);

        // Day 3's header comes from a separate container that has nothing cached.
        panel.updateLayout(new DayContainerViewInfo[]{day(3, container(new Labels(), 4), null)}, 1);
        // The departing header of day 0 must get a zero-width box at 0. The row's first child now
        // ends at 100.
        panel.layout(0, 0, 300, 30);
        assertEquals(0, leaving.getLeft());
        assertEquals(0, leaving.getRight());
        assertEquals(100, panel.getChildAt(0).getRight());
    }

    @Test
    public void aHeaderLoadedAfterItsDayScrolledAwayIsDropped() {
        NativeViewProviderContainer headers = container(new Labels(), 4);
        panel.setMeasureParams(100, 0);
        panel.resetLayout(new DayContainerViewInfo[]{day(0, headers, null), day(1, headers, null), day(2, headers, null)});
        // The scroll happens before any queued load completes. When the looper then delivers the
        // loads, day 0's header must not reappear, leaving d1 to d3.
        panel.updateLayout(new DayContainerViewInfo[]{day(3, headers, null)}, 1);
        shadowOf(Looper.getMainLooper()).idle();
        measureAndLayout();
        assertEquals("d1@0-100 d2@100-200 d3@200-300", row());
    }
}
