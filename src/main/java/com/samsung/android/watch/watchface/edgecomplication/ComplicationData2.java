package com.samsung.android.watch.watchface.edgecomplication;

import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.text.TextNodeArray;

/**
 * What an edge complication hands to its view in attachDrawer: the icon, the text and the
 * value with its range. Paths are empty and text is empty until set, so the views can test
 * them with isEmpty().
 */
public final class ComplicationData2 {

    // icon
    public String iconPath = "";
    public Bitmap iconBitmap;
    public String imagePath = "";
    public Bitmap image;
    public float iconSize;
    public float iconOrientation;
    public int icon;
    public int iconRotation;
    public int imageConfig;

    // text
    public String text = "";
    public boolean showText = true;
    public boolean medium;
    public TextNodeArray textNodes;
    public String valueText;

    // value and range
    public float minValue;
    public float maxValue;
    public float value;
    public float progressValue;
    public int rangeValue;
    public int level;
    public boolean active;

    // placement on the edge
    public float angle;
    public Float positionFactor;
    public int maxViewBox;
    public boolean visible = true;

    // colours
    public int styleIndex;
    public int[] baseColors;
    public int[] activeColors;
    public int[] backgroundColors;
    public int[] borderColors;
    public int touchColor;
}
