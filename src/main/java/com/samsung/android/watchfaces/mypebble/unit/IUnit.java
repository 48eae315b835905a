/*
 * Describes an image unit with a fixed width and height, an image source that can be swapped, and
 * string ids recorded per index that can be compared.
 */
package com.samsung.android.watchfaces.mypebble.unit;

import android.graphics.Bitmap;

public interface IUnit {
    String getMatchedId(int index);
    Bitmap getUnitImage();
    String getName();
    int getWidth();
    int getHeight();

    boolean isMatchedId(int index, String id);
    void setMatchedId(int index, String id);
    void setResource(String id);
}
