package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.net.Uri;

/**
 * The sound of a slide, stored as an MMS part; it has no region.
 */
public class AudioModel extends MediaModel {
    public AudioModel(Context context, Uri uri) {
        super(context, "audio", uri);
    }
}
