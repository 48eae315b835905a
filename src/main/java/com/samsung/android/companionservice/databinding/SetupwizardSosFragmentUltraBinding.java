/*
 * Declares the data-binding type for the ultra SOS setup layout, holding typed references to its
 * emergencySos, sosHardFallDetection and sosSiren views and the permission text. Unlike the
 * view-binding classes, it does not look views up itself: a subclass supplies every view through
 * the constructor. The static methods hand the layout id to ViewDataBinding, which inflates or
 * binds and builds the concrete binding. The non-deprecated overloads fill in the library's
 * default component and forward to the deprecated ones that take it explicitly.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

public abstract class SetupwizardSosFragmentUltraBinding extends ViewDataBinding {
  @NonNull
  public final TextView emergencySosDescription;

  @NonNull
  public final ImageView emergencySosImage;

  @NonNull
  public final TextView emergencySosText;

  @NonNull
  public final TextView sosHardFallDetectionDescription;

  @NonNull
  public final ImageView sosHardFallDetectionImage;

  @NonNull
  public final TextView sosHardFallDetectionText;

  @NonNull
  public final TextView sosSetupwizardPermissionText;

  @NonNull
  public final ImageView sosSirenIcon;

  @NonNull
  public final LinearLayout sosSirenLayout;

  @NonNull
  public final TextView sosSirenText;

  @NonNull
  public final TextView sosSosSirenDescription;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the views must
   * arrive in this parameter order, which the subclass maps from its bindings array.
   */
  public SetupwizardSosFragmentUltraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emergencySosDescription, ImageView emergencySosImage,
      TextView emergencySosText, TextView sosHardFallDetectionDescription,
      ImageView sosHardFallDetectionImage, TextView sosHardFallDetectionText,
      TextView sosSetupwizardPermissionText, ImageView sosSirenIcon, LinearLayout sosSirenLayout,
      TextView sosSirenText, TextView sosSosSirenDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencySosDescription = emergencySosDescription;
    this.emergencySosImage = emergencySosImage;
    this.emergencySosText = emergencySosText;
    this.sosHardFallDetectionDescription = sosHardFallDetectionDescription;
    this.sosHardFallDetectionImage = sosHardFallDetectionImage;
    this.sosHardFallDetectionText = sosHardFallDetectionText;
    this.sosSetupwizardPermissionText = sosSetupwizardPermissionText;
    this.sosSirenIcon = sosSirenIcon;
    this.sosSirenLayout = sosSirenLayout;
    this.sosSirenText = sosSirenText;
    this.sosSosSirenDescription = sosSosSirenDescription;
  }

  @NonNull
  public static SetupwizardSosFragmentUltraBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload that passes no parent and no attach, so the result is not added to any
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupwizardSosFragmentUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupwizardSosFragmentUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters from a parent are applied to the inflated root.
    return ViewDataBinding.<SetupwizardSosFragmentUltraBinding>inflateInternal(inflater, R.layout.setupwizard_sos_fragment_ultra, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SetupwizardSosFragmentUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupwizardSosFragmentUltraBinding>inflateInternal(inflater, R.layout.setupwizard_sos_fragment_ultra, root, attachToRoot, component);
  }

  public static SetupwizardSosFragmentUltraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupwizardSosFragmentUltraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding built for this layout id, so the view
    // is expected to come from that layout.
    return (SetupwizardSosFragmentUltraBinding)bind(component, view, R.layout.setupwizard_sos_fragment_ultra);
  }
}
