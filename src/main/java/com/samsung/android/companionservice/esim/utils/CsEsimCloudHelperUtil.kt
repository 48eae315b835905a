package com.samsung.android.companionservice.esim.utils

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
import com.samsung.android.companionservice.utils.CloudHelperUtils
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ContentInfo
import java.io.File

/**
 * Holds one shared callback, so a second getQRBlockList call before the cloud answers sends that
 * answer to the newer callback instead.
 */
object CsEsimCloudHelperUtil {

    private const val TAG = "CsEsimCloudHelperUtil"
    private const val qrBlockListFileName = "esim-cmcc-qr-blockList.json"
    private const val qrBlockListConfigKey = "esim-cmcc-qr-blocklist-8087"

    private const val qrBlocklistSeparator = "*#*"
    /**
     * This is 3,600,000 ms. It is an Int, so it is widened to Long before any multiplication.
     */
    private const val hourInMillis = 60 * 60 * 1000

    private var blockListCallback: QRBlockListCallback? = null

    /**
     * Get QR block list from cloud or shared preference
     * @param context
     * @param callback
     */
    fun getQRBlockList(context: Context, callback: QRBlockListCallback) {
        CsEsimLog.i(TAG, "getBlockList- called")
        // Replaces any earlier callback. Every later response, cached or from the cloud, goes to
        // this one.
        blockListCallback = callback

        // check shared pref
        if (getBlockListFromSharedPref()) {
            CsEsimLog.i(TAG, "Retrieve block list from - pref")
            return
        }

        // get from cloud if block list not available in shared pref
        CsEsimLog.i(TAG, "Retrieve block list from - server")
        // Reached when the stored time has passed or was never written (-1). The result then
        // arrives later through the request callback.
        getBlockListFromCloudHelper(context)
    }

    /**
     * Get next polling time from shared pref
     */
    private fun getNextPollingTimeFromPref(): Long {
        val nextPollTime = CsEsimPrefUtils.getLong(
            "esim_qr_block_list",
            "qr_block_list_polling_time"
        )
        CsEsimLog.i(TAG, "getNextPollingTimeFromPref: $nextPollTime")
        return nextPollTime
    }

    /**
     * Save next polling time to shared pref
     */
    private fun setNextPollingTimeToPref(nextPollingTime: Int) {
        CsEsimLog.i(TAG, "setNextPollingTimeToPref: $nextPollingTime in hour")
        // Widened to Long first, so 24 hours gives now + 86,400,000 ms. Passing -1 gives a time
        // one hour in the past.
        val nextPollingTimeEpoch = System.currentTimeMillis() + nextPollingTime.toLong() * hourInMillis
        CsEsimPrefUtils.setPreference(
            "esim_qr_block_list",
            "qr_block_list_polling_time",
            nextPollingTimeEpoch
        )
    }

    /**
     * Get block list from shared pref
     */
    private fun getQRBlockListFromPref(): List<String>? {
        CsEsimLog.i(TAG, "getQRBlockListFromPref - called")
        val blockListStr =
            CsEsimPrefUtils.getString("esim_qr_block_list", "qr_block_list")

        // A missing or blank entry gives an empty list, never null.
        if (blockListStr.isNullOrBlank()) {
            return emptyList()
        }
        // Entries are stored joined by "*#*", so "A*#*B" reads back as [A, B]. An entry that
        // itself contains the separator would come back as two entries.
        val blockList = blockListStr.trim().split(qrBlocklistSeparator)
        CsEsimLog.i(TAG, "getQRBlockListFromPref: $blockList")
        return blockList
    }

    /**
     * Save QR block list to shared pref
     */
    private fun setQRBlockListToPref(blockList: List<String>?) {
        CsEsimLog.i(TAG, "setQRBlockListToPref: $blockList")
        // Null leaves the stored list untouched. An empty list joins to a blank value, which reads
        // back as an empty list.
        blockList?.let {
            CsEsimPrefUtils.setPreference(
                "esim_qr_block_list",
                "qr_block_list",
                it.joinToString(qrBlocklistSeparator)
            )
        }
    }

