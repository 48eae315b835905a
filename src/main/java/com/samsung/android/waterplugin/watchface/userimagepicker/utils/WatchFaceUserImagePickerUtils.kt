package com.samsung.android.waterplugin.watchface.userimagepicker.utils

import android.provider.MediaStore

private const val TAG: String = "WatchFaceUserImagePickerUtils"
private const val SHEALTH_PROVIDER_URI: String = "com.sec.android.app.shealth.fileprovider"
private const val SAMSUNGMESSAGE_PROVIDER_URI: String = "com.samsung.android.withtalk.file"
private const val SAMSUNGNOTES_PROVIDER_URI: String = "com.samsung.android.app.notes.shareprovider"
private const val WHATSAPP_PROVIDER_URI: String = "com.whatsapp"
private const val GOOGLE_FILES_ROVIDER_URI: String = "com.android.providers.media.documents"
/**
 * The slashes on both sides let this sit between a base directory path and a file name.
 */
private const val TEMP_DIR_NAME: String = "/sagallery_resize_image_tmp/"
/**
 * This is the MediaStore column that holds a file's user-visible name.
 */
private const val DISPLAY_NAME: String = MediaStore.MediaColumns.DISPLAY_NAME
