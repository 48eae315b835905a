/*
 * Moves gallery background folders from older locations into the per-instance backgrounds
 * directory when the base stream calls its two migration hooks. Each hook checks its source folder
 * and passes it to moveGalleryBackground. That method creates the destination root if needed,
 * deletes any GalleryBackgrounds folder already there, and renames the old folder into its place.
 */
package com.samsung.android.watchfaces.mypebble;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watchfaces.mypebble.util.BackgroundsPathUtil;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;

public class MyPebbleResultXmlFileStream extends ResultXmlFileStream {
    private static final String TAG = "MyPebbleResultXmlFileStream";
    private static final String BACKGROUNDS_DIR = "/Backgrounds/";
    private static final String GALLERY_BACKGROUND_ROOT = "/GalleryBackgrounds";

    /**
     * Deletes depth first: the children go before their directory, because File.delete fails on a
     * non-empty directory. A failed delete is not reported.
     */
    private static void deleteFileAndDirectory(File file) {
        if (file.isDirectory()) {
            File[] childFileList = file.listFiles();

            if (childFileList != null) {
                WFLog.d("MyPebbleResultXmlFileStream", "delete childFileList len:" + childFileList.length);

                for(int i = 0; i < childFileList.length; ++i) {
                    deleteFileAndDirectory(childFileList[i]);
                }
            }

            file.delete();
        } else if (file.exists()) {
            file.delete();
        } else {
            WFLog.i("MyPebbleResultXmlFileStream", "file not found!!");
        }

    }

    private void moveGalleryBackground(InstanceContext context, File oldBackgroundsRoot) {
        if (oldBackgroundsRoot.exists()) {
            File instanceBackgroundsRoot = BackgroundsPathUtil.getBackgroundsDirFile(context);
            if (!instanceBackgroundsRoot.exists()) {
                instanceBackgroundsRoot.mkdirs();
                WFLog.i("MyPebbleResultXmlFileStream", "added instanceBackgroundsRoot");
            }

            // Any existing target is removed first. The rename result is only logged, so a failed
            // rename leaves the files at the old location.
            File instanceBackgroundsDir = new File(BackgroundsPathUtil.getBackgroundsDirFile(context), "/GalleryBackgrounds");
            if (instanceBackgroundsDir.exists()) {
                deleteFileAndDirectory(instanceBackgroundsDir);
                WFLog.i("MyPebbleResultXmlFileStream", "removed instanceBackgroundsDir!!");
            }

            WFLog.i("MyPebbleResultXmlFileStream", "result: " + oldBackgroundsRoot.renameTo(instanceBackgroundsDir));
        }

    }

    public MyPebbleResultXmlFileStream(InstanceContext instanceContext, String xmlResourceName) {
        super(instanceContext, xmlResourceName);
    }

    @Override
    public void onMoveDataFromDefaultInstanceDir() {
        InstanceContext instanceContext = this.getInstanceContext();
        // Source folder for the default-instance layout under filesDir.
        File oldBackgroundsRoot = new File(instanceContext.getFilesDir(), "/Backgrounds/defaultInstance" + File.separator + "/GalleryBackgrounds");
        if (oldBackgroundsRoot.exists()) {
            WFLog.i("MyPebbleResultXmlFileStream", "instanceId:" + instanceContext.getInstanceId());
            WFLog.i("MyPebbleResultXmlFileStream", "move GalleryBackgrounds from defaultInstance to instanceFilesDir");
            this.moveGalleryBackground(instanceContext, oldBackgroundsRoot);
        }

    }

    @Override
    public void onMoveDataFromFilesDir() {
        InstanceContext instanceContext = this.getInstanceContext();
        // Source folder for data kept directly under filesDir.
        File oldBackgroundsRoot = new File(instanceContext.getFilesDir(), "/GalleryBackgrounds");
        if (oldBackgroundsRoot.exists()) {
            WFLog.i("MyPebbleResultXmlFileStream", "instanceId:" + instanceContext.getInstanceId());
            WFLog.i("MyPebbleResultXmlFileStream", "move GalleryBackgrounds from filesDir to instanceFilesDir");
            this.moveGalleryBackground(instanceContext, oldBackgroundsRoot);
        }

    }
}
