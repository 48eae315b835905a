package com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil;

/**
 * A region of the layout. Lengths are in pixels; a percentage is taken of the root layout's size.
 */
public interface SMILRegionElement extends SMILElement {
    String getFit();

    int getLeft();

    int getTop();

    int getWidth();

    int getHeight();

    String getBackgroundColor();
}
