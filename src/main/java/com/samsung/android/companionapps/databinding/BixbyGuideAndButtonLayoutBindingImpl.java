/*
 * Binds the guide-and-button layout. Each setter stores its value, sets one dirty bit (listener
 * 0x1, guide text 0x2, button text 0x4) and asks for a rebind, and invalidateAll sets the
 * full-refresh bit 0x8. executeBindings copies and clears those bits under the lock. It then
 * updates the guide text, the button text, the button's click listener and the button's
 * visibility, each only when a bit it depends on is set. The button is shown only when both the
 * button text and the listener are non-null. Clicks go through a reused wrapper that forwards to
 * the current listener.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt;

public class BixbyGuideAndButtonLayoutBindingImpl extends BixbyGuideAndButtonLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * The wrapper is created on the first non-null listener and reused on later rebinds, with its
   * target swapped through setValue.
   */
  private OnClickListenerImpl mButtonClickListenerOnClickAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;
  public BixbyGuideAndButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root layout, guide text view and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BixbyGuideAndButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.noNetworkConnectionRefresh.setTag(null);
    setRootTag(root);
    // Ensures the first rebind writes every view, even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 falls inside every mask checked in executeBindings (0x9, 0xa, 0xc, 0xd), so all four
      // view updates run.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each known id is sent to its setter. An unknown id leaves the binding untouched and returns
    // false. The casts throw if the value has the wrong type.
    boolean variableSet = true;
    if (BR.buttonClickListener == variableId) {
      setButtonClickListener((View.OnClickListener) variable);
    }
    else if (BR.guideText == variableId) {
      setGuideText((java.lang.String) variable);
    }
    else if (BR.buttonText == variableId) {
      setButtonText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.buttonText);
    super.requestRebind();
  }
  @Override
  public void setGuideText(@Nullable String GuideText) {
    this.mGuideText = GuideText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.guideText);
    super.requestRebind();
  }
  @Override
  public void setButtonClickListener(@Nullable View.OnClickListener ButtonClickListener) {
    this.mButtonClickListener = ButtonClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.buttonClickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared together under the lock, so a setter running at the same
      // time keeps its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    View.OnClickListener buttonClickListener = mButtonClickListener;
    java.lang.String guideText = mGuideText;
    java.lang.String buttonText = mButtonText;
    OnClickListenerImpl buttonClickListenerOnClickAndroidViewViewOnClickListener = null;
    boolean buttonTextJavaLangObjectNull = false;
    boolean buttonClickListenerJavaLangObjectNull = false;
    boolean buttonClickListenerOnClickAndroidViewViewOnClickListenerEnabled = false;

    // 0x9 means the listener changed or a full refresh is due. A null listener leaves the local
    // wrapper null, so the button's listener is cleared below.
    if ((dirtyFlags & 0x9L) != 0) {
        if (buttonClickListener != null) {
            if (mButtonClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mButtonClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the wrapper itself for a non-null listener.
            buttonClickListenerOnClickAndroidViewViewOnClickListener = mButtonClickListenerOnClickAndroidViewViewOnClickListener.setValue(buttonClickListener);
        }
    }
    // 0xd means listener, button text or full refresh. Visibility depends on both values, so it is
    // recomputed when either one changes.
    if ((dirtyFlags & 0xdL) != 0) {
        // read buttonText != null
        buttonTextJavaLangObjectNull = (buttonText) != (null);
        if ((dirtyFlags & 0xdL) != 0) {
            if(buttonTextJavaLangObjectNull) {
                    // 0x20 and 0x10 only record which side of the null check on the button text
                    // was taken. They live in the local copy and are never stored back.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
            // The listener is checked only when the button text is non-null. Example: text "Retry"
            // with a listener gives true; null text with any listener gives false.
            if(buttonTextJavaLangObjectNull && (dirtyFlags & 0x20L) != 0) {
                // read buttonClickListener != null
                buttonClickListenerJavaLangObjectNull = (buttonClickListener) != (null);
            }
            // read (buttonText != null) ? (buttonClickListener != null) : false
            buttonClickListenerOnClickAndroidViewViewOnClickListenerEnabled = ((buttonTextJavaLangObjectNull) ? (buttonClickListenerJavaLangObjectNull) : false);
    }

    // 0xa means the guide text changed or a full refresh is due.
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, guideText);
    }
    // 0xc means the button text changed or a full refresh is due; a null text empties the button
    // label.
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.noNetworkConnectionRefresh, buttonText);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.noNetworkConnectionRefresh.setOnClickListener(buttonClickListenerOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Visibility is set through a shared helper that takes the computed boolean, and it is
        // refreshed whenever the text or the listener changes.
        BixbyCommonBindingKt.setVisibility(this.noNetworkConnectionRefresh, buttonClickListenerOnClickAndroidViewViewOnClickListenerEnabled);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    private View.OnClickListener value;
    public OnClickListenerImpl setValue(View.OnClickListener value) {
      this.value = value;
      // Returns null for a null target, so the caller installs no listener at all rather than a
      // wrapper with nothing to forward to.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Delegates to whichever listener was set most recently, so swapping listeners needs no new
      // wrapper.
      value.onClick(arg0);
    }
  }
}
