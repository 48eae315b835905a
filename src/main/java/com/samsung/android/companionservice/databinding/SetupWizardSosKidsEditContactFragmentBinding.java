/*
 * Declares the binding handle for the SOS kids edit-contact layout. The three inflate overloads
 * and two bind overloads all reach the data-binding library with this layout's resource, and the
 * library builds the concrete subclass and passes in the seven views it found by ID. The overloads
 * without a component use the library's default component. Callers then reach the views through
 * the public final fields and the model through getViewModel and setViewModel.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit.SetupWizardSOSKidsEditContactViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data-binding base for the edit-contact layout. It exposes the views that have IDs and a
 * viewModel variable, and leaves storing the model to the subclass.
 */
public abstract class SetupWizardSosKidsEditContactFragmentBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel; null until then, and getViewModel returns it as
   * is.
   */
  @Bindable
  protected SetupWizardSOSKidsEditContactViewModel mViewModel;

  @NonNull
  public final CircleImageView editImage;

  @NonNull
  public final ImageView imageRemoveBtn;

  @NonNull
  public final ImageView numberRemoveBtn;

  @NonNull
  public final TextView sosCancel;

  @NonNull
  public final TextView sosDone;

  @NonNull
  public final EditText sosKidsEditContactName;

  @NonNull
  public final EditText sosKidsEditContactNumber;

  /**
   * _localFieldCount is passed on to the base as the number of observable fields the subclass
   * watches; the seven views are stored unchanged in the matching fields.
   */
  @SuppressWarnings("deprecation")
  public SetupWizardSosKidsEditContactFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView editImage, ImageView imageRemoveBtn,
      ImageView numberRemoveBtn, TextView sosCancel, TextView sosDone,
      EditText sosKidsEditContactName, EditText sosKidsEditContactNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImage = editImage;
    this.imageRemoveBtn = imageRemoveBtn;
    this.numberRemoveBtn = numberRemoveBtn;
    this.sosCancel = sosCancel;
    this.sosDone = sosDone;
    this.sosKidsEditContactName = sosKidsEditContactName;
    this.sosKidsEditContactNumber = sosKidsEditContactNumber;
  }

  @NonNull
  public static SetupWizardSosKidsEditContactFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, so it behaves like the deprecated
    // four-argument overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupWizardSosKidsEditContactFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Ends in the overload that passes no parent and no attach, so the caller places the root in a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SetupWizardSosKidsEditContactFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, looked up through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupWizardSosKidsEditContactFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Hands root and attachToRoot to the library along with this layout's ID; the library inflates
    // the layout and builds the binding.
    return ViewDataBinding.<SetupWizardSosKidsEditContactFragmentBinding>inflateInternal(inflater, R.layout.setup_wizard_sos_kids_edit_contact_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupWizardSosKidsEditContactFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SetupWizardSosKidsEditContactFragmentBinding>inflateInternal(inflater, R.layout.setup_wizard_sos_kids_edit_contact_fragment, null, false, component);
  }

  @Deprecated
  public static SetupWizardSosKidsEditContactFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because the library picks the
    // binding by the layout ID.
    return (SetupWizardSosKidsEditContactFragmentBinding)bind(component, view, R.layout.setup_wizard_sos_kids_edit_contact_fragment);
  }

  @Nullable
  public SetupWizardSOSKidsEditContactViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the subclass decides what storing the model does; the subclass in this module
   * only assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable SetupWizardSOSKidsEditContactViewModel viewModel);
}
