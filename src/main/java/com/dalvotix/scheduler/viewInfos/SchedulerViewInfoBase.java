package com.dalvotix.scheduler.viewInfos;

/**
 * Layout data of a whole scheduler view, held by ViewBase and recycled when replaced.
 */
public abstract class SchedulerViewInfoBase extends Recyclable {
    protected SchedulerViewInfoBase() { super(); }
}
