/*
 * Connects a FamilySetupNotificationMainViewModel to the family-setup notifications layout.
 * Setting the view model, or a change in its observable settings field, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then pushes the current NotificationSettings into the
 * four NotificationSettingsLayout rows through the binding adapter functions. mDirtyFlags is the
 * shared state: it is guarded by the instance lock, setters and onFieldChange OR bits into it, and
 * each binding pass takes a snapshot of it and clears it. The settings field is registered again
 * as local field 0 on every pass, so a newly set view model's field replaces the old one.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.activity.setting.items.HintView;
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationFamilySetupBindingAdapterKt;
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout;
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationMainViewModel;

/**
 * Finds the views of notifications_fragment_family_setup_main by id; the root is slot 0 and the views with ids follow in field order.
 */
public class NotificationsFragmentFamilySetupMainBindingImpl extends NotificationsFragmentFamilySetupMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. Slots 1 to 6 must match the
        // indexes cast in the private constructor and the size 7 passed to mapBindings.
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.hint_view, 2);
        sViewsWithIds.put(R.id.notification_indicator, 3);
        sViewsWithIds.put(R.id.read_notification_aloud, 4);
        sViewsWithIds.put(R.id.show_with_details, 5);
        sViewsWithIds.put(R.id.turn_on_screen, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1, with every bit set, so any check made before the constructor's invalidateAll
     * sees pending work.
     */
    private long mDirtyFlags = -1L;

    public NotificationsFragmentFamilySetupMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationsFragmentFamilySetupMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the settings field, which is id 0 in
        // updateRegistration and onFieldChange. If a layout change alters a view's type, the
        // matching cast here throws ClassCastException.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (HintView) bindings[2], (NotificationSettingsLayout) bindings[3], (NotificationSettingsLayout) bindings[4], (NotificationSettingsLayout) bindings[5], (NotificationSettingsLayout) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on that view can
        // find it.
        setRootTag(root);
        // Schedules the first pass even before a view model is set; in that case the adapters
        // receive null settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone falls inside the 0x7 mask in executeBindings, so
            // every row is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false. A value that is not a
        // FamilySetupNotificationMainViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FamilySetupNotificationMainViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 viewModel.settings changed, 0x2 viewModel set, 0x4 full refresh.
     */
    @Override
    public void setViewModel(@Nullable FamilySetupNotificationMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: flags of 0 become 0x2, and 0x2 & 0x7 is non-zero, so the next pass reads
            // the settings again from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the settings ObservableField registered in executeBindings. The binding
        // watches only one field, so other ids return false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a change that arrives during
            // the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilySetupNotificationMainViewModel viewModel = mViewModel;
        // The 0x7 mask covers all three bits, so any one of them refreshes all four rows; no bit
        // refreshes only part of the screen.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<NotificationSettings> settingsField = viewModel != null ? viewModel.getSettings() : null;
            // Registering again on each pass moves the listener to the current view model's field.
            // A null field drops the listener.
            updateRegistration(0, settingsField);
            // settings is null when there is no view model, no field, or the field holds nothing.
            // Each of the four adapters then receives null.
            NotificationSettings settings = settingsField != null ? settingsField.get() : null;
            NotificationFamilySetupBindingAdapterKt.familySetupBindIndicator(this.notificationIndicator, settings);
            NotificationFamilySetupBindingAdapterKt.familySetupBindReadNotificationAloud(this.readNotificationAloud, settings);
            NotificationFamilySetupBindingAdapterKt.familySetupBindShowWithDetails(this.showWithDetails, settings);
            NotificationFamilySetupBindingAdapterKt.familySetupBindTurnOnScreen(this.turnOnScreen, settings);
        }
    }
}
