/*
 * Binds the third-party access notice layout through direct lookups. inflate always inflates
 * without attaching and adds the root to the parent afterwards if asked, then bind looks up each
 * of the three required children by ID. A missing child aborts binding with a NullPointerException
 * that names that ID. Otherwise a binding is built around the root, which must be a LinearLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.companionservice.R;

/**
 * Holds the views of the SOS third-party access notice: its back button, notice text and the
 * linked terms text.
 */
public final class SetupWizardSosThirdPartyAccessNoticeFragmentBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it so the caller can show it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton sosSetupWizardThirdPartyNoticeBackButton;

  @NonNull
  public final TextView thirdPartyAccessNoticeText;

  @NonNull
  public final TextView thirdPartyAccessNoticeText2;

  private SetupWizardSosThirdPartyAccessNoticeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton sosSetupWizardThirdPartyNoticeBackButton, @NonNull TextView thirdPartyAccessNoticeText, @NonNull TextView thirdPartyAccessNoticeText2) {
    this.rootView = rootView;
    this.sosSetupWizardThirdPartyNoticeBackButton = sosSetupWizardThirdPartyNoticeBackButton;
    this.thirdPartyAccessNoticeText = thirdPartyAccessNoticeText;
    this.thirdPartyAccessNoticeText2 = thirdPartyAccessNoticeText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupWizardSosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupWizardSosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because it inflates with attach false and calls addView afterwards, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setup_wizard_sos_third_party_access_notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupWizardSosThirdPartyAccessNoticeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when one fails and breaks out of the block, id
    // still holds the missing view's ID and the exception below can name it.
    missingId: {
      id = R.id.sos_setup_wizard_third_party_notice_back_button;
      ImageButton sosSetupWizardThirdPartyNoticeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sosSetupWizardThirdPartyNoticeBackButton == null) {
        break missingId;
      }

      id = R.id.third_party_access_notice_text;
      TextView thirdPartyAccessNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAccessNoticeText == null) {
        break missingId;
      }

      id = R.id.third_party_access_notice_text2;
      TextView thirdPartyAccessNoticeText2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAccessNoticeText2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new SetupWizardSosThirdPartyAccessNoticeFragmentBinding((LinearLayout) rootView, sosSetupWizardThirdPartyNoticeBackButton, thirdPartyAccessNoticeText, thirdPartyAccessNoticeText2);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
