package com.com.samsung.android.watch.watchface.gallerydatahandler;

import android.net.Uri;

/**
 * The watch gallery's provider as the photo faces read it: GALLERY_URI lists the images (columns
 * _id, mime_type, _size, bucket_id, group_id, is_deleted, is_external), GALLERY_STORY_URI is
 * notified when a story's images change, STORY_URI lists the stories (story_id, cover_id, _title,
 * type) and ALBUM_URI the albums (_id, _title, is_external, cover_id).
 */
public final class GalleryContract {
    public static final String AUTHORITY = "com.samsung.android.watch.gallery.provider";

    public static final Uri GALLERY_URI = Uri.parse("content://" + AUTHORITY + "/gallery");
    public static final Uri GALLERY_STORY_URI = Uri.parse("content://" + AUTHORITY + "/gallery_story");
    public static final Uri STORY_URI = Uri.parse("content://" + AUTHORITY + "/story");
    public static final Uri ALBUM_URI = Uri.parse("content://" + AUTHORITY + "/album");

    public static final String ID = "_id";
    public static final String MIME_TYPE = "mime_type";
    public static final String SIZE = "_size";
    public static final String GROUP_ID = "group_id";
    public static final String TITLE = "_title";
    public static final String IS_EXTERNAL = "is_external";
    public static final String COVER_ID = "cover_id";

    private GalleryContract() {
    }

    /** The URI of one image of the gallery. */
    public static Uri imageUri(long id) {
        return Uri.withAppendedPath(GALLERY_URI, Long.toString(id));
    }
}
