/*
 * Drives CellAwarePanelBase through a minimal subclass that stacks cells by logical index at a
 * 50-pixel minimum height with two extra virtual cells per side, checking how cell height follows
 * the available height, which old ranges a top-cell change reports, and how stubs, measuring and
 * recycling behave.
 */
package com.dalvotix.scheduler.panels;

import static com.dalvotix.scheduler.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.dalvotix.scheduler.R;
import com.dalvotix.scheduler.viewInfos.containers.CellContainerViewInfo;
import com.dalvotix.scheduler.views.stubs.CellViewStub;
import com.dalvotix.scheduler.views.stubs.ViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellAwarePanelBaseTest {
    static class Cells extends CellAwarePanelBase<CellContainerViewInfo> {
        /**
         * Old ranges from the latest top-cell change; stays null until one happens.
         */
        int[] changed;

        Cells(Context context) {
            super(context, manager(), 0);
            setVirtualizationThreshold(2);
            setCellMinHeight(50);
        }

        void show(int logicalIndex) {
            requestView(logicalIndex);
        }

        protected void onTopVisibleCellIndexChanged(int oldTopVisible, int oldTopVirtual, int oldBottomVisible, int oldBottomVirtual) {
            changed = new int[]{oldTopVisible, oldTopVirtual, oldBottomVisible, oldBottomVirtual};
        }

        protected void measureChildCore(View view, int widthMeasureSpec, int heightMeasureSpec) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }

        protected void layoutChildCore(View view, int left, int top, int right, int bottom) {
            // Ignores the given top and bottom and places the cell at index times cell height,
            // e.g. index 1 at 50..100 for 50-pixel cells.
            int index = (Integer)view.getTag(R.id.logicalIndex);
            view.layout(left, index * getCellHeight(), right, (index + 1) * getCellHeight());
        }

        protected View createViewStub(int logicalIndex, int stubColor) {
            return new CellViewStub(getContext(), stubColor);
        }
    }

    private static CellContainerViewInfo cellsOf(CachedLabels provider, int count) {
        CellContainerViewInfo cells = cells(container(provider, count));
        // Each label is one time interval, so the cell count drives the height calculation.
        cells.setTimeIntervalCount(count);
        return cells;
    }

    @Test
    public void cellsStretchOnlyWhenTheyDoNotFillTheViewport() {
        Cells panel = new Cells(RuntimeEnvironment.getApplication());
        panel.setViewInfo(cellsOf(new CachedLabels(), 4));
        assertEquals(50, panel.getCellHeight());
        // Four cells of at least 50 fit 300 with room to spare, so each stretches to 300 / 4 = 75;
        // ten cells need 500, so they stay at 50.
        panel.updateAvailableHeight(300, 0);
        assertEquals(75, panel.getCellHeight());
        panel.setViewInfo(cellsOf(new CachedLabels(), 10));
        panel.updateAvailableHeight(300, 0);
        assertEquals(50, panel.getCellHeight());
    }

    @Test
    public void topCellChangeReportsTheOldRanges() {
        Cells panel = new Cells(RuntimeEnvironment.getApplication());
        panel.setViewInfo(cellsOf(new CachedLabels(), 24));
        panel.updateAvailableHeight(300, 0);
        // 300 / 50 gives six visible cells, and two virtual cells on each side make ten.
        assertEquals(10, panel.getVirtualCellCount());
        // Offset 40 stays inside cell 0, so no change is reported.
        panel.updateVerticalOffset(40);
        assertNull(panel.changed);
        // Offset 120 makes cell 2 the top one; the reported old range is visible 0..5 with virtual
        // cells -2..7.
        panel.updateVerticalOffset(120);
        assertArrayEquals(new int[]{0, -2, 5, 7}, panel.changed);
    }

    @Test
    public void stubsUntilLoadedMeasuredToAllCellsAndViewsGoToTheNextProvider() {
        Cells panel = new Cells(RuntimeEnvironment.getApplication());
        panel.setViewInfo(cellsOf(new CachedLabels(), 4));
        // Four 50-pixel cells need 200, more than 100, so no stretching happens.
        panel.updateAvailableHeight(100, 0);
        panel.show(1);
        assertTrue(panel.getChildAt(0) instanceof ViewStub);

        shadowOf(Looper.getMainLooper()).idle();
        panel.measure(MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        panel.layout(0, 0, 80, panel.getMeasuredHeight());
        // The measured height covers all four cells, 200, rather than the exact 100 asked for.
        assertEquals(200, panel.getMeasuredHeight());
        assertEquals(1, panel.getChildCount());
        TextView cell = (TextView)panel.getChildAt(0);
        assertEquals("d1", cell.getText().toString());
        assertEquals(50, cell.getTop());

        CachedLabels next = new CachedLabels();
        // Replacing the view info removes the child and hands its view to the new provider's
        // cache, not the old one's.
        panel.setViewInfo(cellsOf(next, 4));
        assertEquals(0, panel.getChildCount());
        assertSame(cell, next.cache.peek());
    }
}
