/*
 * Integer codes that tell a ringing state from a stopped one.
 */
package com.samsung.android.companionapps.stfinder.utils;

interface RingState {
    public static final int RINGING_STATE = 4;
    public static final int STOPPED_STATE = 2;
}
