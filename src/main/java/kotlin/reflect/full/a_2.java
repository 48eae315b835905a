package kotlin.reflect.full;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryAlbumInfo;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryContract;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryImageInfo;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Minified helper: H() tells whether the platform is new enough for the SE library's wrappers
 * (Android 9 and later); older platforms get the SDL library's. D, m, n, o and q read the watch
 * gallery for the photo faces: images, an album, an image's file and size, a story cover. v hands
 * the starting application to the holder of the app context.
 */
public final class a_2 {
    private static final String TAG = "GalleryData";

    /** The rows of the apps screen's view type popup showing now; the item listener refreshes them. */
    public static android.widget.ArrayAdapter<?> b_3;

    /** The apps screen's view type popup showing now; the item listener closes it. */
    public static android.widget.ListPopupWindow c_3;

    private a_2() {
    }

    public static void v(Application application) {
        AppResourcesHolder.init(application);
    }

    public static boolean H() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** The gallery images that the selection picks; none when the gallery can't be read. */
    public static ArrayList<GalleryImageInfo> D(Context context, String selection, String[] selectionArgs) {
        ArrayList<GalleryImageInfo> images = new ArrayList<>();
        String[] projection = {GalleryContract.ID, GalleryContract.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.GALLERY_URI, projection, selection,
                selectionArgs, null)) {
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex(GalleryContract.ID);
                int mimeIndex = cursor.getColumnIndex(GalleryContract.MIME_TYPE);
                while (cursor.moveToNext()) {
                    GalleryImageInfo image = new GalleryImageInfo();
                    image.id = cursor.getLong(idIndex);
                    image.uri = GalleryContract.imageUri(image.id);
                    image.mimeType = mimeIndex < 0 ? null : cursor.getString(mimeIndex);
                    images.add(image);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery images not read: " + e);
        }
        return images;
    }

    /** The gallery album with the id, in a list of one, or an empty list. */
    public static ArrayList<GalleryAlbumInfo> m(Context context, long albumId) {
        ArrayList<GalleryAlbumInfo> albums = new ArrayList<>();
        String[] projection = {GalleryContract.ID, GalleryContract.TITLE, GalleryContract.IS_EXTERNAL, GalleryContract.COVER_ID};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.ALBUM_URI, projection,
                GalleryContract.ID + "=?", new String[]{Long.toString(albumId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                GalleryAlbumInfo album = new GalleryAlbumInfo();
                album.id = cursor.getLong(cursor.getColumnIndex(GalleryContract.ID));
                int titleIndex = cursor.getColumnIndex(GalleryContract.TITLE);
                album.title = titleIndex < 0 ? null : cursor.getString(titleIndex);
                int externalIndex = cursor.getColumnIndex(GalleryContract.IS_EXTERNAL);
                album.isExternal = externalIndex >= 0 && cursor.getInt(externalIndex) == 1;
                int coverIndex = cursor.getColumnIndex(GalleryContract.COVER_ID);
                album.coverId = coverIndex < 0 ? 0L : cursor.getLong(coverIndex);
                albums.add(album);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery album not read: " + e);
        }
        return albums;
    }

    /** The file of a gallery image, opened for reading, or null when it can't be opened. */
    public static ParcelFileDescriptor n(Context context, long imageId) {
        try {
            return context.getContentResolver().openFileDescriptor(GalleryContract.imageUri(imageId), "r");
        } catch (FileNotFoundException | RuntimeException e) {
            Log.w(TAG, "gallery image " + imageId + " not opened: " + e);
            return null;
        }
    }

    /** The size in bytes of a gallery image, or -1 when it is unknown. */
    public static long o(Context context, long imageId) {
        String[] projection = {GalleryContract.SIZE};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.imageUri(imageId), projection, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery image size not read: " + e);
        }
        return -1L;
    }

    /** The gallery image id of a story cover, or -1 when the cover image is not in the gallery. */
    public static long q(Context context, long coverId) {
        String[] projection = {GalleryContract.ID};
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.GALLERY_URI, projection,
                GalleryContract.ID + "=? and is_deleted=0", new String[]{Long.toString(coverId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "story cover not read: " + e);
        }
        return -1L;
    }
}
