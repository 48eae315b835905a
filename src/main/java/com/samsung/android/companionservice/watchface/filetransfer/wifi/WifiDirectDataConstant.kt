/*
 * Int codes for the watch Wi-Fi flag states (0 to 6) and for Wi-Fi Direct receiver results (0 to
 * 7). The two groups reuse the same numbers, so a value only has meaning together with its group.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

object WifiDirectDataConstant {
    const val WIFID_IDLE: Int = 0
    const val WIFID_FLAG_SET_TRUE_SENT: Int = 1
    const val WIFID_FLAG_SET_TRUE_RECEIVED: Int = 2
    const val WIFID_FLAG_SET_TRUE_TIMEOUT: Int = 3
    const val WIFID_FLAG_SET_FALSE_SENT: Int = 4
    const val WIFID_FLAG_SET_FALSE_RECEIVED: Int = 5
    const val WIFID_FLAG_SET_FALSE_TIMEOUT: Int = 6

    const val WIFID_DATA_RECEIVER_COMPLETED: Int = 0
    const val WIFID_DATA_RECEIVER_SOCKET_TIMEOUT_EXCEPTION: Int = 1
    const val WIFID_DATA_RECEIVER_SOCKET_EXCEPTION: Int = 2
    const val WIFID_DATA_RECEIVER_INTERRUPTED_EXCEPTION: Int = 3
    const val WIFID_DATA_RECEIVER_OTHER_EXCEPTION: Int = 4
    const val WIFID_DATA_RECEIVER_DECOMPRESS_FAILED: Int = 5
    const val WIFID_DATA_RECEIVER_WRONG_IPADDRESS: Int = 6
    const val WIFID_DATA_RECEIVER_REQUEST_SENT_FAILED: Int = 7

    /**
     * WifiDirectReceiverRetry.update loads this value for a new resource type and decrements it at
     * once, leaving one retry.
     */
    const val WIFID_DATA_RECEIVER_DEFAULT_RETRY_COUNT: Int = 2
}
