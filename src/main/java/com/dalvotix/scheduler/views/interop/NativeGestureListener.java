package com.dalvotix.scheduler.views.interop;

import com.dalvotix.scheduler.views.hittesting.SchedulerHitInfo;

/**
 * Receives the gestures of a scheduler view with what they hit. The app runtime implements it.
 */
public interface NativeGestureListener {
    void tap(SchedulerHitInfo hitInfo);

    void doubleTap(SchedulerHitInfo hitInfo);

    void longPress(SchedulerHitInfo hitInfo);
}
