/*
 * Base class giving each view info a one-time recycle step.
 */
package com.dalvotix.scheduler.viewInfos;

import com.dalvotix.scheduler.NativeObjectFactory;

public abstract class Recyclable {
    private boolean isRecycled;

    protected Recyclable() {}

    public void recycle() {
        // The flag turns repeated calls into no-ops until setIsRecycled(false) clears it.
        if (isRecycled) return;
        setIsRecycled(true);
        NativeObjectFactory.recycleInstance(this);
    }

    public void setIsRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }
}
