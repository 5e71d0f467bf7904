package com.dalvotix.scheduler.views.stubs;

/**
 * Marks a view that stands in for an item view until the real one is loaded.
 */
public interface ViewStub {
}
