package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel;

/**
 * Hands the HeaderViewModel variable and the lifecycle owner on to the included disconnected
 * layout and runs its bindings.
 */
public class HomeHeaderLayoutBindingImpl extends HomeHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The disconnected layout is included in the disconnect frame (slot 1) and bound into
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"home_disconnected_layout"},
                new int[] {5},
                new int[] {R.layout.home_disconnected_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_indicator, 2);
        sViewsWithIds.put(R.id.swipe_indicator_frame, 3);
        sViewsWithIds.put(R.id.watchface_view_pager, 4);
    }

    /** Bits: 0x1 the view model variable, 0x2 full refresh. */
    private long mDirtyFlags = -1L;

    public HomeHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HomeDisconnectedLayoutBinding) bindings[5], (FrameLayout) bindings[1],
                (LinearLayout) bindings[2], (FrameLayout) bindings[3], (ViewPager2) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.disconnectLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        disconnectContents.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return disconnectContents.hasPendingBindings();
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disconnectContents.setLifecycleOwner(lifecycleOwner);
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
            disconnectContents.setHeaderViewModel(mHeaderViewModel);
        }
        executeBindingsOn(disconnectContents);
    }
}
