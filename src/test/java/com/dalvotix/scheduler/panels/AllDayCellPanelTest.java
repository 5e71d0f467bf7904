/*
 * Exercises AllDayCellPanel with 100-pixel days that all draw cells from one shared label
 * container: stubs appear at once, idling the main looper swaps in loaded TextViews, and layout
 * puts each day's cell at its logical index times 100.
 */
package com.dalvotix.scheduler.panels;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.providers.NativeViewProviderContainer;
import com.dalvotix.scheduler.viewInfos.containers.DayContainerViewInfo;
import com.dalvotix.scheduler.views.stubs.CellViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllDayCellPanelTest {
    @Test
    public void stubsAreReplacedByLoadedCellsLaidOutAndHitTested() {
        AllDayCellPanel panel = new AllDayCellPanel(RuntimeEnvironment.getApplication(), manager());
        NativeViewProviderContainer cells = container(new Labels(), 3);
        panel.setMeasureParams(100, 0);
        // resetLayout adds a CellViewStub per day straight away, before any view is loaded.
        panel.resetLayout(new DayContainerViewInfo[]{day(0, null, cells), day(1, null, cells), day(2, null, cells)});
        assertEquals(3, panel.getChildCount());
        for (int i = 0; i < 3; i++)
            assertTrue(panel.getChildAt(i) instanceof CellViewStub);

        shadowOf(Looper.getMainLooper()).idle();
        panel.layout(0, 0, 300, 40);
        assertEquals(3, panel.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = panel.getChildAt(i);
            int index = (Integer)cell.getTag(R.id.logicalIndex);
            assertEquals("d" + index, ((TextView)cell).getText().toString());
            assertEquals(index * 100, cell.getLeft());
        }

        // x 150 falls in day 1, which spans 100..199; x 300 and y 40 sit on the right and bottom
        // edges, which count as misses.
        assertEquals(1, panel.calcHitInfo(150, 10));
        assertEquals(-1, panel.calcHitInfo(300, 10));
        assertEquals(-1, panel.calcHitInfo(150, 40));
    }

    @Test
    public void aStubLeavingOnScrollGivesWayToTheIncomingDaysView() {
        AllDayCellPanel panel = new AllDayCellPanel(RuntimeEnvironment.getApplication(), manager());
        NativeViewProviderContainer cells = container(new Labels(), 4);
        panel.setMeasureParams(100, 0);
        panel.resetLayout(new DayContainerViewInfo[]{day(0, null, cells), day(1, null, cells), day(2, null, cells)});
        // Scrolling by one brings in day 3 while day 0 is still a stub; after loading, the child
        // at left 200 must read d3 and none can read d0.
        panel.updateLayout(new DayContainerViewInfo[]{day(3, null, cells)}, 1);

        shadowOf(Looper.getMainLooper()).idle();
        panel.layout(0, 0, 300, 40);
        assertEquals(3, panel.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = panel.getChildAt(i);
            assertEquals("d" + (1 + cell.getLeft() / 100), ((TextView)cell).getText().toString());
        }
    }
}
