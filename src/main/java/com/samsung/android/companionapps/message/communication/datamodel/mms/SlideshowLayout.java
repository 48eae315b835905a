package com.samsung.android.companionapps.message.communication.datamodel.mms;

/**
 * The two regions of a slideshow: the image (and video) region and the text region, one above the
 * other on the display's width. The split is the one MmsLayout reads back (LayoutModel's types).
 */
public class SlideshowLayout {
    private final int mWidth;
    private final int mImageHeight;
    private final int mTextHeight;
    private int mLayoutType;
    private RegionModel mImageRegion;
    private RegionModel mTextRegion;

    public SlideshowLayout() {
        MmsLayout.LayoutParameters parameters = MmsLayout.LayoutManager.getInstance().getLayoutParameters();
        mWidth = parameters.getWidth();
        mImageHeight = parameters.getImageHeight();
        mTextHeight = parameters.getTextHeight();
        changeTo(MmsLayout.LayoutModel.DEFAULT_LAYOUT_TYPE);
    }

    /**
     * LAYOUT_TOP_TEXT puts the text above the image; any other type puts it below.
     */
    public void changeTo(int layoutType) {
        mLayoutType = layoutType;
        boolean topText = layoutType == MmsLayout.LayoutModel.LAYOUT_TOP_TEXT;
        mImageRegion = new RegionModel(MmsLayout.LayoutModel.IMAGE_REGION_ID, 0, topText ? mTextHeight : 0,
                mWidth, mImageHeight);
        mTextRegion = new RegionModel(MmsLayout.LayoutModel.TEXT_REGION_ID, 0, topText ? 0 : mImageHeight,
                mWidth, mTextHeight);
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public RegionModel getImageRegion() {
        return mImageRegion;
    }

    public RegionModel getTextRegion() {
        return mTextRegion;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mImageHeight + mTextHeight;
    }
}
