/*
 * Builds quick-response and input-setting messages for a watch, turns them into JSON with Gson and
 * hands them to WatchAppsMessageSender, addressed to the node id that the repository maps from a
 * device id. Every public method follows the same path: wrap an optional payload in a request
 * object that carries a feature name and a message type, resolve the node, serialize, log, then
 * send on a fixed path. Most methods use the fixed SET, GET or RESP values, while the
 * suggested-reply and intro methods take the type from the caller. Template and response-status
 * messages go to the text_template path, the suggestion and suggested-reply ones go to
 * watch-setting paths, one method writes a data item instead of sending a message, and the
 * feature-update method sends to a status path. The only shared state is the sender, repository
 * and Gson, which are taken from the factory at construction.
 */
package com.samsung.android.companionservice.watchapps.handler

import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchapps.EmojiResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.EmojiResponseSettingsData
import com.samsung.android.companionservice.aidl.watchapps.EmojiTemplate
import com.samsung.android.companionservice.aidl.watchapps.EmojiTemplateData
import com.samsung.android.companionservice.aidl.watchapps.GeneralCustomResponseRequest
import com.samsung.android.companionservice.aidl.watchapps.GeneralCustomResponseRequestData
import com.samsung.android.companionservice.aidl.watchapps.GeneralMessageSuggestionRequest
import com.samsung.android.companionservice.aidl.watchapps.GeneralMessageSuggestionRequestData
import com.samsung.android.companionservice.aidl.watchapps.QuickResponsesSuggestedReply
import com.samsung.android.companionservice.aidl.watchapps.QuickResponsesSuggestedReplyData
import com.samsung.android.companionservice.aidl.watchapps.ShowGalaxyAiIntro
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateSync
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateSyncData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateUpdateData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateUpdateRequest
import com.samsung.android.companionservice.constant.MessageEvent
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.MessageType.GET
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.MessageType.RESP
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.MessageType.SET
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsWriteDataItemRequestInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSender
import com.samsung.android.companionservice.watchstatus.messenger.ActiveInfoMessage

/**
 * Keeps the factory as well as the objects taken from it, because most methods fetch the
 * repository again on each call and the feature-update method needs its context.
 */
class QuickResponseRequestSender(private val factory: WatchAppsObjectFactory) {
    /**
     * These three are fetched once, so a factory that later returns a different repository affects
     * only the methods that call factory.getRepository() directly.
     */
    private val messageSender: WatchAppsMessageSender = factory.getMessageSender()
    private val repository: WatchAppsRepositoryInterface = factory.getRepository()
    private val gson: Gson = factory.getGson()

    private val TAG = "QuickResponseRequestSender"

    /**
     * Shared sender for the custom-response, emoji-response and emoji-template methods, which all
     * use the text_template path; the other methods call messageSender.send themselves so they can
     * use other paths.
     */
    private fun sendMessageToWearable(jsonString: String, nodeId: String) {
        QRLog.i(TAG, "[sendMessageToWearable] ")
        messageSender.send(jsonString, "/wcs_extension/internal/text_template", nodeId)
    }

    /**
     * Sends the whole message list as a SET "text_template_update"; the list is sent as given,
     * with no de-duplication or emptiness check, so an empty list goes out as an empty template.
     */
    fun sendTextTemplateUpdateRequest(deviceId: String, messageList: List<String>) {
        QRLog.i(TAG, "[sendTextTemplateUpdateRequest] with messageList:$messageList")

        // The request is built with null data and filled in afterwards, so the data property must
        // stay writable for this to compile.
        val watchAppsTextTemplateUpdateRequest = WatchAppsTextTemplateUpdateRequest(
            "text_template_update",
            SET.value,
            null)
        val watchAppsTextTemplateUpdateData = WatchAppsTextTemplateUpdateData(messageList)
        watchAppsTextTemplateUpdateRequest.data = watchAppsTextTemplateUpdateData

        // The node id is used exactly as the repository returns it; this method does not handle an
        // unknown device.
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val json = gson.toJson(watchAppsTextTemplateUpdateRequest)
        QRLog.i(TAG, "sendTextTemplateUpdateRequest: $json")
        messageSender.send(json, "/wcs_extension/internal/text_template", nodeId)
    }

    /**
     * Sends quick messages and emoji responses together in one SET "text_template_sync", so the
     * watch gets both lists in a single message rather than two update calls.
     */
    fun sendQuickMessageTemplateSyncRequest(
        deviceId: String,
        messageList: List<String>,
        emojiResponseList: List<String>,
    ) {
        QRLog.i(TAG, "[sendQuickMessageTemplateSyncRequest] with quickMessageList:$messageList")
        // toMutableList builds new lists, so later changes to the caller's lists do not alter the
        // payload after it is built.
        val watchAppsTextTemplateSyncData = WatchAppsTextTemplateSyncData(messageList.toMutableList(), emojiResponseList.toMutableList())

        val watchAppsTextTemplateSync = WatchAppsTextTemplateSync(
            "text_template_sync",
            SET.value,
            data = watchAppsTextTemplateSyncData
        )

        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(watchAppsTextTemplateSync)
        QRLog.i(TAG, "[sendQuickMessageTemplateSyncRequest]: $message")
        messageSender.send(message, "/wcs_extension/internal/text_template", nodeId)
    }

