/*
 * Connects layout sos_detect_falls_fragment_v3 to its abstract binding. A static table gives each
 * of the fourteen view ids a slot from 1 to 14. The public constructor has mapBindings fill a
 * 15-slot array, and the private one casts each slot to the matching base-class view type, tags
 * the root and calls invalidateAll. Dirty bits track pending work: setViewModel ORs in 0x1,
 * invalidateAll writes 0x2, and executeBindings resets them without touching any view. All flag
 * access is under synchronized(this).
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;

public class SosDetectFallsFragmentV3BindingImpl extends SosDetectFallsFragmentV3Binding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers here must match the indices in the private constructor's casts. For example,
        // R.id.background_motion_sensor_item maps to 9, bindings[9] is cast to
        // SingleTextItemWithRadioButton, and the base class stores it as
        // backgroundMotionSensorItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_slider, 1);
        sViewsWithIds.put(R.id.fall_detection_slide_indicator, 2);
        sViewsWithIds.put(R.id.send_soses_active_slide_indicator01, 3);
        sViewsWithIds.put(R.id.send_soses_active_slide_indicator02, 4);
        sViewsWithIds.put(R.id.main_switch_item, 5);
        sViewsWithIds.put(R.id.fall_detect_menu_item, 6);
        sViewsWithIds.put(R.id.send_sos_menu_item, 7);
        sViewsWithIds.put(R.id.fall_detection_sensitivity_menu, 8);
        sViewsWithIds.put(R.id.background_motion_sensor_item, 9);
        sViewsWithIds.put(R.id.fd_settings_view_v2, 10);
        sViewsWithIds.put(R.id.fd_settings_view_v3, 11);
        sViewsWithIds.put(R.id.fd_settings_on_always, 12);
        sViewsWithIds.put(R.id.fd_settings_on_during_physical_activities, 13);
        sViewsWithIds.put(R.id.fd_settings_on_during_workouts, 14);
    }

    /**
     * Taken from slot 0, which no id entry claims.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosDetectFallsFragmentV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SosDetectFallsFragmentV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: no observable fields are tracked, so onFieldChange never matters.
        super(bindingComponent, root, 0,
                (ViewPager2) bindings[1],
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (SeslSwitchBar) bindings[5],
                (SOSSettingTripleTextWithSwitchItem) bindings[6],
                (SOSSettingTripleTextWithSwitchItem) bindings[7],
                (SOSSettingTripleTextWithSwitchItem) bindings[8],
                (SingleTextItemWithRadioButton) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[11],
                (SingleTextItemWithRadioButton) bindings[12],
                (SingleTextItemWithRadioButton) bindings[13],
                (SingleTextItemWithRadioButton) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the root's tag is cleared, setRootTag records this binding on the root, so bind on
        // that view can return it.
        setRootTag(root);
        // Leaves a pass pending from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 with 0x2, which is harmless here because executeBindings
            // treats every bit the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the initial -1L until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than viewModel; a non-ViewModel value fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        // Stored outside the lock; only the dirty bit is set under synchronization.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers first, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call reports no rebind needed.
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
