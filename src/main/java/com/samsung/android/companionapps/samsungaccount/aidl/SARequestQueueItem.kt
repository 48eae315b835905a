/*
 * One queued request: its type, client credentials and request bundle.
 */
package com.samsung.android.companionapps.samsungaccount.aidl

import android.os.Bundle

data class SARequestQueueItem(val type: SARequestQueueItemType?, val id: SARequestQueueItemId, val bundle: Bundle?)
