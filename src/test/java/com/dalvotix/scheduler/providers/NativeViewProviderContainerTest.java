/*
 * Checks how NativeViewProviderContainer supplies views to the panel that owns it. A cached view
 * is used directly. Otherwise a ViewStub holds the place until the main looper runs the load,
 * which swaps in the real view tagged with its logical index. A queued load is dropped once
 * recycle has detached the panel. Recycling recycles each view info, skipping only a repeat of the
 * one just before it, and then the provider.
 */
package com.dalvotix.scheduler.providers;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.panels.AllDayCellPanel;
import com.dalvotix.scheduler.viewInfos.cells.CellViewInfo;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeViewProviderContainerTest {
    @Test
    public void servesCachedViewsElseLoadsThemIntoTheOwnerPanel() {
        CachedLabels provider = new CachedLabels();
        NativeViewProviderContainer container = container(provider, 3);
        AllDayCellPanel panel = new AllDayCellPanel(RuntimeEnvironment.getApplication(), manager());
        View cached = new TextView(panel.getContext());
        provider.cache.push(cached);

        // Only one view is cached, so day 1 gets it directly and day 2 gets a placeholder stub.
        panel.resetLayout(new DayContainerViewInfo[]{day(1, null, container), day(2, null, container)});
        assertSame(cached, panel.getChildAt(0));
        assertTrue(panel.getChildAt(1) instanceof ViewStub);

        // The load replaces the stub at child index 1 with a TextView for day 2, tagged with
        // logical index 2.
        shadowOf(Looper.getMainLooper()).idle();
        TextView loaded = (TextView)panel.getChildAt(1);
        assertEquals(2, loaded.getTag(R.id.logicalIndex));
        assertEquals("d2", loaded.getText().toString());
        assertEquals(0xFF123456, container.getStubColor(0));
    }

    @Test
    public void loadRequestIsDroppedOnceTheContainerLostItsPanel() {
        NativeViewProviderContainer container = container(new Labels(), 1);
        AllDayCellPanel panel = new AllDayCellPanel(RuntimeEnvironment.getApplication(), manager());
        container.setOwnerPanel(panel);
        // A null result means no view was ready and a load was queued. Recycling before the looper
        // runs must leave the panel without children.
        assertNull(container.requestView(0));
        container.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, panel.getChildCount());
    }

    /**
     * Counts recycle calls per instance and still runs the base recycle.
     */
    static class Counted extends CellViewInfo {
        int recycled;

        @Override
        public void recycle() {
            recycled++;
            super.recycle();
        }
    }

    @Test
    public void recycleSkipsAdjacentRepeatsOnlyThenTheCache() {
        Counted a = new Counted(), b = new Counted();
        CachedLabels provider = new CachedLabels();
        // In the list a, a, b, a, only the second a is skipped, because it directly follows an a.
        // The last a follows b, so a is recycled twice and b once.
        NativeViewProviderContainer container = container(provider, new ArrayList<>(Arrays.asList(a, a, b, a)));
        container.recycle();
        assertEquals(2, a.recycled);
        assertEquals(1, b.recycled);
        assertTrue(provider.recycled);
    }
}
