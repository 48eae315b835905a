/*
 * Moves the avatar directory into the current instance directory, from either
 * filesDir/defaultInstance/avatar or filesDir/avatar, when the base class invokes the matching
 * move hook. Any avatar directory already in the instance is deleted first, then the source is
 * renamed onto its place.
 */
package com.samsung.android.watchfaces.aremoji;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;

public class AREmojiResultXmlFileStream extends ResultXmlFileStream {
    private static final String TAG = "AREmojiResultXmlFileStream";

    private static final String AVATAR_DIR_NAME = "avatar";

    public AREmojiResultXmlFileStream(InstanceContext context, String resultXmlPath) {
        super(context, resultXmlPath);
    }

    /**
     * Deletes depth-first because File.delete does not remove a non-empty directory. If listFiles
     * returns null the children are skipped, and the return values of delete are ignored.
     */
    private static void deleteFileAndDirectory(File file){
        if(file.isDirectory()){
            File[] childFileList = file.listFiles();
            if(childFileList != null){
                WFLog.d(TAG, "delete childFileList len:" + childFileList.length);
                for(int i = 0; i < childFileList.length; i++){
                    deleteFileAndDirectory(childFileList[i]);
                }
            }
            file.delete();
        }
        else if(file.exists()){
            file.delete();
        }else {
            WFLog.i(TAG, "file not found!!");
        }
    }

    private void moveAvatarDir(InstanceContext context, File defaultInstanceAvatarDir){
        if (defaultInstanceAvatarDir.exists()) {
            File instanceAvatarDir = new File(context.getInstanceDir(), AVATAR_DIR_NAME);
            if (instanceAvatarDir.exists()) {
                // clean up instanceDir
                deleteFileAndDirectory(instanceAvatarDir);
                WFLog.i(TAG, "removed instanceAvatarDir!!");
            }
            // renameTo moves the directory in one step without copying; its result is only logged,
            // so on failure the files stay at the source path.
            boolean result = defaultInstanceAvatarDir.renameTo(instanceAvatarDir);
            WFLog.i(TAG, "result: " + result);
        }
    }

    @Override
    public void onMoveDataFromDefaultInstanceDir() {
        InstanceContext context = getInstanceContext();
        File defaultInstanceAvatarDir = new File(context.getFilesDir(), "defaultInstance" + File.separator + AVATAR_DIR_NAME);

        // Nothing happens when the directory is absent, so calls after a successful move are
        // no-ops.
        if (defaultInstanceAvatarDir.exists()) {
            WFLog.i(TAG, "instanceId:" + context.getInstanceId());
            WFLog.i(TAG, "move avatars from defaultInstance to instanceFilesDir");
            moveAvatarDir(context, defaultInstanceAvatarDir);
        }
    }

    @Override
    public void onMoveDataFromFilesDir() {
        InstanceContext context = getInstanceContext();
        File defaultInstanceFilesDir = new File(context.getFilesDir(),AVATAR_DIR_NAME);

        if (defaultInstanceFilesDir.exists()) {
            WFLog.i(TAG, "instanceId:" + context.getInstanceId());
            WFLog.i(TAG, "move avatars from filesDir to instanceFilesDir");
            moveAvatarDir(context, defaultInstanceFilesDir);
        }
    }
}
