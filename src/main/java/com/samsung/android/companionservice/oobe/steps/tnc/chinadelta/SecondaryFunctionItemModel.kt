/*
 * Builds and holds, as shared object-wide state, the optional consent items for the China
 * secondary functions, split into three lists: mBnRItems with one item, mSOSItems with two and
 * mDiagnosticItems with one. initModel must run before the lists are shown or checked, since they
 * start empty. Each call clears and refills the lists, so repeated calls never duplicate items.
 * After building, the helpers below only read or write each item's mIsChecked flag.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardConst
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel

object SecondaryFunctionItemModel {
    /**
     * The lists are public vals, so the same instances live for the whole process; any holder of
     * one sees the items that a later initModel clears and re-adds.
     */
    val mBnRItems: MutableList<TncItemModel.TncOptionalItem> = mutableListOf()
    val mSOSItems: MutableList<TncItemModel.TncOptionalItem> = mutableListOf()
    val mDiagnosticItems: MutableList<TncItemModel.TncOptionalItem> = mutableListOf()

    /**
     * A null activity still yields all four items, but every description and sub text falls back
     * to an empty string and every details action does nothing. Each details action keeps this
     * activity and uses it when a details link is tapped later, not whatever activity is current
     * then.
     */
    fun initModel(activity: FragmentActivity?){
        mBnRItems.clear()
        mSOSItems.clear()
        mDiagnosticItems.clear()
        val title1 = activity?.getString(R.string.setupwizard_china_tnc_collection_personal_information)
        val title2 = activity?.getString(R.string.setupwizard_china_tnc_sharing_personal_information)
        val title3 = activity?.getString(R.string.setupwizard_china_tnc_collection_sensitive_information)

        mBnRItems.add(
            TncItemModel.TncOptionalItem(
                mId = SetupWizardConst.ChinaSecondaryFunctionType.BNR_COLLECTION_PERSONAL_INFORMATION.id,
                mDesc = activity?.getString(R.string.setupwizard_china_tnc_collection_personal_information)?:"",
                mDetailsAction = object: TncItemModel.ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        // The activity must be a SetupWizardActivity or null. The details page for
                        // this item's type is pushed as a new fragment with an empty argument
                        // Bundle; the other three actions below do the same for their own types.
                        val setupActivity = activity as SetupWizardActivity?
                        setupActivity?.addFragment(
                            ChinaTncDetailsFragment(
                                SetupWizardConst.ChinaSecondaryFunctionType.BNR_COLLECTION_PERSONAL_INFORMATION
                            ),
                            Bundle()
                        )
                    }
                }
            )
        )

        // The SOS list gets two items in this order: sensitive-information collection first, then
        // personal-information sharing.
        mSOSItems.add(
            TncItemModel.TncOptionalItem(
                mId = SetupWizardConst.ChinaSecondaryFunctionType.SOS_COLLECTION_SENSITIVE_INFORMATION.id,
                mDesc = activity?.getString(R.string.setupwizard_china_tnc_collection_sensitive_information)?:"",
                mDetailsAction = object: TncItemModel.ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        val setupActivity = activity as SetupWizardActivity?
                        setupActivity?.addFragment(
                            ChinaTncDetailsFragment(
                                SetupWizardConst.ChinaSecondaryFunctionType.SOS_COLLECTION_SENSITIVE_INFORMATION
                            ),
                            Bundle()
                        )
                    }
                }
            )
        )

        mSOSItems.add(
            TncItemModel.TncOptionalItem(
                mId = SetupWizardConst.ChinaSecondaryFunctionType.SOS_SHARING_PERSONAL_INFORMATION.id,
                mDesc = activity?.getString(R.string.setupwizard_china_tnc_sharing_personal_information)?:"",
                mDetailsAction = object: TncItemModel.ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        val setupActivity = activity as SetupWizardActivity?
                        setupActivity?.addFragment(
                            ChinaTncDetailsFragment(
                                SetupWizardConst.ChinaSecondaryFunctionType.SOS_SHARING_PERSONAL_INFORMATION
                            ),
                            Bundle()
                        )
                    }
                }
            )
        )

        // The diagnostic item reuses the personal-information collection text as its description
        // and is the only item built with a sub text.
        mDiagnosticItems.add(
            TncItemModel.TncOptionalItem(
                mId = SetupWizardConst.ChinaSecondaryFunctionType.DIAGNOSTIC_COLLECTION_PERSONAL_INFORMATION.id,
                mDesc = activity?.getString(R.string.setupwizard_china_tnc_collection_personal_information) ?: "",
                mDetailsAction = object : TncItemModel.ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        val setupActivity = activity as SetupWizardActivity?
                        setupActivity?.addFragment(
                            ChinaTncDetailsFragment(
                                SetupWizardConst.ChinaSecondaryFunctionType.DIAGNOSTIC_COLLECTION_PERSONAL_INFORMATION
                            ),
                            Bundle()
                        )
                    }
                },
                mSubText = activity?.getString(R.string.setupwizard_china_tnc_secondary_function_diagnostic_desc) ?: ""
            )
        )

    }

    /**
     * Returns true only when every item in all three lists is checked, stopping at the first
     * unchecked one. Empty lists also give true, so a call before initModel reports everything as
     * checked.
     */
    fun isAllItemChecked(): Boolean {
        for (subItem in mBnRItems) {
            if (!subItem.mIsChecked)
                return false
        }
        for (subItem in mSOSItems) {
            if (!subItem.mIsChecked)
                return false
        }
        for (subItem in mDiagnosticItems) {
            if (!subItem.mIsChecked)
                return false
        }

        return true
    }

    /**
     * Applies the same all-checked test to a single list chosen by the caller; an empty list gives
     * true.
     */
    fun isSecondaryFunctionAllChecked(items: MutableList<TncItemModel.TncOptionalItem>): Boolean {
        for (subItem in items) {
            if (!subItem.mIsChecked)
                return false
        }
        return true
    }

    /**
     * Sets every item in the given list to toStatus, for example to check or uncheck a whole group
     * at once; an empty list is left as is.
     */
    fun updateOptionalItemCheckedState(
        toStatus: Boolean,
        items: MutableList<TncItemModel.TncOptionalItem>
    ) {
        for (subItem in items) {
            subItem.mIsChecked = toStatus
        }
    }
}
