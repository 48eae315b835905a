/*
 * Intent extra key strings for start commands; the JvmName annotation fixes the Java class name
 * that holds these constants.
 */
@file:JvmName("WearTransferListenerServiceKt")

package com.samsung.android.companionapps.musictransfer.transfer

const val ACTION_EXTRA_IDS = "extra_ids"

const val ACTION_EXTRA_REASON = "extra_reason"

const val ACTION_EXTRA_ENABLE_AUTO_SYNC = "extra_enable_auto_sync"

const val NEED_TOAST_CANCEL = "need_cancel"
