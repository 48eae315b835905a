/*
 * Moves a GalleryBackgrounds folder from an older location into the Backgrounds directory under
 * the path given to the constructor, when the stylize framework calls one of its data-move hooks.
 * Each of the two hooks checks one source location and calls moveGalleryBackground only if that
 * folder exists: Backgrounds/defaultInstance under the files dir, or the files dir itself.
 * moveGalleryBackground creates the target Backgrounds directory if needed and recursively deletes
 * any GalleryBackgrounds already there. It then renames the source folder into that place.
 */
package com.samsung.android.watchfaces.myphoto;

import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watchfaces.myphoto.util.BackgroundsPathUtil;

import java.io.File;

public class MyPhotoResultXmlFileStream extends ResultXmlFileStream {
    private static final String BACKGROUNDS_DIR = "/Backgrounds/";
    private static final String GALLERY_BACKGROUND_ROOT = "/GalleryBackgrounds";
    private static final String TAG = "MyPhotoResultXmlFileStream";
    /**
     * Root passed to BackgroundsPathUtil to find the target Backgrounds directory; set once in the
     * constructor.
     */
    private String backgroundDirectoryPath;

    public MyPhotoResultXmlFileStream(InstanceContext instanceContext, String resultXmlFileName, String backgroundDirectoryPath) {
        super(instanceContext, resultXmlFileName);
        this.backgroundDirectoryPath = backgroundDirectoryPath;
    }

    /**
     * Depth-first delete: children go before their parent, because File.delete returns false on a
     * non-empty directory. If listFiles returns null, the children are skipped, and the final
     * delete then fails without an exception.
     */
    private static void deleteFileAndDirectory(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                Log.d(TAG, "delete childFileList len:" + listFiles.length);
                for (int i = 0; i < listFiles.length; i++) {
                    deleteFileAndDirectory(listFiles[i]);
                }
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        } else {
            Log.i(TAG, "file not found!!");
        }
    }

    /**
     * Acts only when the source exists. The boolean from renameTo is only logged, so a failed move
     * leaves the source where it is.
     */
    private void moveGalleryBackground(InstanceContext instanceContext, File file) {
        if (file.exists()) {
            File backgroundsDirFile = BackgroundsPathUtil.getBackgroundsDirFile(this.backgroundDirectoryPath);
            if (!backgroundsDirFile.exists()) {
                backgroundsDirFile.mkdirs();
                Log.i(TAG, "added instanceBackgroundsRoot");
            }
            File galleryBackgroundDir = new File(BackgroundsPathUtil.getBackgroundsDirFile(this.backgroundDirectoryPath), GALLERY_BACKGROUND_ROOT);
            // The old target is cleared before the rename so that the rename does not meet an
            // existing, non-empty directory.
            if (galleryBackgroundDir.exists()) {
                deleteFileAndDirectory(galleryBackgroundDir);
                Log.i(TAG, "removed instanceBackgroundsDir!!");
            }
            zt.y("result: ", TAG, file.renameTo(galleryBackgroundDir));
        }
    }

    @Override
    public void onMoveDataFromDefaultInstanceDir() {
        InstanceContext instanceContext = getInstanceContext();
        // Resolves to filesDir/Backgrounds/defaultInstance/GalleryBackgrounds; java.io.File
        // collapses the doubled separators.
        File file = new File(instanceContext.getFilesDir(), BACKGROUNDS_DIR + "defaultInstance" + File.separator + GALLERY_BACKGROUND_ROOT);
        if (file.exists()) {
            Log.i(TAG, "instanceId:".concat(instanceContext.getInstanceId()));
            Log.i(TAG, "move GalleryBackgrounds from defaultInstance to instanceFilesDir");
            moveGalleryBackground(instanceContext, file);
        }
    }

    @Override
    public void onMoveDataFromFilesDir() {
        InstanceContext instanceContext = getInstanceContext();
        File file = new File(instanceContext.getFilesDir(), GALLERY_BACKGROUND_ROOT);
        if (file.exists()) {
            Log.i(TAG, "instanceId:".concat(instanceContext.getInstanceId()));
            Log.i(TAG, "move GalleryBackgrounds from filesDir to instanceFilesDir");
            moveGalleryBackground(instanceContext, file);
        }
    }
}
