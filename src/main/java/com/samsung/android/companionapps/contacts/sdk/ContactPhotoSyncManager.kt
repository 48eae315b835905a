/*
 * Reads full-size contact and profile photos and checks whether they exist. A photo comes from one
 * of three places: a raw contact's display photo, the Sa profile provider's contact_photo_blob
 * column, or the contacts profile display photo. For profiles the Sa provider is used only when
 * the meta-data version read once in init is at least 1.1 and an account of type
 * SAMSUNG_ACCOUNT_PKG exists at call time. getHighDefinitionPhoto then scales the bytes to the
 * requested size as JPEG, but passes GIF data through unchanged.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.accounts.AccountManager
import android.content.ContentUris
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Constants
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

import kotlin.Triple

class ContactPhotoSyncManager {

    private val context = ApplicationUtil.getAppContext()

    /**
     * Set only by setSaProviderVersion during init. It stays 0.0 when the package or the key is
     * absent, which disables the Sa provider path for the life of this object.
     */
    private var saProviderVersion = 0.0f

    /**
     * This is the data table of the user's own profile; getPhotoData and hasHighDefinitionPhoto
     * switch to it for profile ids.
     */
    private val profileDataUri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "profile/data")

    companion object {
        private const val TAG = "ContactPhotoSyncManager"
        private const val SAMSUNG_ACCOUNT_PKG = "com.osp.app.signin"
        private const val KEY_PROFILE_PROVIDER_VER = "ProfileProviderVersion"
        private const val GIF_IMAGE_FORMAT = "GIF"
    }

    init {
        setSaProviderVersion()
    }

    /**
     * Non-profile ids read the raw contact's DISPLAY_PHOTO. Profiles read the Sa provider blob
     * when it is enabled, and the profile DISPLAY_PHOTO otherwise. Every path returns an empty
     * array rather than null when nothing is read.
     */
    private fun getHighDefinitionPhotoBytes(rawContactId: Long, isProfile: Boolean): ByteArray {
        if (!isProfile) {
            val uri = Uri.withAppendedPath(
                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                ContactsContract.Contacts.Photo.DISPLAY_PHOTO
            )

            return getHighDefinitionPhotoBytes(uri)
        } else if (isSaProfileProviderEnabled()) {
            return getHighDefinitionPhotoBytesForSaProfile()
        } else {
            val uri = Uri.withAppendedPath(
                ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Photo.DISPLAY_PHOTO
            )

            return getHighDefinitionPhotoBytes(uri)
        }
    }

    /**
     * Returns null when no bytes were read, which covers both a missing photo and a read error, or
     * when the bytes cannot be decoded.
     */
    fun getHighDefinitionPhoto(rawContactId: Long, width: Int, height: Int, isProfile: Boolean): ByteArray? {
        val hdPhoto = getHighDefinitionPhotoBytes(rawContactId, isProfile)
        if (hdPhoto.isNotEmpty()) {
            return getCompressedImageBytes(hdPhoto, width, height)
        } else {
            SaContactB2LogUtil.i(TAG, "no hd image")
            return null
        }
    }

    /**
     * Reports whether any data row of the raw contact has DATA14 set, which is
     * Photo.PHOTO_FILE_ID. It also returns the _ID and DATA_VERSION of the first such row; both
     * stay null when no row matches or the cursor is null.
     */
    fun getPhotoData(rawContactId: Long): Triple<Boolean, String?, String?> {
        val isProfile = ContactsContract.isProfileId(rawContactId)

        SaContactB2LogUtil.i(TAG, "is profile? $isProfile")

        val queryUri = if (isProfile) profileDataUri else ContactsContract.Data.CONTENT_URI

        val projectionsForDetail = arrayOf(
            ContactsContract.Data._ID,
            ContactsContract.Data.DATA_VERSION
        )
        val selection = "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                "${ContactsContract.Data.DATA14} IS NOT NULL"

        val selectionArgs: Array<String> = arrayOf(rawContactId.toString())
        var hasHdPhoto = false
        var dataId: String? = null
        var dataVersion: String? = null

        context.contentResolver.query(queryUri, projectionsForDetail, selection, selectionArgs, null)?.use {
            // The count covers every matching row, while only the first row's id and version are
            // kept.
            hasHdPhoto = it.count > 0
            if (it.moveToNext()) {
                dataId = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data._ID))
                dataVersion = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.DATA_VERSION))
            }
        }

        SaContactB2LogUtil.i(TAG, "hasHighDefinitionPhoto hasHdPhoto: $hasHdPhoto, dataId : " +
                "$dataId, dataVersion: $dataVersion")
        return Triple(hasHdPhoto, dataId, dataVersion)
    }

    /**
     * When the Sa provider is enabled, this checks its blob. Otherwise it runs the same DATA14
     * query as hasHighDefinitionPhoto, which uses the profile table only if rawContactId is a
     * profile id.
     */
    fun hasHighDefinitionPhotoForProfile(rawContactId: Long): Boolean {
        return if (isSaProfileProviderEnabled()) {
            hasHighDefinitionPhotoForSaProfile()
        } else {
            hasHighDefinitionPhoto(rawContactId)
        }
    }

    fun hasHighDefinitionPhoto(rawContactId: Long): Boolean {
        val isProfile = ContactsContract.isProfileId(rawContactId)

        SaContactB2LogUtil.i(TAG, "is profile? $isProfile")

        val queryUri = if (isProfile) {
            profileDataUri
        } else {
            ContactsContract.Data.CONTENT_URI
        }

        val selection = "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND " +
                "${ContactsContract.Data.DATA14} IS NOT NULL"
        val selectionArgs: Array<String> = arrayOf(rawContactId.toString())

        return hasHighDefinitionPhoto(queryUri, selection, selectionArgs)
    }

    /**
     * The single-row profile URI has no raw contact id to filter on, so no selection arguments are
     * passed.
     */
    private fun hasHighDefinitionPhotoForSaProfile(): Boolean {
        return hasHighDefinitionPhoto(SaContactB2Constants.URI_PROFILE_SINGLE,
            "contact_photo_blob IS NOT NULL", null)
    }

    private fun hasHighDefinitionPhoto(uri: Uri, selection: String, selectionArgs: Array<String>?): Boolean {
        val projectionsForDetail = arrayOf(
            ContactsContract.Data._ID
        )

        var hasHdPhoto = false

        context.contentResolver.query(uri, projectionsForDetail, selection, selectionArgs, null)?.use {
            hasHdPhoto = it.count > 0
        }

        SaContactB2LogUtil.i(TAG, "hasHighDefinitionPhoto hasHdPhoto: $hasHdPhoto")
        return hasHdPhoto
    }

    /**
     * Copies the whole stream in 8 KiB chunks, and returning from inside use closes both the
     * stream and the descriptor. A null descriptor, or an IOException such as
     * FileNotFoundException when there is no display photo, falls through to an empty array.
     */
    private fun getHighDefinitionPhotoBytes(photoUri: Uri): ByteArray {
        try {
            context.contentResolver.openAssetFileDescriptor(photoUri, "r")?.use { assetFileDescriptor ->
                assetFileDescriptor.createInputStream().use { fis ->
                    val baos = ByteArrayOutputStream()
                    fis.copyTo(baos, 8 * 1024)
                    return baos.toByteArray()
                }
            }
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "getHighDefinitionPhotoByte error: $e")
        }
        return ByteArray(0)
    }

    /**
     * Only the first row's blob is read; no row or a null blob gives an empty array. A missing
     * contact_photo_blob column makes getColumnIndexOrThrow throw IllegalArgumentException, which
     * is caught here.
     */
    private fun getHighDefinitionPhotoBytesForSaProfile(): ByteArray {
        try {
            context.contentResolver.query(SaContactB2Constants.URI_PROFILE_SINGLE,
                arrayOf("contact_photo_blob"), null, null, null)?.use { cursor ->

                if (cursor.moveToFirst()) {
                    return cursor.getBlob(cursor.getColumnIndexOrThrow("contact_photo_blob")) ?: ByteArray(0)
                }
            }
        } catch (e: IllegalArgumentException) {
            SaContactB2LogUtil.e(TAG, "getHighDefinitionPhotoByteForSaProfile : $e")
        }
        return ByteArray(0)
    }

    /**
     * GET_META_DATA is needed for metaData to be filled in; API 33 and later take the flags
     * wrapped in ApplicationInfoFlags. A missing package throws NameNotFoundException, which
     * setSaProviderVersion handles.
     */
    private fun getSamsungAccountAppInfo(): ApplicationInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                SAMSUNG_ACCOUNT_PKG,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getApplicationInfo(SAMSUNG_ACCOUNT_PKG, PackageManager.GET_META_DATA)
        }
    }

    // An animated GIF is passed through unchanged, detected by its "GIF" header.
    private fun isAgifImage(photoBytes: ByteArray): Boolean {
        // Only the first three bytes are compared, so a header starting GIF89a matches, and arrays
        // shorter than three bytes never match.
        return photoBytes.size >= 3 &&
                String(photoBytes, 0, 3, StandardCharsets.UTF_8) == GIF_IMAGE_FORMAT
    }

    /**
     * Scales to exactly width by height without keeping the aspect ratio. For example, a 1080x720
     * photo requested at 320x320 becomes a 320x320 JPEG at quality 100. Both sizes must be
     * positive, because createScaledBitmap rejects zero or negative values.
     */
    private fun getCompressedImageBytes(photoBytes: ByteArray, width: Int, height: Int): ByteArray? {
        if (isAgifImage(photoBytes)) {
            return photoBytes
        }

        // Bytes that cannot be decoded give null rather than the original data.
        val bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size) ?: run {
            SaContactB2LogUtil.e(TAG, "getCompressedImageBytes: decode failed")
            return null
        }

        val bitmapOutputStream = ByteArrayOutputStream()
        val scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapOutputStream)
        return bitmapOutputStream.toByteArray()
    }

    private fun setSaProviderVersion() {
        try {
            val packageInfo = getSamsungAccountAppInfo()
            // With no meta-data, or a key that is missing or not a float, the version stays 0.0;
            // for example, 1.0 counts as unsupported and 1.1 as supported.
            packageInfo.metaData?.run {
                saProviderVersion = getFloat(KEY_PROFILE_PROVIDER_VER, 0.0f)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            SaContactB2LogUtil.e(TAG, "getSamsungAccountAppInfo error: $e")
        }
    }

    private fun isSaProfileProviderSupported() = saProviderVersion >= 1.1f

    private fun isSaProfileProviderEnabled(): Boolean {
        return isSaProfileProviderSupported() && isSamsungAccountExisting()
    }

    /**
     * This is checked on every call, unlike the version, so adding or removing the account takes
     * effect at once. Any exception counts as no account.
     */
    private fun isSamsungAccountExisting(): Boolean {
        return try {
            AccountManager.get(context.applicationContext)
                .getAccountsByType(SAMSUNG_ACCOUNT_PKG).isNotEmpty()
        } catch (e: Exception) {
            LogHelper.logExceptionError("isSamsungAccountExisting: ", TAG, e)
            false
        }
    }
}
