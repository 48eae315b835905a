/*
 * Builds and broadcasts the reply to a backup or restore request. The reply action is chosen from
 * the request's action, and the caller's source, result and error code are copied in as extras.
 * Only receivers holding ACCESS_WEAR_PROVIDER get the broadcast.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger

object RejectMsgBnRResponseHelper {
    val TAG: String = "RejectMsgBnRResponseHelper"

        /**
         * Maps each of the three request actions to its paired response action. Any other action,
         * including null, yields an empty action string, and the broadcast is still sent with it.
         */
        private fun getMatchedResponseAction(intent: Intent): String {
            val action = intent.action
            return when (action) {
                RejectMsgBnRConstants.REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH -> RejectMsgBnRConstants.RESPONSE_RESTORE_REJECT_MESSAGE_FOR_WATCH
                RejectMsgBnRConstants.REQUEST_RESTORE_REJECT_MESSAGE_STAND_ALONE -> RejectMsgBnRConstants.RESPONSE_RESTORE_REJECT_MESSAGE_STAND_ALONE
                RejectMsgBnRConstants.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH -> RejectMsgBnRConstants.RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH
                else -> {
                    RejectMsgLogger.i(TAG, "Invalid Action :")
                    ""
                }
            }
        }

        @JvmStatic
        fun sendRestoreResponse(
            context: Context,
            source: String?,
            intent: Intent,
            result: Int,
            errCode: Int,
            reqSize: Int
        ) {
            val responseIntent = Intent(getMatchedResponseAction(intent))
            responseIntent.putExtra(RejectMsgBnRConstants.SOURCE, source)
            responseIntent.putExtra(RejectMsgBnRConstants.RESULT, result)
            responseIntent.putExtra(RejectMsgBnRConstants.ERR_CODE, errCode)
            // reqSize is attached only when errCode is ERR_CODE_STORAGE_FULL; for any other code
            // it is dropped.
            if (errCode == RejectMsgBnRConstants.ERR_CODE_STORAGE_FULL) {
                responseIntent.putExtra(RejectMsgBnRConstants.REQ_SIZE, reqSize)
            }
            context.sendBroadcast(
                responseIntent, RejectMsgBnRConstants.ACCESS_WEAR_PROVIDER
            )
        }

        /**
         * Works like sendRestoreResponse but also echoes the export session time, which is added
         * even when it is null.
         */
        fun sendBackUpResponse(
            context: Context,
            source: String?,
            intent: Intent,
            result: Int,
            errCode: Int,
            reqSize: Int,
            expSessionTime: String?
        ) {
            val responseIntent = Intent(getMatchedResponseAction(intent))
            responseIntent.putExtra(RejectMsgBnRConstants.SOURCE, source)
            responseIntent.putExtra(RejectMsgBnRConstants.RESULT, result)
            responseIntent.putExtra(RejectMsgBnRConstants.ERR_CODE, errCode)
            // As in the restore reply, reqSize goes out only for a storage-full error.
            if (errCode == RejectMsgBnRConstants.ERR_CODE_STORAGE_FULL) {
                responseIntent.putExtra(RejectMsgBnRConstants.REQ_SIZE, reqSize)
            }
            responseIntent.putExtra(RejectMsgBnRConstants.EXP_SESSION_TIME, expSessionTime)
            context.sendBroadcast(
                responseIntent, RejectMsgBnRConstants.ACCESS_WEAR_PROVIDER
            )
        }
    }
