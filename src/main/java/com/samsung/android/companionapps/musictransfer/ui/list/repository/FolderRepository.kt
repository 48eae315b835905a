/*
 * Builds the list of folders that hold audio: getFolders wraps a MediaStore query in a
 * DbTrackingLiveData, and the block it passes turns each cursor row into a Folder with a display
 * name and a user-facing path. Each row's DATA path is placed either under the device storage root
 * from Environment or on a removable SD card, and that base path is replaced by a localized label.
 * On right-to-left layouts the path segments are reversed. The list is sorted by display name with
 * a Collator, and one shared instance comes from the companion's get.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.isRtl
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import java.text.Collator
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Pattern

/**
 * Fallback SD card base, returned by getSdCardStoragePath when neither pattern below matches; like
 * the others it is later used as a regex in replaceFirst.
 */
private const val EXTERNAL_SDCARD_STORAGE_PATH_UNDER_M = "/storage/extSdCard"
/**
 * This is regex text, not a literal path: it is compiled into patternSdCardPathNtoO and also
 * passed to replaceFirst, so a base such as /storage/1A2B-3C4D is replaced whatever its hex
 * digits.
 */
private const val EXTERNAL_SDCARD_STORAGE_PATH_N_TO_O = "/storage/[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}"
private const val EXTERNAL_SDCARD_STORAGE_PATH_OVER_P = "/mnt/media_rw/[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}"
private const val SEPARATOR = "/"
/**
 * U+202A LEFT-TO-RIGHT EMBEDDING, put in front of reversed RTL paths so the segments and
 * separators run left to right.
 */
private const val UNICODE_LTR_EMBEDDING = "\u202A"

class FolderRepository private constructor(private val context: Context) {

    private val logger by lazy { createLogger(this) }

    /**
     * Read once on first use; isSdCardPath treats every DATA path outside this prefix as SD card,
     * and the device branch uses it as a regex in replaceFirst.
     */
    private val externalStorageAbsolutePath by lazy { queryExternalStorageAbsolutePath() }

    /**
     * Pattern matching the base path of a removable SD card from Android N to O,
     * "/storage/XXXX-XXXX".
     */
    private val patternSdCardPathNtoO by lazy { createPatternSdCardPathNtoO() }

    /**
     * Pattern matching the base path of a removable SD card from Android P on,
     * "/mnt/media_rw/XXXX-XXXX".
     */
    private val patternSdCardPathOverP by lazy { createPatternSdCardPathOverP() }

    companion object {
        @VisibleForTesting
        const val DEBUG = false

        /**
         * Set only by get and never cleared, so one repository serves the whole process.
         */
        private var instance: FolderRepository? = null

        // The repository's lazy values under the names their supplier classes call.

        @JvmStatic
        fun createLogger(repository: FolderRepository): Logger =
            MessageLog.createLogger("UiList").also {
                // getFolders passes preLog as the prefix of its debug log line.
                it.preLog = simpleTag(repository)
            }

        @JvmStatic
        fun queryExternalStorageAbsolutePath(): String = Environment.getExternalStorageDirectory().absolutePath

        @JvmStatic
        fun createPatternSdCardPathNtoO(): Pattern = Pattern.compile(EXTERNAL_SDCARD_STORAGE_PATH_N_TO_O)

        @JvmStatic
        fun createPatternSdCardPathOverP(): Pattern = Pattern.compile(EXTERNAL_SDCARD_STORAGE_PATH_OVER_P)

        /**
         * Reads the resource on each call; getFolders wraps this and the device label in lazy, so
         * each is fetched at most once per list build and only if a row needs it.
         */
        @JvmStatic
        fun getSdCardLabel(repository: FolderRepository): String = repository.context.getString(R.string.sd_card)

        @JvmStatic
        fun getDeviceStorageLabel(repository: FolderRepository): String = repository.context.getString(R.string.device_storage)

        @MainThread
        operator fun get(context: Context): FolderRepository {
            // Stores the application context, so the instance does not retain the caller's
            // context; later calls ignore their context argument.
            return instance ?: FolderRepository(context.applicationContext).also {
                instance = it
            }
        }
    }

