/*
 * Declares the data binding for the kids recipient screen. It holds the card, layouts, scroll
 * view, texts, button row and recycler view of that layout, plus a bindable view model slot.
 * Instances come from ViewDataBinding, which inflates or binds the layout and returns a concrete
 * implementation; setViewModel is left abstract for that implementation. The overloads that take
 * no component use the default component from DataBindingUtil.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.sos.common.SWCardFrameLayout;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientViewModel;

public abstract class SwSosKidsRecipientFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SWCardFrameLayout cardLayoutSendMessageToContactList;

  @NonNull
  public final RelativeLayout emergencyContactRelativeLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView sosSendMessageAddText;

  @NonNull
  public final LinearLayout sosSendMessageToAddButton;

  @NonNull
  public final RecyclerView sosSendMessageToContactList;

  @NonNull
  public final TextView tvChangeEmergencyContactDescription;

  @NonNull
  public final TextView tvDescription;

  @Bindable
  protected SWSOSKidsRecipientViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount are passed through unchanged to ViewDataBinding;
   * the view fields are then stored as given.
   */
  public SwSosKidsRecipientFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SWCardFrameLayout cardLayoutSendMessageToContactList,
      RelativeLayout emergencyContactRelativeLayout, NestedScrollView scrollview,
      TextView sosSendMessageAddText, LinearLayout sosSendMessageToAddButton,
      RecyclerView sosSendMessageToContactList, TextView tvChangeEmergencyContactDescription,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayoutSendMessageToContactList = cardLayoutSendMessageToContactList;
    this.emergencyContactRelativeLayout = emergencyContactRelativeLayout;
    this.scrollview = scrollview;
    this.sosSendMessageAddText = sosSendMessageAddText;
    this.sosSendMessageToAddButton = sosSendMessageToAddButton;
    this.sosSendMessageToContactList = sosSendMessageToContactList;
    this.tvChangeEmergencyContactDescription = tvChangeEmergencyContactDescription;
    this.tvDescription = tvDescription;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model, possibly null, is stored and
   * applied to the views.
   */
  public abstract void setViewModel(@Nullable SWSOSKidsRecipientViewModel viewModel);

  /**
   * Returns null until a view model has been assigned.
   */
  @Nullable
  public SWSOSKidsRecipientViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SwSosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers who need no custom component avoid the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwSosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this screen's layout and returns its binding; attachToRoot decides
    // whether the new view joins root.
    return ViewDataBinding.<SwSosKidsRecipientFragmentBinding>inflateInternal(inflater, R.layout.sw_sos_kids_recipient_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SwSosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwSosKidsRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Explicit null parent and false, matching the detached case of the four-argument overload.
    return ViewDataBinding.<SwSosKidsRecipientFragmentBinding>inflateInternal(inflater, R.layout.sw_sos_kids_recipient_fragment, null, false, component);
  }

  public static SwSosKidsRecipientFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwSosKidsRecipientFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout ID and the given view,
    // and the result is cast to this type.
    return (SwSosKidsRecipientFragmentBinding)bind(component, view, R.layout.sw_sos_kids_recipient_fragment);
  }
}