    /**
     * Pushes the phone-side custom-response on/off state as SET, for example status=false yields a
     * "custom_response" SET whose data holds false.
     */
    fun sendCustomResponseStatusToWearable(status: Boolean, deviceId: String) {
        val jsonData = GeneralCustomResponseRequestData(status)
        val customResponseSettingsJsonResponse = GeneralCustomResponseRequest(
            "custom_response",
            SET.value,
            data = jsonData
        )
        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(customResponseSettingsJsonResponse)
        QRLog.i(TAG, "sendCustomResponseStatusToWearable: $message")
        sendMessageToWearable(message, nodeId)
    }

    /**
     * GET carries no payload; with Gson's default settings a null data field is left out of the
     * JSON, so only name and type are sent.
     */
    fun sendCustomResponseStatusGetRequest(deviceId: String) {
        val customResponseStatusJsonResponse = GeneralCustomResponseRequest(
            "custom_response",
            GET.value,
            data = null
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)

        val message = gson.toJson(customResponseStatusJsonResponse)
        QRLog.i(TAG, "[sendCustomResponseStatusGetRequest]: $message")
        sendMessageToWearable(message, nodeId)
    }

    /**
     * Same payload as the SET variant but typed RESP, echoing the given status back as a reply
     * rather than issuing a new setting.
     */
    fun sendCustomResponseUpdateConfirmationMessageToWearable(
        deviceId: String,
        customResponseStatus: Boolean,
    ) {
        val jsonData = GeneralCustomResponseRequestData(customResponseStatus)
        val customResponseStatusJsonResponse = GeneralCustomResponseRequest(
            "custom_response",
            RESP.value,
            data = jsonData
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)

        val message = gson.toJson(customResponseStatusJsonResponse)
        QRLog.i(TAG, "sendCustomResponseUpdateConfirmationMessageToWearable: $message")
        sendMessageToWearable(message, nodeId)

    }

