/*
 * Parcelable model of one image to sync, holding its media data, its sync type code, its album
 * flags and its send state. writeToParcel and readFromParcel carry only id, title, path, size,
 * modifiedDate, sendState and type, in the same order, so the other fields take their field
 * defaults on the receiving side.
 */
package com.samsung.android.companionapps.gallery.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SAGalleryLocalImage implements Parcelable {
    /**
     * Values for sendState; a new image starts at STATE_WAIT.
     */
    public static final int STATE_WAIT = 0;
    public static final int STATE_SENDING = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CORRUPT = 4;

    public long id = 0;
    public String title = "";
    public String path = "";
    public Uri fileUri = null;
    public long size = 0;
    public long modifiedDate = 0;
    public boolean isSharedAlbum = false;
    public boolean isFavoriteAlbum = false;
    public int sendState = STATE_WAIT;
    /**
     * Holds the sync type codes 3, 5 or 6 when the image is built by the auto-sync queries.
     */
    public int type = 1; // Default image type to 1
    public long groupId = 0;
    public String groupName = "";
    public long storyDate = 0;
    public String smartRectRatio = "";
    public String facePosRatio = "";

    public SAGalleryLocalImage() {}

    public SAGalleryLocalImage(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Linear scan matching on path only, so a list built with it costs quadratic time; every
     * listed image must have a non-null path.
     */
    public static boolean isContain(ArrayList<SAGalleryLocalImage> items, SAGalleryLocalImage item) {
        for (SAGalleryLocalImage image : items) {
            if (image.path.equals(item.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or the values shift into
     * the wrong fields.
     */
    private void readFromParcel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        size = in.readLong();
        modifiedDate = in.readLong();
        sendState = in.readInt();
        type = in.readInt();
    }

    public static final Creator CREATOR =
            new Creator() {
                public SAGalleryLocalImage createFromParcel(Parcel in) {
                    return new SAGalleryLocalImage(in);
                }

                public SAGalleryLocalImage[] newArray(int size) {
                    return new SAGalleryLocalImage[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns this so the flag can be set while constructing, as in new
     * SAGalleryLocalImage().setFavoriteAlbum().
     */
    public SAGalleryLocalImage setFavoriteAlbum() {
        this.isFavoriteAlbum = true;
        return this;
    }

    public SAGalleryLocalImage setSharedAlbum() {
        this.isSharedAlbum = true;
        return this;
    }

    @Override
    public String toString() {
        return "SAGalleryLocalImage{"
                + "id="
                + id
                + ", title='"
                + title
                + '\''
                + ", path='"
                + path
                + '\''
                + ", size="
                + size
                + ", modifiedDate="
                + modifiedDate
                + ", sendState="
                + sendState
                + ", type="
                + type
                + ", smartRectRatio="
                + smartRectRatio
                + ", facePosRatio="
                + facePosRatio
                + ", fileUri="
                + fileUri
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is mirrored by readFromParcel; adding a field means changing both methods
        // together.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(modifiedDate);
        dest.writeInt(sendState);
        dest.writeInt(type);
    }
}
