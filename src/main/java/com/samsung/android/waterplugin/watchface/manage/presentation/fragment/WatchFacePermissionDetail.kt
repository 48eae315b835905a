package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

private const val COMPLICATION_DATA = "complication_data"
private const val TAG : String = "WatchFacePermissionDetail"
/**
 * Upper-case group keys; editing their spelling changes which entries they identify.
 */
private const val CALENDAR : String = "CALENDAR"
private const val MEDIA_VISUAL : String = "MEDIA_VISUAL"
private const val NOTIFICATIONS : String = "NOTIFICATIONS"
private const val STORAGE : String = "STORAGE"
private const val CALL_LOG : String = "CALL_LOG"
