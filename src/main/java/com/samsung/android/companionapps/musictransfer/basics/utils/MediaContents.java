/*
 * Gathers the content URIs, column names, sort orders and SQL fragments used for audio queries.
 * Nested classes map tracks, albums, artists, playlists and folders to MediaStore URIs, and the
 * playlist URIs switch to a restricted provider when DeviceManager reports user or default
 * playlist support. The favorite list id is looked up lazily by playlist name, where the name
 * depends on the installed player's version code, and is cached in a volatile static behind a
 * double-checked lock. Other helpers append query parameters, map unknown or special names to
 * localized strings, and build extension filters with one placeholder per supported format.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.device.DeviceManager;

import java.util.Arrays;
import java.util.stream.Collectors;

public class MediaContents {
    private static final String TAG = "MediaContents";

    public static final String MUSIC_AUTHORITY = "com.samsung.android.heartplugin.companionapps.musictransfer.transfer.provider";

    public static final String MEDIA_PROVIDER_CONTENT_AUTHORITY_SLASH = "content://media/external/";
    /**
     * Ends with a slash so that callers can append a path directly, for example "audio/media".
     */
    public static final String MUSIC_TRANSFER_PROVIDER_CONTGENT_AUTHORITY_SLASH = "content://" + MUSIC_AUTHORITY + "/";

    public static final String PARAM_DELETE_BEFORE_INSERT = "delete_before_insert";
    public static final String DELETE = "delete";
    private static final String PARAM_NOTIFY_CHANGE = "notifyChange";
    private static final String DISABLE = "disable";
    public static final String PARAM_LIMIT = "limit";
    public static final String REORDER_NAME = "Reorder playlist";
    /**
     * The leading and trailing spaces let it sit between a column name and ASC/DESC, as in "title
     * COLLATE LOCALIZED ASC".
     */
    public static final String LEXICOGRAPHICAL_ORDER = " COLLATE LOCALIZED ";
    private static final String FAVORITE_LIST_NAME = "FavoriteList#328795!432@1341";
    private static final String QUICK_LIST = "Quick list";
    private static final String MUSIC_RESTRICT_AUTHORITY_SLASH = "content://com.sec.android.app.music.restricted/";
    public static final int PLAYED_LIST_LIMIT = 100;

    /**
     * -1 means not yet resolved. The field is volatile so that the unlocked first read in
     * getFavoriteListId sees a value another thread wrote inside the lock.
     */
    private static volatile long sFavoriteListId = -1;
    private static final Object sFavoriteListToken = new Object();
    public static final int SQLITE_MAX_VARIABLE_NUMBER = 990;

    private static final String NATIVE_MUSIC_PLAYER_PACKAGE_NAME =
            "com.sec.android.app.music";

    public static Uri getDeleteBeforeInsertUri(Uri uri) {
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter(PARAM_DELETE_BEFORE_INSERT, DELETE);
        return uriBuilder.build();
    }

    /**
     * The limit is passed as text, so "100" appends ?limit=100. hasLimitParam only tests presence,
     * so even an empty value counts.
     */
    public static Uri getLimitAppendedUri(Uri uri, String limitPam) {
        return uri.buildUpon()
                .appendQueryParameter(PARAM_LIMIT, limitPam)
                .build();
    }

    public static boolean hasLimitParam(Uri uri) {
        return uri.getQueryParameter(PARAM_LIMIT) != null;
    }

    /**
     * True only when notifyChange equals exactly "disable"; a missing parameter yields null and
     * therefore false.
     */
    public static boolean isNotifyDisabledUri(@NonNull final Uri uri) {
        return DISABLE.equals(uri.getQueryParameter(PARAM_NOTIFY_CHANGE));
    }

    /**
     * The lock is taken only while the id is negative, and it is checked again inside so that two
     * threads don't both query. With a null context, or when the lookup finds nothing, -1 is
     * returned and the next call tries again.
     */
    public static long getFavoriteListId(Context context) {
        if (sFavoriteListId < 0) {
            synchronized (sFavoriteListToken) {
                if (sFavoriteListId < 0) {
                    if (context == null) {
                        Log.d(TAG, "try to getFavorietListId but id is minus value and context is null. Please check your logic");
                    } else {
                        updateFavoriteListIdFromName(context);
                    }
                }
            }
        }

        return sFavoriteListId;
    }

    /**
     * A version code below 8 selects QUICK_LIST. This includes -1, which is returned when the
     * player package is not installed.
     */
    public static String getFavoriteListName(Context context) {
        int playerVersion = getNativeMusicPlayerVersionCode(context);
        if (playerVersion < 8) {
            return QUICK_LIST;
        }

        return FAVORITE_LIST_NAME;
    }

    /**
     * Without storage permission the cache is reset to -1. Otherwise it queries playlists where
     * name = ? with the version-dependent name, plus an extra query parameter, and caches the
     * first row's _id. It returns false and leaves the id unchanged when the cursor is null or
     * empty. The cursor is closed in the finally block even if reading throws.
     */
    private static boolean updateFavoriteListIdFromName(Context context) {
        if (!PermissionCheckUtil.hasStoragePermission(context)) {
            Log.e(TAG, "updateFavoriteListIdFromName no permission");
            sFavoriteListId = -1L;
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            String name = MediaStore.Audio.Playlists.NAME;
            String wherClause = name + "= ?";
            String andParam = MediaContents.getFavoriteListName(context);

            cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("secFilter", "include").build(),
                    new String[]{MediaStore.MediaColumns._ID}, wherClause, new String[]{andParam},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                sFavoriteListId = cursor.getLong(0);
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;

    }

    /**
     * Reads the int versionCode field. It returns -1 when the package is not found, and callers
     * treat that as an old version.
     */
    private static int getNativeMusicPlayerVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = -1;

        try {
            PackageInfo info = pm.getPackageInfo(NATIVE_MUSIC_PLAYER_PACKAGE_NAME, PackageManager.GET_META_DATA);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) { Log.d(TAG, "NameNotFoundException : " + e.toString()); }

        return versionCode;
    }

    public interface AudioColumns extends MediaStore.Audio.AudioColumns {
        String RECENTLY_PLAYED    = "recently_played";
        String MOST_PLAYED        = "most_played";
        String RECENTLY_ADDED_REMOVE_FLAG = "recently_added_remove_flag";
    }

    public interface AlbumArtColumns {
        String ALBUM_ID = "album_id";
    }

    public interface TrackColumns extends MediaContents.AudioColumns {

    }

    public static final class Tracks implements MediaContents.TrackColumns {
        /**
         * Resolved once, when the class loads, from the external MediaStore audio URI.
         */
        public static final Uri CONTENT_URI = getContentUri();
        public static final String DEFAULT_SORT_ORDER = MediaStore.Audio.Media.TITLE;

        private static Uri getContentUri() {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
    }

    public interface AlbumColumns extends MediaStore.Audio.AlbumColumns {

    }

    public static final class Albums implements BaseColumns, MediaContents.AlbumColumns {

        public static Uri getContentUri() {
            return MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        }

        public static final String DEFAULT_SORT_ORDER = "album";
    }

    public interface ArtistColumns extends MediaStore.Audio.ArtistColumns {
        String ALBUM_ID = "album_id";
    }

    public static final class Artists implements BaseColumns, MediaContents.ArtistColumns {
        public static final class Albums implements MediaContents.AlbumColumns {

        }

        public static Uri getContentUri() {
            return MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        }

        public static final String DEFAULT_SORT_ORDER = MediaStore.Audio.Artists.ARTIST;
    }

    public interface PlaylistsColumns extends MediaStore.Audio.PlaylistsColumns {

    }

    public static class AlbumArt implements MediaContents.AlbumArtColumns {
        public static final Uri MEDIA_PROVIDER_CONTENT_URI =
                Uri.parse("content://media/external/audio/albumart");
    }

    public static final class Playlists implements BaseColumns, MediaContents.PlaylistsColumns {

        /**
         * With user playlist support the restricted provider's audio/playlists path is used;
         * otherwise the MediaStore external playlists URI.
         */
        public static Uri getContentUri(Context context) {
            Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

            if (DeviceManager.getInstance(context).supportUserPlaylist()) {
                uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/playlists");
            }
            Log.d(getTag(), "Playlists - getContentUri uri: " + uri);

            return uri;

        }

        /**
         * Without default playlist support this falls back to the all-tracks URI; the two getters
         * below follow the same pattern with their own paths.
         */
        public static Uri getRecentlyAddedContentUri(Context context) {
            Uri uri = Tracks.CONTENT_URI;

            if (DeviceManager.getInstance(context).supportDefaultPlaylist()) {
                uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/media/recently_added");
            }
            return uri;

        }

        public static Uri getRecentlyPlayedContentUri(Context context) {
            Uri uri = Tracks.CONTENT_URI;

            if (DeviceManager.getInstance(context).supportDefaultPlaylist()) {
                uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/media/recently_played");
            }
            return uri;
        }

        public static Uri getMostPlayedContentUri(Context context) {
            Uri uri = Tracks.CONTENT_URI;

            if (DeviceManager.getInstance(context).supportDefaultPlaylist()) {
                uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/media/most_played");
            }
            return uri;

        }

        /**
         * Fixed negative ids for the built-in lists and the two list headers, counting down from
         * -10.
         */
        public interface ListId {
            long DEFAULT_PLAYLIST_BASE_ID = -10;
            long FAVORITE_TRACKS = -11;

            long MOST_PLAYED = -12;
            long RECENTLY_PLAYED = -13;
            long RECENTLY_ADDED = -14;

            long DEFAULT_PLAYLIST_HEADER = -15;
            long USER_PLAYLIST_HEADER = -16;
        }

        public static final String DEFAULT_SORT_ORDER = "name";

        public static final class Members implements MediaContents.TrackColumns {
            public static final String PLAYLIST_ID = "playlist_id";
            public static final String AUDIO_ID = "audio_id";
            public static final String PLAY_ORDER = MediaStore.Audio.Playlists.Members.PLAY_ORDER;
            public static final String DEFAULT_SORT_ORDER =  PLAY_ORDER;
            public static final String _ID = MediaStore.Audio.Playlists.Members._ID;

            public static final Uri getContentUri(Context context, long playlistId) {
                Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);

                if (DeviceManager.getInstance(context).supportUserPlaylist()) {
                    uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/playlists/" + playlistId + "/members");
                }
                Log.d(getTag(), "Members - getContentUri id: " + playlistId + ", uri: " + uri);

                return uri;
            }

            /**
             * The favorite id is resolved first, which may query the provider, and only then is
             * support checked. With user playlist support the favorite_tracks path replaces the
             * result; otherwise an unresolved id puts -1 into the members URI.
             */
            public static final Uri getContentFavoriteUri(Context context) {
                Uri uri = getContentUri(context, getFavoriteListId(context));

                if (DeviceManager.getInstance(context).supportUserPlaylist()) {
                    uri = Uri.parse(MUSIC_RESTRICT_AUTHORITY_SLASH + "audio/media/favorite_tracks");
                }
                return uri;

            }

        }
    }

    public interface FolderColumns {

        String DATA = "_data";
        String BUCKET_ID = "bucket_id";
        String BUCKET_DISPLAY_NAME = "bucket_display_name";

        String ALBUM_ID = "album_id";
    }

    public static final class Folders implements BaseColumns, MediaContents.FolderColumns {
        private static final Uri MEDIA_PROVIDER_CONTENT_URI =
                Uri.parse("content://media/external/audio/media/music_folders");

        public static final String DEFAULT_SORT_ORDER = BUCKET_DISPLAY_NAME;
        /**
         * Computed once at class load as the hash of the lowercased storage root path, where
         * toLowerCase uses the default locale. Reassigning it later does not change
         * CONVERTED_BUCKET_DISPLAY_NAME.
         */
        public static int rootBucketId =
                Environment.getExternalStorageDirectory().getPath().toLowerCase().hashCode();

        /**
         * Static fields initialise in textual order, so rootBucketId is already set when this
         * string is built.
         */
        public static final String CONVERTED_BUCKET_DISPLAY_NAME =
                getConvertedColumnOfBucketDisplayName();

        public static Uri getContentUri() {
            return MEDIA_PROVIDER_CONTENT_URI;
        }

        /**
         * With rootBucketId 12345 this gives "CASE WHEN bucket_id=12345 THEN ? ELSE
         * bucket_display_name END AS bucket_display_name". The query must bind one argument for
         * the ?, which becomes the root folder's display name.
         */
        private static String getConvertedColumnOfBucketDisplayName() {
            return "CASE WHEN " + BUCKET_ID + "="
                    + rootBucketId + " THEN ? ELSE " + BUCKET_DISPLAY_NAME
                    + " END AS " + BUCKET_DISPLAY_NAME;
        }

        public static final class Members implements MediaContents.TrackColumns {
            public static final String DEFAULT_SORT_ORDER = MediaStore.Audio.Media.DISPLAY_NAME;
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static String transPlaylistTitle(
            Context context, String name) {
        // Unknown names are mapped first, so name is never null by the time trim runs.
        name = transUnknownString(context, name);
        // Surrounding spaces are ignored: " __AutoSynced__ " also becomes the localized
        // auto-synced title.
        if( "__AutoSynced__".equals(name.trim())) {
            return context.getString(R.string.auto_synced_title);
        }
        return name;
    }

    public static String transUnknownString(Context context, String name) {
        // MediaStore.UNKNOWN_STRING is "<unknown>", and both it and null are replaced by the
        // localized word wrapped in angle brackets.
        if (name == null || MediaStore.UNKNOWN_STRING.equals(name)) {
            name = "<" + context.getResources().getString(R.string.unknown) + ">";
        }

        return name;
    }

    public interface Query {
        String DEFAULT_SELECTION = "title != '' AND is_music=1";
    }

    public static class FileFormat {
        /**
         * Extracts the text after the last dot. For "/a/b.x.mp3": removing the dots gives
         * "/a/bxmp3"; rtrim then strips trailing characters from that set, stopping at the last
         * dot, which leaves "/a/b.x."; replacing that prefix with '' leaves "mp3", and lower turns
         * "MP3" into "mp3".
         */
        public static final String EXTENSION =
                " lower(replace(_data, rtrim(_data, replace(_data, '.', '' ) ), '')) ";
        /**
         * Nine extensions, each bound to one "?" in the two clauses below, so callers pass this
         * array, in this order, as the selection arguments.
         */
        public static final String[] SUPPORT_SELECTION_ARGS = {
                "mp3", "m4a", "aac", "ogg", "3ga", "oga", "wav", "amr", "awb"
        };

        /**
         * SUPPORT_SELECTION_ARGS is declared above, so makeSelection sees the full array during
         * static initialisation.
         */
        public static final String EXTENSION_SELECTION =
                EXTENSION + " IN (" + makeSelection() + ") ";
        public static final String EXTENSION_NOT_SELECTION =
                EXTENSION + " NOT IN (" + makeSelection() + ")";

        /**
         * The stream path and the fallback loop both produce "?,?,?,?,?,?,?,?,?", one placeholder
         * per extension with no trailing comma.
         */
        private static String makeSelection() {
            String selection = null;
            try {
                selection = Arrays.stream(SUPPORT_SELECTION_ARGS)
                        .map(FileFormat::toPlaceholder)
                        .collect(Collectors.joining(","));
            } catch (NoSuchMethodError e) {
                Log.d(getTag(), "makeSelection - not support java version");
                StringBuilder sb = new StringBuilder();
                int len = SUPPORT_SELECTION_ARGS.length;
                for (int i = 0; i < len; i++) {
                    sb.append("?");
                    if (i != len - 1) {
                        sb.append(",");
                    }
                }
                selection = sb.toString();

            }
            return selection;
        }

        /**
         * The input is ignored; the method exists so that the stream map step yields one "?" per
         * element.
         */
        public static String toPlaceholder(String ignore) {
            return "?";
        }
    }
}
