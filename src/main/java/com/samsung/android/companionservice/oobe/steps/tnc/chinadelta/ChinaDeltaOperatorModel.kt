/*
 * Holds one shared list of operator entries for the China delta terms, rebuilt from string
 * resources by initModels. Each call clears the list and, given a non-null context, adds three
 * entries in a fixed order: two not optional and a last optional one, all checked by default.
 * Callers read mOperatorItems after initModels; with a null context the list stays empty.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog

/**
 *  Operator model for the China delta terms.
 *
 * @note Operator item contains {Operator name, Legal description, Optional or not, Checked or not (checked by default)}
 *
 */
object ChinaDeltaOperatorModel {
    val TAG = "OOB:" + ChinaDeltaOperatorModel::class.simpleName
    /**
     * Outside code can change the list's contents and items, but only this object can replace the
     * list.
     */
    var mOperatorItems = mutableListOf<OperatorItem>() // operator items, filled by initModels()
        private set

    data class OperatorItem(
        var mTitle: String,
        var mDesc: String,
        var isOptional: Boolean,
        var mIsChecked: Boolean = true
    )

    fun initModels(context: Context?) {
        HMLog.i(TAG, "initModels() starts...")
        /**
         * Clearing first keeps repeated calls from stacking duplicate entries.
         */
        mOperatorItems.clear()
        context?.let {
            mOperatorItems.add(
                OperatorItem(
                    context.getString(R.string.china_mobile),
                    context.getString(R.string.china_mobile_legal_description),
                    false
                )
            )
            mOperatorItems.add(
                OperatorItem(
                    context.getString(R.string.china_telecom),
                    context.getString(R.string.china_telecom_legal_description),
                    false
                )
            )
            mOperatorItems.add(
                OperatorItem(
                    context.getString(R.string.china_unicom),
                    context.getString(R.string.china_unicom_legal_description),
                    true
                )
            )
        }
    }
}
