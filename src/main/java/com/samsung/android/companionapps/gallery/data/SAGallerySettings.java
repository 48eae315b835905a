/*
 * Keeps per-device gallery sync settings in SharedPreferences and turns stored album ids into
 * readable titles for display. getSettings hands out one instance per SharedPreferences object,
 * and its constructor loads three caches: the enabled album set and two story (id, title) pairs.
 * Album changes reread the stored set, edit the cache and write it back under the set's own
 * monitor, while each story pair has its own lock object. Title lookups query the media store or
 * the share-space provider and join the results into one comma-separated line for display.
 */
package com.samsung.android.companionapps.gallery.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.gallery.utils.Log;
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures;
import com.samsung.android.sdk.mobileservice.social.share.provider.ShareSpaceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SAGallerySettings {

    private static final Uri AUTHORITY_URI = Uri.parse("content://secmedia/images/media");
    private static final String TAG = "Settings";

    public static final String KEY_IS_WATCH_SUPPORT_STORY_CONCEPT = "Watch Support Story Concept";
    public static final String KEY_IS_WATCH_SUPPORT_MESSAGE_CLIENT = "Watch Support Message Client";
    public static final String KEY_IS_WATCH_SUPPORT_IMAGE_ON_WATCH = "Watch Support Image On Watch";
    public static final String KEY_IS_KID_WATCH = "Watch is kid's watch";

    public static final String KEY_GALLERY_ALBUM_AUTO_SYNC_ENABLED = "AlbumAutoSync OnOff";
    public static final String KEY_GALLERY_STORY_AUTO_SYNC_ENABLED = "StoryAutoSync OnOff";
    public static final String KEY_GALLERY_STORY_MANUAL_SYNC_ENABLED = "StoryManualSync OnOff";
    public static final String KEY_IS_PROCESSING_STORY_MANUAL_SYNC = "Processing StoryManualSync OnOff";
    public static final String KEY_FIRST_AFTER_SMART_SWITCH = "First After Smart Switch";

    private static final String ENABLE_AUTOSYNC = "AutoSync OnOff";
    private static final String PREFS_NAME = "GalleryPreference";
    private static final String ALBUM_SET = "Enabled Album Set";
    private static final String STORY_TITLE_SELECTED = "Story title selected";
    private static final String STORY_ID_SELECTED = "Story id selected";
    private static final String STORY_TITLE_MANUAL_SELECTED = "Story title manual selected";
    private static final String STORY_ID_MANUAL_SELECTED = "Story id manual selected";
    private static final String FIRST_AFETER_INSTALL = "First After Install";
    private static final String IMAGE_LIMIT_NUMBER = "Image limit number";
    /**
     * Maps each SharedPreferences object to its single settings instance; it is created lazily and
     * read or written only while holding the class monitor.
     */
    private static volatile HashMap<SharedPreferences, SAGallerySettings> singletons = null;
    /**
     * Cached copy of the stored album entries, each shaped "prefix:id"; code that reads and writes
     * it synchronizes on the set itself.
     */
    public final HashSet<String> mEnabledAlbums;
    private final Object mLockStorySelected;
    private final Object mLockStoryManualSync;
    private final SharedPreferences mPreferences;
    /**
     * Pair of (story id, story title); it stays ("", "") until a non-empty id is stored or set.
     */
    public Pair<String, String> mStorySelected;
    public Pair<String, String> mStoryManualSync;

    private SAGallerySettings(SharedPreferences preferences) {
        this.mLockStorySelected = new Object();
        this.mLockStoryManualSync = new Object();
        this.mPreferences = preferences;
        this.mEnabledAlbums = new HashSet<>();
        this.mStorySelected = new Pair<>("", "");
        this.mStoryManualSync = new Pair<>("", "");
        // Each read method below locks its own cache, so the constructor needs no extra locking
        // before the instance is published.
        readEnabledAlbums();
        readSelectedStory();
        readSelectedManualStory();
    }

    /**
     * Builds a per-device preference file name; a null uuid yields "GalleryPreference_" and "abc"
     * yields "GalleryPreference_abc".
     */
    public static String getPreferenceName(String deviceUuid) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFS_NAME);
        sb.append("_");
        if (deviceUuid == null) {
            deviceUuid = "";
        }
        sb.append(deviceUuid);
        return sb.toString();
    }

    /**
     * The null check runs without a lock, and initSingletons repeats it under the class monitor,
     * so the map is created once. The same preferences object always gets back the same instance.
     */
    public static SAGallerySettings getSettings(SharedPreferences preferences) {
        if (singletons == null) {
            initSingletons();
        }
        synchronized (SAGallerySettings.class) {
            if (!singletons.containsKey(preferences)) {
                singletons.put(preferences, new SAGallerySettings(preferences));
            }
            return singletons.get(preferences);
        }
    }

    private static synchronized void initSingletons() {
        synchronized (SAGallerySettings.class) {
            if (singletons == null) {
                singletons = new HashMap<>();
            }
        }
    }

    /**
     * Callers must hold the mEnabledAlbums monitor. A missing key leaves the cache empty rather
     * than null.
     */
    private void readEnabledAlbumsLocked() {
        Set<String> albums = this.mPreferences.getStringSet(ALBUM_SET, null);
        this.mEnabledAlbums.clear();
        if (albums != null) {
            this.mEnabledAlbums.addAll(albums);
        }
    }

    /**
     * An empty stored id leaves the current pair unchanged, so a cleared preference does not wipe
     * a pair already held in memory.
     */
    private void readSelectedManualStoryLocked() {
        Pair<String, String> result = new Pair<>(this.mPreferences.getString(STORY_ID_MANUAL_SELECTED, ""), this.mPreferences.getString(STORY_TITLE_MANUAL_SELECTED, ""));
        if (!((String) result.first).equals("")) {
            this.mStoryManualSync = result;
        }
    }

    private void readSelectedStoryLocked() {
        Pair<String, String> result = new Pair<>(this.mPreferences.getString(STORY_ID_SELECTED, ""), this.mPreferences.getString(STORY_TITLE_SELECTED, ""));
        if (!((String) result.first).equals("")) {
            this.mStorySelected = result;
        }
    }

    /**
     * Callers hold mLockStoryManualSync so that the id and title written here belong to the same
     * pair; commit writes to disk synchronously.
     */
    private void saveSelectedManualStory() {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putString(STORY_ID_MANUAL_SELECTED, this.mStoryManualSync.first);
        editor.putString(STORY_TITLE_MANUAL_SELECTED, this.mStoryManualSync.second);
        editor.commit();
    }

    private void saveSelectedStory() {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putString(STORY_ID_SELECTED, this.mStorySelected.first);
        editor.putString(STORY_TITLE_SELECTED, this.mStorySelected.second);
        editor.commit();
    }

    /**
     * Writes a fresh copy of the set, so the stored value never shares the instance that later
     * edits change.
     */
    private void writeEnabledAlbumsLocked() {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putStringSet(ALBUM_SET, new HashSet<>(this.mEnabledAlbums));
        editor.commit();
    }

    public HashSet<String> alreadySelectedAlbumSet() {
        return (HashSet<String>) this.mPreferences.getStringSet(ALBUM_SET, null);
    }

    /**
     * Adds a separator only when the builder already holds text, so the first title gets none. For
     * example, "A" becomes "A, ", or "A、 " when the locale language is "ja".
     */
    public StringBuilder createdSelectedAlbumsDisplay(StringBuilder selectedAlbums, Context mContext) {
        String lang = mContext.getResources().getConfiguration().locale.getLanguage();
        if (selectedAlbums.length() > 0) {
            if ("ja".equals(lang)) {
                selectedAlbums.append("、 ");
            } else {
                selectedAlbums.append(", ");
            }
        }
        return selectedAlbums;
    }

    /**
     * Queries the first image row of a bucket and returns its display title, or "" when no row
     * matches or the query throws.
     */
    public String getAlbumIdtoAlbumTitle(Context mContext, String id) {
        String title = "";
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // When isSamsungDevice() is true and the SDK is newer than P, the query goes to the
        // secmedia images URI instead of the platform external images URI.
        if (SAGalleryAppFeatures.isSamsungDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            uri = AUTHORITY_URI;
        }
        Cursor cur = null;
        uri.buildUpon().appendQueryParameter("limit", "1").build();
        String[] projection = {"bucket_display_name", "_data"};
        String selection = "bucket_id = ?";
        String[] selectionArgs = {id};
        // The favorite bucket id is not a real bucket, so on those devices it is matched by the
        // is_favorite flag with no selection arguments.
        if (SAGalleryAppFeatures.isSamsungDevice() && id.equals(SAGalleryAppFeatures.FAVORITE_IMAGE_BUCKET_ID)) {
            selection = "is_favorite= 1";
            selectionArgs = null;
        }
        try {
            cur = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read. The camera, screenshot and favorite ids map to fixed
            // localized strings; other ids use the row's bucket display name.
            if (cur != null && cur.moveToNext()) {
                int mediaDataIndex = cur.getColumnIndex("_data");
                if (id.equals(SAGalleryAppFeatures.getBucketId(SAGalleryAppFeatures.CAMERA_IMAGE_BUCKET_NAME))) {
                    title = mContext.getString(R.string.dcim_name);
                } else if (id.equals(SAGalleryAppFeatures.getBucketId(SAGalleryAppFeatures.SCREENSHOT_IMAGE_BUCKET_NAME))) {
                    title = mContext.getString(R.string.screenshot);
                } else if (id.equals(SAGalleryAppFeatures.FAVORITE_IMAGE_BUCKET_ID)) {
                    title = mContext.getString(R.string.favorite_album);
                } else {
                    title = cur.getString(0);
                    // With no bucket name, the title is derived from the first row's file path
                    // through getTitleAlbum.
                    if (title == null && mediaDataIndex >= 0) {
                        String firstMediaData = cur.getString(mediaDataIndex);
                        title = SAGalleryAppFeatures.getTitleAlbum(firstMediaData);
                    }
                }
            }
            // The cursor is closed on the normal path, on a caught Exception and before any other
            // Throwable is rethrown.
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable th) {
            if (cur != null) {
                cur.close();
            }
            throw th;
        }
        return title;
    }

    public String getAlreadySelectedStoryId() {
        return this.mPreferences.getString(STORY_ID_MANUAL_SELECTED, "");
    }

    public int getEnabledAlbumCount() {
        return this.mEnabledAlbums.size();
    }

    public int getImageLimitNumber() {
        SharedPreferences sharedPreferences = this.mPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(IMAGE_LIMIT_NUMBER, 200);
        }
        return 200;
    }

    /**
     * Takes the part after the first colon of each entry as a numeric id, so "x:123" becomes 123L;
     * a non-numeric part makes Long.valueOf throw NumberFormatException.
     */
    public ArrayList<Long> getSelectedAlbumsIdList(Context mContext) {
        ArrayList<Long> selectedAlbums = new ArrayList<>();
        for (String al : this.mEnabledAlbums) {
            selectedAlbums.add(Long.valueOf(al.split(":")[1]));
        }
        return selectedAlbums;
    }

    public String getSelectedAlbumsList(Context mContext) {
        StringBuilder selectedAlbums = new StringBuilder();
        HashSet<String> enabledAlbums;
        // Copies the set under its lock so that the slow provider queries below run without
        // holding the monitor.
        synchronized (this.mEnabledAlbums) {
            enabledAlbums = new HashSet<>(this.mEnabledAlbums);
        }
        for (String al : enabledAlbums) {
            String[] projException = al.split(":");
            // An entry whose prefix contains "SAGallerySharedAlbum" is looked up in the
            // share-space provider; any other entry is looked up in the image store.
            boolean isCloudAlbum = projException[0].contains("SAGallerySharedAlbum");
            String albumTitle = isCloudAlbum ? getSharedAlbumIdtoAlbumTitle(mContext, projException[1]) : getAlbumIdtoAlbumTitle(mContext, projException[1]);
            // Albums with an empty title are skipped, so they add neither a name nor a separator.
            if (!TextUtils.isEmpty(albumTitle)) {
                StringBuilder selectedAlbums2 = createdSelectedAlbumsDisplay(selectedAlbums, mContext);
                if (SAGalleryAppFeatures.isSamsungDevice() && !isCloudAlbum) {
                    String sdCardPath = SAGalleryAppFeatures.getSdCardPath(mContext);
                    // A local album whose title equals the last segment of the SD card path is
                    // shown as the localized SD card name; for example, the path "/storage/card"
                    // matches a title of "card".
                    if (albumTitle.equals(sdCardPath.substring(sdCardPath.lastIndexOf("/") + 1))) {
                        albumTitle = mContext.getString(R.string.sd_card);
                    }
                }
                selectedAlbums2.append(albumTitle);
                selectedAlbums = selectedAlbums2;
            }
        }
        // When no title was added, the localized "none" string is returned in place of an empty
        // line.
        if ("".equals(selectedAlbums.toString())) {
            return mContext.getString(R.string.media_none);
        }
        return selectedAlbums.toString();
    }

    /**
     * Looks up a shared album's title by spaceId on the provider's "space" path; it returns ""
     * when no row matches or the query throws.
     */
    public String getSharedAlbumIdtoAlbumTitle(Context mContext, String id) {
        String title = "";
        Uri uri = ShareSpaceProvider.CONTENT_URI.buildUpon().appendPath("space").build();
        Cursor cur = null;
        uri.buildUpon().appendQueryParameter("limit", "1").build();
        String[] projection = {"spaceId", "title"};
        String selection = "spaceId = ?";
        String[] selectionArgs = {id};
        try {
            cur = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cur != null && cur.moveToNext()) {
                title = cur.getString(cur.getColumnIndex("title"));
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable th) {
            if (cur != null) {
                cur.close();
            }
            throw th;
        }
        return title;
    }

    /**
     * Reads the stored manual story title directly rather than the cached pair, and falls back to
     * the localized "none" string when the title is empty.
     */
    public String getStoryTitleSelected(Context mContext) {
        String alreadyTitle = this.mPreferences.getString(STORY_TITLE_MANUAL_SELECTED, "");
        if (!alreadyTitle.equals("")) {
            return alreadyTitle;
        }
        return mContext.getString(R.string.media_none);
    }

    public boolean isAlbumEnabled(String name) {
        boolean contains;
        synchronized (this.mEnabledAlbums) {
            contains = this.mEnabledAlbums.contains(name);
        }
        return contains;
    }

    /**
     * The containment check runs outside the lock and only decides whether work is needed. Inside,
     * the set is reloaded from storage, trimmed and saved; enabled {a, b} with valid {a} leaves
     * {a}.
     */
    public void pruneObsoleteSettings(Collection<String> validAlbums) {
        if (!validAlbums.containsAll(this.mEnabledAlbums)) {
            synchronized (this.mEnabledAlbums) {
                readEnabledAlbumsLocked();
                this.mEnabledAlbums.retainAll(validAlbums);
                writeEnabledAlbumsLocked();
            }
        }
    }

    /**
     * Returns true when any of the album auto-sync, story auto-sync or story manual-sync switches
     * is on; keys that were never written count as false.
     */
    public boolean readAutoSyncLocked() {
        return this.mPreferences.getBoolean(KEY_GALLERY_ALBUM_AUTO_SYNC_ENABLED, false) || this.mPreferences.getBoolean(KEY_GALLERY_STORY_AUTO_SYNC_ENABLED, false) || this.mPreferences.getBoolean(KEY_GALLERY_STORY_MANUAL_SYNC_ENABLED, false);
    }

    public boolean readBooleanLocked(String key) {
        return this.mPreferences.getBoolean(key, false);
    }

    public void readEnabledAlbums() {
        synchronized (this.mEnabledAlbums) {
            readEnabledAlbumsLocked();
        }
    }

    /**
     * Defaults to true, so a preference file with no such key is treated as a first run.
     */
    public boolean readIsFirstAfterInstallLocked() {
        return this.mPreferences.getBoolean(FIRST_AFETER_INSTALL, true);
    }

    public void readSelectedManualStory() {
        synchronized (this.mLockStoryManualSync) {
            readSelectedManualStoryLocked();
        }
    }

    public void readSelectedStory() {
        synchronized (this.mLockStorySelected) {
            readSelectedStoryLocked();
        }
    }

    /**
     * When the KEY_FIRST_AFTER_SMART_SWITCH flag is set, this call only clears the flag and keeps
     * every other value, so the first reset after that point is skipped. Only stored values
     * change; the cached album set and story pairs stay as they are until their read methods run
     * again.
     */
    public void resetAllPreferences() {
        Log.i(TAG, "resetAllPreferences");
        SharedPreferences.Editor editor = this.mPreferences.edit();
        if (this.mPreferences.getBoolean(KEY_FIRST_AFTER_SMART_SWITCH, false)) {
            Log.i(TAG, "first after smart switch");
            editor.remove(KEY_FIRST_AFTER_SMART_SWITCH);
            editor.commit();
            return;
        }
        // Keys not listed here, such as the watch capability keys and KEY_IS_KID_WATCH, keep their
        // stored values.
        editor.remove(ALBUM_SET);
        editor.remove(ENABLE_AUTOSYNC);
        editor.remove(FIRST_AFETER_INSTALL);
        editor.remove(IMAGE_LIMIT_NUMBER);
        editor.remove(STORY_TITLE_SELECTED);
        editor.remove(STORY_ID_SELECTED);
        editor.remove(STORY_TITLE_MANUAL_SELECTED);
        editor.remove(KEY_GALLERY_ALBUM_AUTO_SYNC_ENABLED);
        editor.remove(KEY_GALLERY_STORY_AUTO_SYNC_ENABLED);
        editor.remove(KEY_GALLERY_STORY_MANUAL_SYNC_ENABLED);
        editor.remove(KEY_IS_PROCESSING_STORY_MANUAL_SYNC);
        editor.commit();
    }

    /**
     * Clears only the album selection and the story selection keys, and leaves the sync switches
     * and the image limit as they are.
     */
    public void resetPreferencesAfterSmartSwitch() {
        Log.i(TAG, "resetPreferencesAfterSmartSwitch");
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.remove(ALBUM_SET);
        editor.remove(STORY_TITLE_SELECTED);
        editor.remove(STORY_ID_SELECTED);
        editor.remove(STORY_TITLE_MANUAL_SELECTED);
        editor.commit();
    }

    /**
     * The lock-free check skips work when nothing would change. Otherwise the set is reloaded from
     * storage before the edit, so the value written back is the stored set plus or minus this one
     * name.
     */
    public void setAlbumEnabled(String name, boolean enabled) {
        if (isAlbumEnabled(name) != enabled) {
            synchronized (this.mEnabledAlbums) {
                readEnabledAlbumsLocked();
                if (enabled) {
                    this.mEnabledAlbums.add(name);
                } else {
                    this.mEnabledAlbums.remove(name);
                }
                writeEnabledAlbumsLocked();
            }
        }
    }

    /**
     * The null checks on the preferences and the editor come before the write, and commit stores
     * the limit synchronously.
     */
    public void setImageLimitNumber(int number) {
        Log.i(TAG, "setImageLimitNumber");
        SharedPreferences sharedPreferences = this.mPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putInt(IMAGE_LIMIT_NUMBER, number);
                editor.commit();
                Log.i(TAG, "setImageLimitNumber number = " + number);
            }
        }
    }

    /**
     * The cache is assigned and persisted under the same lock, so readSelectedManualStory cannot
     * interleave between the two steps.
     */
    public void setSelectedManualStory(Pair<String, String> value) {
        synchronized (this.mLockStoryManualSync) {
            this.mStoryManualSync = value;
            saveSelectedManualStory();
        }
    }

    public void setSelectedStory(Pair<String, String> value) {
        synchronized (this.mLockStorySelected) {
            this.mStorySelected = value;
            saveSelectedStory();
        }
    }

    /**
     * Stores a separate autosync key that resetAllPreferences removes along with the other sync
     * keys.
     */
    public void writeAutoSyncLocked(boolean value) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putBoolean(ENABLE_AUTOSYNC, value);
        editor.commit();
    }

    /**
     * Any caller-chosen key is written as a boolean; readBooleanLocked reads it back with a
     * default of false.
     */
    public void writeBooleanLocked(String key, boolean value) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void writeIsFirstAfterInstall(boolean value) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putBoolean(FIRST_AFETER_INSTALL, value);
        editor.commit();
    }
}
