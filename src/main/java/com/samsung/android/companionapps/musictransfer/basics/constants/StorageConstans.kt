/*
 * Declares a storage type key, two storage type codes and one fully qualified activity class name.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val STORAGE_TYPE = "storage_type"
const val STORAGE_TYPE_IMAGES = 1
const val STORAGE_TYPE_AUDIOS = 2
const val STORAGE_ACTIVITY_NAME =
    "com.samsung.android.waterplugin.watchstatus.activity.StorageActivity"
