package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.net.Uri;

/**
 * A video of a slide, stored as an MMS part; shown in the image region.
 */
public class VideoModel extends RegionMediaModel {
    public VideoModel(Context context, Uri uri, RegionModel region) {
        super(context, "video", uri, region);
        initFromPart();
    }
}
