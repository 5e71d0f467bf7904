package com.dalvotix.scheduler.views.interop;

/**
 * Runs the work a scheduler view deferred with requestIdle. The app runtime implements it.
 */
public interface NativeIdleProvider {
    void idle();
}
