// Stand-in for com.fenchtose.nocropper (not served here): the answer to a crop request.
package com.fenchtose.nocropper;

public enum CropState {
    /** The crop runs; the callback gets the picture. */
    STARTED,
    /** The user is still moving the picture, so nothing is cropped. */
    FAILURE_GESTURE_IN_PROCESS,
    /** There is no picture to crop. */
    FAILURE_NO_BITMAP
}
