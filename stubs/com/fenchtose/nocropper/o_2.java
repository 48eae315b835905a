// Stand-in for com.fenchtose.nocropper (not served here): told when the user starts and ends
// moving or zooming the picture, under the short name the callers use.
package com.fenchtose.nocropper;

public interface o_2 {
    boolean onGestureStarted();

    boolean onGestureCompleted();
}
