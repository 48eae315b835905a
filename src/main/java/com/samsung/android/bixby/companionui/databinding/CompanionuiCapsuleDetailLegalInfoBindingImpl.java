/*
 * Implements the legal-info binding. The constructor maps six views, builds three click listeners
 * and calls invalidateAll, and executeBindings then applies pending work in two groups keyed by a
 * dirty bit mask. Bit 0x10 covers one-time setup (listeners, underlines, header role, rounded
 * corners), while bits 0x1 or 0x10 recompute each link's visibility from the item's LegalInfo
 * URLs. Taps reach _internalCallbackOnClick, which reads the current item and callback at click
 * time and passes the matching URL with the root's Context. The setters and executeBindings share
 * mDirtyFlags under synchronized(this).
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companion.marketplace.capsule.LegalInfo;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner;

public class CompanionuiCapsuleDetailLegalInfoBindingImpl extends CompanionuiCapsuleDetailLegalInfoBinding implements ClickCallback {

    /**
     * Both are null: this layout has no included layouts and no extra id-only views for
     * mapBindings to look up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    /**
     * Collects six views, indices 0 to 5, from the root before delegating to the private
     * constructor.
     */
    public CompanionuiCapsuleDetailLegalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CompanionuiCapsuleDetailLegalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are passed in reverse to match the superclass parameter order: 5 is
        // legalLocation, 4 is legalPrivacy, 3 is legalTerm.
        super(bindingComponent, root, 0
            , (com.samsung.android.bixby.companionui.widget.marketplace.capsule.UnderlineTextView) bindings[5]
            , (com.samsung.android.bixby.companionui.widget.marketplace.capsule.UnderlineTextView) bindings[4]
            , (com.samsung.android.bixby.companionui.widget.marketplace.capsule.UnderlineTextView) bindings[3]
            );
        this.legalLocation.setTag(null);
        this.legalPrivacy.setTag(null);
        this.legalTerm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 2);
        mCallback38 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 3);
        mCallback36 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        // Sets bit 0x10 so the first executeBindings performs both the one-time setup and the
        // visibility pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them; 0x10 alone is enough to run every
                // block in executeBindings, because the visibility block also tests 0x10 through
                // the 0x11 mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the callback bits 0x2, 0x4 and 0x8, which
            // executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.samsung.android.bixby.companionui.widget.base.LayoutItem) variable);
        }
        else if (BR.actionLocation == variableId) {
            setActionLocation((com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback) variable);
        }
        else if (BR.actionPp == variableId) {
            setActionPp((com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback) variable);
        }
        else if (BR.actionTnc == variableId) {
            setActionTnc((com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionLocation(@Nullable com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback ActionLocation) {
        this.mActionLocation = ActionLocation;
        synchronized(this) {
            // executeBindings never tests this bit; the click handler reads mActionLocation at tap
            // time, so a new callback takes effect without any view update. The same holds for
            // bits 0x4 and 0x8 below.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionLocation);
        super.requestRebind();
    }

    @Override
    public void setActionPp(@Nullable com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback ActionPp) {
        this.mActionPp = ActionPp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionPp);
        super.requestRebind();
    }

    @Override
    public void setActionTnc(@Nullable com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback ActionTnc) {
        this.mActionTnc = ActionTnc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionTnc);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.LayoutItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is the only setter bit that executeBindings acts on, and it triggers the
            // visibility pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is no field
        // change to handle.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case runs its callback only when the callback, the item and the item's data are all
        // non-null; otherwise the tap does nothing. The data must be a LegalInfo or the cast
        // throws.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LayoutItem item = mItem;
                BiConsumerCallback actionTnc = mActionTnc;
                boolean actionTncJavaLangObjectNull = (actionTnc) != (null);
                boolean itemJavaLangObjectNull = (item) != (null);
                java.lang.String termsUrl = null;
                if (((actionTncJavaLangObjectNull) && (itemJavaLangObjectNull))) {
                    java.lang.Object itemData = (item).data;
                    boolean itemDataJavaLangObjectNull = (itemData) != (null);
                    if (itemDataJavaLangObjectNull) {
                        termsUrl = ((LegalInfo) itemData).getTermsUrl();
                        // Only the item data is null-checked, not the URL, so a null terms URL is
                        // still passed to the callback.
                        actionTnc.accept(getRoot().getContext(), termsUrl);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback actionPp = mActionPp;
                com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
                boolean itemJavaLangObjectNull = false;
                boolean actionPpJavaLangObjectNull = false;
                java.lang.String privacyPolicyUrl = null;
                actionPpJavaLangObjectNull = (actionPp) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (((actionPpJavaLangObjectNull) && (itemJavaLangObjectNull))) {
                    boolean itemDataJavaLangObjectNull = false;
                    java.lang.Object itemData = (item).data;
                    itemDataJavaLangObjectNull = (itemData) != (null);
                    if (itemDataJavaLangObjectNull) {
                        privacyPolicyUrl = ((LegalInfo) itemData).getPrivacyPolicyUrl();
                        actionPp.accept(getRoot().getContext(), privacyPolicyUrl);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
                com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback actionLocation = mActionLocation;
                boolean actionLocationJavaLangObjectNull = false;
                boolean itemJavaLangObjectNull = false;
                java.lang.String termsForLocationUrl = null;
                actionLocationJavaLangObjectNull = (actionLocation) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (((actionLocationJavaLangObjectNull) && (itemJavaLangObjectNull))) {
                    boolean itemDataJavaLangObjectNull = false;
                    java.lang.Object itemData = (item).data;
                    itemDataJavaLangObjectNull = (itemData) != (null);
                    if (itemDataJavaLangObjectNull) {
                        termsForLocationUrl = ((LegalInfo) itemData).getTermsForLocationUrl();
                        actionLocation.accept(getRoot().getContext(), termsForLocationUrl);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a setter called during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LayoutItem item = mItem;
        LegalInfo itemData = null;
        java.lang.String itemDataTermsUrl = null;
        java.lang.String itemDataPrivacyPolicyUrl = null;
        java.lang.String itemDataTermsForLocationUrl = null;
        boolean itemDataTermsUrlIsEmpty = false;
        boolean itemDataPrivacyPolicyUrlIsEmpty = false;
        boolean itemDataTermsForLocationUrlIsEmpty = false;
        // visibility of each link: GONE (8) when its url is empty, else VISIBLE (0)
        int legalTermVisibility = 0;
        int legalPrivacyVisibility = 0;
        int legalLocationVisibility = 0;

        // Mask 0x11 runs this block when the item changed (0x1) or everything was invalidated
        // (0x10); a null item or null data leaves every URL null and every link visible.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                itemData = (LegalInfo) item.data;
            }
            if (itemData != null) {
                itemDataTermsUrl = itemData.getTermsUrl();
                itemDataPrivacyPolicyUrl = itemData.getPrivacyPolicyUrl();
                itemDataTermsForLocationUrl = itemData.getTermsForLocationUrl();
            }
            // A null URL counts as not empty, so its link stays visible; only an empty string
            // hides it. For example, an empty terms URL gives GONE and a null one gives VISIBLE.
            if (itemDataTermsUrl != null) {
                itemDataTermsUrlIsEmpty = itemDataTermsUrl.isEmpty();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= itemDataTermsUrlIsEmpty ? 0x400L : 0x200L;
            }
            if (itemDataPrivacyPolicyUrl != null) {
                itemDataPrivacyPolicyUrlIsEmpty = itemDataPrivacyPolicyUrl.isEmpty();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= itemDataPrivacyPolicyUrlIsEmpty ? 0x40L : 0x20L;
            }
            if (itemDataTermsForLocationUrl != null) {
                itemDataTermsForLocationUrlIsEmpty = itemDataTermsForLocationUrl.isEmpty();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= itemDataTermsForLocationUrlIsEmpty ? 0x100L : 0x80L;
            }
            legalTermVisibility = itemDataTermsUrlIsEmpty ? View.GONE : View.VISIBLE;
            legalPrivacyVisibility = itemDataPrivacyPolicyUrlIsEmpty ? View.GONE : View.VISIBLE;
            // Location is only ever set to GONE here; otherwise it keeps its initial 0, which is
            // View.VISIBLE, so the result matches the two conditional lines above.
            if (itemDataTermsForLocationUrlIsEmpty) {
                legalLocationVisibility = View.GONE;
            }
        }
        // Runs only after invalidateAll. It attaches the three click listeners, enables
        // underlines, and applies the header role and the rounded corners, none of which depend on
        // the bound variables.
        if ((dirtyFlags & 0x10L) != 0) {
            this.legalLocation.setOnClickListener(mCallback38);
            this.legalLocation.setUnderlineEnabled(true);
            this.legalPrivacy.setOnClickListener(mCallback37);
            this.legalPrivacy.setUnderlineEnabled(true);
            this.legalTerm.setOnClickListener(mCallback36);
            this.legalTerm.setUnderlineEnabled(true);
            // Gives mboundView1 the accessibility header role description, read from the view's
            // own resources.
            ViewBindings2.setRoleDescription(
                   this.mboundView1, this.mboundView1.getResources().getString(CompanionUiStringIds.companionui_accessibility_role_header));
            ViewBindings2.applyCornerWithThemeColor(
                   this.mboundView2, RoundedCorner.Corner.All);
        }
        // Uses the same 0x11 test as the block that computed these values, so the views are set
        // only when the visibilities were actually recomputed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.legalLocation.setVisibility(legalLocationVisibility);
            this.legalPrivacy.setVisibility(legalPrivacyVisibility);
            this.legalTerm.setVisibility(legalTermVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
