/*
 * Models an image region of a multimedia message. The constructor passes the "img" tag to the
 * parent, then reads content type, source and pixel size from a UriImage built on the same Uri.
 * SMIL start, pause and end events are turned into media actions, each appended to the model and
 * followed by a change notification with dataChanged false.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.events.Event;
import com.samsung.android.companionapps.message.common.util.UriImage;

public class ImageModel extends RegionMediaModel {
    private int mHeight;
    private int mWidth;

    public ImageModel(Context context, Uri uri, RegionModel regionModel) throws Exception {
        super(context, "img", uri, regionModel);
        initModelFromUri(uri);
    }

    /**
     * Throws when the UriImage reports no content type, so construction fails instead of producing
     * a model of unknown type.
     */
    private void initModelFromUri(Uri uri) throws Exception {
        UriImage uriImage = new UriImage(this.mContext, uri);
        this.mContentType = uriImage.getContentType();
        if (TextUtils.isEmpty(this.mContentType)) {
            throw new Exception("Type of media is unknown.");
        }
        this.mSrc = uriImage.getSrc();
        this.mWidth = uriImage.getWidth();
        this.mHeight = uriImage.getHeight();
    }

    /**
     * Matches only another ImageModel with an equal Uri and the same width and height; duration
     * and actions are not compared.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageModel)) {
            return false;
        }
        ImageModel imageModel = (ImageModel) obj;
        if (getUri().equals(imageModel.getUri()) && getWidth() == imageModel.getWidth() && getHeight() == imageModel.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * A zero duration falls back to the parent's value: for example, mDuration 0 returns
     * super.getDuration(), while 5000 returns 5000.
     */
    public int getDuration() {
        int duration = this.mDuration;
        return duration == 0 ? super.getDuration() : duration;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public void handleEvent(Event event) {
        // Any other event type keeps NO_ACTIVE_ACTION, which is still appended and notified.
        MediaAction mediaAction = MediaAction.NO_ACTIVE_ACTION;
        if (event.getType().equals("SmilMediaStart")) {
            mediaAction = MediaAction.START;
        } else if (event.getType().equals("SmilMediaPause")) {
            mediaAction = MediaAction.PAUSE;
        } else if (event.getType().equals("SmilMediaEnd")) {
            mediaAction = MediaAction.STOP;
        }
        appendAction(mediaAction);
        notifyModelChanged(false);
    }
}
