/*
 * Callback that receives a finished list of block-list strings when an operation completes.
 */
package com.samsung.android.companionservice.esim.listener

interface QRBlockListCallback {
    fun onComplete(blockList: List<String>)
}
