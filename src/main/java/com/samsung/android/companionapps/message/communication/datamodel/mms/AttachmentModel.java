package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.net.Uri;

/**
 * A file of the message that no slide shows (vCard, vCalendar, other files), stored as an MMS
 * part.
 */
public class AttachmentModel extends MediaModel {
    public AttachmentModel(Context context, Uri uri) {
        super(context, "ref", uri);
    }
}
