package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel;
import com.samsung.android.waterplugin.ui.LoadingProgressButton;

/**
 * The connect button calls btnClickEvent and the help button helpBtnClickEvent on the
 * HeaderViewModel variable; with no view model set, taps do nothing.
 */
public class HomeDisconnectedLayoutBindingImpl extends HomeDisconnectedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.DisconnectionStatusText, 1);
        sViewsWithIds.put(R.id.home_model_name, 2);
        sViewsWithIds.put(R.id.main_connect_btn, 3);
        sViewsWithIds.put(R.id.main_connect_help_btn, 4);
    }

    /** Bits: 0x1 the view model variable, 0x2 full refresh. */
    private long mDirtyFlags = -1L;

    public HomeDisconnectedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeDisconnectedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (LoadingProgressButton) bindings[3], (TextView) bindings[4]);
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
        if (BR.HeaderViewModel == variableId) {
            setHeaderViewModel((HeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderViewModel(@Nullable HeaderViewModel headerViewModel) {
        this.mHeaderViewModel = headerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.HeaderViewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            HeaderViewModel viewModel = mHeaderViewModel;
            mainConnectBtn.setOnClickListener(viewModel == null ? null : v -> viewModel.btnClickEvent());
            mainConnectHelpBtn.setOnClickListener(viewModel == null ? null : v -> viewModel.helpBtnClickEvent());
        }
    }
}
