package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.net.Uri;

/**
 * A medium shown in a region of the layout (text, image, video).
 */
public class RegionMediaModel extends MediaModel {
    protected RegionModel mRegion;

    /**
     * The subclass reads the content type and source itself.
     */
    public RegionMediaModel(Context context, String tag, Uri uri, RegionModel region) {
        super(context, tag, null, null, uri);
        mRegion = region;
    }

    public RegionMediaModel(Context context, String tag, String contentType, String src, RegionModel region) {
        super(context, tag, contentType, src, null);
        mRegion = region;
    }

    public RegionModel getRegion() {
        return mRegion;
    }
}
