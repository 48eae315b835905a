/*
 * Supplies a color that is read each time a ColorNode is drawn.
 */
package com.samsung.android.watch.watchface.text;

public interface ColorSource {
    int getColor();
}
