/*
 * Declares the data-binding class for the SOS kids create-contact screen: five typed view fields
 * plus a bindable view model slot, with the concrete subclass filling in variable handling. The
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * to their deprecated counterparts. Those counterparts hand the layout id to ViewDataBinding's own
 * inflate and bind logic, which selects the concrete binding for that layout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSCKidsCreateContactViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SetupWizardSosKidsCreateContactFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; stays null until a view
   * model is set.
   */
  @Bindable
  protected SetupWizardSOSCKidsCreateContactViewModel mViewModel;

  @NonNull
  public final CircleImageView editImage;

  @NonNull
  public final EditText kidsCreateContactName;

  @NonNull
  public final EditText kidsCreateContactNumber;

  @NonNull
  public final TextView sosCancel;

  @NonNull
  public final TextView sosDone;

  /**
   * Only the subclass calls this; _localFieldCount tells the base class how many observable fields
   * the binding tracks.
   */
  @SuppressWarnings("deprecation")
  public SetupWizardSosKidsCreateContactFragmentLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CircleImageView editImage, EditText kidsCreateContactName,
      EditText kidsCreateContactNumber, TextView sosCancel, TextView sosDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImage = editImage;
    this.kidsCreateContactName = kidsCreateContactName;
    this.kidsCreateContactNumber = kidsCreateContactNumber;
    this.sosCancel = sosCancel;
    this.sosDone = sosDone;
  }

  @NonNull
  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep the meaning they have for LayoutInflater, and the default
    // component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding that data binding
    // associates with that layout.
    return ViewDataBinding.<SetupWizardSosKidsCreateContactFragmentLayoutBinding>inflateInternal(inflater, R.layout.setup_wizard_sos_kids_create_contact_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SetupWizardSosKidsCreateContactFragmentLayoutBinding>inflateInternal(inflater, R.layout.setup_wizard_sos_kids_create_contact_fragment_layout, null, false, component);
  }

  @Deprecated
  public static SetupWizardSosKidsCreateContactFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on data binding returning the class
    // tied to this layout id.
    return (SetupWizardSosKidsCreateContactFragmentLayoutBinding)bind(component, view, R.layout.setup_wizard_sos_kids_create_contact_fragment_layout);
  }

  @Nullable
  public SetupWizardSOSCKidsCreateContactViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the concrete subclass decides what storing a view model does; setVariable also
   * reaches it for the viewModel variable id.
   */
  public abstract void setViewModel(@Nullable SetupWizardSOSCKidsCreateContactViewModel viewModel);
}
