/*
 * Binds a ten-view layout showing a capsule's manage options (preferences, transaction activities,
 * data deletion, privacy) to variables set from outside, using the androidx data binding base
 * class. Each setter stores its value, sets a bit in mDirtyFlags under the lock and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose bits
 * are set. Four click listeners, wired once on the first full pass, route taps through
 * _internalCallbackOnClick. That method reads the current action and intent fields at tap time, so
 * changing an action needs no view update.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.samsung.android.bixby.companion.marketplace.capsule.ManageInfo
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionState
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner

class CompanionuiCapsuleDetailManageInfoBindingImpl : CompanionuiCapsuleDetailManageInfoBinding, ClickCallback {
    /**
     * Starts with every bit set, but the constructor calls invalidateAll, which replaces it with
     * 0x200. Bit 0x200 means full rebind, 0x2 item, 0x10 capsule name; the action and intent
     * setters set bits that executeBindings never tests.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: LinearLayout
    private val mboundView1: TextView
    private val mboundView2: LinearLayout
    private val mboundView3: LinearLayout
    private val mboundView4: LinearLayout
    private val mboundView5: LinearLayout
    private val mboundView6: TextView
    private val mboundView7: TextView
    private val mboundView8: LinearLayout
    private val mboundView9: TextView
    /**
     * Each listener carries an id from 1 to 4 that selects a branch in _internalCallbackOnClick,
     * for example mCallback22 has id 1 and opens preferences.
     */
    private val mCallback25: View.OnClickListener?
    private val mCallback23: View.OnClickListener?
    private val mCallback24: View.OnClickListener?
    private val mCallback22: View.OnClickListener?

    companion object {
        // Both are null, so mapBindings collects only the ten tagged views into a ten-slot array,
        // with no included layouts and no views looked up by id.
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    /**
     * Passes 0 as the count of observable fields, so onFieldChange is never given anything to
     * track.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root, 0
    ) {
        // Array slots follow the layout's binding tags; a cast fails with ClassCastException if
        // the layout and this order ever differ.
        mboundView0 = bindings[0] as LinearLayout
        // Clearing each tag removes the binding marker so the view is not treated as still
        // unbound.
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as LinearLayout
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as TextView
        mboundView9.setTag(null)
        setRootTag(root)
        mCallback25 = CallbackClickListener(this, 4)
        mCallback23 = CallbackClickListener(this, 2)
        mCallback24 = CallbackClickListener(this, 3)
        mCallback22 = CallbackClickListener(this, 1)
        // Schedules the first pass, which wires listeners and fills every view.
        invalidateAll()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        when (sourceId) {
            // Preference row, view 3: nothing happens while no action is set, and a null intent is
            // passed through as is.
            1 -> {
                val action = mActionForPreference
                val intent = mIntentForPreferences
                if (action != null) {
                    action.accept(root.context, intent)
                }
            }
            2 -> {
                val action = mActionForTransactionActivities
                val intent = mIntentForTransactionActivities
                if (action != null) {
                    action.accept(root.context, intent)
                }
            }
            // Data deletion, view 5, takes only the context and has no intent.
            3 -> {
                val action = mActionForDataDeletion
                if (action != null) {
                    action.accept(root.context)
                }
            }
            4 -> {
                val action = mActionForPrivacy
                val privacyIntent = mIntentForPrivacy
                if (action != null) {
                    action.accept(root.context, privacyIntent)
                }
            }
        }
    }

    /**
     * Work is keyed on flag masks. invalidateAll sets 0x200, which matches 0x202, 0x210 and 0x200,
     * so every branch runs. setItem alone sets 0x2: it matches only 0x202, so visibility, enabled
     * state, alpha and permission text are refreshed, but the description and listeners are left
     * alone. setCapsuleName alone sets 0x10, which refreshes only the description.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var manageInfo: ManageInfo? = null
        var isTransactionActivityDeletable = false
        var hasPreference = false
        var hasTransactionActivity = false
        var permissionState: PermissionState? = null
        var isDeleteEnabled = false
        var textAlpha = 0.0f
        var isMoreInfoTextEnabled = 0
        var isPreferenceVisible = 0
        var isTransactionVisible = 0
        var isDeleteVisible = 0
        var description: String? = null

        // Takes and clears the flags under the lock. A setter that runs during the rest of the
        // pass then leaves a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val item = mItem
        val capsuleName = mCapsuleName

        if (dirtyFlags and 0x202L != 0L) {
            if (item != null) {
                // A null item leaves manageInfo null, so every boolean stays false. Rows 3, 4 and
                // 5 are then GONE, deletion is disabled at alpha 0.4, and permissionState stays
                // null. Data of any other type throws ClassCastException.
                manageInfo = item.data as ManageInfo?
            }
            if (manageInfo != null) {
                isTransactionActivityDeletable = manageInfo.isTransactionActivityDeletable
                hasPreference = manageInfo.hasPreferences
                hasTransactionActivity = manageInfo.hasTransactionActivities
                permissionState = manageInfo.permissionState
            }
            if (dirtyFlags and 0x202L != 0L) {
                dirtyFlags = dirtyFlags or if (isTransactionActivityDeletable) 0x8000L else 0x4000L
            }
            if (dirtyFlags and 0x202L != 0L) {
                dirtyFlags = dirtyFlags or if (hasPreference) 0x2000L else 0x1000L
            }
            if (dirtyFlags and 0x202L != 0L) {
                dirtyFlags = dirtyFlags or if (hasTransactionActivity) 0x20800L else 0x10400L
            }
            isDeleteVisible = if (isTransactionActivityDeletable) View.VISIBLE else View.GONE
            isPreferenceVisible = if (hasPreference) View.VISIBLE else View.GONE
            isTransactionVisible = if (hasTransactionActivity) View.VISIBLE else View.GONE
            // Deletion is enabled only when transaction activities exist, whatever
            // isTransactionActivityDeletable says. That flag controls only whether row 5 is shown.
            isDeleteEnabled = hasTransactionActivity
            // The deletion texts are dimmed while there are no transaction activities
            textAlpha = if (isDeleteEnabled) 1.0f else 0.4f
            // A null state counts as supported, so the privacy row is visible when manageInfo is
            // missing.
            val isPrivacyPolicySupported = permissionState != PermissionState.NOT_SUPPORTED
            if (dirtyFlags and 0x202L != 0L) {
                dirtyFlags = dirtyFlags or if (isPrivacyPolicySupported) 0x80000L else 0x40000L
            }
            isMoreInfoTextEnabled = if (isPrivacyPolicySupported) View.VISIBLE else View.GONE
        }

        // getString substitutes capsuleName into the format string. A null name is passed as is.
        if (dirtyFlags and 0x210L != 0L) {
            description = mboundView7.resources.getString(
                CompanionUiStringIds.companionui_delete_user_data_description,
                capsuleName
            )
        }

        // Runs only on a full rebind: setting the header's accessibility role, rounding the card
        // corners and attaching the four listeners are done once.
        if ((dirtyFlags and 0x200L) != 0L) {
            ViewBindings2.setRoleDescription(
                mboundView1,
                mboundView1.resources.getString(CompanionUiStringIds.companionui_accessibility_role_header)
            )
            ViewBindings2.applyCornerWithThemeColor(mboundView2, RoundedCorner.Corner.All)
            mboundView3.setOnClickListener(mCallback22)
            mboundView4.setOnClickListener(mCallback23)
            mboundView5.setOnClickListener(mCallback24)
            mboundView8.setOnClickListener(mCallback25)
        }

        if (dirtyFlags and 0x202L != 0L) {
            mboundView3.visibility = isPreferenceVisible
            mboundView4.visibility = isTransactionVisible
            mboundView5.isEnabled = isDeleteEnabled
            mboundView5.visibility = isDeleteVisible
            mboundView8.visibility = isMoreInfoTextEnabled
            // ALL and SOME each get their own summary. NOT_SUPPORTED and null fall back to the
            // general privacy text, and in the NOT_SUPPORTED case row 8 is GONE anyway.
            when (permissionState) {
                PermissionState.ALL -> mboundView9.setText(CompanionUiStringIds.companionui_all_permission_allowed)
                PermissionState.SOME -> mboundView9.setText(CompanionUiStringIds.companionui_some_permission_allowed)
                else -> mboundView9.setText(CompanionUiStringIds.companionui_privacy_description)
            }
            // View.setAlpha exists from API 11, hence the guard. Below it both texts stay fully
            // opaque.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                mboundView6.alpha = textAlpha
                mboundView7.alpha = textAlpha
            }
        }

        // Applied after the 0x202 block. A pass with only bit 0x10 set changes just this text.
        if (dirtyFlags and 0x210L != 0L) {
            TextViewBindingAdapter.setText(mboundView7, description)
        }
    }

    /**
     * Reports true while any bit set by a setter or invalidateAll has not yet been consumed by
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The click handler reads this field at tap time, so a new action takes effect on the next tap
     * even though no view changes.
     */
    override fun setActionForDataDeletion(actionForDataDeletion: ConsumerCallback<Any?>?) {
        mActionForDataDeletion = actionForDataDeletion
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.actionForDataDeletion)
        super.requestRebind()
    }

    override fun setActionForPreference(actionForPreference: BiConsumerCallback<Any?, Any?>?) {
        mActionForPreference = actionForPreference
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.actionForPreference)
        super.requestRebind()
    }

    override fun setActionForPrivacy(actionForPrivacy: BiConsumerCallback<Any?, Any?>?) {
        mActionForPrivacy = actionForPrivacy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(BR.actionForPrivacy)
        super.requestRebind()
    }

    override fun setActionForTransactionActivities(actionForTransactionActivities: BiConsumerCallback<Any?, Any?>?) {
        mActionForTransactionActivities = actionForTransactionActivities
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.actionForTransactionActivities)
        super.requestRebind()
    }

    /**
     * Sets bit 0x10, so only the deletion description is rebuilt on the next pass.
     */
    override fun setCapsuleName(capsuleName: String?) {
        mCapsuleName = capsuleName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.capsuleName)
        super.requestRebind()
    }

    override fun setIntentForPreferences(intentForPreferences: Intent?) {
        mIntentForPreferences = intentForPreferences
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.intentForPreferences)
        super.requestRebind()
    }

    override fun setIntentForPrivacy(intentForPrivacy: Intent?) {
        mIntentForPrivacy = intentForPrivacy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(BR.intentForPrivacy)
        super.requestRebind()
    }

    override fun setIntentForTransactionActivities(intentForTransactionActivities: Intent?) {
        mIntentForTransactionActivities = intentForTransactionActivities
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.intentForTransactionActivities)
        super.requestRebind()
    }

    /**
     * Sets bit 0x2, which drives all visibility, enabled, alpha and permission text updates.
     */
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not applied. A value of the wrong runtime type for Intent, String or LayoutItem throws
     * ClassCastException. The callback casts check only the outer type.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.intentForPreferences -> {
                setIntentForPreferences(value as Intent?)
            }
            BR.item -> {
                setItem(value as LayoutItem?)
            }
            BR.actionForDataDeletion -> {
                setActionForDataDeletion(value as ConsumerCallback<Any?>?)
            }
            BR.intentForTransactionActivities -> {
                setIntentForTransactionActivities(value as Intent?)
            }
            BR.capsuleName -> {
                setCapsuleName(value as String?)
            }
            BR.actionForPreference -> {
                setActionForPreference(value as BiConsumerCallback<Any?, Any?>?)
            }
            BR.actionForTransactionActivities -> {
                setActionForTransactionActivities(value as BiConsumerCallback<Any?, Any?>?)
            }
            BR.intentForPrivacy -> {
                setIntentForPrivacy(value as Intent?)
            }
            BR.actionForPrivacy -> {
                setActionForPrivacy(value as BiConsumerCallback<Any?, Any?>?)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
