/*
 * Lets a tilt producer register the listener it notifies.
 */
package com.samsung.android.watchfaces.dynamicfont;

public interface TiltSource {
    void setTiltChangedListener(TiltChangedListener listener);
}
