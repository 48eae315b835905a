/*
 * Links the about screen's views to a view model: five LiveData values drive text and visibility,
 * and three text views forward clicks to the model. A long of dirty bits records what changed.
 * setVm, the LiveData change hooks and invalidateAll set bits and request a rebind;
 * executeBindings later reads and clears the bits, re-reads only the affected values and pushes
 * them into the views. The model is read from mVm at bind time and at click time, so replacing it
 * takes effect on the next pass or click. Observers are attached and swapped through
 * updateLiveDataRegistration as each LiveData is read.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.generated.callback.OnClickListener;

public class BixbyAboutActivityBindingImpl extends BixbyAboutActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.about_bixby_content_container, 8);
        sViewsWithIds.put(R.id.about_bixby_content, 9);
        sViewsWithIds.put(R.id.margin1, 10);
        sViewsWithIds.put(R.id.about_page_title, 11);
        sViewsWithIds.put(R.id.margin2, 12);
        sViewsWithIds.put(R.id.terms, 13);
        sViewsWithIds.put(R.id.margin3, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback7
     * has 1, mCallback8 has 2 and mCallback9 has 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public BixbyAboutActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 15-slot array, one slot for each index from 0 to 14 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BixbyAboutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots, 0 to 4, used by updateLiveDataRegistration and
        // onFieldChange. The view arguments follow the parent constructor's order, not slot order:
        // aboutAppVersion is slot 1, for example, while aboutAppUpdateInfo is slot 2.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag of every view taken from slots 0 to 6; the id-mapped views keep theirs.
        this.aboutAppUpdateInfo.setTag(null);
        this.aboutAppUpdateProgressBar.setTag(null);
        this.aboutAppVersion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyPolicy.setTag(null);
        this.termsAndConditions.setTag(null);
        this.useForLocationInformation.setTag(null);
        // setRootTag ties this binding to root so the library can find it from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.samsung.android.companionapps.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.samsung.android.companionapps.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.samsung.android.companionapps.generated.callback.OnClickListener(this, 1);
        // The first full pass is requested only after the three listeners exist, because
        // executeBindings attaches them when bit 0x40 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone is enough because every mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70 and the listener mask) includes
                // it, so the next pass re-reads everything and reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is due, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is handled; any other id changes nothing and returns false.
        if (com.samsung.android.companionapps.BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is part of all five read masks, so a new model makes the next pass re-read
            // every LiveData and move each observer to the new model's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.samsung.android.companionapps.BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these numbers must
        // match the ones in executeBindings. An unknown slot sets no bit and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBixbyOnboardingPp((androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy>) object, fieldId);
            case 1 :
                return onChangeVmBixbyUpdateStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmShowUpdateStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmBixbyWatchVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmIsGettingLatestVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBixbyOnboardingPp(androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy> VmBixbyOnboardingPp, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1, and returning true asks the library for
        // a rebind. The other four handlers do the same with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBixbyUpdateStatus(androidx.lifecycle.LiveData<java.lang.String> VmBixbyUpdateStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowUpdateStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowUpdateStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBixbyWatchVersion(androidx.lifecycle.LiveData<java.lang.String> VmBixbyWatchVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsGettingLatestVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsGettingLatestVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBixbyOnboardingPpGetPpUrl = null;
        com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy vmBixbyOnboardingPpGetValue = null;
        androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy> vmBixbyOnboardingPp = null;
        java.lang.String vmBixbyUpdateStatusGetValue = null;
        java.lang.Boolean vmShowUpdateStatusGetValue = null;
        // Reading mVm once keeps a single model for the whole pass, even if setVm runs meanwhile.
        com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel vm = mVm;
        boolean vmBixbyOnboardingPpPpUrlEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsGettingLatestVersion = null;
        boolean vmBixbyOnboardingPpPpTypeEqualsKorPrivacyPolicy = false;
        androidx.lifecycle.LiveData<java.lang.String> vmBixbyUpdateStatus = null;
        java.lang.String vmBixbyOnboardingPpGetPpType = null;
        androidx.lifecycle.LiveData<java.lang.String> vmBixbyWatchVersion = null;
        java.lang.Boolean vmIsGettingLatestVersionGetValue = null;
        java.lang.String vmBixbyWatchVersionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowUpdateStatus = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for bit 0x1 (policy changed), 0x20 (new model) or 0x40 (full pass).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.bixbyOnboardingPp
                        vmBixbyOnboardingPp = vm.getBixbyOnboardingPp();
                    }
                    // Called even when vm is null: a null LiveData drops the slot 0 observer, and
                    // a non-null one moves it to the current source.
                    updateLiveDataRegistration(0, vmBixbyOnboardingPp);


                    if (vmBixbyOnboardingPp != null) {
                        // read vm.bixbyOnboardingPp.getValue()
                        vmBixbyOnboardingPpGetValue = vmBixbyOnboardingPp.getValue();
                    }


                    // With no model, no LiveData or no value yet, the URL and type stay null.
                    // TextUtils.isEmpty then gives true, and TextUtils.equals against
                    // "korPrivacyPolicy" gives false.
                    if (vmBixbyOnboardingPpGetValue != null) {
                        // read vm.bixbyOnboardingPp.getValue().getPpUrl()
                        vmBixbyOnboardingPpGetPpUrl = vmBixbyOnboardingPpGetValue.getPpUrl();
                        // read vm.bixbyOnboardingPp.getValue().getPpType()
                        vmBixbyOnboardingPpGetPpType = vmBixbyOnboardingPpGetValue.getPpType();
                    }


                    // read TextUtils.isEmpty(vm.bixbyOnboardingPp.getValue().getPpUrl())
                    vmBixbyOnboardingPpPpUrlEmpty = android.text.TextUtils.isEmpty(vmBixbyOnboardingPpGetPpUrl);
                    // read TextUtils.equals(vm.bixbyOnboardingPp.getValue().getPpType(), "korPrivacyPolicy")
                    vmBixbyOnboardingPpPpTypeEqualsKorPrivacyPolicy = android.text.TextUtils.equals(vmBixbyOnboardingPpGetPpType, "korPrivacyPolicy");
            }
            // Example: a new update status string sets only bit 0x2. Then only this block and the
            // matching setText on aboutAppUpdateInfo run, and the policy, visibility and version
            // values are not read again.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.bixbyUpdateStatus
                        vmBixbyUpdateStatus = vm.getBixbyUpdateStatus();
                    }
                    updateLiveDataRegistration(1, vmBixbyUpdateStatus);


                    if (vmBixbyUpdateStatus != null) {
                        // read vm.bixbyUpdateStatus.getValue()
                        vmBixbyUpdateStatusGetValue = vmBixbyUpdateStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.showUpdateStatus
                        vmShowUpdateStatus = vm.getShowUpdateStatus();
                    }
                    // Slots 2 and 4 hold MutableLiveData but are observed through the same call as
                    // the read-only slots.
                    updateLiveDataRegistration(2, vmShowUpdateStatus);


                    // If the LiveData or its value is missing, the Boolean stays null and is
                    // passed on as is.
                    if (vmShowUpdateStatus != null) {
                        // read vm.showUpdateStatus.getValue()
                        vmShowUpdateStatusGetValue = vmShowUpdateStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.bixbyWatchVersion
                        vmBixbyWatchVersion = vm.getBixbyWatchVersion();
                    }
                    updateLiveDataRegistration(3, vmBixbyWatchVersion);


                    if (vmBixbyWatchVersion != null) {
                        // read vm.bixbyWatchVersion.getValue()
                        vmBixbyWatchVersionGetValue = vmBixbyWatchVersion.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.isGettingLatestVersion
                        vmIsGettingLatestVersion = vm.isGettingLatestVersion();
                    }
                    updateLiveDataRegistration(4, vmIsGettingLatestVersion);


                    if (vmIsGettingLatestVersion != null) {
                        // read vm.isGettingLatestVersion.getValue()
                        vmIsGettingLatestVersionGetValue = vmIsGettingLatestVersion.getValue();
                    }
            }
        }
        // The view updates use the same masks as the reads above, so each setter runs only when
        // its local was just recomputed in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutAppUpdateInfo, vmBixbyUpdateStatusGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null Boolean reaches ViewBindings2.setVisible unchanged, and that method decides
            // how null is treated.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setVisible(this.aboutAppUpdateInfo, vmShowUpdateStatusGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setVisible(this.aboutAppUpdateProgressBar, vmIsGettingLatestVersionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutAppVersion, vmBixbyWatchVersionGetValue);
        }
        // The listeners never change, so they are set only on a full pass; the constructor's
        // invalidateAll ensures at least one.
        if ((dirtyFlags & 0x40L) != 0) {

            this.privacyPolicy.setOnClickListener(mCallback8);
            this.termsAndConditions.setOnClickListener(mCallback7);
            this.useForLocationInformation.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // privacyPolicy gets true for setGone when the URL is null or empty.
            // useForLocationInformation gets true for setVisibility only when the type is exactly
            // "korPrivacyPolicy". With no policy value both calls still run, with true and false.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.privacyPolicy, vmBixbyOnboardingPpPpUrlEmpty);
            com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt.setVisibility(this.useForLocationInformation, vmBixbyOnboardingPpPpTypeEqualsKorPrivacyPolicy);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listeners built in the constructor: 1 for termsAndConditions, 2
        // for privacyPolicy and 3 for useForLocationInformation. Any other id matches no case and
        // does nothing.
        switch(sourceId) {
            case 2: {
                // mVm is read into a local once per click, so the null check and the call see the
                // same model; with no model set the click is ignored.
                com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPpClickEvent();
                }
                break;
            }
            case 3: {
                com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onTncForLocationClickEvent();
                }
                break;
            }
            case 1: {
                com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onTncClickEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bixbyOnboardingPp
        flag 1 (0x2L): vm.bixbyUpdateStatus
        flag 2 (0x4L): vm.showUpdateStatus
        flag 3 (0x8L): vm.bixbyWatchVersion
        flag 4 (0x10L): vm.isGettingLatestVersion
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
