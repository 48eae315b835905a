package com.samsung.android.companionservice.common

/**
 * This interface defines common message sending interface for use among applications
 *
 */
interface CommonMessageSender {
    /**
     * interface for message sending success
     */
    fun interface OnSuccessCallBack {
        /**
         * called when message sending successfully
         *
         * @param dataId dataId
         */
        fun onMessageSendSuccessful(dataId: Int)
    }

    /**
     * interface for message sending failure
     */
    fun interface OnFailedCallBack {
        /**
         * called when message sending failed
         *
         * @param dataId       int of dataID
         * @param reason       int of failed reason
         */
        fun onMessageSendFailed(dataId: Int, reason: Int)
    }

    /**
     * common message sending method for application to send message to device connected via Bluetooth
     *
     * @param jsonString       String of json format
     * @param path             String of path
     * @param toNode           String of destination node id
     * @param successListener  instance of OnSuccessCallBack
     * @param failedListener   instance of OnFailedCallBack
     * @return                 Int of current data identification used for processing callback
     */
    fun send(
        jsonString: String,
        path: String,
        toNode: String?,
        successListener: OnSuccessCallBack?,
        failedListener: OnFailedCallBack?
    ): Int
}
