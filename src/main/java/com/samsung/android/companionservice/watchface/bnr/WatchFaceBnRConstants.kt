/*
 * Shared constants for watch face backup and restore: action and result codes, intent action
 * strings, intent extra names, a permission name, WorkManager tags and two lookup maps.
 * request_MessageMap pairs each request action with its response action. response_MessageMap is
 * its inverse, used to look up a request from a response. OUTPUT_MAP turns the base worker's
 * result codes into log text. BNR_WORKER_MAP maps a watch face package name to a work name.
 */
package com.samsung.android.companionservice.watchface.bnr

object WatchFaceBnRConstants {
    // Action
    const val ACTION_BACKUP_RESTORE = 0
    /**
     * The action values are 0 and 2; no constant here uses 1.
     */
    const val ACTION_BACKUP_CANCEL = 2

    // Result
    const val RESULT_SUCCESS = 0
    /**
     * These result values use 0 for success. In WatchFaceBnRBaseWorker, 0 is
     * RESULT_UNKNOWN_EXCEPTION and 1 is RESULT_SUCCESS, so the two sets of codes must not be
     * mixed.
     */
    const val RESULT_FAIL = 1

    const val WATCHFACE_RSC_STRING = "com.samsung.android.watch.watchface"

    //Package name
    const val MY_PHOTO_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.myphoto"

    /**
     * These have the same string values as GM_FOLDER_PATH and BACKUP_STATUS in
     * WatchFaceBnRBaseWorker, so a key written by the worker's setOutPutData can be read with this
     * constant.
     */
    const val GM_FOLDER_PATH = "gmfolderPath"
    const val BACKUP_STATUS = "backup_status"

    /**
     * Six pairs in all, covering backup and restore for the watch and stand-alone restore, each
     * for a single item and for a list.
     */
    val request_MessageMap = mapOf<String, String>(
        // (Key : request message, Value : response message)
        "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH" to
                "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_FOR_WATCH",
        "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_LIST_FOR_WATCH" to
                "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_LIST_FOR_WATCH",
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH" to
                "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_FOR_WATCH",
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_FOR_WATCH" to
                "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_LIST_FOR_WATCH",
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_EDIT_STAND_ALONE" to
                "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_EDIT_STAND_ALONE",
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_STAND_ALONE" to
                "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_LIST_STAND_ALONE"
    )

    /**
     * Built by swapping each pair. No entry is lost, because all six response strings are
     * different.
     */
    val response_MessageMap = request_MessageMap.map { it.value to it.key }.toMap()

    //Action
    const val WATCHFACE_BACKUP_REQ =
        "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH"

    /**
     * The REQ/RES constants repeat the strings in request_MessageMap, so a change must be made in
     * both places.
     */
    const val WATCHFACE_BACKUP_RES =
        "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_FOR_WATCH"

    const val WATCHFACE_LIST_BACKUP_REQ =
        "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_LIST_FOR_WATCH"

    const val WATCHFACE_LIST_BACKUP_RES =
        "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_LIST_FOR_WATCH"

    const val WATCHFACE_RESTORE_REQ =
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH"

    const val WATCHFACE_RESTORE_RES =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_FOR_WATCH"

    const val WATCHFACE_LIST_RESTORE_REQ =
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_FOR_WATCH"

    const val WATCHFACE_LIST_RESTORE_RES =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_LIST_FOR_WATCH"

    const val WATCHFACE_RESTORE_STAND_ALONE_REQ =
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_EDIT_STAND_ALONE"

    const val WATCHFACE_RESTORE_STAND_ALONE_RES =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_EDIT_STAND_ALONE"

    const val WATCHFACE_LIST_RESTORE_STAND_ALONE_REQ =
        "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_STAND_ALONE"

    const val WATCHFACE_LIST_RESTORE_STAND_ALONE_RES =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_LIST_STAND_ALONE"

    //Extra name
    const val EXTRA_ACTION = "ACTION"
    /**
     * These are the key names used for extras on the backup and restore intents.
     */
    const val EXTRA_ERR_CODE = "ERR_CODE"
    const val EXTRA_SAVE_PATH = "SAVE_PATH"
    const val EXTRA_TEST_MODE = "TEST"
    const val EXTRA_SOURCE = "SOURCE"
    const val EXTRA_REQ_SIZE = "REQ_SIZE"
    const val EXTRA_WATCH_DEVICE_ID = "WATCH_DEVICE_ID"
    const val EXTRA_SECURITY_LEVEL = "SECURITY_LEVEL"
    const val EXTRA_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME"
    const val EXTRA_SESSION_KEY = "SESSION_KEY"
    const val RESULT = "RESULT"

    //Permission
    const val SS_WEAR_PROVIDER_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

    //Worker tag
    const val WF_RESTORE_RESOURCE_TAG = "wfRestoreResourceWorkTag"
    /**
     * Tags and names under which the resource workers are enqueued.
     */
    const val WF_BNR_RESOURCE_TAG = "wfBackUpResourceWorkTag"
    const val AREMOJI_WORK = "aremojiwork"
    const val MYPHOTO_WORK = "photowork"
    const val CLEAN_UP = "clean"
    const val RESULT_XML_WORK = "resultxmlwork"

    /**
     * A lookup of RESULT_IS_DWF (-8) or RESULT_IS_NOT_SAMSUNG_WATCH (-9) returns null, because
     * neither code is a key here.
     */
    @JvmField
    val OUTPUT_MAP = mapOf<Int, String>(
        WatchFaceBnRBaseWorker.RESULT_BACKUP_ALREADY_EXIST to "Already Exist",
        WatchFaceBnRBaseWorker.RESULT_SRC_NOT_EXIST to "SRC_NOT_EXIST",
        WatchFaceBnRBaseWorker.RESULT_SUCCESS to "SUCCESS",
        WatchFaceBnRBaseWorker.RESULT_UNKNOWN_EXCEPTION to "UnKnown Exception",
        WatchFaceBnRBaseWorker.RESULT_CPY_FAILED to "CPY_FAILED",
        WatchFaceBnRBaseWorker.RESULT_ZIP_FAILED to "ZIP_FAILED",
        WatchFaceBnRBaseWorker.RESULT_AVATAR_NOT_EXIST to "RESULT_AVATAR_NOT_EXIST",
        WatchFaceBnRBaseWorker.RESULT_CLEANUP_FAILED to "RESULT_CLEANUP_FAILED",
        WatchFaceBnRBaseWorker.RESULT_UNZIP_FAILED to "UNZIP_FAILED"
    )

    /**
     * The MyPhoto and AR Emoji packages map to short work names. For example,
     * "com.samsung.android.watch.watchface.myphoto" maps to "photowork". The other four packages
     * map to their own package names.
     */
    @JvmField
    val BNR_WORKER_MAP = mapOf<String, String>(
        WatchFaceBnRBaseWorker.MYPHOTO_BACKUP_FOLDER to MYPHOTO_WORK,
        "com.samsung.android.watch.watchface.mypebble" to "com.samsung.android.watch.watchface.mypebble",
        WatchFaceBnRBaseWorker.AREMOJI_BACKUP_FOLDER to AREMOJI_WORK,
        "com.samsung.android.watch.watchface.photosticker" to "com.samsung.android.watch.watchface.photosticker",
        "com.samsung.android.watch.watchface.heritageclassic" to "com.samsung.android.watch.watchface.heritageclassic",
        "com.samsung.android.watch.watchface.portrait" to "com.samsung.android.watch.watchface.portrait"
    )
}
