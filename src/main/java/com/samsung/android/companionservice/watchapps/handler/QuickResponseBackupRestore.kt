/*
 * Backs up and restores a watch's quick response messages, emoji responses and on/off settings,
 * both through a Smart Switch session and through a module backup-and-restore path. For Smart
 * Switch backup, backupQuickResponse starts the session with quickResponseBackupHandler, whose
 * getFileUriPaths writes two text files and one JSON file for the stored last connected device and
 * returns their paths. For restore, restoreQuickResponse hands quickResponseRestoreHandler to the
 * session. On completion code 0 it reads the JSON file first, falls back to the text files, then
 * stores the values, updates the in-memory data and sends them to the watch. The repository's last
 * connected device id is the shared key, and it is filled from the user's last selected device
 * when empty before either session starts.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.Intent

import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.utils.SmartSwitchBackupInterface
import com.samsung.android.companionservice.utils.SmartSwitchRestoreInterface
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.data.QuickResponseBackupData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.repo.WatchAppsRepository
import com.samsung.android.companionservice.watchapps.utils.WatchAppsQuickMessageItemProvider

import java.io.File

/**
 * The repository and quick response handler are fetched once, at construction, and every later
 * call shares those same instances.
 */
class QuickResponseBackupRestore(
    val factory: WatchAppsObjectFactory,
    handlerFactory: WatchAppsHandlerFactory,
    private var quickMessageItemProvider: WatchAppsQuickMessageItemProvider
) {

    private val TAG = "QuickResponseBackupRestore"
    private val repository: WatchAppsRepositoryInterface = factory.getRepository()
    private val quickResponseHandler: QuickResponseHandler = handlerFactory.getQuickResponseHandler()

    /**
     * Turns the watch data's quick message item list into plain strings, the form sent to the
     * watch in text template update requests.
     */
    private fun getQrMessages(watchAppsData: WatchAppsRepository.WatchAppsData): List<String> {
        return quickMessageItemProvider.getStringListFromQuickMessageItemList(watchAppsData.mQuickMessageList)
    }

    /**
     * Reads the text-file backup format. The file names are joined to fileDirPath by plain
     * concatenation, so the path must end with a separator: "/r/" gives
     * "/r/WatchApps_QuickMessageSettings.txt", while "/r" would give
     * "/rWatchApps_QuickMessageSettings.txt".
     */
    private fun getQuickResponseRestoreDataV1(fileDirPath: String): QuickResponseBackupData {
        QRLog.i(TAG, "[getQuickResponseRestoreDataV1]")
        val quickMessageSettingsFileName = fileDirPath + "WatchApps_QuickMessageSettings.txt"
        val restoredQuickResponseSettings =
            factory.getWatchAppsFileUtils()
                .getRestoredQuickResponseSettingsFromFile(File(quickMessageSettingsFileName))

        val quickMessageFilePath = "${fileDirPath}WatchApps_QuickMessageTemplates.txt"
        QRLog.i(TAG, "Message List FilePath = $quickMessageFilePath")
        val restoredQuickResponseList =
            factory.getWatchAppsFileUtils()
                .getRestoredQuickResponseListFromFile(File(quickMessageFilePath))
        // The text format carries no emoji list, so that slot is null and onRestoreCompletion logs
        // it as missing instead of updating emoji responses.
        return QuickResponseBackupData(restoredQuickResponseList, null, restoredQuickResponseSettings)
    }

    /**
     * Reads the JSON backup format, which holds all three parts. A null result is what makes
     * onRestoreCompletion fall back to the text files.
     */
    private fun getQuickResponseRestoreDataV2(fileDirPath: String): QuickResponseBackupData? {
        QRLog.i(TAG, "[getQuickResponseRestoreDataV2]")
        val backupFilePath = fileDirPath + "watch_quick_response.json"
        return factory.getWatchAppsFileUtils().getRestoredQuickResponseBackupDataFromFile(File(backupFilePath))
    }

    /**
     * Acts only when the stored id is empty. If the user's last selected device is also null, an
     * empty string is stored, so callers can still get an empty id back.
     */
    private fun repairLastConnectedDeviceId() {
        var lastConnectedDeviceId = repository.getLastConnectedDeviceId()
        if (lastConnectedDeviceId.isEmpty()) {
            QRLog.i(TAG, "[repairLastConnectedDeviceId] Last connected deviceId is empty")
            lastConnectedDeviceId = ConnectionCompanionLinker.getUserLastSelectedDevice() ?: ""
            QRLog.i(TAG, "[repairLastConnectedDeviceId] repaired from empty to [$lastConnectedDeviceId]")
            repository.setLastConnectedDeviceId(lastConnectedDeviceId)
        }
    }

    /**
     * Gathers the quick message list, the repository's emoji list and the shared-preference
     * settings for deviceId, then writes them as the two text files and one JSON file. Returns the
     * JSON save result, or false if serialising or saving throws.
     */
    private fun writeBackupData(deviceId: String): Boolean {
        val watchAppsData = repository.getWatchAppsDataObject(deviceId)
        val settings = factory.getSharedPrefUtil().getQuickResponseSettings(deviceId)

        val backupData = QuickResponseBackupData(
            quickResponseHandler.getQuickMessageList(deviceId), watchAppsData.emojiResponseList, settings
        )
        // The text files are written before and outside the try, so an exception here reaches
        // getFileUriPaths instead of turning into a false result.
        factory.getWatchAppsFileUtils().saveMessageListToFile(
            factory.getContext(), deviceId, "WatchApps_QuickMessageTemplates.txt", quickResponseHandler.getQuickMessageList(deviceId)
        )
        factory.getWatchAppsFileUtils().saveQuickResponseSettingsToFile(
            factory.getContext(), deviceId, "WatchApps_QuickMessageSettings.txt", settings
        )
        // Only the Gson serialisation and the JSON save are guarded, so a false return means the
        // text files may already have been written.
        return try {
            val backupDataJson = factory.getGson().toJson(backupData)
            QRLog.lli(TAG, "[writeBackupData] backupData [$backupDataJson]")
            factory.getWatchAppsFileUtils().saveJsonToFile(factory.getContext(), deviceId, "watch_quick_response.json", backupDataJson)
        } catch (e: Exception) {
            QRLog.lli(
                TAG,
                "[writeBackupData] exception [${e.message}]"
            )
            false
        }
    }

    /**
     * Backup callback handed to the Smart Switch session; the session asks it for the files to
     * collect and reports the result code back.
     */
    val quickResponseBackupHandler: SmartSwitchBackupInterface =
        object : SmartSwitchBackupInterface {
            override fun getFileUriPaths(): List<String> {

                // Keys all three files by the stored last connected id, not by the watchID given
                // to backupQuickResponse; that method repairs this id before starting the session.
                val watchId = repository.getLastConnectedDeviceId()

                val quickMessageFileUriPath =
                    factory.getWatchAppsFileUtils().getAbsoluteFile(
                        factory.getContext(),
                        watchId,
                        "WatchApps_QuickMessageTemplates.txt"
                    ).toString()
                val quickMessageSettingsFileUriPath =
                    factory.getWatchAppsFileUtils().getAbsoluteFile(
                        factory.getContext(),
                        watchId,
                        "WatchApps_QuickMessageSettings.txt"
                    ).toString()

                // A failed JSON write is only logged. Its path is still returned, so the session
                // may find a stale file or none at that path.
                if (!writeBackupData(watchId)) {
                    QRLog.i(TAG, "[quickResponseBackupHandler] failed to write backup data -> watch_quick_response.json")
                }

                val quickResponseBackupFileUriPath = factory.getWatchAppsFileUtils().getAbsoluteFile(
                    factory.getContext(),
                    watchId,
                    "watch_quick_response.json"
                ).toString()

                QRLog.lli(
                    TAG,
                    "[getFileUriPath] fileUriPaths are quickMessageFileUriPath : $quickMessageFileUriPath" +
                            " and quickMessageSettingsFileUriPath: $quickMessageSettingsFileUriPath" +
                            " and $quickResponseBackupFileUriPath"
                )

                // The order and file names match getFileNames in the restore handler, so a restore
                // reads back exactly these three files.
                return listOf(
                    quickMessageFileUriPath,
                    quickMessageSettingsFileUriPath,
                    quickResponseBackupFileUriPath
                )
            }

            // The completion code is only logged; a failed backup triggers no retry or cleanup
            // here.
            override fun onBackupCompletion(backupCompletionCode: Int) {
                QRLog.lli(TAG, "[onBackupCompletion] backupCompletionCode : $backupCompletionCode")
            }
        }

    /**
     * When watchID is null, this only logs and no session starts. Otherwise it repairs the stored
     * id first, so getFileUriPaths has a device to key the files by. The session itself is started
     * with watchID.
     */
    fun backupQuickResponse(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        QRLog.lli(TAG, "start backupQuickResponse watchID [$watchID]")
        val smartSwitchUtils = factory.getSmartSwitchUtils()
        val context = factory.getContext()

        if (watchID != null) {
            repairLastConnectedDeviceId()
            val lastConnectedDeviceId = repository.getLastConnectedDeviceId()
            QRLog.lli(TAG, "start backupQuickResponse backup for deviceId [$lastConnectedDeviceId]")
            smartSwitchUtils.startBackUp(
                context,
                watchID,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                quickResponseBackupHandler
            )
        } else {
            QRLog.lli(TAG, "deviceID is null. Can't start backup for Quick responses")
        }
    }

    /**
     * Writes only the two text files for the module backup path, not the JSON file. An empty id is
     * resolved from the user's last selected device first and falls back to the stored id only
     * when that is null, which is the reverse of repairLastConnectedDeviceId's order.
     */
    fun prepareModuleBackup(deviceId: String) {
        var deviceIdLatest = deviceId
        QRLog.i(TAG, "[prepareModuleBackup] deviceId:[$deviceIdLatest]")
        if (deviceIdLatest.isEmpty()) {
            QRLog.i(
                TAG,
                "[prepareModuleBackup] deviceId is empty, lastConnectedDeviceId: [${repository.getLastConnectedDeviceId()}] " +
                        "userLastSelectDevice:[${ConnectionCompanionLinker.getUserLastSelectedDevice()}]"
            )
            // Neither source is checked for emptiness, so deviceIdLatest can still be empty here.
            deviceIdLatest = ConnectionCompanionLinker.getUserLastSelectedDevice()
                ?: repository.getLastConnectedDeviceId()
        }
        factory.getWatchAppsFileUtils().backupMessageListForBNR(
            factory.getContext(), deviceIdLatest, "WatchApps_QuickMessageTemplates.txt", quickMessageItemProvider
        )

        factory.getWatchAppsFileUtils().backupQuickResponseSettings(
            factory.getContext(),
            deviceIdLatest,
            "WatchApps_QuickMessageSettings.txt",
            factory.getSharedPrefUtil().getQuickResponseSettings(deviceIdLatest)
        )
    }

    /**
     * Mirrors prepareModuleBackup: it restores the text-file message list and settings for the
     * resolved id, reloads the handler's data and pushes the result to the watch.
     */
    fun prepareModuleRestore(deviceId: String) {
        var deviceIdLatest = deviceId
        QRLog.i(TAG, "[prepareModuleRestore] deviceId:[$deviceIdLatest]")
        if (deviceIdLatest.isEmpty()) {
            QRLog.i(
                TAG,
                "[prepareModuleRestore] deviceId is empty, lastConnectedDeviceId: [${repository.getLastConnectedDeviceId()}] " +
                        "userLastSelectDevice:[${ConnectionCompanionLinker.getUserLastSelectedDevice()}]"
            )
            deviceIdLatest = ConnectionCompanionLinker.getUserLastSelectedDevice()
                ?: repository.getLastConnectedDeviceId()
        }
        // Fetched before loadQuickMessages runs, but the logged count and the messages sent are
        // read from this object afterwards.
        val watchAppsData = repository.getWatchAppsDataObject(deviceIdLatest)
        val isRestoreQR = factory.getWatchAppsFileUtils()
            .restoreMessageListFromBNR(factory.getContext(), deviceIdLatest, "WatchApps_QuickMessageTemplates.txt")

        // The message list is reloaded and sent to the watch only when the file restore reports
        // success; on failure nothing is sent.
        if (isRestoreQR) {
            quickResponseHandler.loadQuickMessages(deviceIdLatest)
            QRLog.i(
                TAG,
                "[prepareModuleRestore] restored quick message count: [${watchAppsData.mQuickMessageList.size}]"
            )
            quickResponseHandler.getQuickResponsePackageRequestSender().sendTextTemplateUpdateRequest(
                deviceIdLatest, getQrMessages(watchAppsData)
            )
        } else {
            QRLog.i(TAG, "[prepareModuleRestore] restoreMessageListFromBNR fails")
        }

        // Settings are restored whether or not the message list restore succeeded; a null result
        // skips all three status updates.
        val restoredQuickResponseSettings = factory.getWatchAppsFileUtils()
            .restoreQuickResponseSettings(factory.getContext(), deviceIdLatest, "WatchApps_QuickMessageSettings.txt")

        restoredQuickResponseSettings?.let { rqrs ->
            QRLog.i(
                TAG, "[prepareModuleRestore] messageSuggestions [${rqrs.messageSuggestions}]" +
                        " customResponses [${rqrs.customResponses}]"
            )
            quickResponseHandler.setEmojiResponsesStatus(rqrs.emojiResponses, deviceIdLatest)
            quickResponseHandler.setMessageSuggestionStatus(rqrs.messageSuggestions, deviceIdLatest)
            quickResponseHandler.setCustomResponsesStatus(rqrs.customResponses, deviceIdLatest)
        }
    }

    /**
     * Stores the emoji response flag in shared preferences and then sends it to the wearable, so
     * the phone and the watch hold the same value.
     */
    fun restoreEmojiResponseStatus(deviceId: String, status: Boolean) {
        factory.getSharedPrefUtil().setEmojiResponseStatusToSharedPref(status, deviceId)
        quickResponseHandler.getQuickResponsePackageRequestSender().sendEmojiResponseStatusToWearable(status, deviceId)
    }

    /**
     * Restore callback handed to the Smart Switch session; it names the expected files and applies
     * them once the session reports completion.
     */
    val quickResponseRestoreHandler: SmartSwitchRestoreInterface =
        object : SmartSwitchRestoreInterface {
            override fun getFileNames(): List<String> {
                return listOf("WatchApps_QuickMessageTemplates.txt", "WatchApps_QuickMessageSettings.txt", "watch_quick_response.json")
            }

            override fun onRestoreCompletion(restoreCompletionCode: Int, fileDirPath: String) {
                QRLog.lli(TAG, "[onRestoreCompletion] restoreCompletionCode : $restoreCompletionCode")
                // Read from the store, which restoreQuickResponse repaired before starting the
                // session, so everything restored is applied to that device.
                val deviceId = repository.getLastConnectedDeviceId()
                // Only code 0 counts as success. Any other code just logs, and no restored file is
                // read.
                if (restoreCompletionCode == 0) {
                    // Prefer the JSON backup, fall back to the older text files
                    val restoredQRBackupData = getQuickResponseRestoreDataV2(fileDirPath)
                        ?: getQuickResponseRestoreDataV1(fileDirPath)

                    // Each of the three flags is applied through a path that both persists it and
                    // updates the watch. A null settings object only logs a message and leaves the
                    // current settings unchanged.
                    restoredQRBackupData.settings?.let {
                        QRLog.i(
                            TAG, "[onRestoreCompletion] messageSuggestions " +
                                    "[${restoredQRBackupData.settings?.messageSuggestions}]" +
                                    " customResponses [${restoredQRBackupData.settings?.customResponses}]" +
                                    "emojiResponses [${restoredQRBackupData.settings?.emojiResponses}]"
                        )
                        setMessageSuggestionStatusAfterRestore(restoredQRBackupData.settings!!.messageSuggestions, deviceId)

                        quickResponseHandler.setCustomResponsesStatus(
                            restoredQRBackupData.settings!!.customResponses, deviceId
                        )
                        restoreEmojiResponseStatus(deviceId, restoredQRBackupData.settings!!.emojiResponses)
                    } ?: QRLog.lli(TAG, "Successfully restored QuickResponseSettings, data is null")

                    // The restored list replaces the in-memory list. It is then rewritten to the
                    // device's text file, so later reads of that file see it, and sent to the
                    // watch as strings.
                    restoredQRBackupData.quickResponseList?.let {
                        QRLog.lli(TAG, "Successfully restored, restoredQuickMessageList size: ${it.size}")
                        val watchAppsData = repository.getWatchAppsDataObject(deviceId)
                        watchAppsData.mQuickMessageList = restoredQRBackupData.quickResponseList!!
                        factory.getWatchAppsFileUtils().saveMessageListToFile(
                            factory.getContext(), deviceId, "WatchApps_QuickMessageTemplates.txt",
                            restoredQRBackupData.quickResponseList!!
                        )
                        quickResponseHandler.getQuickResponsePackageRequestSender().sendTextTemplateUpdateRequest(
                            deviceId, getQrMessages(watchAppsData)
                        )
                    } ?: QRLog.lli(TAG, "restored QuickMessageList data is null")

                    // Only the JSON format carries this list, so after a fallback to the text
                    // files this branch always logs instead of updating.
                    restoredQRBackupData.emojiResponseList?.let {
                        QRLog.lli(TAG, "Successfully restored, emojiResponseList size: ${it.size}")
                        quickResponseHandler.updateEmojiResponseList(deviceId, restoredQRBackupData.emojiResponseList!!)
                    } ?: QRLog.lli(TAG, "restored emojiResponseList data is null")
                } else {
                    QRLog.lli(TAG, "[onRestoreCompletion] restore failed")
                }
            }
        }

    /**
     * Unlike backupQuickResponse, this does not check watchID. The session starts with the
     * repaired stored id, which may still be empty.
     */
    fun restoreQuickResponse(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        QRLog.lli(TAG, "start restoreQuickResponse with watchID [$watchID]")
        val smartSwitchUtils = factory.getSmartSwitchUtils()
        val context = factory.getContext()
        repairLastConnectedDeviceId()
        val lastConnectedDeviceId = repository.getLastConnectedDeviceId()
        QRLog.lli(TAG, "start restoreQuickResponse ")
        smartSwitchUtils.startRestore(
            context,
            lastConnectedDeviceId,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            intent,
            quickResponseRestoreHandler
        )
    }

    /**
     * Stores the message suggestion flag in shared preferences and then sends it to the wearable
     * as JSON; onRestoreCompletion uses this for the restored value.
     */
    fun setMessageSuggestionStatusAfterRestore(status: Boolean, deviceId: String) {
        QRLog.i(TAG, "[setMessageSuggestionStatusAfterRestore]")
        factory.getSharedPrefUtil().setMessageSuggestionStatusToSharedPref(status, deviceId)
        quickResponseHandler.getQuickResponsePackageRequestSender().sendMessageSuggestionStatusJsonToWearable(
            status,
            deviceId
        )
    }
}
