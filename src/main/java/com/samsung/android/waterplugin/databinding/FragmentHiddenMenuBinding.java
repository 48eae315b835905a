package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_hidden_menu}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentHiddenMenuBinding implements ViewBinding {
  // bind() casts the layout root to NestedScrollView, so the layout must keep that root type.
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnHiddenDumpstate;

  @NonNull
  public final Button btnHiddenEtc;

  @NonNull
  public final Button btnHiddenGoogle;

  @NonNull
  public final Button btnHiddenModuleTest;

  @NonNull
  public final Button btnHiddenSetupTestMode;

  /**
   * Inflates {@link FragmentHiddenMenuBinding} from the layout LayoutInflater, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params, not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentHiddenMenuBinding} from the layout LayoutInflater and given
   * {@link ViewGroup}, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @param parent Parent ViewGroup for the binding.
   * @param attachToParent Whether the binding is to be attached to parent or not.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root rather than the parent; the parent is
    // passed only for layout params.
    View rootView = inflater.inflate(R.layout.fragment_hidden_menu, parent, false);
    if (attachToParent) {
      // attachToParent true is valid only with a non-null parent.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The root view of {@link FragmentHiddenMenuBinding} in fragment_hidden_menu.xml of res/layout.
   * @return Root view for the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentHiddenMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnHiddenDumpstate, @NonNull Button btnHiddenEtc,
      @NonNull Button btnHiddenGoogle, @NonNull Button btnHiddenModuleTest,
      @NonNull Button btnHiddenSetupTestMode) {
    this.rootView = rootView;
    this.btnHiddenDumpstate = btnHiddenDumpstate;
    this.btnHiddenEtc = btnHiddenEtc;
    this.btnHiddenGoogle = btnHiddenGoogle;
    this.btnHiddenModuleTest = btnHiddenModuleTest;
    this.btnHiddenSetupTestMode = btnHiddenSetupTestMode;
  }

  /**
   * Binds the given <code>View</code> to a new instance of {@link FragmentHiddenMenuBinding}.
   * @param rootView Root view of the binding.
   * @return Binding instance.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentHiddenMenuBinding bind(@NonNull View rootView) {

    // Lookups run in the order below and stop at the first null, so id then names that button.
    int id;
    missingId: {
      id = R.id.btn_hidden_dumpstate;
      Button btnHiddenDumpstate = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenDumpstate == null) {
        break missingId;
      }

      id = R.id.btn_hidden_etc;
      Button btnHiddenEtc = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenEtc == null) {
        break missingId;
      }

      id = R.id.btn_hidden_google;
      Button btnHiddenGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenGoogle == null) {
        break missingId;
      }

      id = R.id.btn_hidden_module_test;
      Button btnHiddenModuleTest = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenModuleTest == null) {
        break missingId;
      }

      id = R.id.btn_hidden_setup_test_mode;
      Button btnHiddenSetupTestMode = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenSetupTestMode == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root of any type other than
      // NestedScrollView throws ClassCastException here.
      return new FragmentHiddenMenuBinding((NestedScrollView) rootView, btnHiddenDumpstate,
          btnHiddenEtc, btnHiddenGoogle, btnHiddenModuleTest, btnHiddenSetupTestMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing button fails the bind outright, so every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
