/*
 * Concrete binding for dialog_uninstall_layout. mapBindings walks the inflated tree into seven
 * slots using a static id-to-slot table. The constructor casts slots 1 to 6 into the parent's
 * fields and keeps slot 0 as the LinearLayout root, then tags the root and schedules a first
 * rebind. Nothing is observed or bound by expression, so the dirty flag is the only state.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of dialog_uninstall_layout by id; the root is slot 0 and the views with ids follow in field order.
 */
public class DialogUninstallLayoutBindingImpl extends DialogUninstallLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers match the parent constructor's parameter order: okButton at 6 becomes the
        // last argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uninstall_dialog_title, 1);
        sViewsWithIds.put(R.id.uninstall_dialog_message, 2);
        sViewsWithIds.put(R.id.uninstall_watch_face_list, 3);
        sViewsWithIds.put(R.id.uninstall_watch_app_list, 4);
        sViewsWithIds.put(R.id.cancelButtonDialog, 5);
        sViewsWithIds.put(R.id.okButton, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DialogUninstallLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogUninstallLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's view tag; setRootTag then records this binding on the root so the
        // library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since both -1 and 0x1 are
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only marks the binding clean, which
        // makes hasPendingBindings false until invalidateAll sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
