/*
 * Kinds of element a hit test can report; it has one, the day header.
 */
package com.dalvotix.scheduler.views.hittesting;

public enum SchedulerHitTest {
    DayHeader
}
