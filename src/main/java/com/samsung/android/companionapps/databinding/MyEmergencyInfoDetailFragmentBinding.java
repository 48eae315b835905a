/*
 * Wraps the emergency-info detail layout, whose root is a LinearLayout, and gives callers typed
 * references to its views so they need no lookups of their own. inflate builds the layout
 * detached, attaches it to a parent if asked, and then passes it to bind. bind finds each required
 * child by id and wraps the eleven item rows in MyEmergencyInfoDetailItemBinding. It stores those
 * rows together with a guide text, two rounded-corner rows and their two switches. After
 * construction the instance holds only final references, so it shows the view tree as it was found
 * at bind time.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.contacts.ui.widget.RoundedCornerLayout;

/**
 * Holds one final reference per required view. Every field is set in the private constructor, and
 * only bind calls that constructor.
 */
public final class MyEmergencyInfoDetailFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as the LinearLayout it was cast to. getRoot returns it so it can
   * be placed in a window or fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each Container field is a nested item binding, so a row's header, content, icon and divider
   * are reached through it, for example addressContainer.detailContent.
   */
  @NonNull
  public final MyEmergencyInfoDetailItemBinding addressContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding allergiesContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding birthContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding bloodContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding currentMedicationsContainer;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding heightContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding medicalConditionsContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding medicalNotesContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding nameContainer;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding organDonorContainer;

  /**
   * The row layout and its switch are looked up separately by id, so the switch field is a direct
   * reference rather than something reached through the row.
   */
  @NonNull
  public final RoundedCornerLayout shareDuringEmergencyServices;

  @NonNull
  public final SwitchCompat shareDuringEmergencyServicesSwitch;

  @NonNull
  public final RoundedCornerLayout showOnLockScreen;

  @NonNull
  public final SwitchCompat showOnLockScreenSwitch;

  @NonNull
  public final MyEmergencyInfoDetailItemBinding weightContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MyEmergencyInfoDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MyEmergencyInfoDetailItemBinding addressContainer,
      @NonNull MyEmergencyInfoDetailItemBinding allergiesContainer,
      @NonNull MyEmergencyInfoDetailItemBinding birthContainer,
      @NonNull MyEmergencyInfoDetailItemBinding bloodContainer,
      @NonNull MyEmergencyInfoDetailItemBinding currentMedicationsContainer,
      @NonNull TextView guideText, @NonNull MyEmergencyInfoDetailItemBinding heightContainer,
      @NonNull MyEmergencyInfoDetailItemBinding medicalConditionsContainer,
      @NonNull MyEmergencyInfoDetailItemBinding medicalNotesContainer,
      @NonNull MyEmergencyInfoDetailItemBinding nameContainer,
      @NonNull MyEmergencyInfoDetailItemBinding organDonorContainer,
      @NonNull RoundedCornerLayout shareDuringEmergencyServices,
      @NonNull SwitchCompat shareDuringEmergencyServicesSwitch,
      @NonNull RoundedCornerLayout showOnLockScreen, @NonNull SwitchCompat showOnLockScreenSwitch,
      @NonNull MyEmergencyInfoDetailItemBinding weightContainer) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.allergiesContainer = allergiesContainer;
    this.birthContainer = birthContainer;
    this.bloodContainer = bloodContainer;
    this.currentMedicationsContainer = currentMedicationsContainer;
    this.guideText = guideText;
    this.heightContainer = heightContainer;
    this.medicalConditionsContainer = medicalConditionsContainer;
    this.medicalNotesContainer = medicalNotesContainer;
    this.nameContainer = nameContainer;
    this.organDonorContainer = organDonorContainer;
    this.shareDuringEmergencyServices = shareDuringEmergencyServices;
    this.shareDuringEmergencyServicesSwitch = shareDuringEmergencyServicesSwitch;
    this.showOnLockScreen = showOnLockScreen;
    this.showOnLockScreenSwitch = showOnLockScreenSwitch;
    this.weightContainer = weightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With no parent, the inflated root gets
   * no layout params from one.
   */
  @NonNull
  public static MyEmergencyInfoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEmergencyInfoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root,
    // which bind needs. When a parent is given, it only supplies the layout params.
    View root = inflater.inflate(R.layout.my_emergency_info_detail_fragment, parent, false);
    // Attaching is done here by hand after inflation. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree below rootView by id for each required view, in a fixed order, and fails
   * on the first one that is absent. rootView must be a LinearLayout or the final cast throws a
   * ClassCastException.
   */
  @NonNull
  public static MyEmergencyInfoDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each found view is kept in a local variable. The block returns only when all sixteen are
    // present, so a partial binding is never built.
    missingId: {
      id = R.id.address_container;
      View addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }
      // Binds the nested row immediately, so a row lacking any of its own four views throws from
      // MyEmergencyInfoDetailItemBinding.bind before any later id here is checked.
      MyEmergencyInfoDetailItemBinding binding_addressContainer = MyEmergencyInfoDetailItemBinding.bind(addressContainer);

      id = R.id.allergies_container;
      View allergiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (allergiesContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_allergiesContainer = MyEmergencyInfoDetailItemBinding.bind(allergiesContainer);

      id = R.id.birth_container;
      View birthContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_birthContainer = MyEmergencyInfoDetailItemBinding.bind(birthContainer);

      id = R.id.blood_container;
      View bloodContainer = ViewBindings.findChildViewById(rootView, id);
      if (bloodContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_bloodContainer = MyEmergencyInfoDetailItemBinding.bind(bloodContainer);

      id = R.id.current_medications_container;
      View currentMedicationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentMedicationsContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_currentMedicationsContainer = MyEmergencyInfoDetailItemBinding.bind(currentMedicationsContainer);

      id = R.id.guide_text;
      // findChildViewById is generic, so its result is assigned straight to TextView. A view with
      // this id of another type would fail at this assignment with a ClassCastException.
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.height_container;
      View heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_heightContainer = MyEmergencyInfoDetailItemBinding.bind(heightContainer);

      id = R.id.medical_conditions_container;
      View medicalConditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicalConditionsContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_medicalConditionsContainer = MyEmergencyInfoDetailItemBinding.bind(medicalConditionsContainer);

      id = R.id.medical_notes_container;
      View medicalNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicalNotesContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_medicalNotesContainer = MyEmergencyInfoDetailItemBinding.bind(medicalNotesContainer);

      id = R.id.name_container;
      View nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_nameContainer = MyEmergencyInfoDetailItemBinding.bind(nameContainer);

      id = R.id.organ_donor_container;
      View organDonorContainer = ViewBindings.findChildViewById(rootView, id);
      if (organDonorContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_organDonorContainer = MyEmergencyInfoDetailItemBinding.bind(organDonorContainer);

      id = R.id.share_during_emergency_services;
      RoundedCornerLayout shareDuringEmergencyServices = ViewBindings.findChildViewById(rootView, id);
      if (shareDuringEmergencyServices == null) {
        break missingId;
      }

      // The switch is searched from the root, not from inside its row layout, so the binding does
      // not require it to be a child of shareDuringEmergencyServices.
      id = R.id.share_during_emergency_services_switch;
      SwitchCompat shareDuringEmergencyServicesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareDuringEmergencyServicesSwitch == null) {
        break missingId;
      }

      id = R.id.show_on_lock_screen;
      RoundedCornerLayout showOnLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (showOnLockScreen == null) {
        break missingId;
      }

      id = R.id.show_on_lock_screen_switch;
      SwitchCompat showOnLockScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showOnLockScreenSwitch == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all sixteen views were found and every nested
      // row was bound.
      id = R.id.weight_container;
      View weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }
      MyEmergencyInfoDetailItemBinding binding_weightContainer = MyEmergencyInfoDetailItemBinding.bind(weightContainer);

      // This cast is the only type check on rootView itself.
      return new MyEmergencyInfoDetailFragmentBinding((LinearLayout) rootView,
          binding_addressContainer, binding_allergiesContainer, binding_birthContainer,
          binding_bloodContainer, binding_currentMedicationsContainer, guideText,
          binding_heightContainer, binding_medicalConditionsContainer, binding_medicalNotesContainer,
          binding_nameContainer, binding_organDonorContainer, shareDuringEmergencyServices,
          shareDuringEmergencyServicesSwitch, showOnLockScreen, showOnLockScreenSwitch,
          binding_weightContainer);
    }
    // Example: if no view carries blood_container, id still holds R.id.blood_container here.
    // getResourceName turns it into a full name of the form package:id/blood_container for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a binding
    // with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
