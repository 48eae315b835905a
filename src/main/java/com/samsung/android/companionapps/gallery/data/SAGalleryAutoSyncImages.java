/*
 * Builds the list of images to auto-sync for one device from the albums saved as enabled in that
 * device's preferences. getImagesAutoSyncAlbums splits the enabled album keys into local and
 * shared sets. It fetches favorite images first, then local bucket images within the remaining
 * limit, then shared-space items, and merges local and shared results behind the favorites. Album
 * keys are "kind:id" strings: the part after the colon is a media bucket id or a share space id.
 * Story sync hands off to GalleryStory with a fixed limit of 30.
 */
package com.samsung.android.companionapps.gallery.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.gallery.utils.AlbumDataListMerger;
import com.samsung.android.companionapps.gallery.utils.Log;
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures;
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareItemProvider;
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareSpaceProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.StringJoiner;

public class SAGalleryAutoSyncImages {
    private static final String TAG = "AutoSyncImages";
    /**
     * Sync type codes written to SAGalleryLocalImage.type: 3 for local and favorite album images,
     * 5 for shared album items, and 6 for shared items whose space is a family album.
     */
    private static final int ALBUM_SYNC_TYPE = 3;
    private static final int SHARE_ALBUM_SYNC_TYPE = 5;
    private static final int FAMILY_SHARE_ALBUM_SYNC_TYPE = 6;
    /**
     * Replaces the standard MediaStore images URI when USE_SEC_MEDIA_URI is set; queries against
     * it then add a media_type = 1 filter so that only image rows come back.
     */
    private static final Uri AUTHORITY_URI = Uri.parse("content://secmedia/media");
    /**
     * Item table of the share provider, used for shared album images; the space titles and family
     * flags come from ShareSpaceProvider in a separate query.
     */
    private static final Uri SHARED_ITEM_CONTENT_URI =
            ShareItemProvider.CONTENT_URI.buildUpon().appendPath("item").build();
    private final Context mContext;

    public SAGalleryAutoSyncImages(Context context) {
        this.mContext = context;
    }

