/*
 * A single Function1 that dispatches on selector to one of fifteen fixed actions, with argument as
 * the string input and the invoke parameter cast to whatever each branch needs: a SQLiteConnection
 * for the database branches, a Node for the node checks, and an Int or ContentValues for others.
 * Branches hand off to static helpers, log, compare a node, or, for 14, run a SELECT on smpdata
 * and map the first row to SMPData. Any other selector falls through to a string-combining rule
 * that expects a String parameter.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import android.content.ContentValues

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.google.android.gms.wearable.Node
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl
import com.samsung.android.companionservice.connection.database.RecoveryTableDao_Impl
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl
import com.samsung.android.companionservice.nowbar.database.NowbarDao_Impl
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataSender
import com.samsung.android.companionservice.watchface.database.DbManager
import com.samsung.android.waterplugin.smp.database.SMPData

/**
 * Both fields are fixed at construction, so an instance runs the same branch with the same
 * argument on every call.
 */
class SelectorFunction(
    val argument: String?,
    val selector: Int,
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        // Most branches dereference this with !!, so a null argument throws; branch 14 binds SQL
        // NULL instead, and branch 1 only reads it for a nearby node.
        val value = argument
        when (selector) {
            0 -> {
                // Hands the uuid and the connection to the text query helper and returns its
                // result unchanged.
                return TextDao_ReminderDatabase_Impl.getTextListByUuid(value!!, it as SQLiteConnection)
            }
            1 -> {
                // True only when the node is nearby and its id equals argument exactly; a node
                // that is not nearby returns false without reading argument.
                val node = it as Node
                return node.isNearby && node.id == value!!
            }
            2 -> {
                // Branches 2 to 4 pass the argument and the Node to three
                // CmcWearableListenerService matchers and return their Boolean as is.
                return CmcWearableListenerService.matchesNodeId(value!!, it as Node)
            }
            3 -> {
                return CmcWearableListenerService.matchesPingNodeId(value!!, it as Node)
            }
            4 -> {
                return CmcWearableListenerService.matchesPongNodeId(value!!, it as Node)
            }
            5 -> {
                // A message of ConnectionMessenger went out: its request id and path are logged.
                CMLog.i("ConnectionMessenger", "sendMessage() : JSON message is sent / ${it as Int} / ${value!!}")
                // Returns Unit so a side-effect-only branch still yields a value for the Any?
                // result.
                return Unit
            }
            6 -> {
                // Branches 6 to 10 give the argument and connection to the *_Impl helpers and
                // return whatever they produce.
                return ConnectionTableDao_Impl.runDeleteTypeAll(value!!, it as SQLiteConnection)
            }
            7 -> {
                return RecoveryTableDao_Impl.deleteByType(value!!, it as SQLiteConnection)
            }
            8 -> {
                return NotificationHistoryDao_Impl.getLastHistoryStatement(value!!, it as SQLiteConnection)
            }
            9 -> {
                return NowbarDao_Impl.deleteTargetNode(value!!, it as SQLiteConnection)
            }
            10 -> {
                return NowbarDao_Impl.getTargetNode(value!!, it as SQLiteConnection)
            }
            11 -> {
                // As in branch 5, the parameter must be an Int here; any other type throws
                // ClassCastException.
                return QuickPanelDataSender.onSendSuccess(value!!, it as Int)
            }
            12 -> {
                // Branches 12 and 13 pass argument and a ContentValues parameter to DbManager.
                return DbManager.putPreloadType(value!!, it as ContentValues)
            }
            13 -> {
                return DbManager.putType(value!!, it as ContentValues)
            }
            14 -> {
                val _connection = it as SQLiteConnection
                val _sql: String = "SELECT * FROM smpdata WHERE targetPluginName=?"
                // The statement is prepared before the try, and the finally closes it on every
                // exit, including a throwing column lookup.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                var _argIndex: Int = 1
                try {
                    if (value == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, value)
                    }
                    // Column positions are looked up by name once, before stepping; a column
                    // absent from the result makes this throw.
                    val _columnIndexOfTargetPluginName: Int = getColumnIndexOrThrow(_stmt, "targetPluginName")
                    val _columnIndexOfNotifyType: Int = getColumnIndexOrThrow(_stmt, "notifyType")
                    val _columnIndexOfMinPhoneOs: Int = getColumnIndexOrThrow(_stmt, "minPhoneOs")
                    val _columnIndexOfTargetPluginVersion: Int = getColumnIndexOrThrow(_stmt, "targetPluginVersion")
                    val _columnIndexOfTitleFullString: Int = getColumnIndexOrThrow(_stmt, "titleFullString")
                    val _columnIndexOfContentFullString: Int = getColumnIndexOrThrow(_stmt, "contentFullString")
                    val _columnIndexOfStringFormatProperties: Int = getColumnIndexOrThrow(_stmt, "stringFormatProperties")
                    val _columnIndexOfButtonData: Int = getColumnIndexOrThrow(_stmt, "buttonData")
                    val _columnIndexOfCardType: Int = getColumnIndexOrThrow(_stmt, "cardType")
                    val _columnIndexOfCanShow: Int = getColumnIndexOrThrow(_stmt, "canShow")
                    val _result: SMPData?
                    if (_stmt.step()) {
                        val _tmpTargetPluginName: String?
                        if (_stmt.isNull(_columnIndexOfTargetPluginName)) {
                            _tmpTargetPluginName = null
                        } else {
                            _tmpTargetPluginName = _stmt.getText(_columnIndexOfTargetPluginName)
                        }
                        val _tmpNotifyType: String?
                        if (_stmt.isNull(_columnIndexOfNotifyType)) {
                            _tmpNotifyType = null
                        } else {
                            _tmpNotifyType = _stmt.getText(_columnIndexOfNotifyType)
                        }
                        val _tmpMinPhoneOs: String?
                        if (_stmt.isNull(_columnIndexOfMinPhoneOs)) {
                            _tmpMinPhoneOs = null
                        } else {
                            _tmpMinPhoneOs = _stmt.getText(_columnIndexOfMinPhoneOs)
                        }
                        val _tmpTargetPluginVersion: String?
                        if (_stmt.isNull(_columnIndexOfTargetPluginVersion)) {
                            _tmpTargetPluginVersion = null
                        } else {
                            _tmpTargetPluginVersion = _stmt.getText(_columnIndexOfTargetPluginVersion)
                        }
                        val _tmpTitleFullString: String?
                        if (_stmt.isNull(_columnIndexOfTitleFullString)) {
                            _tmpTitleFullString = null
                        } else {
                            _tmpTitleFullString = _stmt.getText(_columnIndexOfTitleFullString)
                        }
                        val _tmpContentFullString: String?
                        if (_stmt.isNull(_columnIndexOfContentFullString)) {
                            _tmpContentFullString = null
                        } else {
                            _tmpContentFullString = _stmt.getText(_columnIndexOfContentFullString)
                        }
                        val _tmpStringFormatProperties: String?
                        if (_stmt.isNull(_columnIndexOfStringFormatProperties)) {
                            _tmpStringFormatProperties = null
                        } else {
                            _tmpStringFormatProperties = _stmt.getText(_columnIndexOfStringFormatProperties)
                        }
                        val _tmpButtonData: String?
                        if (_stmt.isNull(_columnIndexOfButtonData)) {
                            _tmpButtonData = null
                        } else {
                            _tmpButtonData = _stmt.getText(_columnIndexOfButtonData)
                        }
                        val _tmpCardType: String?
                        if (_stmt.isNull(_columnIndexOfCardType)) {
                            _tmpCardType = null
                        } else {
                            _tmpCardType = _stmt.getText(_columnIndexOfCardType)
                        }
                        val _tmpCanShow: Boolean
                        val _tmp: Int
                        // canShow is read as an integer and any nonzero value counts as true: 1 or
                        // 5 give true, 0 gives false.
                        _tmp = _stmt.getLong(_columnIndexOfCanShow).toInt()
                        _tmpCanShow = _tmp != 0
                        // Every text column must be non-null here; a NULL in any of them makes its
                        // !! throw NullPointerException instead of producing a result.
                        _result = SMPData(_tmpTargetPluginName!!,_tmpNotifyType!!,_tmpMinPhoneOs!!,_tmpTargetPluginVersion!!,_tmpTitleFullString!!,_tmpContentFullString!!,_tmpStringFormatProperties!!,_tmpButtonData!!,_tmpCardType!!,_tmpCanShow)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
        // A blank input yields the longer of the input and the argument; otherwise the argument is prefixed
        var isEmpty = (it as String).isBlank()
        // Reaching here needs a String parameter, or the cast throws ClassCastException. With
        // argument 'ab', input '   ' returns itself since 3 >= 2, input ' ' returns 'ab', and a
        // tie keeps the input.
        if (isEmpty) {
            if (it.length >= value!!.length) {
                return it
            }
            return value
        } else {
            // Input 'x' with argument 'ab' gives 'abx'; a null argument on this path puts the text
            // null in front.
            return value + it
        }
    }
}