    /**
     * The source is chosen by DbUtils.useBundle on the Folders URI: when true the audio table
     * itself is queried with a music-only filter, otherwise the Folders URI is queried unfiltered.
     * A null or empty cursor leaves the list empty.
     */
    fun getFolders(): LiveData<List<Folder>> {
        val contentUri = MediaContents.Folders.getContentUri()
        return when {
            DbUtils.useBundle(contentUri) -> {
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                DbTrackingLiveData(context, uri) {
                    var folders: List<Folder> = emptyList()
                    // The selection drops rows with an empty title and rows not flagged as music;
                    // ordering by BUCKET_ID only decides ties later, since the final sort is
                    // stable and keys on display name.
                    DbUtils.query(
                            context,
                            uri,
                            arrayOf(
                                    MediaStore.Audio.Media._ID,
                                    MediaStore.Audio.Media.DATA,
                                    MediaStore.Audio.Media.BUCKET_ID,
                                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
                            ),
                            "${MediaStore.Audio.Media.TITLE} != '' AND ${MediaStore.Audio.Media.IS_MUSIC}=1",
                            sortOptions = arrayOf(DbUtils.SortOption(MediaStore.Audio.Media.BUCKET_ID))
                    )?.use { cursor ->
                        if (cursor.count != 0) {
                            folders = getFolders(cursor)
                        }
                    }
                    val forceLog = logger.forceLog
                    // Logs the folder count only under DEV, forceLog, or a log level of DEBUG or
                    // more verbose.
                    if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                        val tagInfo = logger.tagInfo
                        MessageLog.logDebug(
                                logger.preLog,
                                MessageLog.formatIndentedInt(folders.size, 0, "folders size="),
                                tagInfo
                        )
                    }
                    // The block's last expression is the list it hands back.
                    folders
                }
            }
            else -> DbTrackingLiveData(context, contentUri) {
                var folders: List<Folder> = emptyList()
                DbUtils.query(
                        context,
                        contentUri,
                        arrayOf(
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.BUCKET_ID,
                                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
                        ))?.use { cursor ->
                    if (cursor.count != 0) {
                        folders = getFolders(cursor)
                    }
                }
                val forceLog = logger.forceLog
                if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                    val tagInfo = logger.tagInfo
                    MessageLog.logDebug(
                            logger.preLog,
                            MessageLog.formatIndentedInt(folders.size, 0, "folders size="),
                            tagInfo
                    )
                }
                folders
            }
        }
    }

    @Keep
    data class Folder(
            override val id: Long,
            val displayName: String,
            /**
             * Path name of a file in a directory.
             */
            val data: String,
            val bucketId: String,
            /**
             * Folder path shown to the user, starting with the storage name.
             */
            val path: String
    ) : BaseEntity(id)

    private fun getFolders(cursor: Cursor): List<Folder> {
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)

        val folders: MutableList<Folder> = mutableListOf()

        /**
         * Lazy, so a list with only device-storage rows never reads the SD card label, and the
         * reverse.
         */
        val sdCardName by lazy { getSdCardLabel(this) }
        val deviceStorageName by lazy { getDeviceStorageLabel(this) }

        /**
         * moveToFirst returns false on an empty cursor, which yields an empty list.
         */
        if (cursor.moveToFirst()) {
            do {
                val data = cursor.getString(dataColumn)

                var pathName: String

                // Computed for every row but only used when DATA is not empty.
                val isSdCard = isSdCardPath(data)
                // An empty DATA leaves the path empty and takes the name from the bucket display
                // name.
                val displayName = if (data.isEmpty()) {
                    pathName = data
                    cursor.getString(displayNameColumn)
                } else if (isSdCard) {
                    // The SD card base path is replaced by the SD card name.
                    // The SD card root itself is shown by that name, other folders by their bucket name.
                    pathName = getFolderPath(data)
                    // For /storage/1A2B-3C4D/Music/a.mp3 the folder is /storage/1A2B-3C4D/Music,
                    // the N-to-O pattern matches, and with label S the path becomes S/Music.
                    val baseSdCardPath = getSdCardStoragePath(pathName)
                    pathName = pathName.replaceFirst(baseSdCardPath.toRegex(), sdCardName)

                    // A path exactly as long as the label means the folder was the card root, so
                    // the label itself becomes the display name; S/Music gives /S/Music and the
                    // bucket name.
                    if (pathName.length == sdCardName.length) {
                        pathName = SEPARATOR + pathName
                        sdCardName
                    } else {
                        pathName = SEPARATOR + pathName
                        cursor.getString(displayNameColumn)
                    }
                } else {
                    // The device storage path is replaced by the device storage name.
                    // The storage root itself is shown by that name, other folders by their bucket name.
                    pathName = getFolderPath(data)
                    // With root /storage/emulated/0 and label D, the folder
                    // /storage/emulated/0/Music becomes D/Music and then /D/Music; the bare root
                    // becomes D, shown by the label.
                    pathName = pathName.replaceFirst(externalStorageAbsolutePath.toRegex(), deviceStorageName)

                    if (pathName.length == deviceStorageName.length) {
                        pathName = SEPARATOR + pathName
                        deviceStorageName
                    } else {
                        pathName = SEPARATOR + pathName
                        cursor.getString(displayNameColumn)
                    }
                }

                // Runs after the leading separator is added; the tokenizer drops it again.
                if (context.isRtl) {
                    pathName = convertRtlFolderDirectoryName(pathName)
                }

                folders.add(Folder(
                        id = cursor.getLong(idColumn),
                        displayName = displayName,
                        data = data,
                        bucketId = cursor.getString(bucketIdColumn),
                        path = pathName
                ))

            } while (cursor.moveToNext())
        }
        /**
         * The Collator locale keeps only the language, so regional variants sort by the language's
         * rules.
         */
        val collator = Collator.getInstance(Locale(Locale.getDefault().language))
        /**
         * sortedWith is stable, so folders with equal display names keep cursor order.
         */
        return folders.sortedWith(compareBy(collator) { it.displayName })
    }

    /**
     * For /D/Music the tokens D and Music give Music/D/, returned with U+202A in front; empty
     * tokens from repeated separators are skipped.
     */
    private fun convertRtlFolderDirectoryName(name: String): String {
        var revertedName = ""
        val tokenizer = StringTokenizer(name, SEPARATOR)
        while (tokenizer.hasMoreTokens()) {
            revertedName = tokenizer.nextToken() + SEPARATOR + revertedName
        }
        return UNICODE_LTR_EMBEDDING + revertedName
    }

    /**
     * Drops the last segment: /a/b/c.mp3 gives /a/b; a string with no slash, or an empty one, is
     * returned as is.
     */
    private fun getFolderPath(data: String): String {
        var folder = data
        val len = folder.length
        if (len > 0) {
            val lastSeparator = folder.lastIndexOf('/')
            if (lastSeparator != -1) {
                folder = folder.substring(0, lastSeparator)
            }
        }
        return folder
    }

    /**
     * Gets the base path pattern of the removable SD card that the directory lies on.
     *
     * @param directoryPath the path of a directory on the SD card.
     * @return the N to O or over P pattern if it matches, otherwise "/storage/extSdCard".
     */
    private fun getSdCardStoragePath(directoryPath: String): String {
        // The N-to-O pattern is tested first, and the result is the pattern text, not the matched
        // path, because the caller feeds it to replaceFirst.
        return when {
            match(patternSdCardPathNtoO, directoryPath) -> EXTERNAL_SDCARD_STORAGE_PATH_N_TO_O
            match(patternSdCardPathOverP, directoryPath) -> EXTERNAL_SDCARD_STORAGE_PATH_OVER_P
            else -> EXTERNAL_SDCARD_STORAGE_PATH_UNDER_M
        }
    }

    /**
     * Anything not under the device storage prefix counts as SD card, whatever its actual base.
     */
    private fun isSdCardPath(path: String): Boolean {
        return !path.startsWith(externalStorageAbsolutePath)
    }

    private fun match(pattern: Pattern, text: String): Boolean {
        // find() matches anywhere in the text, so the base need not start the path.
        return pattern.matcher(text).find()
    }
}
