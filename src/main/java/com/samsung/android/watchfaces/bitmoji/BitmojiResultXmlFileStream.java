/*
 * Moves a stored bitmoji folder into the watch face instance's own directory, from either
 * filesDir/bitmoji or filesDir/defaultInstance/bitmoji. Both move hooks build the old path, check
 * that it exists and call moveBitmojiDir, which deletes any existing instance bitmoji folder and
 * then renames the old one into its place.
 */
package com.samsung.android.watchfaces.bitmoji;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;

public class BitmojiResultXmlFileStream extends ResultXmlFileStream {

    private static final String TAG = "BitmojiResultXmlFileStream";
    private static final String BITMOJI_DIR_NAME = "bitmoji";
    
    public BitmojiResultXmlFileStream(InstanceContext instanceContext, String instanceId) {
        super(instanceContext, instanceId);
    }

    /**
     * Deletes depth-first, children before their directory, since File.delete fails on a directory
     * that is not empty; listFiles returns null on an I/O error, in which case only the delete of
     * the directory itself is tried.
     */
    private static void deleteFileAndDirectory(File file) {
        if (file.isDirectory()) {
            File[] childFileList = file.listFiles();
            if (childFileList != null) {
                WFLog.i(TAG, "delete childFileList len:" + childFileList.length);
                for (File childFile : childFileList) {
                    deleteFileAndDirectory(childFile);
                }
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        } else {
            WFLog.i(TAG, "file not found!!");
        }
    }

    private void moveBitmojiDir(InstanceContext instanceContext, File oldDir) {
        if (oldDir.exists()) {
            File instanceBitmojiDir = new File(instanceContext.getInstanceDir(), BITMOJI_DIR_NAME);
            // The target is removed first because renameTo onto an existing directory can fail; a
            // failed rename is only logged and leaves the old folder where it was.
            if (instanceBitmojiDir.exists()) {
                deleteFileAndDirectory(instanceBitmojiDir);
                WFLog.i(TAG, "removed instanceBitmojiDir!!");
            }
            boolean renameTo = oldDir.renameTo(instanceBitmojiDir);
            WFLog.i(TAG, "result: " + renameTo);
        }
    }

    @Override
    public void onMoveDataFromDefaultInstanceDir() {
        InstanceContext instanceContext = getInstanceContext();
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the relative path defaultInstance/bitmoji with the platform separator, resolved
        // under filesDir.
        stringBuilder.append("defaultInstance");
        String str = File.separator;
        stringBuilder.append(str);
        stringBuilder.append(BITMOJI_DIR_NAME);
        File oldDir = new File(instanceContext.getFilesDir(), stringBuilder.toString());
        if (oldDir.exists()) {
            WFLog.i(TAG, "instanceId:" + instanceContext.getInstanceId());
            WFLog.i(TAG, "move bitmoji from defaultInstance to instanceFilesDir");
            moveBitmojiDir(instanceContext, oldDir);
        }
    }

    @Override
    public void onMoveDataFromFilesDir() {
        InstanceContext instanceContext = getInstanceContext();
        File oldDir = new File(instanceContext.getFilesDir(), BITMOJI_DIR_NAME);
        if (oldDir.exists()) {
            WFLog.i(TAG, "instanceId:" + instanceContext.getInstanceId());
            WFLog.i(TAG, "move bitmoji from filesDir to instanceFilesDir");
            moveBitmojiDir(instanceContext, oldDir);
        }
    }
}
