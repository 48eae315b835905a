package com.samsung.android.watchfaces.mystyle;

import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for a background pattern that supplies a View, accepts layout parameters and key
 * colors, and can be played and disposed.
 */
public interface IPattern {
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams);
    public View getView();
    public void play();
    public void dispose();
    public String getClassName();
    public void setKeyColors(int[] keyColors);
}
