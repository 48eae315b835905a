package com.com.samsung.android.watch.watchface.gallerydatahandler;

/** An album of the watch gallery: its id and title. */
public final class GalleryAlbumInfo {
    public long id;
    public String title;
}
