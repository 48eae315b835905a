/*
 * Writes base64-encoded image attachments from a SaveImageItem into DCIM/Pictures/Watch on shared
 * storage. For each file it then asks the media scanner to index it and posts a notification that
 * opens the image. saveImage stores the caller's context in the static mContext, which every later
 * step reads, so it must run before any store or notify method. Each attachment goes through
 * storeImageInDcimDirectory, which uses a MediaStore insert on Android Q and later, and a direct
 * file write on older releases. A failure for one attachment is logged and does not stop the
 * others.
 */
package com.samsung.android.companionapps.message.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.communication.datamodel.SaveImageItem;
import com.samsung.android.companionapps.messagebnr.common.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class SaveImageToPhone {
    private static final String TAG = "WMP/" + SaveImageToPhone.class.getSimpleName();

    public static final String INTENT_EXTRA_IS_FROM_RECV_NOTI = "isFromRecvNoti";
    public static final String INTENT_EXTRA_NOTI = "noti";
    public static final String INTENT_EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String INTENT_ACTION_VIEW = "android.intent.action.VIEW";
    public static final int NOTIFICATION_ID = 9128;
    /**
     * Appended to the public DCIM directory for file paths; on Q and later it also forms the
     * RELATIVE_PATH DCIM/Pictures/Watch.
     */
    private static final String DIRECTORY_END_PATH = "/Pictures/Watch";
    /**
     * Only createImageIntent uses this fixed absolute path, to find the saved file for the view
     * intent.
     */
    private static final String FULL_DIRECTORY = "/storage/emulated/0/DCIM//Pictures/Watch/";

    /**
     * Because this is static, each saveImage call replaces the context seen by every method,
     * including notifications posted for earlier saves.
     */
    private static Context mContext = null;

    /**
     * Only logs the scanned path; the uri argument is ignored.
     */
    public static void logScanCompleted(Uri uri, String path) {
        Log.i(TAG, "scanFile completed. path = " + path);
    }

    private static Intent createImageIntent(String imageFileName) {
        Log.i(TAG, "createImageIntent imageFileName = " + imageFileName);
        Intent intent = new Intent();
        String imageFilePath = FULL_DIRECTORY + imageFileName;
        File imageFile = new File(imageFilePath);
        if (mContext != null) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for that provider authority.
            Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext()
                    .getPackageName() + ".provider", imageFile);
            Log.i(TAG, "createImageIntent uri: " + imageUri.getPath());
            intent.setAction(INTENT_ACTION_VIEW);
            intent.setDataAndType(imageUri, "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private static void scanImageFileToRefreshGallery(String filePath) {
        Log.d(TAG, "scanImageFileToRefreshGallery filePath = " + filePath);
        // Scanning runs asynchronously and reports completion to MediaScanCompletionListener.
        // Passing null for the MIME types leaves the scanner to work out the type from the file.
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null,
                new MediaScanCompletionListener());
    }

    /**
     * Despite the name, this returns a plain Intent: the view intent plus two true flags and
     * NOTIFICATION_ID as extras. sendSaveImageNotification wraps it in a PendingIntent.
     */
    private static Intent makePendingIntent(String screenShotImageFileName) {
        Intent intent = createImageIntent(screenShotImageFileName);
        intent.putExtra(INTENT_EXTRA_IS_FROM_RECV_NOTI, true)
                .putExtra(INTENT_EXTRA_NOTI, true)
                .putExtra(INTENT_EXTRA_NOTIFICATION_ID, NOTIFICATION_ID);
        return intent;
    }

    /**
     * Needs mContext to be set, since getString on a null context throws. Every save posts under
     * the fixed NOTIFICATION_ID, so each new notification replaces the previous one rather than
     * adding another.
     */
    public static void sendSaveImageNotification(String screenShotImageFileName) {
        Intent intent = makePendingIntent(screenShotImageFileName);
        String title = mContext.getString(R.string.image_saved_notification_title);
        String description = mContext.getString(R.string.image_saved_notification_description);
        Notification.Builder notificationBuilder = null;

        // UPDATE_CURRENT replaces the extras of an existing pending intent whose intent compares
        // equal (same action, data and type). FLAG_IMMUTABLE stops the receiving app from changing
        // the intent.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent appIntent = PendingIntent.getActivity(mContext, 0, intent, pendingIntentFlag);
        notificationBuilder = new Notification.Builder(mContext)
                .setSmallIcon(R.drawable.notify_gw_appicon)
                .setColor(mContext.getColor(R.color.notification_app_color))
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(appIntent)
                .setAutoCancel(true);
        // The notification is only shown on Android O and later if a channel with exactly this ID
        // has already been registered with the NotificationManager.
        notificationBuilder.setChannelId("a.GENERAL_NOTIFICATION_CHANNEL_ID");

        NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID,
                notificationBuilder.build());
    }

    /**
     * Before Q, the decoded bytes are written straight to a File under the public DCIM directory.
     * The file is then scanned so it appears in the gallery.
     */
    private static void storeImageInAndroidVersionBelowQ(String fileName, String fileData) {
        if (mContext == null) {
            Log.e(TAG, "storeImageInAndroidVersionQAndAbove - Context is null");
            return;
        }

        Log.i(TAG, "storeImageInAndroidVersionBelowQ: screenShotImageFileName: " + fileName);
        String directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        + DIRECTORY_END_PATH;
        // If the directory cannot be created, the method returns here without logging anything
        // itself.
        if (!FileUtils.createDirIfNotExists(directory)) {
            return;
        }

        OutputStream output = null;
        try {
            File file = new File(directory, fileName);
            // fileName comes from the attachment, so a name that resolves outside the directory is
            // rejected. With ../x.jpg, the canonical path ends up in Pictures, not
            // Pictures/Watch/, so the method returns.
            if (!isInsideDirectory(new File(directory), file)) {
                Log.e(TAG, "storeImageInAndroidVersionBelowQ - invalid file name");
                return;
            }
            String pathToStoreInDcim = file.getAbsolutePath();
            output = new FileOutputStream(pathToStoreInDcim);
            byte[] saveBytes = fileData.getBytes();
            // fileData is base64 text. Base64.decode throws IllegalArgumentException on bad input,
            // which the catch below logs; by then the output file has already been opened.
            byte[] saveBytesDecoded = Base64.decode(saveBytes, Base64.DEFAULT);
            output.write(saveBytesDecoded, 0, saveBytesDecoded.length);
            scanImageFileToRefreshGallery(pathToStoreInDcim);
            sendSaveImageNotification(fileName);
            Log.d(TAG, "saveImage success.");
        } catch (Exception e) {
            Log.w(TAG, "saveImage fail. e : ", e);
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception e : " + e);
            }
        }
    }

    /**
     * Adding the separator stops a sibling folder such as Watch2 from passing the Watch prefix
     * test. getCanonicalPath resolves ".." and symbolic links and may throw IOException, which the
     * caller's catch logs.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * On Q and later the image row is created through MediaStore with a RELATIVE_PATH, and the
     * bytes are written through the resolver's stream rather than a file path. The directory is
     * still created first.
     */
    private static void storeImageInAndroidVersionQAndAbove(String fileName, String fileType,
            String fileData) {
        OutputStream output = null;
        Uri uri;

        if (mContext == null) {
            Log.e(TAG, "storeImageInAndroidVersionQAndAbove - Context is null");
            return;
        }

        String directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        + DIRECTORY_END_PATH;
        if (!FileUtils.createDirIfNotExists(directory)) {
            return;
        }

        ContentResolver resolver = mContext.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, fileName);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
        // DATE_ADDED is in seconds, hence the division by 1000, while DATE_TAKEN is in
        // milliseconds.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED,
                System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN,
                System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + DIRECTORY_END_PATH);

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // When the resolver cannot create the row, insert returns null and nothing is written
            // or announced.
            if (uri == null) {
                Log.e(TAG, "storeImageInAndroidVersionQAndAbove - uri is null");
                return;
            }
            output = resolver.openOutputStream(uri);

            // A null stream skips the write, the scan and the notification without logging
            // anything.
            if (output != null) {
                byte[] saveBytes = fileData.getBytes();
                byte[] saveBytesDecoded = Base64.decode(saveBytes, Base64.DEFAULT);
                output.write(saveBytesDecoded, 0, saveBytesDecoded.length);
                // The File is only used to build a path string for the scanner; the bytes
                // themselves went through the content URI.
                File file = new File(directory, fileName);
                String pathToStoreInDcim = file.getAbsolutePath();
                scanImageFileToRefreshGallery(pathToStoreInDcim);
                sendSaveImageNotification(fileName);
                Log.d(TAG, "saveImage success.");
            }
        } catch (Exception e) {
            Log.w(TAG, "saveImage fail. e : ", e);
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "IOException : " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * store in DCIM/Pictures/Watch directory of external storage.
     */
    public static void storeImageInDcimDirectory(SaveImageItem.AttachmentsFileInfo attachmentsFileInfoObject) {
        String fileName = attachmentsFileInfoObject.getFileName();
        String fileData = attachmentsFileInfoObject.getFileData();
        String fileType = attachmentsFileInfoObject.getFileType();

        // A null or empty name stops processing here, before any directory or MediaStore work.
        if (fileName == null || fileName.isEmpty()) {
            Log.i(TAG, "storeImageInDcimDirectory : Can not save as fileName is empty.");
            return;
        }

        Log.i(TAG, "storeImageInDcimDirectory : fileName = " + fileName
                + ", fileType = " + fileType);

        // The branch is chosen by the running OS: SDK level 29 (Q) and above use MediaStore, and
        // anything lower uses a direct file write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storeImageInAndroidVersionQAndAbove(fileName, fileType, fileData);
        } else {
            storeImageInAndroidVersionBelowQ(fileName, fileData);
        }
    }

    public static void saveImage(Context context, SaveImageItem saveImageItem) {
        // This must be the first step, since every store and notification method below reads
        // mContext.
        mContext = context;

        SaveImageItem.AttachmentList attachmentList = saveImageItem.getAttachmentList();
        Log.d(TAG, "saveImage AttachmentList size = " + attachmentList.getFileNumber());

        List<SaveImageItem.AttachmentsFileInfo> fileInfoList = attachmentList.getFileList();
        // Attachments are saved one at a time, in list order, on the calling thread.
        for (SaveImageItem.AttachmentsFileInfo attachmentsFileInfo : fileInfoList) {
            try {
                storeImageInDcimDirectory(attachmentsFileInfo);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "saveImage e: " + e);
            }
        }
    }
}
