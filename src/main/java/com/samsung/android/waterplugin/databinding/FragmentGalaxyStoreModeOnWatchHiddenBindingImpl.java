/*
 * Keeps a settings row in step with three observable Boolean fields of a fragment: the switch's
 * checked state, the enabled state of the row, switch and title, and the progress bar's
 * visibility. Setting the fragment, or a change in any observed field, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under the lock, re-reads
 * only the fields whose bits are set, moves observers to the current field objects and pushes the
 * values into the views. Bits are 0x1 switch, 0x2 status, 0x4 first request, 0x8 fragment and 0x10
 * full refresh. A click on the row reaches the fragment's onClickItemQaMode through one listener
 * built in the constructor.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.GalaxyStoreModeOnWatchHiddenFragment;
import com.samsung.android.waterplugin.generated.callback.InternalClickCallback;

/**
 * Implements InternalClickCallback so the click listener created in the constructor can route row
 * clicks back to this binding.
 */
public class FragmentGalaxyStoreModeOnWatchHiddenBindingImpl extends FragmentGalaxyStoreModeOnWatchHiddenBinding implements InternalClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback15;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts with every bit set, so any dirty check passes until the constructor's invalidateAll
     * narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentGalaxyStoreModeOnWatchHiddenBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into an array, which the private
        // constructor reads by index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentGalaxyStoreModeOnWatchHiddenBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots the base class tracks, matching local field ids
        // 0 to 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (SeslProgressBar) bindings[4], (SwitchCompat) bindings[3],
                (TextView) bindings[2]);
        this.itemQaModeSwitch.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.switchQaMode.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new CallbackClickListener(this, 1);
        // Marks everything dirty so the first executeBindings runs every branch, including
        // attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 appears in every mask executeBindings tests
            // (0x19, 0x1a, 0x1c, 0x1f), so a full refresh already covers any earlier bits.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings swaps the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the id of the fragment variable
        if (20 == variableId) {
            setFragment((GalaxyStoreModeOnWatchHiddenFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable GalaxyStoreModeOnWatchHiddenFragment Fragment) {
        // The field is assigned outside the lock, while the bit is set inside it. Bit 0x8 is in
        // all three read masks, so a new fragment causes all three observable fields to be read
        // again and re-registered.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSwitchQaModeOn((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentQaModeStatus((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentFirstRequestDone((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSwitchQaModeOn(ObservableField<Boolean> FragmentSwitchQaModeOn, int fieldId) {
        // Only fieldId 0, the catch-all id an ObservableField reports when its value is set, marks
        // the switch bit; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentQaModeStatus(ObservableField<Boolean> FragmentQaModeStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentFirstRequestDone(ObservableField<Boolean> FragmentFirstRequestDone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> fragmentSwitchQaModeOn = null;
        Boolean fragmentSwitchQaModeOnGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxFragmentSwitchQaModeOn = false;
        boolean fragmentQaModeStatusIsNull = false;
        ObservableField<Boolean> fragmentFirstRequestDone = null;
        Boolean fragmentFirstRequestDoneGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDone = false;
        Boolean fragmentQaModeStatusGet = null;
        boolean fragmentQaModeStatusIsNullInt16 = false;
        ObservableField<Boolean> fragmentQaModeStatus = null;
        GalaxyStoreModeOnWatchHiddenFragment fragment = mFragment;
        int progressBarAndroidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDonePr = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is the full-refresh, fragment or switch bit, so the switch field is re-read
                // for any of those changes.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (fragment != null) {
                            // read fragment.switchQaModeOn
                            fragmentSwitchQaModeOn = fragment.getSwitchQaModeOn();
                        }
                        // Moves observer slot 0 to the field just read; when the fragment or field
                        // is null, the slot observes nothing.
                        updateRegistration(0, fragmentSwitchQaModeOn);

                        if (fragmentSwitchQaModeOn != null) {
                            // read fragment.switchQaModeOn.get()
                            fragmentSwitchQaModeOnGet = fragmentSwitchQaModeOn.get();
                        }


                        // read ViewDataBinding.safeUnbox(fragment.switchQaModeOn.get())
                        androidDatabindingViewDataBindingSafeUnboxFragmentSwitchQaModeOn = ViewDataBinding.safeUnbox(fragmentSwitchQaModeOnGet);
                }
                // 0x1a combines the full-refresh, fragment and status bits.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragment != null) {
                            // read fragment.qaModeStatus
                            fragmentQaModeStatus = fragment.getQaModeStatus();
                        }
                        updateRegistration(1, fragmentQaModeStatus);

                        if (fragmentQaModeStatus != null) {
                            // read fragment.qaModeStatus.get()
                            fragmentQaModeStatusGet = fragmentQaModeStatus.get();
                        }


                        // read fragment.qaModeStatus.get() == null
                        fragmentQaModeStatusIsNullInt16 = ((fragmentQaModeStatusGet) == (null)) ? (true) : (false);
                    if((dirtyFlags & 0x1aL) != 0) {
                            if(fragmentQaModeStatusIsNullInt16) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                    }
                        // read !(fragment.qaModeStatus.get() == null)
                        fragmentQaModeStatusIsNull = !(fragmentQaModeStatusIsNullInt16);
                }
                // 0x1c combines the full-refresh, fragment and first-request bits.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (fragment != null) {
                            // read fragment.firstRequestDone
                            fragmentFirstRequestDone = fragment.getFirstRequestDone();
                        }
                        updateRegistration(2, fragmentFirstRequestDone);

                        if (fragmentFirstRequestDone != null) {
                            // read fragment.firstRequestDone.get()
                            fragmentFirstRequestDoneGet = fragmentFirstRequestDone.get();
                        }


                        // read ViewDataBinding.safeUnbox(fragment.firstRequestDone.get())
                        androidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDone = ViewDataBinding.safeUnbox(fragmentFirstRequestDoneGet);
                    if((dirtyFlags & 0x1cL) != 0) {
                            if(androidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDone) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                    }


                        // read androidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDone ? View.INVISIBLE : View.VISIBLE
                        progressBarAndroidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDonePr = (androidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDone) ? (View.INVISIBLE) : (View.VISIBLE);
                }
        }
        // The listener never changes, so it is attached only on a full refresh, not on every field
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemQaModeSwitch.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Enabled only when the status value is non-null: a null status (or null fragment or
            // field) disables the row, switch and title, while Boolean false still enables them.
            this.itemQaModeSwitch.setEnabled(fragmentQaModeStatusIsNull);
            this.switchQaMode.setEnabled(fragmentQaModeStatusIsNull);
            this.textTitle.setEnabled(fragmentQaModeStatusIsNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A true first-request value hides the bar as INVISIBLE, keeping its space, while
            // false or null shows it, because safeUnbox turns null into false.
            this.progressBar.setVisibility(progressBarAndroidDatabindingViewDataBindingSafeUnboxFragmentFirstRequestDonePr);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox has already turned a null fragment, field or value into false here,
            // leaving the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchQaMode, androidDatabindingViewDataBindingSafeUnboxFragmentSwitchQaModeOn);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        GalaxyStoreModeOnWatchHiddenFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // mFragment is read once into a local, so a concurrent setFragment cannot null it between
        // the check and the call. sourceId is not checked, as only one listener routes here.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.onClickItemQaMode();
        }
    }
}
