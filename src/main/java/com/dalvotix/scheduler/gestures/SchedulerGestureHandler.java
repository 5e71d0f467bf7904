/*
 * Turns a scheduler view's touches into tap, double-tap and long-press events: the view feeds each
 * MotionEvent to processTouchEvent, the platform GestureDetector classifies the sequence and calls
 * back here, and each callback hit-tests the point with the view's calcHitInfo and passes the
 * result to the view's matching raise method.
 */
package com.dalvotix.scheduler.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalvotix.scheduler.views.ViewBase;

/**
 * Recognises taps, double taps and long presses on a scheduler view and raises them on the view
 * with what they hit.
 */
public class SchedulerGestureHandler extends GestureDetector.SimpleOnGestureListener {
    private final ViewBase view;
    private final GestureDetector detector;

    public SchedulerGestureHandler(ViewBase view) {
        this.view = view;
        this.detector = new GestureDetector(view.getContext(), this);
    }

    public void processTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    /**
     * The detector calls this only once its double-tap timeout passes with no second tap, so a
     * double tap raises no tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.raiseTap(view.calcHitInfo((int)e.getX(), (int)e.getY()));
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.raiseDoubleTap(view.calcHitInfo((int)e.getX(), (int)e.getY()));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.raiseLongPress(view.calcHitInfo((int)e.getX(), (int)e.getY()));
    }
}