    /**
     * Send the block list stored in shared preference if the next polling time is not reached yet
     * @return true if the block list was sent, false if it has to be retrieved from the cloud
     */
    private fun getBlockListFromSharedPref(): Boolean {
        val epochTime = System.currentTimeMillis()
        // get block list from shared pref
        val blockList = getQRBlockListFromPref()
        // next polling time from shared pref
        val nextPollTime = getNextPollingTimeFromPref()

        // check next polling time
        if (blockList != null && nextPollTime > epochTime) {
            sendQRBlockListResponse(blockList)
            return true
        }
        return false
    }

    /**
     * A null list falls back to what is stored, so a set callback always receives a non-null list.
     */
    private fun sendQRBlockListResponse(blockList: List<String>?) {
        // send the list as a callback
        if (blockListCallback != null) {
            if (blockList != null) {
                blockListCallback?.onComplete(blockList)
            } else {
                CsEsimLog.i(TAG, "sendBlockListResponseResponse - block list is null")
                // get stored list
                blockListCallback?.onComplete(getQRBlockListFromPref())
            }
        } else {
            CsEsimLog.i(TAG, "sendBlockListResponseResponse - callback is null")
        }
    }


    /**
     * Retrieve blockList from odm via ConfigurationRequest by providing a download path
     * Parse the json file and extract blockList
     */
    private fun getBlockListFromCloudHelper(context: Context) {

        // return if non cloud helper supported device
        if (!CloudHelperUtils.isSupportedModel()) {
            // On this path the stored list is sent.
            CsEsimLog.i(TAG, "getBlockListFromCloudHelper: non supported model")
            sendQRBlockListResponse(null)
            return
        }

        CsEsimLog.i(TAG, "getBlockListFromCloudHelper: request")
        // create download path
        val filePath = qrBlockListFileName.downloadPath(context)
        // ConfigurationRequest (config key, download path)
        val altConfigRequest = ConfigurationRequest(qrBlockListConfigKey, filePath)
        altConfigRequest.setCallback(object : ConfigurationRequest.Callback {
            override fun onComplete(contentInfo: ContentInfo) {
                CsEsimLog.i(TAG, "onComplete: ${contentInfo.status}")
                // parse the json data from file (converted to blockList object)
                val blockListObj = readJSONFromFile(filePath)
                if (blockListObj != null) {
                    // update blockList object with requestAfter
                    blockListObj.requestAfter = contentInfo.requestAfter.toInt()
                    CsEsimLog.i(TAG, "blockList: $blockListObj")
                } else {
                    CsEsimLog.i(TAG, "blockListObj is null")
                }

                // update shared preferences
                saveQRBlockListToPref(blockListObj)

                // send blockList to esim service
                sendQRBlockListResponse(blockListObj?.blockList)
            }

            override fun onError(code: Int, msg: String?) {
                // The polling time is not updated. It is already past, so the next call tries the
                // cloud again.
                CsEsimLog.i(TAG, "onError: $code, message: $msg")
                // send the stored list in error case
                sendQRBlockListResponse(null)
            }
        })

        CloudHelper.executeRequest(altConfigRequest)
    }


    /**
     * Path of the file with this name in the app's files directory
     */
    private fun String.downloadPath(context: Context): String {
        val downloadPath: String =
            File(context.filesDir.toString() + File.separator).absolutePath + File.separator + this
        CsEsimLog.i(TAG, "File: $this, path: $downloadPath")
        return downloadPath
    }

    /**
     * Save QR block list to preference
     */
    private fun saveQRBlockListToPref(blockListObj: BlockList?) {
        CsEsimLog.i(TAG, "saveQRBlockListToPref: $blockListObj")
        blockListObj?.apply {
            // save block list
            setQRBlockListToPref(blockList)
            // save next poll time
            setNextPollingTimeToPref(requestAfter)
        } ?: let {
            // in case of no block list received, keep the stored list and reset time
            setQRBlockListToPref(null)
            // One hour in the past, so the next call goes to the cloud while the stored list stays
            // as it was.
            setNextPollingTimeToPref(-1)
        }
    }

    /**
     * Read JSON file from storage and convert result to BlockList object
     */
    private fun readJSONFromFile(filePath: String): BlockList? {
        try {
            val jsonString = File(filePath).readText()
            val gson = Gson()
            // Any read or parse exception is caught below and reported as null.
            return gson.fromJson(jsonString, BlockList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * requestAfter is a var so the server value can replace the parsed one. It is counted in
     * hours.
     */
    data class BlockList(val blockList: List<String>?, var requestAfter: Int)
}
