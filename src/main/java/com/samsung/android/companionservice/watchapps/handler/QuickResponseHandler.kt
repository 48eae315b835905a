/*
 * Handles the quick-response feature between the phone and a connected wearable. JSON messages
 * from the wearable are routed by message id in processReceivedString to parsers that deserialize
 * them with factory.gson, store results through factory.sharedPrefUtil, save lists to per-device
 * files and reply through one QuickResponseRequestSender. Each device's template and emoji lists
 * are held in the repository's data object: loadQuickMessages and getQuickMessageList fill it from
 * files, while the update methods overwrite it, save it and send it. Suggested-reply support is
 * checked on an IO coroutine, and the result may be stored, sent and announced to listeners. A
 * content observer on the global "suggestion_responses" setting pushes the switch state on each
 * change once registered, until it is unregistered.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.registerContentObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.unregisterContentObserver
import com.samsung.android.companionservice.aidl.watchapps.AddQuickResponsesRequest
import com.samsung.android.companionservice.aidl.watchapps.EmojiResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.EmojiTemplate
import com.samsung.android.companionservice.aidl.watchapps.GeneralCustomResponseRequest
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponsesSuggestedReply
import com.samsung.android.companionservice.aidl.watchapps.ShowGalaxyAiIntro
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateSync
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateSyncData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsTextTemplateUpdateResponse
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.settings.data.ShowOnPhone
import com.samsung.android.companionservice.utils.SmartSwitchUtils
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.QuickResponsesUtils
import com.samsung.android.companionservice.watchapps.utils.SuggestedRepliesUtils
import com.samsung.android.companionservice.watchapps.utils.WatchAppsQuickMessageItemProvider
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The factory supplies everything the handler touches: context, gson, shared preferences, file
 * utilities, the repository, the coroutine scope and the event provider.
 */
