/*
 * Groups the data types for optional terms items. These are a row model, a callback for opening an
 * item's details, and an enum of item kinds keyed by integer id.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.Context

object TncItemModel {

    val TAG = "OOB:${TncItemModel::class.simpleName}"

    data class TncOptionalItem(
        val mId: Int,
        val mDesc: CharSequence,
        var mIsChecked: Boolean = false,
        val mDetailsAction: ITncDetailsAction?,
        val mSubText: CharSequence = ""
    )

    interface ITncDetailsAction {
        fun doAction(context: Context?)
    }

    enum class SamsungItemType(val id: Int) {
        NONE(-1),
        SAMSUNG_SENDING_DIAGNOSTIC_DATA(0),
        EULA_TURKEY(1),
        AUTO_WATCH_UPDATE(2),
        AUTO_GW_UPDATE(3);

        companion object {
            /**
             * Any id that is not listed, including -1, maps to NONE.
             */
            fun enumFromId(id: Int): SamsungItemType {
                return when (id) {
                    SAMSUNG_SENDING_DIAGNOSTIC_DATA.id -> SAMSUNG_SENDING_DIAGNOSTIC_DATA
                    EULA_TURKEY.id -> EULA_TURKEY
                    AUTO_WATCH_UPDATE.id -> AUTO_WATCH_UPDATE
                    AUTO_GW_UPDATE.id -> AUTO_GW_UPDATE
                    else -> NONE
                }
            }
        }
    }

}
