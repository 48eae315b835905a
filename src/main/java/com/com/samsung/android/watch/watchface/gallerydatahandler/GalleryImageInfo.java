package com.com.samsung.android.watch.watchface.gallerydatahandler;

import android.net.Uri;

/** An image of the watch gallery: its id, URI and MIME type. */
public final class GalleryImageInfo {
    public long id;
    public Uri uri;
    public String mimeType;
}
