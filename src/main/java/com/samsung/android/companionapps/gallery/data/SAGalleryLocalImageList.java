/*
 * Turns image URIs from an Intent into SAGalleryLocalImage records (path, title, size, id,
 * modified time), dropping videos and non-image types. Each URI is normalised, then resolved to a
 * file path. Media-store URIs use their _data column, app and file-provider URIs are copied into a
 * private temp directory, and redacted or file-scheme URIs are kept with an empty path. Paths are
 * matched in one batched media-store query, with the file system as fallback, and the result goes
 * to smart crop. The static existUnSupportFile flag is set while resolving and read afterwards to
 * choose the returned mode, so it must be cleared before each batch.
 */
package com.samsung.android.companionapps.gallery.data;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.gallery.transfer.SenderConst;
import com.samsung.android.companionapps.gallery.utils.FileUtil;
import com.samsung.android.companionapps.gallery.utils.Log;
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures;
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareItemProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static members; its one piece of mutable state is existUnSupportFile, which every
 * caller shares.
 */
public class SAGalleryLocalImageList {
    /**
     * Authority of Google Photos content URIs. isFromGooglePhoto compares against it for exact
     * equality, unlike the substring checks on the other provider authorities.
     */
    private static final String COM_GOOGLE_ANDROID_APPS_PHOTOS_CONTENTPROVIDER =
            "com.google.android.apps.photos.contentprovider";
    private static final String DISPLAY_NAME = "_display_name";
    /**
     * Alternate media provider root, queried by getPathToLocalImageList instead of the standard
     * images table when SAGalleryAppFeatures.USE_SEC_MEDIA_URI is set.
     */
    private static final Uri AUTHORITY_URI = Uri.parse("content://secmedia/media");
    /**
     * Item table of the share provider, looked up by thumbnail_local_path for shared-album images.
     */
    private static final Uri SHARED_ITEM_CONTENT_URI = ShareItemProvider.CONTENT_URI.buildUpon()
            .appendPath("item").build();
    private static final String TAG = "LocalImageList";
    /**
     * Authorities of apps whose shared URIs are copied into the temp directory instead of being
     * queried for _data. isFromAppProviderUri matches each one as a substring of the URI
     * authority.
     */
    private static final String SAMSUNGNOTES_PROVIDER_URI = "com.samsung.android.app.notes.shareprovider";
    private static final String SAMSUNGMESSAGE_PROVIDER_URI = "com.samsung.android.withtalk.file";
    private static final String WHATSAPP_PROVIDER_URI = "com.whatsapp";
    private static final String SHEALTH_PROVIDER_URI = "com.sec.android.app.shealth.fileprovider";

    private static final String GOOGLE_FILES_ROVIDER_URI = "com.android.providers.media.documents";
    /**
     * Subdirectory of the app's files directory that receives copies of provider content. Its
     * leading and trailing slashes let it be appended directly to getFilesDir().
     */
    private static final String TEMP_DIR_NAME = "/sagallery_resize_image_tmp/";

    /**
     * String form of the video table URI, used as a prefix test in isVideoUri.
     */
    private static final String VIDEO_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString();

    /**
     * Set to true whenever getFilePathFromUri drops a URI as video or non-image. Nothing there
     * sets it back to false, so the intent entry point clears it before resolving each batch and
     * reads it afterwards.
     */
    private static boolean existUnSupportFile = false;

