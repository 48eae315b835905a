/*
 * Concrete data binding for the SOS version 4 fall detection countdown layout. The public
 * constructor has mapBindings split the inflated tree into seven slots, passes slots 1 to 6 to the
 * parent's view fields and keeps slot 0, the root LinearLayout. setViewModel and invalidateAll
 * raise bits in mDirtyFlags and request a rebind. The scheduled pass reaches executeBindings,
 * which only clears the bits because the layout reads nothing from the model.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v4.dfcountdown.CountDownViewModel;

public class SosDetectFallCountDownFragmentV4BindingImpl extends SosDetectFallCountDownFragmentV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view ID the parent exposes gets its slot in the mapped array, and numbering starts
        // at 1 because slot 0 holds the root. Slots 2 to 5 all hold SingleTextItemWithRadioButton
        // views, so a misnumbered entry would still cast and fill the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fd_count_down_switch, 1);
        sViewsWithIds.put(R.id.count_down5sec, 2);
        sViewsWithIds.put(R.id.count_down10sec, 3);
        sViewsWithIds.put(R.id.count_down20sec, 4);
        sViewsWithIds.put(R.id.custom_countdown_single, 5);
        sViewsWithIds.put(R.id.custom_countdown_double, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosDetectFallCountDownFragmentV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SosDetectFallCountDownFragmentV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SeslSwitchBar) bindings[1],
                (SingleTextItemWithRadioButton) bindings[2],
                (SingleTextItemWithRadioButton) bindings[3],
                (SingleTextItemWithRadioButton) bindings[4],
                (SingleTextItemWithRadioButton) bindings[5],
                (DoubleTextItemWithRadioButton) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full refresh is left pending from the start, so hasPendingBindings is true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any earlier bits, including the -1 from the initializer,
            // are replaced by 0x2 alone.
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
     * Takes only BR.viewModel and returns false for other IDs; a value of the wrong type under
     * that ID throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CountDownViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CountDownViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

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
