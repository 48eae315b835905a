/*
 * Concrete binding for the main find-my-watch layout. The constructor gathers the tagged views
 * through mapBindings, hands six of them to the parent, keeps the root and schedules a full
 * refresh. mDirtyFlags records pending work under this instance's lock: 0x2 after construction,
 * with 0x1 added by setViewModel, and executeBindings resets it to 0 because no expressions are
 * bound. hasPendingBindings is therefore true from construction until the first executeBindings
 * finishes.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.fmw.main.FMWMainViewModel;

public class FmwMainFragmentBindingImpl extends FmwMainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 6 of the bindings array to the named views in constructor order; slot 0
     * always holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fmw_main_device_name, 1);
        sViewsWithIds.put(R.id.fmw_main_ringing_image, 2);
        sViewsWithIds.put(R.id.searching_state_text_view, 3);
        sViewsWithIds.put(R.id.fmw_start_stop_button_card_frame_layout, 4);
        sViewsWithIds.put(R.id.fmw_start_stop_button, 5);
        sViewsWithIds.put(R.id.fmw_set_security_menu_item, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1L: viewModel, 0x2L: a full refresh. */
    private long mDirtyFlags = -1L;

    public FmwMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root plus the six entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FmwMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (LottieAnimationView) bindings[2],
                (TextView) bindings[3],
                (FrameLayout) bindings[4],
                (Button) bindings[5],
                (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's marker tag from the root, then setRootTag stores this binding on the
        // root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to a full refresh and asks for a rebind once construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, and a value that is not an
        // FMWMainViewModel throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FMWMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FMWMainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about the new model before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered, so nothing here can trigger
        // a rebind.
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
