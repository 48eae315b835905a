/*
 * Concrete binding for app_detail_layout that nests the binding of its included usage section. The
 * static block records five slots: the root, the include in slot 1 and three views found by id;
 * mapBindings fills them and the constructor casts them into the parent's fields, then registers
 * usagesSection as a contained binding. Invalidation, pending checks, the lifecycle owner and
 * rebinding are each passed on to usagesSection as well, so the pair acts as one binding.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

public class AppDetailLayoutBindingImpl extends AppDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five bound views: slot 0 is the root, slot 1 the included usage section, slots 2 to 4
        // views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Includes directly under the root, slot 0: the one tagged app_detail_resource_usage goes
        // to slot 1 with that layout's id, so mapBindings places its binding there rather than a
        // plain view.
        sIncludes.setIncludes(0,
                new String[] {"app_detail_resource_usage"},
                new int[] {1},
                new int[] {R.layout.app_detail_resource_usage});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_detail_app_name, 2);
        sViewsWithIds.put(R.id.app_detail_version, 3);
        sViewsWithIds.put(R.id.uninstall_icon, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x2L: a full refresh; 0x1L: the usage section changed. */
    private long mDirtyFlags = -1L;

    public AppDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AppDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (AppDetailResourceUsageBinding) bindings[1],
                (ImageView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Sets this binding as the container of usagesSection, so the nested binding's rebind
        // requests go through this one.
        setContainedBinding(this.usagesSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so a full refresh also covers the usage section.
        usagesSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own flags set, pending work in the usage section counts as pending
        // here.
        return usagesSection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so both bindings follow one lifecycle.
        usagesSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags first and then running the usage section's pending bindings completes
        // the nested rebind within this one.
        executeBindingsOn(usagesSection);
    }
}
