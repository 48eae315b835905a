/*
 * Interprets Response results sent to a share-via activity and turns them into calls on its
 * ShareViaObserverHelperEventListener, toasts or log lines. Each method switches on the response's
 * state. Errors are logged, and for the favourite and idle face queries they also finish the
 * activity. Successes are inspected further, and any other state is logged as not started, except
 * that the editing-state method also logs Running separately. The helper keeps no state of its
 * own, so the calls may come in any order.
 */
package com.samsung.android.waterplugin.watchface.helper

import android.app.Activity
import android.widget.Toast
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceShareViaBaseActivity

private const val TAG = "WatchFaceShareViaObserverHelper"

class WatchFaceShareViaObserverHelper(val observerEvent: WatchFaceShareViaBaseActivity.ShareViaObserverHelperEventListener) {
    /**
     * Only a non-empty favourite list reaches the listener. A successful null or empty list
     * neither calls onFavoriteWatchFaceSuccess nor finishes the activity.
     */
    fun responseForFavoriteWatchFaces(item: Response<ArrayList<ExWatchFace>>) {
        when (item) {
            is Response.Error -> {
                LogUtils.watchfaceErrorString(
                    "observeFavoriteWatchFaces() Status : Error ",
                    item.message,
                    TAG
                )
                observerEvent.onActivityFinish()
            }

            is Response.Success -> {
                WFLog.w(
                    TAG,
                    "observeFavoriteWatchFaces() Status : Completed Size: ${item.data?.size}"
                )
                // After isNullOrEmpty returns false, Kotlin treats item.data as non-null, so it
                // can be passed straight on.
                if (!item.data.isNullOrEmpty()) {
                    observerEvent.onFavoriteWatchFaceSuccess(item.data)
                }
            }

            else -> {
                WFLog.d(TAG, "observeFavoriteWatchFaces() Status : Not started")
            }
        }
    }

    /**
     * A school-time idle face stops the flow with a long toast and never calls
     * onIdleWatchFaceSuccess. Any other face, or a null one, proceeds.
     */
    fun responseForIdleWatchFace(item: Response<ExWatchFace>, activity: Activity) {
        when (item) {
            is Response.Error -> {
                LogUtils.watchfaceErrorString(
                    "observeIdleWatchFaces() Status : Error ",
                    item.message,
                    TAG
                )
                observerEvent.onActivityFinish()
            }

            is Response.Success -> {
                WFLog.w(TAG, "observeIdleWatchFaces() Status : Completed Size: ${item.data}")
                // with(ExWatchFaceExt) brings the isSchoolTimeWatchFace extension into scope. A
                // null face compares false, so it takes the success path.
                if (with(ExWatchFaceExt) { item.data?.isSchoolTimeWatchFace() == true }) {
                    ToastUtil.showMessage(
                        activity,
                        activity.getString(R.string.watch_kids_mode_set_idle_message), Toast.LENGTH_LONG,
                        true
                    )
                    WFLog.e(TAG, "isSchoolTimeWatchFace")
                } else {
                    observerEvent.onIdleWatchFaceSuccess()
                }
            }

            else -> {
                WFLog.d(TAG, "observeIdleWatchFaces() Status : Not started")
            }
        }
    }

    /**
     * Only reports: no listener is called. Error responses are just logged.
     */
    fun logsForCompanionEditingError(item: Response<Int>, activity: Activity) {
        when (item) {
            is Response.Error -> {
                DashboardUtils2.logWarnConcat(
                    "observeCompanionEditingError: Error ",
                    item.message,
                    TAG
                )
            }

            is Response.Success -> {
                WFLog.w(TAG, "observeCompanionEditingError: Completed ${item.data}")
                // Codes 1 through 7 all show the same short not-responding toast and differ only
                // in their log label. Other codes are only logged.
                when (item.data) {
                    1 -> {
                        WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_IS_EDITING")
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    7, 2 -> {
                        WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_IDLE_NULL")
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    3 -> {
                        WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_IDLE_MISMATCHED")
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    4 -> {
                        WFLog.w(
                            TAG,
                            "observeCompanionEditingError: START_EDIT_ERROR_LIVE_EDITOR_NULL"
                        )
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    5 -> {
                        WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_SDK")
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    6 -> {
                        WFLog.w(TAG, "observeCompanionEditingError: STOP_EDIT_ERROR_SDK")
                        ToastUtil.showMessage(
                            activity,
                            activity.getString(R.string.wf_watch_is_not_responding),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    else -> {
                        WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_IS_EDITING")
                    }
                }
            }

            else -> {
                WFLog.w(TAG, "observeCompanionEditingError : Not started")
            }
        }
    }

    /**
     * Of the successful states, only CAN_EDIT and IS_EDITING reach the listener. PRE_IS_EDITING
     * and all other values are only logged.
     */
    fun responseForEditingState(item: Response<SECEditingState>) {
        when (item) {
            is Response.Error -> {
                DashboardUtils2.logWarnConcat(
                    "observeCustomizeResourcesReceived(): Error ",
                    item.message,
                    TAG
                )
            }

            is Response.Running -> {
                WFLog.w(TAG, "observeCustomizeResourcesReceived() Status: Loading")
            }

            is Response.Success -> {
                WFLog.w(
                    TAG,
                    "observeCustomizeResourcesReceived() Status: Completed packageName= ${item.data}"
                )
                // item.data may be null, and a null value ends in the else branch, which only
                // logs.
                when (item.data) {
                    SECEditingState.CAN_EDIT -> {
                        WFLog.d(TAG, "observeCustomizeResourcesReceived() EditingState: CAN_EDIT")
                        observerEvent.onEditingStateSuccessCanEditing()
                    }

                    SECEditingState.IS_EDITING -> {
                        WFLog.d(TAG, "observeCustomizeResourcesReceived() EditingState: IS_EDITING")
                        observerEvent.onEditingStateSuccessIsEditing()
                    }

                    SECEditingState.PRE_IS_EDITING -> {
                        WFLog.d(
                            TAG,
                            "observeCustomizeResourcesReceived() PreEditingState: PRE_IS_EDITING"
                        )
                    }

                    else -> {
                        WFLog.d(
                            TAG,
                            "observeCustomizeResourcesReceived() SECEditingState: CAN_EDIT or CANNOT_EDIT or UNKNOWN"
                        )
                    }
                }
            }

            else -> {
                WFLog.w(TAG, "observeCustomizeResourcesReceived() Status: Not started")
            }
        }

    }
}