class QuickResponseHandler(val factory: WatchAppsObjectFactory) :
    WatchAppsMessageHandlerInterface {

    private val TAG: String = "QuickResponseHandler"
    /**
     * Converts between QuickMessageItem lists and the plain string lists sent to the wearable,
     * supplies the predefined items and merges wearable sync data. One instance serves every
     * device this handler sees.
     */
    private var quickMessageItemProvider: WatchAppsQuickMessageItemProvider = WatchAppsQuickMessageItemProvider()
    /**
     * The one sender for all outbound messages of this handler;
     * getQuickResponsePackageRequestSender hands out this same instance.
     */
    private val qrRequestSender: QuickResponseRequestSender = QuickResponseRequestSender(factory)
    /**
     * Same object as factory.repository; some methods reach it through this field and others
     * through the factory.
     */
    private val repository: WatchAppsRepositoryInterface = factory.repository


    /**
     *  Observes the system "suggestion_responses" setting and sends its status to the wearable on change.
     */
    private val databaseObserver: ContentObserver = object : ContentObserver(null) {
        @SuppressLint("RestrictedApi", "LongLogTag")
        override fun onChange( selfChange: Boolean, uri: Uri? ) {
            // Calls the single-argument onChange overload before the URI is filtered below.
            onChange(selfChange)
            QRLog.i(TAG, "databaseObserver : [onChange] selfChange: ${selfChange}, uri: ${uri}")
            // Changes are ignored until the setup wizard is done for the last connected device, so
            // toggling the setting during onboarding sends nothing from here.
            if(SetupWizardCompanionLinker.isSetupWizardCompleted(factory.repository.getLastConnectedDeviceId())) {
                // The observer is registered with descendants enabled, so the URI must equal the
                // setting's URI exactly before anything is sent.
                if(uri != null && uri == android.provider.Settings.Global.getUriFor(
                        "suggestion_responses")) {
                    QRLog.i(TAG, "[onChange] suggestion_responses change status is received")
                    sendSuggestedRepliesStatusToWearable()
                }
            }
            else
            {
                QRLog.i(TAG, "[onChange] OOBE not done yet")
            }
        }
    }

    /**
     * Resolves the restore-directory path of each of three named files for this device through
     * SmartSwitchUtils and deletes them in turn. Only resetSettings calls it.
     */
    private fun deleteRestoreFile(deviceId: String) {
        QRLog.i(TAG, "[deleteRestoreFile]")

        val utils = SmartSwitchUtils()
        val messageTemplatesPath = utils.getRestoreDirectoryPath(
            factory.context,
            deviceId,
            "WatchApps_QuickMessageTemplates.txt"
        )
        val messageSettingsPath = utils.getRestoreDirectoryPath(
            factory.context,
            deviceId,
            "WatchApps_QuickMessageSettings.txt"
        )
        val quickResponseSettingsPath = utils.getRestoreDirectoryPath(
            factory.context,
            deviceId,
            "watch_quick_response.json"
        )

        SharedFileUtils.deleteFile(messageTemplatesPath)
        SharedFileUtils.deleteFile(messageSettingsPath)
        SharedFileUtils.deleteFile(quickResponseSettingsPath)
    }

    /**
     * Merges the wearable's template list into the phone's. It reloads the files first, so the
     * merge starts from the saved state and not from an older list in memory. The provider
     * combines the phone list, the wearable data and the stored sync status; that status is
     * written by processTextTemplateSyncResponse when a sync result arrives. Both lists are saved
     * before the sync request is sent, so the files hold what was sent.
     */
    private fun determineTextTemplateSyncItems(
        deviceId: String,
        wearableTextTemplates: WatchAppsTextTemplateSyncData?
    ) {
        QRLog.lli(TAG, "[determineTextTemplateSyncItems]")

        // Replaces the cached template list, and the emoji list when its file is non-empty, with
        // the saved copies.
        loadQuickMessages(deviceId)
        val watchAppsDataObject = factory.repository.getWatchAppsDataObject(deviceId)

        watchAppsDataObject.mQuickMessageList =
            quickMessageItemProvider.configureTextTemplateSyncItems(
                deviceId,
                watchAppsDataObject.mQuickMessageList,
                wearableTextTemplates,
                factory.sharedPrefUtil.getQuickResponseSyncStatus(deviceId)
            )

        // The emoji list is replaced only when the wearable sent one. If the field is absent or
        // data is null, the list loaded from file, or the earlier one in memory, is kept.
        val emojiResponseMessage = wearableTextTemplates?.emojiResponseMessage
        if (emojiResponseMessage != null) {
            watchAppsDataObject.emojiResponseList = emojiResponseMessage as MutableList<String>
        }

        factory.watchAppsFileUtils.saveMessageListToFile(
            factory.context,
            deviceId,
            "WatchApps_QuickMessageTemplates.txt",
            watchAppsDataObject.mQuickMessageList
        )
        factory.watchAppsFileUtils.saveEmojiResponseListToFile(
            factory.context,
            deviceId,
            "WatchApps_EmojiResponseTemplates.txt",
            watchAppsDataObject.emojiResponseList
        )

        // The merged items go out as strings, together with the emoji list that was just saved.
        qrRequestSender.sendQuickMessageTemplateSyncRequest(
            deviceId,
            quickMessageItemProvider.getStringListFromQuickMessageItemList(
                watchAppsDataObject.mQuickMessageList
            ), watchAppsDataObject.emojiResponseList
        )
    }

    /**
     * Reads the global "suggestion_responses" setting as an integer. Only exactly 1 counts as on.
     * For example, 1 returns true and 0 or 2 return false.
     */
    @SuppressLint("RestrictedApi", "LongLogTag", "SoonBlockedPrivateApi")
    private fun getSuggestedRepliesFromSystem(): Boolean {
        var suggestedRepliesSwitchStatusInt = 0
        // getInt without a default throws when the setting does not exist. The catch leaves the
        // value at 0, so a missing setting is reported as off.
        try {
            suggestedRepliesSwitchStatusInt = Settings.Global.getInt(
                factory.context.contentResolver,
                "suggestion_responses"
            )
        } catch (e: Exception) {
            QRLog.i(TAG, "[getSuggestedRepliesFromSystem] exception: ${e.message}")
            e.printStackTrace()
        }
        QRLog.i(
            TAG,
            "[getSuggestedRepliesFromSystem] suggestedRepliesSwitchStatusInt: $suggestedRepliesSwitchStatusInt"
        )
        return suggestedRepliesSwitchStatusInt == 1
    }

    /**
     * Logs only and changes no state. Any result code other than SUCCESS is logged as a failure.
     */
    private fun logWearableMessage(result: Int, messageType: String) {
        if (result == WatchAppsConstants.WearableResponseResultCode.SUCCESS.value) {
            QRLog.i(TAG, "[logWearableMessage] $messageType successfully received in wearable")
        } else {
            QRLog.i(TAG, "[logWearableMessage] $messageType failed in wearable")
        }
    }

    /**
     * Handles the wearable's custom response status. The device id is resolved before the try
     * block. If data or its status is missing, nothing is stored or announced, though the result
     * code is still logged.
     */
    private fun processCustomResponseSettings(jsonData: String, sourceNode: String) {
        QRLog.i(TAG, "[processCustomResponseSettings] receivedString: [$jsonData]")
        val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNode)

        try {
            val customResponseSettings =
                factory.gson.fromJson(jsonData, GeneralCustomResponseRequest::class.java)

            logWearableMessage(customResponseSettings.result, "custom_response")
            val status = customResponseSettings.data?.status
            status?.let {
                // Only SET messages are confirmed back to the wearable. Any other message type
                // just updates the stored status.
                if (customResponseSettings.msgType == WatchAppsConstants.MessageType.SET.value)
                    qrRequestSender.sendCustomResponseUpdateConfirmationMessageToWearable(
                        deviceId,
                        status
                    )

                // The status is stored before the event, because listeners receive the full
                // settings read back from shared preferences.
                factory.sharedPrefUtil.setCustomResponseStatusToSharedPref(status, deviceId)
                factory.getEventProvider()?.notifyToListener(
                    WatchAppsConstants.IWatchAppsEventType.QUICK_RESPONSE_SETTINGS_RECEIVED,
                    WatchAppEventInfo(
                        quickResponseSettings = factory.sharedPrefUtil.getQuickResponseSettings(
                            deviceId
                        )
                    )
                )
            }
        } catch (e: Exception) {
            QRLog.lli(TAG, "[processCustomResponseSettings] exception: [${e.message}]")
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the custom response handler. In addition, receiving any emoji status marks
     * emoji responses as supported if the stored flag was false.
     */
    @SuppressLint("RestrictedApi", "LongLogTag")
    private fun processEmojiResponseSettings(jsonData: String, sourceNode: String) {
        QRLog.d(TAG, "[processEmojiResponseSettings] receivedString: $jsonData")
        val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNode)

        try {
            val emojiResponseSettings =
                factory.gson.fromJson(jsonData, EmojiResponseSettings::class.java)

            logWearableMessage(emojiResponseSettings.result, "emoji_response")
            val status = emojiResponseSettings.data?.status

            status?.let {
                if (emojiResponseSettings.msgType == WatchAppsConstants.MessageType.SET.value)
                    qrRequestSender.sendEmojiResponseUpdateConfirmationMessageToWearable(
                        deviceId,
                        status
                    )

                // updating emoji response support status in sharedPref if it is not updated.
                if(!factory.sharedPrefUtil.getEmojiResponseSupportStatus(deviceId)) {
                    QRLog.d(TAG,
                        "[processEmojiResponseSettings] update emoji Responses support status in SharedPref. Set as True.")
                    updateEmojiResponseSupportStatus(deviceId, true)
                }

                factory.sharedPrefUtil.setEmojiResponseStatusToSharedPref(status, deviceId)
                factory.getEventProvider()?.notifyToListener(
                    WatchAppsConstants.IWatchAppsEventType.QUICK_RESPONSE_SETTINGS_RECEIVED,
                    WatchAppEventInfo(
                        quickResponseSettings = factory.sharedPrefUtil.getQuickResponseSettings(
                            deviceId
                        )
                    )
                )
            }
        } catch (e: Exception) {
            QRLog.lli(TAG, "[processCustomResponseSettings] exception: [${e.message}]")
            e.printStackTrace()
        }
    }

    /**
     * Parses the wearable's reply and logs its result code. Nothing is stored and nothing is sent
     * back.
     */
    private fun processEmojiTemplateUpdate(jsonData: String, sourceNode: String) {
        QRLog.i(TAG, "[processEmojiTemplateUpdate] receivedString: [$jsonData]")

        try {
            val emojiResponseTemplateUpdate =
                factory.gson.fromJson(jsonData, EmojiTemplate::class.java)
            logWearableMessage(emojiResponseTemplateUpdate.result, "emoji_template_update")
        } catch (e: Exception) {
            QRLog.lli(TAG, "[processEmojiTemplateUpdate] exception: ${e.message}")
        }
    }

    /**
     * Acts only on a SET message. It opens the phone's quick responses screen with the Galaxy AI
     * intro flag, then answers the wearable with a RESPONSE. Other message types, and any
     * exception including the device lookup, end in a log line.
     */
    private fun processShowGalaxyAiIntroMessage(jsonData: String, sourceNode: String) {
        QRLog.i(TAG, "[processShowGalaxyAiIntroMessage]")
        try {
            val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNode)

            val showGalaxyAiIntro =
                factory.gson.fromJson(jsonData, ShowGalaxyAiIntro::class.java)

            if (showGalaxyAiIntro.msgType == MessageType.SET.value) {
                // Current code handles SET request only
                QRLog.i(
                    TAG,
                    "[processShowGalaxyAiIntroMessage] handle SET request from wearable"
                )

                QuickResponsesUtils.launchQuickResponsesScreen(
                    factory.context,
                    deviceId,
                    ShowOnPhone.GW_QUICK_RESPONSES.open,
                    willLaunchGalaxyAiIntro = true
                )

                qrRequestSender.sendShowGalaxyAiIntroMessageToWearable(
                    deviceId,
                    MessageType.RESPONSE.value
                )
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "[processShowGalaxyAiIntroMessage] exception occurred: $e")
        }
    }

    /**
     * Acts only on a GET message. It runs the support check with isOOBECase false and RESPONSE.
     * willSendSuggestedReplyToWearable then always returns true, so the wearable gets an answer
     * even when the stored status has not changed.
     */
    private fun processSuggestedReplyMessage(jsonData: String, sourceNode: String) {
        QRLog.i(TAG, "[processSuggestedReplyMessage]")
        try {
            val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNode)

            val supportSuggestedReply =
                factory.gson.fromJson(jsonData, QuickResponsesSuggestedReply::class.java)

            if (supportSuggestedReply.msgType == WatchAppsConstants.MessageType.GET.value) {
                QRLog.i(
                    TAG,
                    "[processSuggestedReplyMessage] handle GET request from wearable"
                )

                checkSuggestedReplySupportStatusUpdate(
                    deviceId,
                    isOOBECase = false,
                    MessageType.RESPONSE
                )
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "[processSuggestedReplyMessage] exception occurred: $e")
        }
    }

    /**
     * Handles two kinds of message. A NOTI carries the wearable's template list, which sets the
     * emoji support flag and starts the merge. Any other message type is read as the outcome of
     * the phone's sync request and recorded as the sync status. For example, a result other than
     * SUCCESS stores false.
     */
    private fun processTextTemplateSyncResponse(jsonData: String, sourceNode: String) {
        var wearableResult: Int?
        var reason: Int?
        val deviceId = repository.getDeviceIdFromNodeId(sourceNode)

        try {
            val textTemplateSyncResult =
                factory.gson.fromJson(jsonData, WatchAppsTextTemplateSync::class.java)

            if (textTemplateSyncResult.msgType == WatchAppsConstants.MessageType.NOTI.value) {
                QRLog.lli(TAG, "[processTextTemplateSyncResponse] received message: $jsonData")
                QRLog.lli(
                    TAG,
                    "[processTextTemplateSyncResponse] Received available list of Predefined Text Templates of wearable"
                )

                val wearableTextTemplates = textTemplateSyncResult.data
                // checking emoji response support status through emoji_response_message tag
                if (wearableTextTemplates?.emojiResponseMessage != null) {
                    updateEmojiResponseSupportStatus(deviceId, true)
                } else {
                    updateEmojiResponseSupportStatus(deviceId, false)
                }

                // Data is passed on even when null, and the merge still runs then.
                determineTextTemplateSyncItems(deviceId, textTemplateSyncResult.data)
            } else {
                wearableResult = textTemplateSyncResult.result
                reason = textTemplateSyncResult.reason

                if (wearableResult != WatchAppsConstants.WearableResponseResultCode.SUCCESS.value) {
                    QRLog.lli(
                        TAG,
                        "[processTextTemplateSyncResponse] Text Template Sync is not completed successfully , Wearable result: $wearableResult  reason: [$reason]"
                    )
                    // determineTextTemplateSyncItems reads this flag on the next merge.
                    factory.sharedPrefUtil.setQuickResponseSyncStatus(deviceId, false)
                } else {
                    QRLog.lli(
                        TAG,
                        "[processTextTemplateSyncResponse] Text Template Sync completed successfully"
                    )
                    factory.sharedPrefUtil.setQuickResponseSyncStatus(deviceId, true)
                }
            }
        } catch (e: Exception) {
            QRLog.lli(
                TAG,
                "[processTextTemplateSyncResponse] exception while parsing json: ${e.message}"
            )
        }
    }

    /**
     * Sends the suggested-replies switch with the Writing Assist details. When the Writing Assist
     * status is null, willHideSubtext stays null and both nulls are sent. The target is the last
     * connected device, never a device passed in, even when this runs inside a per-device check.
     */
    @SuppressLint("RestrictedApi", "LongLogTag")
    private fun sendSuggestedRepliesStatusToWearable() {
        QRLog.i(TAG, "[sendSuggestedRepliesStatusToWearable] ")
        val isSwitchStatus = getSuggestedRepliesFromSystem()

        QRLog.i(TAG, "[sendSuggestedRepliesStatusToWearable] switch is :$isSwitchStatus")

        var willHideSubtext: Boolean? = null

        val writingAssistStatus: Boolean? = SuggestedRepliesUtils.getWritingAssistStatus(factory.context)

        if (writingAssistStatus != null) {
            willHideSubtext = SuggestedRepliesUtils.willHideSubtext(writingAssistStatus, factory.context)
        }

        qrRequestSender.sendMessageSuggestionStatusToWearable(
            isSwitchStatus,
            factory.repository.getLastConnectedDeviceId(),
            willHideSubtext,
            writingAssistStatus
        )
    }

    /**
     * Writes the flag to shared preferences only; no message goes to the wearable.
     */
    @SuppressLint("RestrictedApi")
    private fun updateEmojiResponseSupportStatus(deviceId: String, supportStatus: Boolean) {
        QRLog.d(TAG, "[updateEmojiResponseSupportStatus] supportStatus: $supportStatus")

        factory.sharedPrefUtil.setEmojiResponseSupportStatusToSharedPref(deviceId, supportStatus)
    }

    /**
     * Decides whether the support status must be stored and sent. During OOBE or for a RESPONSE
     * the answer is always true, and the switch status is pushed first when support exists.
     * Otherwise the answer is true only if the new value differs from the stored one. For example,
     * stored true and new true under SET gives false, so nothing is sent, while stored false and
     * new true gives true.
     */
    private fun willSendSuggestedReplyToWearable(
        deviceId: String,
        isOOBECase: Boolean,
        isSupportSuggestedReply: Boolean,
        messageType: MessageType
    ): Boolean {
        return if (isOOBECase || messageType == MessageType.RESPONSE) {
            QRLog.lli(
                TAG,
                "[willSendSuggestedReplyToWearable] isOOBECase: $isOOBECase, messageType: $messageType, isSupportSuggestedReply: $isSupportSuggestedReply"
            )
            if (isSupportSuggestedReply) {
                sendSuggestedRepliesStatusToWearable()
            }
            true
        } else {
            val isSuggestedReplyStatusUpdated =
                factory.sharedPrefUtil.getSuggestedReplySupportStatus(deviceId) != isSupportSuggestedReply
            QRLog.i(
                TAG,
                "[willSendSuggestedReplyToWearable] isSuggestedReplyStatusUpdated: $isSuggestedReplyStatusUpdated"
            )
            isSuggestedReplyStatusUpdated
        }
    }

    /**
     * Launches on the IO dispatcher in the factory scope and returns at once. QuickResponsesUtils
     * reports support through the callback. When sending is needed, the callback stores the
     * status, sends it with the given message type's value and notifies listeners, in that order,
     * so listeners read the updated settings.
     */
    fun checkSuggestedReplySupportStatusUpdate(
        deviceId: String,
        isOOBECase: Boolean,
        messageType: MessageType
    ) {
        // Callers do not wait for this job. For example, getSuggestedReplySupportStatus reads the
        // preference right after this call, so it can return the value stored before the check
        // finishes.
        factory.coroutineScope.launch(Dispatchers.IO) {
            QRLog.lli(TAG, "[checkSuggestedReplySupportStatusUpdate] ")

            QuickResponsesUtils.checkSuggestedReplySupportStatusUpdate(
                factory.context,
                factory.gson,
                deviceId
            ) { isSupportSuggestedReply ->
                QRLog.lli(
                    TAG,
                    "[checkSuggestedReplySupportStatusUpdate] isSupportSuggestedReply: $isSupportSuggestedReply"
                )
                if (willSendSuggestedReplyToWearable(
                        deviceId,
                        isOOBECase,
                        isSupportSuggestedReply,
                        messageType
                    )
                ) {
                    QRLog.lli(
                        TAG,
                        "[checkSuggestedReplySupportStatusUpdate] need to send message to wearable"
                    )
                    factory.sharedPrefUtil.setSuggestedReplySupportStatus(
                        deviceId,
                        isSupportSuggestedReply
                    )
                    qrRequestSender.sendSuggestedReplySupportStatusToWearable(
                        deviceId,
                        isSupportSuggestedReply,
                        messageType.value
                    )

                    factory.getEventProvider()?.notifyToListener(
                        WatchAppsConstants.IWatchAppsEventType.QUICK_RESPONSE_SETTINGS_RECEIVED,
                        WatchAppEventInfo(
                            quickResponseSettings = factory.sharedPrefUtil.getQuickResponseSettings(
                                deviceId
                            )
                        )
                    )
                } else {
                    QRLog.lli(
                        TAG,
                        "[checkSuggestedReplySupportStatusUpdate] no need to send message to wearable"
                    )
                }
            }
        }
    }

    /**
     * Returns the list held in memory without reading the file. It shows whatever
     * loadQuickMessages, a template sync or updateEmojiResponseList last put in the data object.
     */
    fun getEmojiTemplate(deviceId: String): List<String> {
        QRLog.i(TAG, "[getEmojiTemplate] ")
        return factory.repository.getWatchAppsDataObject(deviceId).emojiResponseList
    }

    /**
     * Loads lazily. The file is read only when the cached list is empty and deviceId is not empty.
     * With no saved file, the predefined items are cached. For example, the first call with a
     * saved file caches that list, and later calls return it with no file access. With an empty
     * deviceId, the cached list is returned as it stands.
     */
    fun getQuickMessageList(deviceId: String): List<QuickMessageItem> {
        QRLog.i(TAG, "[getQuickMessageList]")

        val watchAppsDataObject = factory.repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.mQuickMessageList.isEmpty() && deviceId.isNotEmpty()) {
            val quickMessageListFromFile =
                factory.watchAppsFileUtils.getSavedMessageListFromFile(
                    factory.context,
                    deviceId,
                    "WatchApps_QuickMessageTemplates.txt"
                )
            if (quickMessageListFromFile == null) {
                QRLog.i(TAG, "[getQuickMessageList] No items saved in file")
                QRLog.i(
                    TAG,
                    "[getQuickMessageList] mQuickMessageList is empty, sending predefined Items only"
                )
                watchAppsDataObject.mQuickMessageList =
                    quickMessageItemProvider.getPredefinedQuickMessageItemList()
            } else {
                watchAppsDataObject.mQuickMessageList = quickMessageListFromFile
            }
        }
        return watchAppsDataObject.mQuickMessageList
    }

    /**
     * Starts an asynchronous SET check, which sends only if the status changed, then returns the
     * value currently stored.
     */
    fun getSuggestedReplySupportStatus(deviceId: String): Boolean {
        checkSuggestedReplySupportStatusUpdate(deviceId, isOOBECase = false, MessageType.SET)
        val suggestedReplySupportStatus =
            factory.sharedPrefUtil.getSuggestedReplySupportStatus(deviceId)
        QRLog.i(
            TAG,
            "[getSuggestedReplySupportStatus] suggestedReplySupportStatus: $suggestedReplySupportStatus"
        )
        return suggestedReplySupportStatus
    }

    /**
     * Returns the Emoji Response support status stored in SharedPref.
     */
    fun isEmojiResponseSupported(deviceId: String) =
        factory.sharedPrefUtil.getEmojiResponseSupportStatus(deviceId)

    /**
     * Returns SuggestedRepliesUtils' integer result unchanged.
     */
    fun isWritingAssistActivated(): Int = SuggestedRepliesUtils.isWritingAssistActivated(factory.context)

    /**
     * Unlike getQuickMessageList, always reads the template file and overwrites the cache when a
     * saved list exists; a null result keeps the cache. The emoji list is replaced only by a
     * non-empty file result, copied into a new mutable list.
     */
    fun loadQuickMessages(deviceId: String) {
        QRLog.i(TAG, "[loadQuickMessages]")
        val watchAppsDataObject = factory.repository.getWatchAppsDataObject(deviceId)
        val quickMessageListFromFile =
            factory.watchAppsFileUtils.getSavedMessageListFromFile(
                factory.context,
                deviceId,
                "WatchApps_QuickMessageTemplates.txt"
            )
        if (quickMessageListFromFile != null) {
            watchAppsDataObject.mQuickMessageList = quickMessageListFromFile
        } else {
            QRLog.i(TAG, "[loadQuickMessages] no quickMessageList found in file")
        }
        val emojiList =
            factory.watchAppsFileUtils.getEmojiResponseListFromFile(
                factory.context,
                deviceId,
                "WatchApps_EmojiResponseTemplates.txt"
            )
        QRLog.i(TAG, "[loadQuickMessages] emojiList: [$emojiList]")
        if (emojiList.isEmpty()) {
            QRLog.i(TAG, "[loadQuickMessages] No need to update emojiList")
            return
        }
        watchAppsDataObject.emojiResponseList = emojiList.toMutableList()
    }

    /**
     * Opens the phone's quick responses screen for the device mapped from the source node. The
     * request object built here is serialized only for the log line.
     */
    fun processLaunchQuickResponses(receivedString: String, sourceNodeId: String) {
        var dummyAddQuickResponseRequest = AddQuickResponsesRequest(
            "add_quick_response_req",
            WatchAppsConstants.MessageType.RESP.value,
            WatchAppsConstants.WearableResponseResultCode.SUCCESS.value,
            WatchAppsConstants.WearableResponseReasonCode.DEFAULT.value,
            "mobile",
            ""
        )

        val dummyReceivedString = factory.gson.toJson(dummyAddQuickResponseRequest)
        QRLog.i(TAG, "[processLaunchQuickResponses] received msg: $dummyReceivedString")

        QuickResponsesUtils.launchQuickResponsesScreen(
            factory.context,
            repository.getDeviceIdFromNodeId(sourceNodeId),
            ShowOnPhone.GW_QUICK_RESPONSES.open
        )
    }

    /**
     * Reads the suggestion flag from the DataMap. A missing "booleanIsChecked" key counts as
     * false, and a null source node is looked up as an empty node id. The value is stored only;
     * neither the wearable nor any listener is told.
     */
    fun processQuickMessageSuggestionResponse(dataMapItem: DataMapItem, fromSourceNode: String?) {
        val quickMessageSettingsMap = dataMapItem.dataMap
        val from = quickMessageSettingsMap.getString("from")
        val messageSuggestion = quickMessageSettingsMap.getBoolean("booleanIsChecked", false)
        QRLog.i(
            TAG,
            "[processQuickMessageSettingsResponse] from:[$from] messageSuggestion:[$messageSuggestion]"
        )
        val deviceId = factory.repository.getDeviceIdFromNodeId(fromSourceNode ?: "")
        factory.sharedPrefUtil.setMessageSuggestionStatusToSharedPref(messageSuggestion, deviceId)
    }

    /**
     * Dispatches by message id. Ids not listed are dropped without a log line.
     */
    override fun processReceivedString(msgId: String, receivedString: String, nodeId: String) {
        when (msgId) {
            "add_quick_response_req" -> processLaunchQuickResponses(receivedString, nodeId)
            "text_template_sync" -> processTextTemplateSyncResponse(receivedString, nodeId)
            "text_template_update" -> processTextTemplateUpdateResponse(receivedString, nodeId)
            "custom_response" -> processCustomResponseSettings(receivedString, nodeId)
            "emoji_response" -> processEmojiResponseSettings(receivedString, nodeId)
            "emoji_template_update" -> processEmojiTemplateUpdate(receivedString, nodeId)
            "support_suggested_replies" -> processSuggestedReplyMessage(receivedString, nodeId)
            "show_galaxy_ai_introduction" -> processShowGalaxyAiIntroMessage(receivedString, nodeId)
            else -> {}
        }
    }

    /**
     * Unlike the sync response, this outcome is only logged. The stored sync status stays as it
     * is.
     */
    fun processTextTemplateUpdateResponse(jsonString: String, sourceNodeId: String) {
        var wearableResult: Int?
        var reason: Int?

        try {
            val textTemplateUpdateResult =
                factory.gson.fromJson(jsonString, WatchAppsTextTemplateUpdateResponse::class.java)

            wearableResult = textTemplateUpdateResult.result
            reason = textTemplateUpdateResult.reason

            if (wearableResult != WatchAppsConstants.WearableResponseResultCode.SUCCESS.value) {
                QRLog.i(
                    TAG,
                    "Text Template Update is not completed successfully , Wearable result: $wearableResult  reason: [$reason]"
                )
            } else {
                QRLog.i(TAG, "Text Template Updated successfully")
            }
        } catch (e: Exception) {
            QRLog.i(TAG, "processTextTemplateUpdateResponse exception while parsing json: ${e.message}")
        }
    }


    /**
     * Watches the global "suggestion_responses" URI and its descendants. A failed registration is
     * logged and not rethrown.
     */
    fun registerSuggestedRepliesStatusChangeObserver() {
        QRLog.i(TAG, "[registerSuggestedRepliesStatusChangeObserver]")
        try {
            factory.context.registerContentObserver(
                Settings.Global.getUriFor("suggestion_responses"),
                true, databaseObserver
            )
        } catch (e: Exception) {
            QRLog.i(TAG, "[registerSuggestedRepliesStatusChangeObserver] exception: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Deletes the three restore files, then the saved template file through watchAppsFileUtils.
     * The in-memory lists and shared preferences are left as they are here.
     */
    override fun resetSettings(context: Context, deviceId: String) {
        deleteRestoreFile(deviceId)
        factory.watchAppsFileUtils.deleteFile(
            factory.context,
            deviceId,
            "WatchApps_QuickMessageTemplates.txt"
        )
    }

    /**
     * Compares with the stored custom response flag. If it is equal, nothing is written or sent.
     * For example, stored true with status true returns early. Otherwise the new value is stored
     * before it is sent.
     */
    fun setCustomResponsesStatus(status: Boolean, deviceId: String) {
        QRLog.d(TAG, "[setCustomResponsesStatus]")
        if (factory.sharedPrefUtil.getQuickResponseSettings(deviceId).customResponses == status) {
            QRLog.i(TAG, "[setCustomResponsesStatus] No change in customResponses, return")
        } else {
            factory.sharedPrefUtil.setCustomResponseStatusToSharedPref(status, deviceId)
            qrRequestSender.sendCustomResponseStatusToWearable(status, deviceId)
        }
    }

    /**
     * Same compare, store and send flow as the custom response setter, applied to the emoji
     * response flag.
     */
    fun setEmojiResponsesStatus(status: Boolean, deviceId: String) {
        QRLog.d(TAG, "[setEmojiResponsesStatus]")
        if (factory.sharedPrefUtil.getQuickResponseSettings(deviceId).emojiResponses == status) {
            QRLog.i(TAG, "[setEmojiResponsesStatus] No change in emojiResponses, return")
        } else {
            factory.sharedPrefUtil.setEmojiResponseStatusToSharedPref(status, deviceId)
            qrRequestSender.sendEmojiResponseStatusToWearable(status, deviceId)
        }
    }

    /**
     * Same compare, store and send flow. It uses the two-argument
     * sendMessageSuggestionStatusToWearable, not the four-argument form that carries the Writing
     * Assist details.
     */
    fun setMessageSuggestionStatus(status: Boolean, deviceId: String) {
        if (factory.sharedPrefUtil.getQuickResponseSettings(deviceId).messageSuggestions == status) {
            QRLog.i(TAG, "[setMessageSuggestionStatus] No change in message suggestion, return")
        } else {
            factory.sharedPrefUtil.setMessageSuggestionStatusToSharedPref(status, deviceId)
            qrRequestSender.sendMessageSuggestionStatusToWearable(status, deviceId)
        }
    }

    /**
     * Onboarding setup. It requests the custom and emoji statuses from the wearable without
     * waiting for replies. It then runs the OOBE check, which sends the support status whatever
     * value is stored.
     */
    fun setupQuickResponseSettings(deviceId: String) {
        // Send Custom Response status request from phone
        QRLog.d(TAG, "[setupQuickResponseSettings]")
        qrRequestSender.sendCustomResponseStatusGetRequest(deviceId)
        // Send Emoji Response status request from phone
        qrRequestSender.sendEmojiResponseStatusGetRequest(deviceId)
        // check suggested reply status from system and send to wearable
        checkSuggestedReplySupportStatusUpdate(deviceId, isOOBECase = true, MessageType.SET)
    }

    /**
     * Same requests as setup, in the opposite order. The non-OOBE SET check sends the support
     * status only if it differs from the stored value.
     */
    fun syncQuickResponseSettingsOnReconnection(deviceId: String) {
        QRLog.i(TAG, "[syncQuickResponseSettingsOnReconnection] for deviceId: [$deviceId]")

        // Send Emoji Response status request from phone
        qrRequestSender.sendEmojiResponseStatusGetRequest(deviceId)
        // Send Custom Response status request from phone
        qrRequestSender.sendCustomResponseStatusGetRequest(deviceId)
        // check suggested reply status from system and send to wearable
        checkSuggestedReplySupportStatusUpdate(deviceId, isOOBECase = false, MessageType.SET)
    }

    /**
     * Removes databaseObserver. A failure is logged and not rethrown.
     */
    fun unRegisterSuggestedRepliesStatusChangeObserver() {
        QRLog.i(TAG, "[unRegisterSuggestedRepliesStatusChangeObserver]")
        try {
            factory.context.unregisterContentObserver(databaseObserver)
        } catch (e: Exception) {
            QRLog.i(TAG, "[unRegisterSuggestedRepliesStatusChangeObserver] exception: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Updates memory, then the file, then the wearable, in that order.
     */
    fun updateEmojiResponseList(deviceId: String, emojiResponseList: List<String>) {
        QRLog.i(
            TAG,
            "[updateEmojiResponseList] emojiResponseList size : [${emojiResponseList.size}] deviceId [$deviceId]"
        )
        // The in-memory list, the file and the update request all use deviceId.
        val watchAppsDataObject = repository.getWatchAppsDataObject(deviceId)
        // The cast keeps the caller's list object itself in the data object, so later changes the
        // caller makes to that list show up in memory.
        watchAppsDataObject.emojiResponseList = emojiResponseList as MutableList<String>
        factory.watchAppsFileUtils.saveEmojiResponseListToFile(
            factory.context,
            deviceId,
            "WatchApps_EmojiResponseTemplates.txt",
            emojiResponseList
        )
        qrRequestSender.sendEmojiTemplateUpdateRequest(
            deviceId,
            emojiResponseList
        )
    }

    /**
     * Same memory, file and send order as the emoji update. The items are converted to strings
     * only for the outbound text template update request.
     */
    fun updateQuickMessage(deviceId: String, quickMessageList: List<QuickMessageItem>) {
        QRLog.i(TAG, "[updateQuickMessage]")
        factory.repository.getWatchAppsDataObject(deviceId).mQuickMessageList = quickMessageList

        factory.watchAppsFileUtils.saveMessageListToFile(
            factory.context,
            deviceId,
            "WatchApps_QuickMessageTemplates.txt",
            quickMessageList
        )

        val quickMessageStringList =
            quickMessageItemProvider.getStringListFromQuickMessageItemList(quickMessageList)

        qrRequestSender.sendTextTemplateUpdateRequest(deviceId, quickMessageStringList)
    }

    /**
     * Returns the shared sender held in qrRequestSender; no new sender is created.
     */
    fun getQuickResponsePackageRequestSender(): QuickResponseRequestSender {
        return qrRequestSender
    }


}