    /**
     * Fills the caller's list from the Intent and reports how unsupported items should be
     * surfaced. A single getData URI is resolved on its own and always returns NORMAL; ClipData
     * URIs go through the batch path. Example: with three clip URIs, one a video, two images come
     * back and the flag is set, so 2 < 3 returns UNSUPPORTED_DIALOG. If all three are videos, the
     * list stays empty and UNSUPPORTED_TOAST is returned.
     */
    public static SenderConst.UnsupportedFormatMode getLocalImageList(Context context, Intent intent,
                                                          @NonNull ArrayList<SAGalleryLocalImage> list) {
        if (intent.getClipData() == null) {
            if (intent.getData() != null) {
                Log.i(TAG, "ALLOW_MULTIPLE not support");
                list.add(getUriToLocalImageList(context, intent.getData()));
            } else {
                Log.i(TAG, "No Image URI - finish");
            }
        } else {
            Log.i(TAG, "ALLOW_MULTIPLE support");
            ClipData clipData = intent.getClipData();
            // ClipData items may carry null URIs; those are collected here and skipped later by
            // getFilePathFromUri.
            ArrayList<Uri> uriList = new ArrayList();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uriList.add(clipData.getItemAt(i).getUri());
            }
            if (uriList.size() == 0) {
                Log.i(TAG, "UriList data is null!");
                return SenderConst.UnsupportedFormatMode.NORMAL;
            }
            // Cleared right before resolution because getFilePathFromUri only ever sets it.
            // Without this, a skip from an earlier intent would leak into this result.
            existUnSupportFile = false;
            list.addAll(getUriToLocalImageList(context, uriList));
            // The size checks count everything in the caller's list, so they assume it arrived
            // empty. An empty result with the flag clear, for example URIs that resolved to no
            // path, falls through to NORMAL.
            if (list.size() == 0) {
                Log.i(TAG, "paths is empty!");
                if (existUnSupportFile) {
                    return SenderConst.UnsupportedFormatMode.UNSUPPORTED_TOAST;
                }
            }
            // Partial success means fewer images than URIs plus at least one unsupported skip.
            // Items lost only for other reasons, such as a failed lookup, still return NORMAL.
            if (list.size() < uriList.size() && existUnSupportFile) {
                return SenderConst.UnsupportedFormatMode.UNSUPPORTED_DIALOG;
            }
        }
        return SenderConst.UnsupportedFormatMode.NORMAL;
    }

    /**
     * Batch form: resolves every URI to a (uri, path) pair, then turns the pairs into image
     * records. As a side effect it may set existUnSupportFile.
     */
    public static ArrayList<SAGalleryLocalImage> getUriToLocalImageList(Context context, ArrayList<Uri> uriList) {
        return getLocalImageList(context, getFilePathFromUri(context, uriList));
    }

    /**
     * Resolves one URI outside the batch path. Returns null for a null URI, a video, or a URI that
     * yields no path and is not file-scheme. Unlike getFilePathFromUri, it never sets
     * existUnSupportFile and rejects only videos by guessed type, so other non-image files that
     * have a path are returned.
     */
    public static SAGalleryLocalImage getUriToLocalImageList(Context context, Uri uri) {
        SAGalleryLocalImage localImageFile = null;
        if (uri != null) {
            Log.i(TAG, "getUriToLocalImageList: uri= " + uri);

            if (isFromGooglePhoto(uri)) {
                uri = checkGoogleUriImage(uri);
            }

            if (isVideoUri(uri)) {
                Log.i(TAG, "video file skipped");
                return null;
            }

            String filePath;
            // Provider content is copied locally instead of being read through _data, and the
            // copy's extension decides whether it is a video.
            if (isFromAppProviderUri(uri) || isFileProviderUri(uri)) {
                filePath = getFilePathFromAppProviderUri(context, uri);
                String mimeType = filePath != null ? URLConnection.guessContentTypeFromName(filePath) : null;
                if (mimeType != null && mimeType.startsWith("video")) {
                    Log.d(TAG, "video file skipped path: " + Log.getEncodedString(filePath));
                    return null;
                }
            } else {
                filePath = null;
                Cursor cursor = null;
                try {
                    // Only the first row's _data is taken; a missing row or a failed query leaves
                    // filePath null.
                    String[] projection = {"_data"};
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        filePath = cursor.getString(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e2) {
                            Log.i(TAG, "Cursor close error!");
                        }
                    }
                }
            }
            if (filePath == null) {
                // A file URI's path can be read directly; any other scheme without a path yields
                // null.
                return "file".equals(uri.getScheme()) ? getFileUriToLocalImageList(context, uri) : localImageFile;
            }
            // A media-store match supplies id and title. A path the store does not return still
            // becomes a record if the file exists, with id -1.
            localImageFile = SAGalleryLocalImageList.getPathToLocalImageList(context, filePath);
            if (localImageFile == null) {
                localImageFile = getPathToLocalImageListFromFileSystem(filePath);
            }
            return localImageFile;
        } else {
            return localImageFile;
        }
    }

    /**
     * An empty second element marks URIs (redacted or file-scheme) that are resolved from the URI
     * itself; other paths are collected for one batched query. Output order is URI-resolved items
     * first, then media-store matches in cursor order, then file-system fallbacks, so it need not
     * follow the input order.
     */
    public static ArrayList<SAGalleryLocalImage> getLocalImageList(Context context, ArrayList<Pair<Uri, String>> filePaths) {
        ArrayList<SAGalleryLocalImage> imageList = new ArrayList();
        ArrayList<String> pathList = new ArrayList();
        for (Pair<Uri, String> pair : filePaths) {
            if (pair.second.equals("")) {
                SAGalleryLocalImage fileUriImage = getFileUriToLocalImageList(context, pair.first);
                if (fileUriImage != null) {
                    imageList.add(fileUriImage);
                }
            } else {
                pathList.add(pair.second);
            }
        }
        // paths found in the media store are removed from pathList; the rest are read from the file system
        imageList.addAll(getPathsToLocalImageList(context, pathList));
        for (String path : pathList) {
            SAGalleryLocalImage pathToImage = getPathToLocalImageListFromFileSystem(path);
            if (pathToImage != null) {
                imageList.add(pathToImage);
            }
        }
        // Runs on the completed list, after every source has contributed.
        SAGallerySmartCrop.INSTANCE.updateSmartCropRectRatio(context, imageList);
        return imageList;
    }

    public static Uri checkGoogleUriImage(Uri uri) {
        String path;
        if (uri != null && isFromGooglePhoto(uri) && (path = uri.getPath()).contains("content://media/external/images/media/")) {
            int lastIndexOf = path.lastIndexOf("media") + 6;
            String substring = path.substring(lastIndexOf);
            return Uri.parse("content://media/external/images/media/" + substring.substring(0, substring.indexOf("/")));
        }
        return uri;
    }

    // Copies the shared content into the app's temp directory and returns the copy's path
    private static String getFilePathFromAppProviderUri(Context context, Uri uri) {
        // Only the provider's display name is read, to name the copy. With no display-name column,
        // no row or a failed query, the method returns null before any file is written.
        String displayName = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DISPLAY_NAME);
                if (columnIndex > -1) {
                    displayName = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e5) {
            Log.e(TAG, "query failed!" + e5);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e6) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e7) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
            throw th;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.i(TAG, "Cursor close error!");
            }
        }
        if (displayName == null) {
            return null;
        }
        // Copies live under getFilesDir() plus TEMP_DIR_NAME and stay there after this method
        // returns.
        File file = new File(context.getFilesDir().toString() + TEMP_DIR_NAME);
        if (!file.isDirectory()) {
            try {
                file.mkdirs();
            } catch (Exception e2) {
                Log.e(TAG, "mkdirs: Exception caught while creating directory ", e2);
                return null;
            }
        }
        // getName() keeps only the last segment of the display name, so a name like a/b/photo.jpg
        // becomes photo.jpg inside the temp directory. Two sources with the same display name map
        // to the same file, and the later copy truncates and replaces the earlier one.
        File tempFile = new File(file, new File(displayName).getName());
        String copiedPath = null;
        // Both streams are closed by try-with-resources, including when the copy fails.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            if (inputStream instanceof FileInputStream) {
                FileInputStream fileInputStream = (FileInputStream) inputStream;
                // Copies in 8000-byte chunks until read returns -1, writing only the count
                // actually read each time.
                byte[] buffer = new byte[8000];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
            // The path of the local copy is returned, not any path of the source content.
            copiedPath = Uri.fromFile(tempFile).getPath();
        } catch (IOException e3) {
            Log.e(TAG, "IOException caught while opening or reading stream", e3);
            // On failure, the partial copy is deleted when the exception carries a message;
            // copiedPath stays null either way.
            if (e3.getMessage() != null && tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Exception e4) {
                    Log.e(TAG, "Exception caught while deleting ", e4);
                }
            }
        }
        return copiedPath;
    }

    /**
     * Produces one (uri, path) pair per accepted URI, in input order. Null URIs are skipped, and
     * videos or files whose MIME type is not image are dropped and set existUnSupportFile.
     * Redacted URIs are kept with an empty path. A URI with no resolvable path is kept only for
     * the file scheme, also with an empty path, and is otherwise dropped without setting the flag.
     */
    public static ArrayList<Pair<Uri, String>> getFilePathFromUri(Context context, ArrayList<Uri> uriList) {
        ArrayList<Pair<Uri, String>> filePathList = new ArrayList<>();
        Iterator it = uriList.iterator();
        while (true) {
            String filePath;
            String mimeType;
            if (!it.hasNext()) {
                return filePathList;
            }
            Uri uri = (Uri) it.next();
            if (uri != null) {
                Log.i(TAG, "getFilePathFromUri: uri= " + Log.getEncodedString(uri));

                // Unwrapping happens before the video check so that the embedded media URI, not
                // the wrapper, is tested.
                if (isFromGooglePhoto(uri)) {
                    uri = checkGoogleUriImage(uri);
                }

                if (isVideoUri(uri)) {
                    Log.i(TAG, "video file skipped");
                    existUnSupportFile = true;
                } else if (FileUtil.isRedactedUri(uri)) {
                    Log.i(TAG, "redacted uri > add uri to path");
                    filePathList.add(new Pair(uri, ""));
                } else {
                    if (!isFromAppProviderUri(uri) && !isFileProviderUri(uri)) {
                        Cursor cursor = null;
                        String filePath2 = null;
                        mimeType = null;
                        try {
                            // mime_type comes from the provider alongside the path; a failed query
                            // leaves both values null.
                            String[] projection = {"_data", "mime_type"};
                            cursor = context.getContentResolver().query(uri, projection, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_data");
                                int columnIndex2 = cursor.getColumnIndex("mime_type");
                                filePath2 = cursor.getString(columnIndex);
                                mimeType = cursor.getString(columnIndex2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e2) {
                                    Log.i(TAG, "Cursor close error!");
                                }
                            }
                        }
                        filePath = filePath2;
                    } else {
                        // mimeType briefly holds the copied path, which becomes filePath, and is
                        // then replaced by the type guessed from that path's extension. For
                        // example, a copy named photo.jpg gives image/jpeg and is kept, while
                        // clip.mp4 gives video/mp4 and is dropped.
                        mimeType = getFilePathFromAppProviderUri(context, uri);
                        filePath = mimeType;
                        mimeType = mimeType != null ? URLConnection.guessContentTypeFromName(mimeType) : null;
                    }
                    // An unknown MIME type (null) is treated as an image, so files with
                    // unrecognised extensions pass through.
                    if (mimeType == null || mimeType.startsWith("image")) {
                        if (filePath == null) {
                            // Only file-scheme URIs can be read without a path, so they are kept
                            // with an empty path; other schemes are dropped without setting the
                            // flag.
                            if ("file".equals(uri.getScheme())) {
                                filePathList.add(new Pair<>(uri, ""));
                            }
                        } else {
                            filePathList.add(new Pair(uri, filePath));
                        }
                    } else {

                        Log.d(TAG, "unsupported file skipped path: " + Log.getEncodedString(filePath));
                        existUnSupportFile = true;
                    }
                }
            }
        }
    }

    /**
     * Builds a record straight from the file named by the URI path, with id -1 marking it as not
     * from the media store. lastModified milliseconds are divided down to seconds to match
     * date_modified, so 1700000000123 becomes 1700000000. If the file is absent, only a redacted
     * URI gets a second chance through the provider; otherwise the result is null.
     */
    private static SAGalleryLocalImage getFileUriToLocalImageList(Context context, Uri uri) {
        SAGalleryLocalImage image = null;
        String path = uri.getPath();
        File file = new File(path);
        if (file.exists()) {
            SAGalleryLocalImage fileImage = new SAGalleryLocalImage();
            fileImage.path = path;
            fileImage.title = file.getName();
            fileImage.id = -1L;
            fileImage.modifiedDate = file.lastModified() / 1000;
            fileImage.size = file.length();
            image = fileImage;
        } else if (FileUtil.isRedactedUri(uri)) {
            image = getImageFromRedactedUri(context, uri);
        }
        return image;
    }

    /**
     * Reads the record from the provider behind the redacted URI and keeps the URI in fileUri for
     * later access. Only the first row is used; no row or any exception returns null, because
     * image is assigned only after every field is read.
     */
    private static SAGalleryLocalImage getImageFromRedactedUri(Context context, Uri uri) {
        SAGalleryLocalImage image = null;
        Cursor cursor = null;
        String[] projection = {"_data", DISPLAY_NAME, "_size", "_id", "date_modified"};
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                int columnIndex2 = cursor.getColumnIndex(DISPLAY_NAME);
                int columnIndex3 = cursor.getColumnIndex("_size");
                int columnIndex4 = cursor.getColumnIndex("_id");
                int columnIndex5 = cursor.getColumnIndex("date_modified");
                SAGalleryLocalImage redactedImage = new SAGalleryLocalImage();
                redactedImage.path = cursor.getString(columnIndex);
                redactedImage.title = cursor.getString(columnIndex2);
                redactedImage.size = cursor.getLong(columnIndex3);
                redactedImage.id = cursor.getLong(columnIndex4);
                // An _id of 0 is replaced with a value derived from the path by
                // SAGalleryAppFeatures.getLongBucketId.
                if (redactedImage.id == 0) {
                    Log.i(TAG, "getFileUriToLocalImageList: update id for " + Log.getEncodedString(redactedImage.path));
                    redactedImage.id = SAGalleryAppFeatures.getLongBucketId(redactedImage.path);
                }
                redactedImage.modifiedDate = cursor.getLong(columnIndex5);
                redactedImage.fileUri = uri;
                image = redactedImage;
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.e(TAG, "Cursor close error!" + e.getMessage());
                }
            }
        } catch (Exception e2) {
            Log.e(TAG, "getFileUriToLocalImageList fail: " + e2.getMessage());
            e2.printStackTrace();
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    Log.e(TAG, "Cursor close error!" + e3.getMessage());
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e4) {
                    Log.e(TAG, "Cursor close error!" + e4.getMessage());
                }
            }
            throw th;
        }
        return image;
    }

    /**
     * Dispatches on isSharedAlbum. Shared items are looked up by thumbnail path in the share
     * provider, others in the media store; a null item gives null.
     */
    public static SAGalleryLocalImage getPathToImageList(Context context, SAGalleryLocalImage item) {
        if (item == null) {
            return null;
        }
        return item.isSharedAlbum ? getPathToSharedImageList(context, item.path) : getPathToLocalImageList(context, item.path);
    }

    /**
     * Looks up one path in the media store and builds a record from the first matching row.
     * Returns null when nothing matches or the query fails. The path is quoted into the selection
     * with single quotes doubled, so it's.jpg becomes _data = 'it''s.jpg', and a null path becomes
     * the text null. A missing title column gives Unknown; other missing columns leave their
     * fields at defaults.
     */
    public static SAGalleryLocalImage getPathToLocalImageList(Context context, String str) {
        SAGalleryLocalImage image = null;
        Cursor cursor = null;
        Uri uri = SAGalleryAppFeatures.USE_SEC_MEDIA_URI ? AUTHORITY_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data", DISPLAY_NAME, "_size", "_id", "date_modified"};
        String selection = "_data = '" + String.valueOf(str).replace("'", "''") + "'";
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, null);
            Log.i(TAG, "getPathToLocalImageList: cursor = " + cursor);
            if (cursor != null) {
                cursor.moveToPosition(-1);
                int columnIndex = cursor.getColumnIndex("_data");
                int columnIndex2 = cursor.getColumnIndex(DISPLAY_NAME);
                int columnIndex3 = cursor.getColumnIndex("_size");
                int columnIndex4 = cursor.getColumnIndex("_id");
                int columnIndex5 = cursor.getColumnIndex("date_modified");
                if (cursor.moveToNext()) {
                    image = new SAGalleryLocalImage();
                    if (columnIndex >= 0) {
                        image.path = cursor.getString(columnIndex);
                    }
                    if (columnIndex2 >= 0) {
                        image.title = cursor.getString(columnIndex2);
                    } else {
                        image.title = "Unknown";
                    }
                    if (columnIndex3 >= 0) {
                        image.size = cursor.getLong(columnIndex3);
                    }
                    if (columnIndex4 >= 0) {
                        image.id = cursor.getLong(columnIndex4);
                    }
                    if (columnIndex5 >= 0) {
                        image.modifiedDate = cursor.getLong(columnIndex5);
                    }
                }
                cursor.close();
            }
            if (cursor != null) {
                try {
                    cursor.close();
                    return image;
                } catch (Exception e) {
                    Log.i(TAG, "Cursor close error!");
                    return image;
                }
            }
            return image;
        } catch (Exception e3) {
            e3.printStackTrace();
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e4) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
            return image;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
            throw th;
        }
    }

    /**
     * File-system fallback for paths the media store did not return. It builds the same shape as a
     * file-URI record (id -1, modified time in seconds), or returns null if the file does not
     * exist.
     */
    private static SAGalleryLocalImage getPathToLocalImageListFromFileSystem(String str) {
        SAGalleryLocalImage image = null;
        File file = new File(str);
        if (file.exists()) {
            image = new SAGalleryLocalImage();
            image.path = str;
            image.title = file.getName();
            image.id = -1L;
            image.modifiedDate = file.lastModified() / 1000;
            image.size = file.length();
        }
        return image;
    }

    /**
     * Shared-album counterpart of getPathToLocalImageList: matches thumbnail_local_path in the
     * share provider's item table, quoting the path the same way. It marks the record with
     * setSharedAlbum and takes path from thumbnail_local_path and modifiedDate from modifiedTime.
     * Exceptions are printed and give null.
     */
    public static SAGalleryLocalImage getPathToSharedImageList(Context context, String str) {
        String[] projection = {"size", "title", "modifiedTime", "_id", "thumbnail_local_path"};
        String selection = "thumbnail_local_path = '" + String.valueOf(str).replace("'", "''") + "'";
        SAGalleryLocalImage image = null;
        try (Cursor cursor = context.getContentResolver().query(SHARED_ITEM_CONTENT_URI, projection, selection, null, null)) {
            Log.i(TAG, "getPathToSharedImageList: cursor = " + cursor);
            if (cursor != null) {
                cursor.moveToPosition(-1);
                int columnIndex = cursor.getColumnIndex("title");
                int columnIndex2 = cursor.getColumnIndex("size");
                int columnIndex3 = cursor.getColumnIndex("_id");
                int columnIndex4 = cursor.getColumnIndex("modifiedTime");
                int columnIndex5 = cursor.getColumnIndex("thumbnail_local_path");
                if (cursor.moveToNext()) {
                    image = new SAGalleryLocalImage().setSharedAlbum();
                    if (columnIndex5 >= 0) {
                        image.path = cursor.getString(columnIndex5);
                    }
                    if (columnIndex >= 0) {
                        image.title = cursor.getString(columnIndex);
                    } else {
                        image.title = "Unknown";
                    }
                    if (columnIndex2 >= 0) {
                        image.size = cursor.getLong(columnIndex2);
                    }
                    if (columnIndex3 >= 0) {
                        image.id = cursor.getLong(columnIndex3);
                    }
                    if (columnIndex4 >= 0) {
                        image.modifiedDate = cursor.getLong(columnIndex4);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Resolves many paths with one IN query and removes each matched path from the caller's list,
     * leaving only the misses for the file-system fallback. Example: a.jpg and b'c.jpg become
     * _data IN ('a.jpg','b''c.jpg'). An empty list skips the query and returns an empty result.
     * This query uses the standard external images table whatever USE_SEC_MEDIA_URI says.
     */
    public static ArrayList<SAGalleryLocalImage> getPathsToLocalImageList(Context context, List<String> list) {
        ArrayList<SAGalleryLocalImage> info_list = new ArrayList();
        StringBuilder sb = new StringBuilder();
        if (!list.isEmpty()) {
            sb.append(list.get(0).replace("'", "''"));
            for (int i = 1; i < list.size(); i++) {
                sb.append("','");
                sb.append(list.get(i).replace("'", "''"));
            }
            String selection = "_data IN ('" + sb.toString() + "')";
            String[] projection = {"_data", DISPLAY_NAME, "_size", "_id", "date_modified"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
                Log.i(TAG, "getPathToLocalImageList");
                if (cursor != null) {
                    Log.i(TAG, "cursor = " + cursor.getCount() + ", selection=" + Log.getEncodedString(selection));
                    cursor.moveToPosition(-1);
                    int columnIndex = cursor.getColumnIndex("_data");
                    int columnIndex2 = cursor.getColumnIndex(DISPLAY_NAME);
                    int columnIndex3 = cursor.getColumnIndex("_size");
                    int columnIndex4 = cursor.getColumnIndex("_id");
                    int columnIndex5 = cursor.getColumnIndex("date_modified");
                    while (cursor.moveToNext()) {
                        SAGalleryLocalImage image = new SAGalleryLocalImage();
                        String string;
                        if (columnIndex >= 0) {
                            string = cursor.getString(columnIndex);
                            image.path = string;
                            if (!TextUtils.isEmpty(string)) {
                                // remove(Object) drops one occurrence per row. A path listed twice
                                // but matched by one row keeps one entry in the list, and the
                                // caller's fallback then adds it a second time.
                                list.remove(string);
                            }
                        }
                        if (columnIndex2 >= 0) {
                            string = cursor.getString(columnIndex2);
                            image.title = string;
                        } else {
                            image.title = "Unknown";
                        }
                        if (columnIndex3 >= 0) {
                            image.size = cursor.getLong(columnIndex3);
                        }
                        if (columnIndex4 >= 0) {
                            image.id = cursor.getLong(columnIndex4);
                        }
                        if (columnIndex5 >= 0) {
                            image.modifiedDate = cursor.getLong(columnIndex5);
                        }
                        info_list.add(image);
                    }
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Log.i(TAG, "Cursor close error!");
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        Log.i(TAG, "Cursor close error!");
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e4) {
                        Log.i(TAG, "Cursor close error!");
                    }
                }
                throw th;
            }
        }
        return info_list;
    }

    private static boolean isFileProviderUri(Uri uri) {
        return uri.toString().startsWith("content://") && !uri.toString().contains("content://media/external");
    }

    /**
     * Substring matching also accepts authorities that merely contain a listed name, such as one
     * with an added suffix.
     */
    private static boolean isFromAppProviderUri(Uri uri) {
        return uri.getAuthority().contains(SAMSUNGNOTES_PROVIDER_URI) ||
                uri.getAuthority().contains(SAMSUNGMESSAGE_PROVIDER_URI) ||
                uri.getAuthority().contains(WHATSAPP_PROVIDER_URI) ||
                uri.getAuthority().contains(GOOGLE_FILES_ROVIDER_URI) ||
                uri.getAuthority().contains(SHEALTH_PROVIDER_URI);
    }

    /**
     * Exact comparison with the Google Photos authority, with no substring or prefix matching.
     */
    public static boolean isFromGooglePhoto(Uri uri) {
        return uri.getAuthority().equals(COM_GOOGLE_ANDROID_APPS_PHOTOS_CONTENTPROVIDER);
    }

    private static boolean isVideoUri(android.net.Uri uri) {
        boolean isVideo = false;
        String uriPath = uri.getPath();
        if (uriPath.contains("content://media/external/video/media/") || uriPath.contains("content://media/external_primary/video/media")) {
            isVideo = true;
        } else {
            String uriString = uri.toString();
            String contentType = URLConnection.guessContentTypeFromName(uriString);
            if ((uriString.contains("/external/video/media/") || uriString.contains("/external_primary/video/media/") ||
                    uriString.startsWith(VIDEO_EXTERNAL_CONTENT_URI) || (contentType != null && contentType.startsWith("video")))) {
                isVideo = true;
            }
        }
        if (!isVideo) {
            return false;
        }
        return true;
    }
}
