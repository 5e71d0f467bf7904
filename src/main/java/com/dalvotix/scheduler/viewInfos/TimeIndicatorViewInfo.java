package com.dalvotix.scheduler.viewInfos;

/**
 * The current-time indicator of a day view.
 */
public class TimeIndicatorViewInfo extends Recyclable {
}