    /**
     * Emoji counterpart of the custom-response SET, using EmojiResponseSettings as the wrapper.
     */
    fun sendEmojiResponseStatusToWearable(status: Boolean, deviceId: String) {
        val emojiResponseSettingsJsonData = EmojiResponseSettingsData(status)
        val emojiResponseSettingsJsonResponse = EmojiResponseSettings(
            "emoji_response",
            SET.value,
            data = emojiResponseSettingsJsonData
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(emojiResponseSettingsJsonResponse)
        QRLog.i(TAG, "sendEmojiResponseStatusToWearable: $message")
        sendMessageToWearable(message, nodeId)

    }

    /**
     * Reuses GeneralCustomResponseRequest with the name "emoji_response"; since data is null, the
     * serialized message holds only the name and the GET type.
     */
    fun sendEmojiResponseStatusGetRequest(deviceId: String) {
        val emojiResponseStatusJsonResponse = GeneralCustomResponseRequest(
            "emoji_response",
            GET.value,
            data = null
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)

        val message = gson.toJson(emojiResponseStatusJsonResponse)
        QRLog.i(TAG, "[sendEmojiResponseStatusGetRequest]: $message")
        sendMessageToWearable(message, nodeId)
    }

    /**
     * RESP reply for the emoji-response state, built the same way as the emoji SET message.
     */
    fun sendEmojiResponseUpdateConfirmationMessageToWearable(
        deviceId: String,
        emojiResponseStatus: Boolean,
    ) {
        val emojiResponseSettingsJsonData = EmojiResponseSettingsData(emojiResponseStatus)
        val emojiResponseSettingsJsonResponse = EmojiResponseSettings(
            "emoji_response",
            RESP.value,
            data = emojiResponseSettingsJsonData
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)

        val message = gson.toJson(emojiResponseSettingsJsonResponse)
        QRLog.i(TAG, "sendEmojiResponseUpdateConfirmationMessageToWearable: $message")
        sendMessageToWearable(message, nodeId)

    }

    /**
     * Sends the full emoji list as SET "emoji_template_update"; the quick-message list is not
     * included, unlike the sync request.
     */
    fun sendEmojiTemplateUpdateRequest(deviceId: String, emojiResponseList: List<String>) {
        QRLog.i(TAG, "[sendEmojiTemplateUpdateRequest] updated emojiTemplate: $emojiResponseList")
        val emojiTemplateData = EmojiTemplateData(emojiResponseList)
        val emojiTemplate =
            EmojiTemplate("emoji_template_update", SET.value, data = emojiTemplateData)

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(emojiTemplate)
        QRLog.i(TAG, "[sendEmojiTemplateUpdateRequest]: $message")
        sendMessageToWearable(message, nodeId)
    }

    /**
     * The request object gets no message type argument, and it is sent on the
     * input_settings_restore_req path instead of the text_template path.
     */
    fun sendMessageSuggestionStatusJsonToWearable(status: Boolean, deviceId: String) {
        val jsonData = GeneralMessageSuggestionRequestData(status)
        val generalMessageSuggestionRequest = GeneralMessageSuggestionRequest(
            "message_suggestion",
            jsonData
        )

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(generalMessageSuggestionRequest)
        QRLog.i(TAG, "sendMessageSuggestionStatusJsonToWearable: $message")
        messageSender.send(message, "/w_module_sec_watch_setting/input_settings_restore_req", nodeId)
    }

      /**
       * Instead of a message, this asks the sender to write a data item at the message_suggestion
       * path; the anonymous object supplies the path and turns the DataMapItem it is given into
       * the PutDataRequest to write.
       */
      fun sendMessageSuggestionStatusToWearable(
        status: Boolean,
        deviceId: String,
        willHideSubtext: Boolean? = null,
        writingAssistStatus: Boolean? = null,
    ) {
        QRLog.d(
            TAG,
            "[sendMessageSuggestionStatusToWearable] status: $status, " +
            "deviceId: $deviceId, willHideSubtext: $willHideSubtext, " +
            "writingAssistStatus: $writingAssistStatus"
        )
        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val writeDataItemRequest: WatchAppsWriteDataItemRequestInterface =
            object : WatchAppsWriteDataItemRequestInterface {
                override fun getWriteDataItemPath(): String {
                    return "/w_module_sec_watch_setting/general/input/message_suggestion"
                }

                override fun getPutDataRequest(dataMapItem: DataMapItem): PutDataRequest {
                    // The request is built from the given item, so it starts with that item's path
                    // and entries, and only the keys set below are changed.
                    val putDataMapReq = PutDataMapRequest.createFromDataMapItem(dataMapItem)
                    QRLog.i(
                        TAG,
                        "[sendMessageSuggestionStatusToWearable] createFromDataMapItem success with url- " + putDataMapReq.uri
                    )
                    val dataMap = putDataMapReq.dataMap
                    // "from" is always set to "phone" alongside the checked flag, so each write
                    // records the phone as its source.
                    dataMap.putBoolean("booleanIsChecked", status)
                    dataMap.putString("from", "phone")
                    // Null optional arguments put nothing, e.g. willHideSubtext=null with
                    // writingAssistStatus=true adds only writingAssistStatus, and any hideSubtext
                    // value already in the item is left as it was.
                    willHideSubtext?.let {
                        dataMap.putBoolean("hideSubtext", it)
                    }
                    writingAssistStatus?.let {
                        dataMap.putBoolean("writingAssistStatus", it)
                    }
                    return putDataMapReq.asPutDataRequest()
                }
            }
        messageSender.writeDataItemRequest(nodeId, writeDataItemRequest)
    }

    /**
     * Takes a node id directly instead of a device id, and serializes an ActiveInfoMessage built
     * from the factory context with the quick-responses feature-update event, sending it on the
     * status path.
     */
    fun sendQuickResponsesFeatureUpdateMessage(nodeId: String) {
        QRLog.i(TAG, "[sendAddQuickResponsesLaunchFeatureSupportMessage]")
        val message = ActiveInfoMessage(factory.getContext(), MessageEvent.FEATURE_UPDATE_QUICK_RESPONSES.value)
        // A new Gson() is used here instead of the factory's instance, so any settings on the
        // factory Gson do not apply to this message.
        val json = Gson().toJson(message)
        messageSender.send(json, "/wcs_extension/internal/status", nodeId)
    }

    /**
     * The caller chooses msgType, so the same method can send a set, a get or a reply for the
     * suggested-replies support flag.
     */
    fun sendSuggestedReplySupportStatusToWearable(
        deviceId: String,
        status: Boolean,
        msgType: Int,
    ) {
        val data = QuickResponsesSuggestedReplyData(status)
        val msg = QuickResponsesSuggestedReply(
            "support_suggested_replies",
            msgType,
            data = data)

        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(msg)
        QRLog.i(TAG, "[sendSuggestedReplySupportStatusToWearable]: $message")
        messageSender.send(message, "/w_module_sec_watch_setting/general/input/suggested_replies", nodeId)
    }

    /**
     * Carries no data payload, only the intro name and the caller's msgType, and shares the
     * suggested_replies path with the method above.
     */
    fun sendShowGalaxyAiIntroMessageToWearable(deviceId: String, msgType: Int) {
        val msg = ShowGalaxyAiIntro("show_galaxy_ai_introduction", msgType)
        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId)
        val message = gson.toJson(msg)
        QRLog.i(TAG, "[sendShowGalaxyAiIntroMessageToWearable]: $message")
        messageSender.send(message, "/w_module_sec_watch_setting/general/input/suggested_replies", nodeId)
    }
}
