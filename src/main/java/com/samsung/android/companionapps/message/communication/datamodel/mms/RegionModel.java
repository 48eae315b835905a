/*
 * Immutable, unvalidated rectangle with an id: SlideshowLayout builds the image and text regions
 * from it, and SlideshowModel writes each one as a SMIL region element.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

/**
 * A region of a slideshow's layout, in pixels.
 */
public class RegionModel {
    /**
     * The name that a medium's SMIL region attribute refers to.
     */
    private final String mRegionId;
    private final int mLeft;
    private final int mTop;
    private final int mWidth;
    private final int mHeight;

    public RegionModel(String regionId, int left, int top, int width, int height) {
        mRegionId = regionId;
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