    /**
     * With cloud-only sync, rows whose _data is null fall back to cloud_thumb_path, and the result
     * is aliased back to _data so that getColumnIndex(DATA) still finds it.
     */
    private String getDataColumnName() {
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            return "COALESCE(_data, cloud_thumb_path) as _data";
        }
        return MediaStore.Files.FileColumns.DATA;
    }

    /**
     * Bare expression with no alias, for WHERE clauses, where an alias is not allowed; projections
     * use getSizeColumnAliasName instead.
     */
    private String getSizeColumnName() {
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            return "COALESCE(_size, cloud_original_size)";
        }
        return MediaStore.Files.FileColumns.SIZE;
    }

    /**
     * Same size expression aliased as _size, so the cursor column is found under MediaColumns.SIZE
     * when the row is read.
     */
    private String getSizeColumnAliasName() {
        if (SAGalleryAppFeatures.isSupportCloudOnlySync()) {
            return "COALESCE(_size, cloud_original_size) as _size";
        }
        return MediaStore.Files.FileColumns.SIZE;
    }

    /**
     * Returns up to imageLimited favorite images, newest modification first. The list is empty,
     * never null, unless isSamsungDevice() is true and a favorite bucket key is selected; a query
     * failure also leaves it empty or partial. The caller puts these images first and excludes
     * their ids from the local album query.
     */
    @NonNull
    private ArrayList<SAGalleryLocalImage> getFavouriteImages(
            final int imageLimited, HashSet<String> albumsHashSet) {
        // Check whether favorite album is included or not
        // Favorite album is added like below format, e.g., SAGalleryLocalAlbum:1236
        boolean isFavoriteAlbumIncluded = false;
        for (String albumId : albumsHashSet) {
            // "SAGalleryLocalAlbum:1236" splits into two parts and its second part is compared
            // with the favorite bucket id; a key without a colon has one part and is skipped.
            String[] idAndGroup = albumId.split(":");
            if (idAndGroup.length > 1) {
                if (SAGalleryAppFeatures.FAVORITE_IMAGE_BUCKET_ID.equals(idAndGroup[1])) {
                    Log.i(TAG, "include favorite image");
                    isFavoriteAlbumIncluded = true;
                    break;
                }
            }
        }
        ArrayList<SAGalleryLocalImage> favoriteImages = new ArrayList<>();
        if (!SAGalleryAppFeatures.isSamsungDevice() || !isFavoriteAlbumIncluded) {
            return favoriteImages;
        }

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        StringBuilder favoriteSelection = new StringBuilder();
        // On the alternative URI, the filter prefixes each end in " AND " so the favorite
        // condition below completes the clause; rows with is_cloud 2 are excluded unless
        // cloud-only sync is supported.
        if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
            uri = AUTHORITY_URI;
            favoriteSelection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + 1 + " AND ");
            if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) {
                favoriteSelection.append("is_cloud" + " != 2" + " AND ");
            }
        }

        String[] projection = {
            getDataColumnName(),
            MediaStore.MediaColumns.DISPLAY_NAME,
            getSizeColumnAliasName(),
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        };

        Cursor favCursor = null;
        try {
            // With both prefixes the selection reads "media_type = 1 AND is_cloud != 2 AND
            // is_favorite= 1 AND _size > 0"; on the standard URI only the last two conditions
            // remain.
            favoriteSelection.append(MediaStore.Images.ImageColumns.IS_FAVORITE + "= 1");
            favoriteSelection.append(" AND ");
            favoriteSelection.append(getSizeColumnName() + " > 0");

            // The limit travels inside the sort-order string, so with imageLimited 20 the provider
            // receives "date_modified DESC LIMIT 20".
            favCursor =
                    mContext.getContentResolver()
                            .query(
                                    uri,
                                    projection,
                                    favoriteSelection.toString(),
                                    null,
                                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC LIMIT " + imageLimited);
            Log.i(TAG, "favoriteSelection= " + favoriteSelection);

            if (favCursor != null) {
                Log.i(TAG, "favorite cursor count= " + favCursor.getCount());
                int dataIndex;
                int titleIndex;
                int sizeIndex;
                int idIndex;
                int dateIndex;
                int groupIdIndex;
                int groupNameIndex;

                // Puts the cursor before the first row so that the moveToNext loop visits every
                // row.
                favCursor.moveToPosition(-1);
                // Column indexes are resolved once; a missing column gives -1, and the matching
                // field keeps its default value.
                dataIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                titleIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                sizeIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                idIndex = favCursor.getColumnIndex(MediaStore.MediaColumns._ID);
                dateIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                groupIdIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
                groupNameIndex = favCursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);

                while (favCursor.moveToNext()) {
                    SAGalleryLocalImage localImage = new SAGalleryLocalImage().setFavoriteAlbum();
                    localImage.type = ALBUM_SYNC_TYPE;

                    if (dataIndex >= 0) {
                        localImage.path = favCursor.getString(dataIndex);
                    }
                    if (titleIndex >= 0) {
                        localImage.title = favCursor.getString(titleIndex);
                    }
                    if (TextUtils.isEmpty(localImage.title)) {
                        localImage.title = "Unknown";
                    }
                    if (sizeIndex >= 0) {
                        localImage.size = favCursor.getLong(sizeIndex);
                    }
                    if (idIndex >= 0) {
                        localImage.id = favCursor.getLong(idIndex);
                    }

                    if (dateIndex >= 0) {
                        localImage.modifiedDate = favCursor.getLong(dateIndex);
                    }

                    if (groupIdIndex >= 0) {
                        localImage.groupId = favCursor.getLong(groupIdIndex);
                    }

                    if (groupNameIndex >= 0) {
                        localImage.groupName = favCursor.getString(groupNameIndex);
                    }

                    // Only images with a positive size are kept; if the size column is missing,
                    // size stays 0 and every row is dropped.
                    if (localImage.size > 0) {
                        favoriteImages.add(localImage);
                        Log.i(TAG, "favorite album - add " + "data, path=" + Log.getEncodedString(localImage.path));
                    }
                }
            } else {
                Log.i(TAG, "null favorite cursor");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (favCursor != null) {
                try {
                    favCursor.close();
                } catch (Exception e) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
        }
        return favoriteImages;
    }

    /**
     * Returns up to imageLimited images from the selected local buckets, newest first, without
     * duplicate paths. imageLimited here is the overall limit minus the favorite count, so zero or
     * less returns an empty list without a query.
     */
    private ArrayList<SAGalleryLocalImage> getLocalAlbumImages(
            int imageLimited, HashSet<String> albumsHashSet, ArrayList<SAGalleryLocalImage> favouriteImages) {
        if (imageLimited <= 0) return new ArrayList<>();
        ArrayList<SAGalleryLocalImage> images = new ArrayList<>();

        StringBuilder selection = new StringBuilder();
        // For keys "SAGalleryLocalAlbum:10" and "SAGalleryLocalAlbum:20" this builds "_size > 0
        // AND (bucket_id in (10,20)) ", with the ids in set iteration order; keys with no id part
        // give "()".
        selection.append(getSizeColumnName() + " > 0 AND (");
        selection.append(
                MediaStore.Images.Media.BUCKET_ID + " in " + joinIds(albumsHashSet) + ") ");

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
            uri = AUTHORITY_URI;
            selection.append("AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + 1 + " ");
            if (!SAGalleryAppFeatures.isSupportCloudOnlySync()) {
                selection.append(" AND " + "is_cloud" + " != 2");
            }
        }
        Log.i(TAG, "local album selection= " + selection.toString());

        String[] projection = {
            getDataColumnName(),
            MediaStore.MediaColumns.DISPLAY_NAME,
            getSizeColumnAliasName(),
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        };

        Cursor cursor = null;
        try {
            // Two query paths. On the first, the limit goes into the sort-order string and
            // favorites already listed are excluded by id. On the second, used on Android R and
            // later on other devices when albums are selected, sort and limit are passed as Bundle
            // query arguments and the favorite exclusion is not added.
            if (SAGalleryAppFeatures.isSamsungDevice()
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    || albumsHashSet.size() <= 0) {
                // Exclude the favourite images that are already listed
                if (favouriteImages.size() > 0) {
                    // With favorite ids 5 and 9 this appends " AND (_id NOT IN (5,9))".
                    selection.append(" AND (" + MediaStore.MediaColumns._ID + " NOT IN (");
                    selection.append(favouriteImages.get(0).id);
                    for (int i = 1; i < favouriteImages.size(); i++) {
                        selection.append("," + favouriteImages.get(i).id);
                    }
                    selection.append("))");
                }


                cursor = mContext.getContentResolver().query(uri, projection,
                        selection.toString(), null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC LIMIT " + imageLimited);
            } else {
                Bundle params = new Bundle();
                params.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
                params.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                params.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, Integer.toString(imageLimited));
                cursor = mContext.getContentResolver().query(uri, projection, params, null);
            }

            // The size check on the album set means an empty selection returns an empty list even
            // when the cursor has rows.
            if (cursor != null && albumsHashSet.size() > 0) {
                int dataIndex;
                int titleIndex;
                int sizeIndex;
                int idIndex;
                int dateIndex;
                int groupIdIndex;
                int groupNameIndex;
                Log.i(TAG, "images size = " + images.size() + " updatedImageLimit = " + imageLimited +
                        " cursor count = " + cursor.getCount());
                cursor.moveToPosition(-1);
                dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                titleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                groupIdIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
                groupNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);

                while (cursor.moveToNext()) {
                    SAGalleryLocalImage localImage = new SAGalleryLocalImage();
                    localImage.type = ALBUM_SYNC_TYPE;

                    if (dataIndex >= 0) {
                        localImage.path = cursor.getString(dataIndex);
                    }
                    if (titleIndex >= 0) {
                        localImage.title = cursor.getString(titleIndex);
                    }
                    if (TextUtils.isEmpty(localImage.title)) {
                        localImage.title = "Unknown";
                    }
                    if (sizeIndex >= 0) {
                        localImage.size = cursor.getLong(sizeIndex);
                    }
                    if (idIndex >= 0) {
                        localImage.id = cursor.getLong(idIndex);
                    }

                    if (dateIndex >= 0) {
                        localImage.modifiedDate = cursor.getLong(dateIndex);
                    }

                    if (groupIdIndex >= 0) {
                        localImage.groupId = cursor.getLong(groupIdIndex);
                    }

                    if (groupNameIndex >= 0) {
                        localImage.groupName = cursor.getString(groupNameIndex);
                    }

                    if (localImage.size > 0) {
                        // isContain compares paths, so the first row seen for a path is kept and
                        // later rows with the same path are only logged.
                        if (!SAGalleryLocalImage.isContain(images, localImage)) {
                            images.add(localImage);
                            Log.i(TAG, "local album - add " + "data, path=" + Log.getEncodedString(localImage.path));
                        } else {
                            Log.i(TAG, "local album - already added, data path=" + Log.getEncodedString(localImage.path));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
        }
        return images;
    }

    /**
     * Fills shareAlbumsMap with every share space, keyed by spaceId. The computed album_type
     * column is 0 for spaces whose groupId starts with "SAFM" and 99 otherwise, and 0 sets the
     * family flag. There is no catch block, so a query failure propagates out of
     * getSharedAlbumImages, which calls this outside its own try.
     */
    private void getShareAlbum(LinkedHashMap<String, GalleryLocalAlbum.AlbumData> shareAlbumsMap) {

        Cursor shareAlbumCursor = null;
        try {
            Log.i(TAG, "Query for shared album");
            String[] projection = {
                "spaceId",
                "title",
                "case when groupId like 'SAFM%' then 0 else 99 end album_type"
            };
            shareAlbumCursor =
                    mContext
                            .getContentResolver()
                            .query(
                                    ShareSpaceProvider.CONTENT_URI.buildUpon().appendPath("space").build(),
                                    projection,
                                    null,
                                    null,
                                    null);

            if (shareAlbumCursor != null) {
                shareAlbumCursor.moveToPosition(-1);
                Log.i(TAG, "getShareAlbum " + " cursor count = " + shareAlbumCursor.getCount());
                int titleIndex;
                int spaceIdIndex;
                int typeIndex;
                titleIndex =
                        shareAlbumCursor.getColumnIndex("title");
                spaceIdIndex = shareAlbumCursor.getColumnIndex("spaceId");
                typeIndex = shareAlbumCursor.getColumnIndex("album_type");

                while (shareAlbumCursor.moveToNext()) {
                    // Rows are stored only when both the id and title columns exist; the
                    // album_type index is read without that check.
                    if (spaceIdIndex >= 0 && titleIndex >= 0) {
                        GalleryLocalAlbum.AlbumData albumData = new GalleryLocalAlbum.AlbumData();
                        albumData.setId(shareAlbumCursor.getString(spaceIdIndex));
                        albumData.setTitle(shareAlbumCursor.getString(titleIndex));
                        albumData.setFamilyAlbum(shareAlbumCursor.getInt(typeIndex) == 0);
                        shareAlbumsMap.put(
                                shareAlbumCursor.getString(spaceIdIndex),
                                albumData);
                    }
                }
            }
        } finally {
            if (shareAlbumCursor != null) {
                try {
                    shareAlbumCursor.close();
                } catch (Exception e) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
        }
    }

    /**
     * Returns up to imageLimited shared-space items from the selected spaces, newest first,
     * limited to image MIME types that have a local thumbnail path. The item and space ids are
     * strings, so id and groupId hold their String.hashCode values to fit the long fields.
     */
    private ArrayList<SAGalleryLocalImage> getSharedAlbumImages(
            int imageLimited, HashSet<String> albumsHashSet) {
        ArrayList<SAGalleryLocalImage> images = new ArrayList<>();
        StringBuilder sharedAlbumSelection = new StringBuilder("(size > 0 AND (");
        boolean include;
        int included = 0;
        Log.i(TAG, "sharedAlbumSelection= (size > 0 AND (");
        // For keys "SAGallerySharedAlbum:a" and "SAGallerySharedAlbum:b" this builds "(size > 0
        // AND (spaceId = 'a' OR spaceId = 'b'"; " OR " is added only after an earlier key has
        // contributed a term.
        for (String albumId : albumsHashSet) {
            String[] idAndGroup = albumId.split(":");
            include = 0 != included;
            if (include) sharedAlbumSelection.append(" OR ");
            if (idAndGroup.length > 1) {
                Log.i(TAG, "adding: " + idAndGroup[1]);
                sharedAlbumSelection
                        .append("spaceId")
                        .append(" = '")
                        .append(idAndGroup[1])
                        .append("'");
                included = 1;
            }
        }
        LinkedHashMap<String, GalleryLocalAlbum.AlbumData> shareAlbumMap = new LinkedHashMap<>();
        getShareAlbum(shareAlbumMap);
        // Closes the id group and adds the thumbnail and image-MIME conditions, ending in "...)
        // AND (thumbnail_local_path is NOT NULL) AND  (mime_type LIKE 'image/%'))".
        sharedAlbumSelection.append(") AND (" + "thumbnail_local_path" + " is NOT NULL) AND  (" +
                "mime_type" + " LIKE 'image/%'))");
        Cursor cursor = null;
        try {
            String[] projection = {
                "spaceId",
                "size",
                "title",
                "itemId",
                "modifiedTime",
                "thumbnail_local_path"
            };

            // With no shared keys the cursor stays null and an empty list is returned.
            if (albumsHashSet.size() > 0) {
                cursor =
                        mContext
                                .getContentResolver()
                                .query(
                                        SHARED_ITEM_CONTENT_URI,
                                        projection,
                                        sharedAlbumSelection.toString(),
                                        null,
                                        "modifiedTime"
                                                + " DESC LIMIT "
                                                + imageLimited);
            }
            if (cursor != null && albumsHashSet.size() > 0) {
                int dataIndex;
                int titleIndex;
                int sizeIndex;
                int idIndex;
                int spaceIdIndex;
                int dateIndex;
                Log.i(TAG, "shared images size = " + images.size() + " updatedImageLimit = " + imageLimited +
                        " cursor count = " + cursor.getCount());
                cursor.moveToPosition(-1);
                // The image path comes from thumbnail_local_path, so each shared image points at
                // its local thumbnail file.
                dataIndex =
                        cursor.getColumnIndex("thumbnail_local_path");
                titleIndex = cursor.getColumnIndex("title");
                sizeIndex = cursor.getColumnIndex("size");
                idIndex = cursor.getColumnIndex("itemId");
                spaceIdIndex = cursor.getColumnIndex("spaceId");
                dateIndex = cursor.getColumnIndex("modifiedTime");
                while (cursor.moveToNext()) {
                    SAGalleryLocalImage localImage = new SAGalleryLocalImage().setSharedAlbum();
                    localImage.type = SHARE_ALBUM_SYNC_TYPE;
                    if (dataIndex >= 0) {
                        localImage.path = cursor.getString(dataIndex);
                    }
                    if (titleIndex >= 0) {
                        localImage.title = cursor.getString(titleIndex);
                    }
                    if (TextUtils.isEmpty(localImage.title)) {
                        localImage.title = "Unknown";
                    }
                    if (sizeIndex >= 0) {
                        localImage.size = cursor.getLong(sizeIndex);
                    }
                    if (idIndex >= 0) {
                        localImage.id = cursor.getString(idIndex).hashCode();
                    }
                    if (spaceIdIndex >= 0) {
                        localImage.groupId = cursor.getString(spaceIdIndex).hashCode();
                        // requireNonNull throws when an item's spaceId is missing from the spaces
                        // read by getShareAlbum; the catch below then ends the loop and returns
                        // the images gathered so far.
                        GalleryLocalAlbum.AlbumData albumData = shareAlbumMap.get(cursor.getString(spaceIdIndex));
                        localImage.groupName = Objects.requireNonNull(albumData).getTitle();
                        if (Objects.requireNonNull(shareAlbumMap.get(cursor.getString(spaceIdIndex)))
                                .isFamilyAlbum()) {
                            localImage.type = FAMILY_SHARE_ALBUM_SYNC_TYPE;
                        }
                    }
                    if (dateIndex >= 0) {
                        localImage.modifiedDate = cursor.getLong(dateIndex);
                    }
                    if (localImage.size > 0) {
                        if (!SAGalleryLocalImage.isContain(images, localImage)) {
                            images.add(localImage);
                            Log.i(TAG, "shared album - add data, path=" + Log.getEncodedString(localImage.path));
                        } else {
                            Log.i(TAG, "shared album - already added, data path=" + Log.getEncodedString(localImage.path));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.i(TAG, "Cursor close error!");
                }
            }
        }
        return images;
    }

    private ArrayList<SAGalleryLocalImage> getStoryImages(
            int limited, String mStoryId, Boolean mIsManual) {
        return new GalleryStory(mContext).getSpecificStoryFiles(limited, mStoryId, mIsManual);
    }

    /**
     * Builds an SQL value list from the id parts of the keys: {"SAGalleryLocalAlbum:10", "X:20",
     * "bad"} gives "(10,20)", and an empty set gives "()".
     */
    private String joinIds(HashSet<String> albumsIdSet) {
        StringJoiner join = new StringJoiner(",", "(", ")");
        for (String albumId : albumsIdSet) {
            String[] idAndGroup = albumId.split(":");
            if (idAndGroup.length > 1) {
                join.add(idAndGroup[1]);
            }
        }
        return join.toString();
    }

    /**
     * Reads the enabled album keys from the preference file named for deviceId. Returns null when
     * no local or shared album is selected; otherwise returns favorites first, followed by the
     * local and shared images merged, all within the configured image limit.
     */
    public ArrayList<SAGalleryLocalImage> getImagesAutoSyncAlbums(String deviceId) {

        SAGallerySettings mAutoSyncSettings = SAGallerySettings.getSettings(mContext.getSharedPreferences(
                SAGallerySettings.getPreferenceName(deviceId), Context.MODE_PRIVATE));
        HashSet<String> albumsHashSet = mAutoSyncSettings.mEnabledAlbums;

        HashSet<String> localAlbumsList = new HashSet<>();
        HashSet<String> shareAlbumsList = new HashSet<>();
        for (String albumId : albumsHashSet) {
            // Keys are matched by substring; a key containing neither marker is ignored.
            if (albumId.contains("SAGalleryLocalAlbum")) {
                localAlbumsList.add(albumId);
            } else if (albumId.contains("SAGallerySharedAlbum")) {
                shareAlbumsList.add(albumId);
            }
        }
        if (localAlbumsList.size() == 0 && shareAlbumsList.size() == 0) {
            // no album selected
            return null;
        }

        ArrayList<SAGalleryLocalImage> localAlbumImages = new ArrayList<>();
        ArrayList<SAGalleryLocalImage> shareAlbumImages = new ArrayList<>();

        int imageCount = 0;
        int imageLimited = mAutoSyncSettings.getImageLimitNumber();
        ArrayList<SAGalleryLocalImage> favoriteAlbumImages = new ArrayList<>();
        if (localAlbumsList.size() > 0) {
            // Favorites use up the limit first: with a limit of 30 and 8 favorites, the local
            // query gets 22.
            favoriteAlbumImages = getFavouriteImages(imageLimited, localAlbumsList);
            imageCount = favoriteAlbumImages.size();
            localAlbumImages = getLocalAlbumImages(imageLimited - imageCount, localAlbumsList, favoriteAlbumImages);
        }

        // Shared items are fetched only when favorites left room and shared albums are supported;
        // AlbumDataListMerger receives the same remaining count, 22 in the example above, as its
        // limit.
        if (shareAlbumsList.size() > 0 && (imageCount < imageLimited) && SAGalleryAppFeatures.isSupportSharedAlbum()) {
            shareAlbumImages = getSharedAlbumImages(imageLimited - imageCount, shareAlbumsList);
            favoriteAlbumImages.addAll(AlbumDataListMerger.mergeTwoAlbumList(localAlbumImages,
                    shareAlbumImages, imageLimited - imageCount));
            // Smart-crop ratios are updated over the final list, favorites included, on both
            // branches.
            SAGallerySmartCrop.INSTANCE.updateSmartCropRectRatio(mContext, favoriteAlbumImages);
        } else {
            favoriteAlbumImages.addAll(localAlbumImages);
            SAGallerySmartCrop.INSTANCE.updateSmartCropRectRatio(mContext, favoriteAlbumImages);
        }
        return favoriteAlbumImages;
    }

    /**
     * Returns null for a null story id; otherwise returns up to 30 files of that story.
     */
    public ArrayList<SAGalleryLocalImage> getImagesSyncStory(
            String deviceId, String mStoryId, Boolean mIsManual) {
        if (mStoryId == null) return null;
        final int limit = 30;
        return getStoryImages(limit, mStoryId, mIsManual);
    }
}
