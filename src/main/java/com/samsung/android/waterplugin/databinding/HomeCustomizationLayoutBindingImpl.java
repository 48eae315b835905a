/*
 * Concrete binding for home_customization_layout and the base of its wide-screen variant. The
 * constructor pulls six id-mapped views out of a seven-slot array, tags the root and requests a
 * first rebind. Setting the view model through setCustomizationViewModel or setVariable flags it
 * dirty and schedules a rebind. executeBindings then snapshots and clears the flags under the
 * monitor and, if any bit was set, installs click listeners built from the current model.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.maininfo.ui.CustomizationItemLayout;
import com.samsung.android.waterplugin.maininfo.viewmodel.CustomizationViewModel;

/**
 * Each customisation entry's tap calls its handler on the CustomizationViewModel variable; with no
 * view model set, taps do nothing.
 */
public class HomeCustomizationLayoutBindingImpl extends HomeCustomizationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 here must line up with the casts in the protected constructor.
        sViewsWithIds.put(R.id.customization_apps_layout, 1);
        sViewsWithIds.put(R.id.customization_quick_settings_layout, 2);
        sViewsWithIds.put(R.id.customization_tile_layout, 3);
        sViewsWithIds.put(R.id.customization_watchface_layout, 4);
        sViewsWithIds.put(R.id.tiles_dot_badge_icon, 5);
        sViewsWithIds.put(R.id.watchface_dot_badge_icon, 6);
    }

    /** Bits: 0x1 the view model variable, 0x2 full refresh. */
    private long mDirtyFlags = -1L;

    public HomeCustomizationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    protected HomeCustomizationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomizationItemLayout) bindings[1], (CustomizationItemLayout) bindings[2],
                (CustomizationItemLayout) bindings[3], (CustomizationItemLayout) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of the wrong type throws ClassCastException in the cast below instead of
        // returning false.
        if (BR.CustomizationViewModel == variableId) {
            setCustomizationViewModel((CustomizationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCustomizationViewModel(@Nullable CustomizationViewModel customizationViewModel) {
        this.mCustomizationViewModel = customizationViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.CustomizationViewModel);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // before the next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one synchronized step means a change made while
            // bindings run sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the variable bit and the full-refresh bit. For example, the constructor
        // leaves 0x2, a setter called before the first frame ORs in 0x1 to give 0x3, and one pass
        // then wires all four listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomizationViewModel viewModel = mCustomizationViewModel;
            // Each lambda captures the local viewModel, so a listener keeps calling the model it
            // was built with until the next rebind replaces it; a null model installs null
            // listeners.
            customizationWatchfaceLayout.setOnClickListener(viewModel == null ? null : v -> viewModel.onWatchFaceClicked());
            customizationAppsLayout.setOnClickListener(viewModel == null ? null : v -> viewModel.onAppsClicked());
            customizationTileLayout.setOnClickListener(viewModel == null ? null : v -> viewModel.onTilesClicked());
            customizationQuickSettingsLayout.setOnClickListener(viewModel == null ? null : v -> viewModel.onQuickSettingsClicked());
        }
    }
}
