// Stand-in for the licence answer of the .NET side, which can't run here. It always refuses the
// licence, so every scheduler view shows the watermark.
package com.dalvotix.scheduler;

public class DXSchedulerNative {
    public static boolean nativeIsVisibleOverlay() {
        return true;
    }
}
