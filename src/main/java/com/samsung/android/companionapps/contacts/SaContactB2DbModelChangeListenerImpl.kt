/*
 * Receives finished contact loads, stamps each JSON with a meta_data block of counts, and passes
 * it to the supplied consumer function. Multi-file loads share running state with the
 * constructor's caller. Each onMultipleFileChangeTypeLoadComplete call adds its contacts to
 * totalNumberOfContactsInAllFiles and appends the name the consumer returns to fileNameList.
 * onDataModelLoadComplete then reports the grand total and fileNameList.size + 1 files. All
 * intermediate chunks must therefore arrive before the final onDataModelLoadComplete for its meta
 * data to count them. Each send ends with sendStopMessage.
 */
package com.samsung.android.companionapps.contacts

import com.samsung.android.companionapps.contacts.datamodel.SaContactB2MetaDataBuilderModel
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

class SaContactB2DbModelChangeListenerImpl(
        private val sendStopMessage: () -> Unit,
        private val sendDBJSONModelToConsumer: (JSONObject?, Boolean) -> String,
        private val totalNumberOfContactInLastFile: AtomicInteger,
        private val totalNumberOfContactsInAllFiles: AtomicInteger,
        private val fileNameList: MutableList<String>
) : SaContactB2DbModelChangeListener {
    companion object {

        private const val TAG = "SaContactB2DbModelChangeListenerImpl"

        /**
         * Only logs the result code passed back from DataLayerUtil.sendMessage; a null code is
         * logged as "null".
         */
        @JvmStatic
        fun onSendMessageResult(ret: Int?) {
            SaContactB2LogUtil.secI(TAG, "send message ret: $ret")
        }
    }

    override fun onSendMessage(nodeId: String, msg: String) {
        // Defaults withCloud to false.
        onSendMessage(nodeId, msg, false)
    }

    override fun onSendMessage(nodeId: String, msg: String, withCloud: Boolean) {
        // sendStopMessage runs as soon as sendMessage returns or throws. An exception still
        // propagates after it.
        try {
            DataLayerUtil.sendMessage(
                    ApplicationUtil.getAppContext(),
                    nodeId, msg,
                    withCloud
            ) { ret -> onSendMessageResult(ret) }
        } finally {
            sendStopMessage()
        }
    }

    override fun onContactPhotoLoadComplete(jsonObject: JSONObject) {
        SaContactB2LogUtil.i(TAG, "onContactPhotoModelLoadComplete()")
        try {
            // Photo payloads get the fixed meta counts 1, 1, 1, whatever their content.
            val metaData = SaContactB2MetaDataBuilderModel(
                    1,
                    1,
                    1
            )
            // A JSONException here is only printed. The object is still sent below, without
            // meta_data.
            jsonObject.put("meta_data", metaData.toJson())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendDBJSONModelToConsumer(jsonObject, false)
    }

    override fun onDataModelLoadComplete(jsonObject: JSONObject?, numberOfContacts: Int) {
        SaContactB2LogUtil.secI(TAG, "onDataModelLoadComplete(), contacts : $numberOfContacts")
        // Counts above 1001 are reduced by 1001 before being stored; 1001 or less is stored whole.
        // For example, 1500 stores 499, while 800 stores 800.
        if (numberOfContacts > 1001) {
            totalNumberOfContactInLastFile.set(numberOfContacts - 1001)
        } else {
            totalNumberOfContactInLastFile.set(numberOfContacts)
        }
        try {
            // Example: two earlier chunks of 1000 each plus a stored 499 give a total of 2499. The
            // list size of 2 gives 3 for both the second and third arguments.
            val jsonToMetaDataBuilderModel = SaContactB2MetaDataBuilderModel(
                    totalNumberOfContactsInAllFiles.get() + totalNumberOfContactInLastFile.get(),
                    fileNameList.size + 1,
                    fileNameList.size + 1
            )
            // With a null jsonObject no meta_data is added, but the consumer is still called with
            // null and true.
            jsonObject?.put("meta_data", jsonToMetaDataBuilderModel.toJson())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Only this method passes true to the consumer; every other loader in this class passes
        // false.
        sendDBJSONModelToConsumer(jsonObject, true)
    }

    override fun onMultipleFileChangeTypeLoadComplete(jsonObject: JSONObject, numberOfContacts: Int) {
        SaContactB2LogUtil.i(TAG, "onMultipleFileChangeTypeLoadComplete()")
        // Nothing in this class resets the running total or fileNameList; both only grow.
        totalNumberOfContactsInAllFiles.addAndGet(numberOfContacts)
        val fileName = sendDBJSONModelToConsumer(jsonObject, false)
        // The name returned by the consumer is recorded, so the final meta data counts this file.
        fileNameList.add(fileName)
    }

    override fun onSpeedDialDataLoadComplete(jsonObject: JSONObject, numberOfContacts: Int) {
        SaContactB2LogUtil.i(TAG, "onSpeedDialDataLoadComplete()")
        try {
            // Speed-dial payloads use numberOfContacts as the first count and 1 for the other two.
            val metaData = SaContactB2MetaDataBuilderModel(
                    numberOfContacts,
                    1,
                    1
            )
            jsonObject.put("meta_data", metaData.toJson())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendDBJSONModelToConsumer(jsonObject, false)
    }
}
