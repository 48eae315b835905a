/*
 * Fills the capsule info card from a LayoutItem whose data is a CapsuleSummary. It sets the icon
 * URL, the name, the hint after toSpannableWithoutBraces, and a score row that is shown only when
 * a score exists, with a formatted content description. setItem sets bit 1 of mDirtyFlags and
 * invalidateAll sets bit 2, and both request a rebind. executeBindings then snapshots the bits and
 * writes to the mapped views. The root's click listener, attached when bit 2 is set, calls V0 on
 * whatever item is current at click time.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.discovery.CapsuleSummary;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.util.CommonUtil2;
import com.samsung.android.bixby.companionui.widget.CapsuleIconView;
import com.samsung.android.bixby.companionui.widget.ResponsiveTextView;
import com.samsung.android.bixby.companionui.widget.StarRating;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiCapsuleInfoBindingImpl extends CompanionuiCapsuleInfoBinding implements ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Bit 1 means the item changed and bit 2 means a full rebind. It starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CapsuleIconView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ResponsiveTextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;

    public CompanionuiCapsuleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 6 views. Index 0 is the root LinearLayout that gets the click listener, 1 the icon,
        // 2 the name, 3 the hint, 4 the score container and 5 the score text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsuleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ResponsiveTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Records the binding on the root, creates the single listener with source id 1, and
        // schedules the first pass.
        setRootTag(root);
        this.mCallback40 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops bit 1, but bit 2 alone passes the mask-3 checks, so the item values
            // are recomputed anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable other than BR.item is refused with false.
        if (BR.item != variableId) {
            return false;
        }
        setItem((LayoutItem) variable);
        return true;
    }

    @Override // com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleInfoBinding
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORed under the lock that executeBindings uses to snapshot and clear the flags.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String scoreText;
        SpannableStringBuilder hintText;
        String name;
        long dirtyFlags;
        String contentDescription;
        synchronized (this) {
            // The flags are cleared here, so a setItem that arrives during the pass marks new work
            // and requests another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem layoutItem = this.mItem;
        int containerVisibility = 0;
        String iconUrl = null;
        if ((dirtyFlags & 3) != 0) {
            // A null item gives a null summary. Data of any type other than CapsuleSummary makes
            // the cast throw ClassCastException.
            CapsuleSummary capsuleSummary = layoutItem != null ? (CapsuleSummary) layoutItem.data : null;
            String hint = null;
            Float score;
            if (capsuleSummary != null) {
                iconUrl = capsuleSummary.getIconUrl();
                hint = capsuleSummary.getHint();
                score = capsuleSummary.getScore();
                name = capsuleSummary.getName();
            } else {
                // With no summary, the icon URL, name and score stay null, and the hint stays null
                // before conversion.
                iconUrl = null;
                name = null;
                score = null;
            }
            hintText = CommonUtil2.toSpannableWithoutBraces(hint);
            // A null score means no rating row. safeUnbox turns null into 0f, so normalizeScore
            // still receives a number.
            boolean hasScore = score != null;
            float scoreValue = ViewDataBinding.safeUnbox(score);
            if ((dirtyFlags & 3) != 0) {
                if (hasScore) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The rating row is hidden when the capsule has no score
            if (!hasScore) {
                containerVisibility = View.GONE;
            }
            // The score text and its description are built even when the row is hidden, from
            // String.valueOf of normalizeScore's result.
            scoreText = String.valueOf(StarRating.normalizeScore(scoreValue));
            // Formats the companionui_star_rating string resource with scoreText as its argument,
            // using the score view's resources.
            contentDescription = this.mboundView5.getResources().getString(CompanionUiStringIds.companionui_star_rating, scoreText);
        } else {
            hintText = null;
            scoreText = null;
            name = null;
            contentDescription = null;
        }
        // The click listener is attached only on a full invalidation. It reads mItem at click
        // time, so item changes need no reattachment.
        if ((2 & dirtyFlags) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback40);
        }
        // Writes all values for bit 1 or bit 2. For a null item, the icon URL, name and score text
        // are null and the score container is GONE.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setImageUrl(iconUrl);
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.mboundView3, hintText);
            this.mboundView4.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, scoreText);
            // setContentDescription exists from API level 4, so the call is guarded by the build
            // SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mboundView5.setContentDescription(contentDescription);
            }
        }
    }

    @Override // com.samsung.android.bixby.companionui.generated.callback.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        g_2 item = this.mItem;
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }
}
