/*
 * Concrete binding for the SOS version 4 fall detection settings layout. mapBindings splits the
 * inflated tree into eight slots: the root LinearLayout at 0 and the seven IDs at 1 to 7. The
 * private constructor casts slots 1 to 7 into the parent's fields in order. setViewModel and
 * invalidateAll set dirty bits and request a rebind; the layout reads nothing from the model, so
 * executeBindings only clears them.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.v4.detectfalls.FallDetectionViewModel;

public class SosDetectFallFragmentV4BindingImpl extends SosDetectFallFragmentV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the parent constructor's parameter order. Slots 2, 4 and 7 all hold
        // SOSSettingTripleTextWithSwitchItem views, so a misnumbered entry would still cast and
        // fill the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fd_when_to_detect_fall_double_item, 1);
        sViewsWithIds.put(R.id.fd_count_down_item, 2);
        sViewsWithIds.put(R.id.fd_play_warning_sound_container, 3);
        sViewsWithIds.put(R.id.fd_play_warning_sound, 4);
        sViewsWithIds.put(R.id.fd_make_emergency_call_to_single_item, 5);
        sViewsWithIds.put(R.id.fd_make_emergency_call_to_double_item, 6);
        sViewsWithIds.put(R.id.fd_sharing_emergency_status_switch, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosDetectFallFragmentV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus indexes 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SosDetectFallFragmentV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SettingDoubleTextItem) bindings[1],
                (SOSSettingTripleTextWithSwitchItem) bindings[2],
                (LinearLayout) bindings[3],
                (SOSSettingTripleTextWithSwitchItem) bindings[4],
                (SettingSingleTextItem) bindings[5],
                (SettingDoubleTextItem) bindings[6],
                (SOSSettingTripleTextWithSwitchItem) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag records this binding on the root
        // so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, dropping the -1 start value or any bit setViewModel
            // raised.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.viewModel is accepted; a wrong type under that ID throws at the cast, and other IDs
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FallDetectionViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model before flagging 0x1 and notifying BR.viewModel listeners, so they read the
     * new value; null is stored too.
     */
    @Override
    public void setViewModel(@Nullable FallDetectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Always false: the parent was given zero local fields, so no observed field exists to change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
