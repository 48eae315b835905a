/*
 * Binds one BixbySummary to a debug list-item layout by copying fifteen of its string getters into
 * fifteen TextViews. setSummary, or setVariable with BR.summary, stores the object, sets dirty bit
 * 0x1 and asks for a rebind. executeBindings then takes and clears the dirty bits under the
 * object's lock, reads each getter once and writes every value in one pass. The constructor calls
 * invalidateAll, which sets bit 0x2, so the first pass runs before any summary exists and writes
 * null to each bound view. Views are found once, at construction, through a 19-slot array.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbySummaryListItemBindingImpl extends BixbySummaryListItemBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots for views that carry an id but no expression: last_error goes to 16, button_copy to 17
     * and button_slack to 18. mapBindings fills the other slots from the views' own binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.last_error, 16);
        sViewsWithIds.put(R.id.button_copy, 17);
        sViewsWithIds.put(R.id.button_slack, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BixbySummaryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length, one more than the highest slot (18). A new slot above 18 needs
        // this number raised, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BixbySummaryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not the order of the parameters, so each index must line up with the
        // matching parameter of the base constructor. A cast to the wrong widget type fails with
        // ClassCastException. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags that mapBindings read to place these views, leaving the tags
        // free once the views are held in fields.
        this.bixbyClientVersion.setTag(null);
        this.bixbyWakeupVersion.setTag(null);
        this.conversationId.setTag(null);
        this.deviceModel.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept only here, because the base class has no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mdwDeviceList.setTag(null);
        this.requestIdsAllPageStack.setTag(null);
        this.revision.setTag(null);
        this.serviceId.setTag(null);
        this.storeCountry.setTag(null);
        this.summaryListItemCanTypeId.setTag(null);
        this.summaryListItemCesHostname.setTag(null);
        this.timeZone.setTag(null);
        this.userId.setTag(null);
        this.utterances.setTag(null);
        this.viewportId.setTag(null);
        // Links this binding to the root view so the view can be mapped back to it.
        setRootTag(root);
        // Schedules the first pass, which writes every bound view even though no summary is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, so any pending bits are replaced by 0x2. Either bit passes the
            // 0x3 test in executeBindings, so every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setSummary (0x1) or
            // invalidateAll (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.summary is accepted. Any other id returns false and changes nothing. A value
        // that is not a BixbySummary throws ClassCastException in the cast.
        if (BR.summary == variableId) {
            setSummary((com.samsung.android.companionapps.bixby.data.debug.BixbySummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable com.samsung.android.companionapps.bixby.data.debug.BixbySummary Summary) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new object. Null is allowed and clears every bound view on the next pass.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that BR.summary changed, then schedules executeBindings.
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a BixbySummary never trigger a
        // rebind. To refresh the row, call setSummary again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset in one locked step. A setSummary that arrives during the
        // pass sets its bit afresh and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringSummaryRequestId = null;
        java.lang.String stringSummaryUtteranceLower = null;
        java.lang.String stringSummaryCesHostNameLower = null;
        java.lang.String stringSummaryBixbyVersionLower = null;
        java.lang.String stringSummaryConversationIdLower = null;
        java.lang.String stringSummaryStoreCountryLower = null;
        java.lang.String stringSummaryBixbyWakeupVersionLower = null;
        java.lang.String stringSummaryCanTypeIdLower = null;
        java.lang.String stringSummaryServiceIdLower = null;
        java.lang.String stringSummaryUserIdLower = null;
        java.lang.String stringSummaryTimeZoneLower = null;
        java.lang.String stringSummaryDeviceModelLower = null;
        java.lang.String stringSummaryMdwDeviceListLower = null;
        java.lang.String stringSummaryRevisionLower = null;
        java.lang.String stringSummaryViewPortIdLower = null;
        // The field is read once, so every getter below comes from the same object even if
        // setSummary runs meanwhile.
        com.samsung.android.companionapps.bixby.data.debug.BixbySummary summary = mSummary;

        // 0x3 covers both bits. After only setSummary, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so
        // the getters run. With no bits set, both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // If summary is null, every local stays null and each bound view is given null text in
            // the block below.
            if (summary != null) {
                // read summary.requestId
                stringSummaryRequestId = summary.getRequestId();
                // read summary.utterance
                stringSummaryUtteranceLower = summary.getUtterance();
                // read summary.cesHostName
                stringSummaryCesHostNameLower = summary.getCesHostName();
                // read summary.bixbyVersion
                stringSummaryBixbyVersionLower = summary.getBixbyVersion();
                // read summary.conversationId
                stringSummaryConversationIdLower = summary.getConversationId();
                // read summary.storeCountry
                stringSummaryStoreCountryLower = summary.getStoreCountry();
                // read summary.bixbyWakeupVersion
                stringSummaryBixbyWakeupVersionLower = summary.getBixbyWakeupVersion();
                // read summary.canTypeId
                stringSummaryCanTypeIdLower = summary.getCanTypeId();
                // read summary.serviceId
                stringSummaryServiceIdLower = summary.getServiceId();
                // read summary.userId
                stringSummaryUserIdLower = summary.getUserId();
                // read summary.timeZone
                stringSummaryTimeZoneLower = summary.getTimeZone();
                // read summary.deviceModel
                stringSummaryDeviceModelLower = summary.getDeviceModel();
                // read summary.mdwDeviceList
                stringSummaryMdwDeviceListLower = summary.getMdwDeviceList();
                // read summary.revision
                stringSummaryRevisionLower = summary.getRevision();
                // read summary.viewPortId
                stringSummaryViewPortIdLower = summary.getViewPortId();
            }
        }
        // Same test as above, so the reads and the writes happen together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bixbyClientVersion, stringSummaryBixbyVersionLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bixbyWakeupVersion, stringSummaryBixbyWakeupVersionLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conversationId, stringSummaryConversationIdLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModel, stringSummaryDeviceModelLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mdwDeviceList, stringSummaryMdwDeviceListLower);
            // The view named requestIdsAllPageStack shows summary.getRequestId().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestIdsAllPageStack, stringSummaryRequestId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revision, stringSummaryRevisionLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceId, stringSummaryServiceIdLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeCountry, stringSummaryStoreCountryLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryListItemCanTypeId, stringSummaryCanTypeIdLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryListItemCesHostname, stringSummaryCesHostNameLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeZone, stringSummaryTimeZoneLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userId, stringSummaryUserIdLower);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.utterances, stringSummaryUtteranceLower);
            // last_error, button_copy and button_slack are not written here. Other code reaches
            // them only through the base-class fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewportId, stringSummaryViewPortIdLower);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
