package com.com.samsung.android.watch.watchface.gallerydatahandler;

/**
 * An album of the watch gallery: its id and title, whether it lies on external storage and the
 * id of its cover image.
 */
public final class GalleryAlbumInfo {
    public long id;
    public String title;
    public boolean isExternal;
    public long coverId;
}
