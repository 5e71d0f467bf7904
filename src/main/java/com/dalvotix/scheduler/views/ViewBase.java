/*
 * Abstract scheduler view that forwards every touch to a gesture handler, passes tap, double-tap
 * and long-press hit info to an optional native listener, and calls an optional native idle
 * provider when the main message queue goes idle. Idle callbacks work as a pair: requestIdle sets
 * a flag and posts a message, and queueIdle acts on the flag only while the view is attached. The
 * idle handler is registered on attach and removed on detach or in releaseResources. Layout tracks
 * the last seen size, calls relayoutView when it changes and keeps an optional watermark centered.
 */
package com.dalvotix.scheduler.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;

import com.dalvotix.dxcore.DXNativeView;
import com.dalvotix.scheduler.DXSchedulerNative;
import com.dalvotix.scheduler.gestures.SchedulerGestureHandler;
import com.dalvotix.scheduler.helpers.Rectangle;
import com.dalvotix.scheduler.panels.ViewLayoutManager;
import com.dalvotix.scheduler.viewInfos.SchedulerViewInfoBase;
import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;
import com.dalvotix.scheduler.views.interop.NativeGestureListener;
import com.dalvotix.scheduler.views.interop.NativeIdleProvider;

public abstract class ViewBase extends DXNativeView implements MessageQueue.IdleHandler {
    /**
     * Created with this view, so the manager is tied to this instance for its whole life.
     */
    private final ViewLayoutManager viewLayoutManager = new ViewLayoutManager(this);
    private int currentWidth;
    private int currentHeight;
    private WatermarkView watermark;
    private SchedulerViewInfoBase viewInfo;
    /**
     * Set by requestIdle and cleared on every queueIdle pass, so each request produces at most one
     * idle callback.
     */
    private boolean isIdleHandlerActive = false;
    private NativeGestureListener nativeGestureListener;
    private NativeIdleProvider nativeIdleProvider;
    private final SchedulerGestureHandler gestureHandler;

    protected ViewBase(Context context) {
        this(context, null);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * addChildViews runs inside this constructor, so a subclass override runs before that
     * subclass's own field initializers.
     */
    public ViewBase(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        gestureHandler = new SchedulerGestureHandler(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        addChildViews();
    }
    /**
     * The previous view info is recycled before it is replaced; passing the same instance again
     * recycles the one being kept.
     */
    public void resetLayout(SchedulerViewInfoBase viewInfo) {
        if (this.viewInfo != null)
            this.viewInfo.recycle();
        this.viewInfo = viewInfo;
    }
    /**
     * Requires a view info already set through resetLayout.
     */
    public void recycle() {
        viewInfo.recycle();
    }
    /**
     * The empty message gives the looper work to do; once it is handled and the queue is empty,
     * queueIdle runs. If the view is detached, only the flag is set.
     */
    public void requestIdle() {
        isIdleHandlerActive = true;
        if (this.isAttachedToWindow())
            this.getHandler().sendEmptyMessage(0);
    }
    @Override
    public boolean queueIdle() {
        if (isIdleHandlerActive && this.isAttachedToWindow())
            if(nativeIdleProvider != null)
                nativeIdleProvider.idle();
        isIdleHandlerActive = false;
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureHandler.processTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    public SchedulerHitInfo calcHitInfo(int x, int y) {
        // Base result is no hit.
        return null;
    }
    public void relayoutView() {
    }

    public void raiseTap(SchedulerHitInfo hitInfo) {
        // With no listener set, each raise method does nothing.
        if(nativeGestureListener != null)
            nativeGestureListener.tap(hitInfo);
    }

    public void raiseDoubleTap(SchedulerHitInfo hitInfo) {
        if(nativeGestureListener != null)
            nativeGestureListener.doubleTap(hitInfo);
    }

    public void raiseLongPress(SchedulerHitInfo hitInfo) {
        if(nativeGestureListener != null)
            nativeGestureListener.longPress(hitInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment so idle callbacks only reach an attached view.
        Looper.myQueue().addIdleHandler(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        Looper.myQueue().removeIdleHandler(this);
        super.onDetachedFromWindow();
    }

    public void releaseResources() {
        // Lets the owner stop idle callbacks without waiting for detach.
        Looper.myQueue().removeIdleHandler(this);
    }

    protected void addChildViews() {
        // The watermark is added only when the native side reports the overlay as visible. Z of 10
        // draws it above children at the default elevation.
        if (DXSchedulerNative.nativeIsVisibleOverlay()) {
            watermark = new WatermarkView(getContext());
            ViewCompat.setZ(watermark, 10f);
            this.addView(watermark);
        }
    }
    @Override
    protected Size onMeasureCore(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // With an UNSPECIFIED mode the current window bounds are used. If no WindowManager is
        // available, the spec sizes are returned.
        if (widthMode == View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.UNSPECIFIED) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point size = getDisplaySize(wm, getDisplay(wm));
                return new Size(size.x, size.y);
            }
        }

        // Otherwise the spec sizes are used whatever the mode, e.g. EXACTLY 800 with AT_MOST 600
        // gives 800x600.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        return new Size(widthSize, heightSize);
    }

    @Deprecated
    private Display getDisplay(WindowManager wm) {
        // The result comes from the context; the window manager argument is not read.
        return getContext().getDisplay();
    }

    @Deprecated
    private Point getDisplaySize(WindowManager wm, Display display) {
        // The size is the current window bounds of the given window manager, not the full display.
        WindowMetrics metrics = wm.getCurrentWindowMetrics();
        Rect bounds = metrics.getBounds();
        return new Point(bounds.width(), bounds.height());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A zero stored size (first layout) is filled from the current size without calling
        // relayoutView; e.g. 0x0 becomes 1080x1920 and the next check finds no change.
        if (currentWidth == 0 || currentHeight == 0) {
            currentWidth = this.getWidth();
            currentHeight = this.getHeight();
        }
        // A later change, e.g. 1080x1920 to 1920x1080, updates the stored size and calls
        // relayoutView.
        if (currentWidth != this.getWidth() || currentHeight != this.getHeight()) {
            currentWidth = this.getWidth();
            currentHeight = this.getHeight();
            relayoutView();
        }

        if (watermark != null) {
            // Centers the watermark: for a 1080x1920 view and a 200x100 watermark, left is
            // 540-100=440 and top is 960-50=910, then width and height follow.
            Rectangle bounds = new Rectangle((currentWidth / 2) - (watermark.getDesiredSize().width / 2),
                    (currentHeight / 2) - (watermark.getDesiredSize().height / 2),
                    watermark.getDesiredSize().width, watermark.getDesiredSize().height);
            watermark.layout(bounds.left, bounds.top, bounds.right(), bounds.bottom());
        }
    }
    public SchedulerViewInfoBase getViewInfo() {
        return viewInfo;
    }
    public ViewLayoutManager getViewLayoutManager() {
        return viewLayoutManager;
    }

    public void setNativeGestureListener(NativeGestureListener nativeGestureListener) {
        this.nativeGestureListener = nativeGestureListener;
    }

    public void setNativeIdleProvider(NativeIdleProvider nativeIdleProvider) {
        this.nativeIdleProvider = nativeIdleProvider;
    }
}
