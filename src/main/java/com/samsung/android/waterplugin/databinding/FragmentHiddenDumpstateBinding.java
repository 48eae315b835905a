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
 * Generated class for {@link R.layout#fragment_hidden_dumpstate}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentHiddenDumpstateBinding implements ViewBinding {
  // bind() casts the layout root to this type, so a root of any other type fails with
  // ClassCastException.
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonRunPhoneDump;

  @NonNull
  public final Button buttonRunWatchAndPhoneDump;

  @NonNull
  public final Button buttonRunWatchDump;

  /**
   * Inflates {@link FragmentHiddenDumpstateBinding} from the layout LayoutInflater, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenDumpstateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentHiddenDumpstateBinding} from the layout LayoutInflater and given
   * {@link ViewGroup}, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @param parent Parent ViewGroup for the binding.
   * @param attachToParent Whether the binding is to be attached to parent or not.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenDumpstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so bind() receives the layout root;
    // inflating with attach set would return the parent instead. The parent is still passed so the
    // root's layout params suit it.
    View rootView = inflater.inflate(R.layout.fragment_hidden_dumpstate, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The root view of {@link FragmentHiddenDumpstateBinding} in fragment_hidden_dumpstate.xml of res/layout.
   * @return Root view for the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentHiddenDumpstateBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRunPhoneDump, @NonNull Button buttonRunWatchAndPhoneDump,
      @NonNull Button buttonRunWatchDump) {
    this.rootView = rootView;
    this.buttonRunPhoneDump = buttonRunPhoneDump;
    this.buttonRunWatchAndPhoneDump = buttonRunWatchAndPhoneDump;
    this.buttonRunWatchDump = buttonRunWatchDump;
  }

  /**
   * Binds the given <code>View</code> to a new instance of {@link FragmentHiddenDumpstateBinding}.
   * @param rootView Root view of the binding.
   * @return Binding instance.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentHiddenDumpstateBinding bind(@NonNull View rootView) {

    // id always holds the last id looked up, so after a break it names the first missing button,
    // checked in the order below.
    int id;
    missingId: {
      id = R.id.button_run_phone_dump;
      Button buttonRunPhoneDump = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunPhoneDump == null) {
        break missingId;
      }

      id = R.id.button_run_watch_and_phone_dump;
      Button buttonRunWatchAndPhoneDump = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunWatchAndPhoneDump == null) {
        break missingId;
      }

      id = R.id.button_run_watch_dump;
      Button buttonRunWatchDump = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunWatchDump == null) {
        break missingId;
      }

      return new FragmentHiddenDumpstateBinding((NestedScrollView) rootView, buttonRunPhoneDump,
          buttonRunWatchAndPhoneDump, buttonRunWatchDump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // All three buttons are required; one missing fails the whole bind instead of leaving a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
