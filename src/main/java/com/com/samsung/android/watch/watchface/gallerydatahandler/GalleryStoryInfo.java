package com.com.samsung.android.watch.watchface.gallerydatahandler;

/** A story of the watch gallery: its id, cover image id, title and type. */
public final class GalleryStoryInfo {
    public long id;
    public long coverId;
    public String title;
    public int type;
}
