/*
 * Maps layout resource ids to data binding classes, and maps back from view tags to layout ids and
 * from binding-variable ids to names. getDataBinder turns a resource id into a small internal
 * number through a sparse lookup. It then checks the root view's tag against the one string that
 * layout must carry, and only then builds the matching binding implementation. getLayoutId goes
 * the other way through a string-keyed map, and convertBrIdToString reads a fixed table of 32
 * variable names. Each of the 47 layouts appears once in the internal constants, the sparse
 * lookup, the switch and the tag map, and these four must stay in step. collectDependencies
 * supplies two further mappers alongside this one.
 */
package com.samsung.android.companionapps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.databinding.BixbyAboutActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyAppBarActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailHintFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceListActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceListFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePrivacyActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyCapsulePrivacyDetailActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyDebugEndPointFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyDebugSettingsActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyDiscoveryFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyEndPointBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyFeedbackActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyGuideAndButtonLayoutBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyHistoryDeleteContainerBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyHistoryFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyLinkAccountActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyMarketPlaceFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyMinorAuthorizationActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyOnDeviceActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyPreferredCapsuleFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyProgressViewBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyProvisionActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandEditActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandListActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandListFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandRecipeFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandRecipeListActivtyBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyResetActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySaLoginFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySearchActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySettingsActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySettingsOptionalTncDialogChinaBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySummaryFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.BixbySummaryListItemBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyTermsActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyWakeUpActivityBindingImpl;
import com.samsung.android.companionapps.databinding.BixbyWearHandoverFragmentBindingImpl;
import com.samsung.android.companionapps.databinding.CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl;
import com.samsung.android.companionapps.databinding.CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables built when the classes load, and
 * nothing in this class changes them after the static blocks run, so the result depends only on
 * the arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 47 in alphabetical order of the layout names and serve only as
   * switch labels. They start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can never be a real internal id.
   */
  private static final int LAYOUT_BIXBYABOUTACTIVITY = 1;

  private static final int LAYOUT_BIXBYAPPBARACTIVITY = 2;

  private static final int LAYOUT_BIXBYCAPSULEDETAILACTIVITY = 3;

  private static final int LAYOUT_BIXBYCAPSULEDETAILFRAGMENT = 4;

  private static final int LAYOUT_BIXBYCAPSULEDETAILHINTFRAGMENT = 5;

  private static final int LAYOUT_BIXBYCAPSULEPREFERENCEACTIVITY = 6;

  private static final int LAYOUT_BIXBYCAPSULEPREFERENCEFRAGMENT = 7;

  private static final int LAYOUT_BIXBYCAPSULEPREFERENCELISTACTIVITY = 8;

  private static final int LAYOUT_BIXBYCAPSULEPREFERENCELISTFRAGMENT = 9;

  private static final int LAYOUT_BIXBYCAPSULEPRIVACYACTIVITY = 10;

  private static final int LAYOUT_BIXBYCAPSULEPRIVACYDETAILACTIVITY = 11;

  private static final int LAYOUT_BIXBYDEBUGENDPOINTFRAGMENT = 12;

  private static final int LAYOUT_BIXBYDEBUGSETTINGSACTIVITY = 13;

  private static final int LAYOUT_BIXBYDISCOVERYFRAGMENT = 14;

  private static final int LAYOUT_BIXBYENDPOINT = 15;

  private static final int LAYOUT_BIXBYFEEDBACKACTIVITY = 16;

  private static final int LAYOUT_BIXBYGUIDEANDBUTTONLAYOUT = 17;

  private static final int LAYOUT_BIXBYHISTORYDELETECONTAINER = 18;

  private static final int LAYOUT_BIXBYHISTORYFRAGMENT = 19;

  private static final int LAYOUT_BIXBYLINKACCOUNTACTIVITY = 20;

  private static final int LAYOUT_BIXBYMARKETPLACEFRAGMENT = 21;

  private static final int LAYOUT_BIXBYMINORAUTHORIZATIONACTIVITY = 22;

  private static final int LAYOUT_BIXBYNONETWORKCONNECTION = 23;

  private static final int LAYOUT_BIXBYONDEVICEACTIVITY = 24;

  private static final int LAYOUT_BIXBYPREFERREDCAPSULEFRAGMENT = 25;

  private static final int LAYOUT_BIXBYPROGRESSVIEW = 26;

  private static final int LAYOUT_BIXBYPROVISIONACTIVITY = 27;

  private static final int LAYOUT_BIXBYQUICKCOMMANDEDITACTIVITY = 28;

  private static final int LAYOUT_BIXBYQUICKCOMMANDLISTACTIVITY = 29;

  private static final int LAYOUT_BIXBYQUICKCOMMANDLISTFRAGMENT = 30;

  private static final int LAYOUT_BIXBYQUICKCOMMANDRECIPEFRAGMENT = 31;

  private static final int LAYOUT_BIXBYQUICKCOMMANDRECIPELISTACTIVTY = 32;

  private static final int LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDACTIVITY = 33;

  private static final int LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDFRAGMENT = 34;

  private static final int LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULEFRAGMENT = 35;

  private static final int LAYOUT_BIXBYRESETACTIVITY = 36;

  private static final int LAYOUT_BIXBYSALOGINFRAGMENT = 37;

  private static final int LAYOUT_BIXBYSEARCHACTIVITY = 38;

  private static final int LAYOUT_BIXBYSETTINGSACTIVITY = 39;

  private static final int LAYOUT_BIXBYSETTINGSOPTIONALTNCDIALOGCHINA = 40;

  private static final int LAYOUT_BIXBYSUMMARYFRAGMENT = 41;

  private static final int LAYOUT_BIXBYSUMMARYLISTITEM = 42;

  private static final int LAYOUT_BIXBYTERMSACTIVITY = 43;

  private static final int LAYOUT_BIXBYWAKEUPACTIVITY = 44;

  private static final int LAYOUT_BIXBYWEARHANDOVERFRAGMENT = 45;

  private static final int LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETECAPSULEITEM = 46;

  /**
   * Highest internal id; it equals the layout count and the initial capacity of both layout
   * tables. Adding a layout means a new constant here, a put in each table, a new switch case and
   * a matching tag string.
   */
  private static final int LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETEHINTITEM = 47;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. It is sized for 47
   * entries up front, so the static block fills it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one resource id with its own constant. If two resource ids shared a constant,
    // both would reach the same switch case and the tag check there would reject every tag but
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_about_activity, LAYOUT_BIXBYABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_app_bar_activity, LAYOUT_BIXBYAPPBARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_detail_activity, LAYOUT_BIXBYCAPSULEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_detail_fragment, LAYOUT_BIXBYCAPSULEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_detail_hint_fragment, LAYOUT_BIXBYCAPSULEDETAILHINTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_preference_activity, LAYOUT_BIXBYCAPSULEPREFERENCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_preference_fragment, LAYOUT_BIXBYCAPSULEPREFERENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_preference_list_activity, LAYOUT_BIXBYCAPSULEPREFERENCELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_preference_list_fragment, LAYOUT_BIXBYCAPSULEPREFERENCELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_privacy_activity, LAYOUT_BIXBYCAPSULEPRIVACYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_capsule_privacy_detail_activity, LAYOUT_BIXBYCAPSULEPRIVACYDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_debug_end_point_fragment, LAYOUT_BIXBYDEBUGENDPOINTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_debug_settings_activity, LAYOUT_BIXBYDEBUGSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_discovery_fragment, LAYOUT_BIXBYDISCOVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_end_point, LAYOUT_BIXBYENDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_feedback_activity, LAYOUT_BIXBYFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_guide_and_button_layout, LAYOUT_BIXBYGUIDEANDBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_history_delete_container, LAYOUT_BIXBYHISTORYDELETECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_history_fragment, LAYOUT_BIXBYHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_link_account_activity, LAYOUT_BIXBYLINKACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_market_place_fragment, LAYOUT_BIXBYMARKETPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_minor_authorization_activity, LAYOUT_BIXBYMINORAUTHORIZATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_no_network_connection, LAYOUT_BIXBYNONETWORKCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_on_device_activity, LAYOUT_BIXBYONDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_preferred_capsule_fragment, LAYOUT_BIXBYPREFERREDCAPSULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_progress_view, LAYOUT_BIXBYPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_provision_activity, LAYOUT_BIXBYPROVISIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_edit_activity, LAYOUT_BIXBYQUICKCOMMANDEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_list_activity, LAYOUT_BIXBYQUICKCOMMANDLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_list_fragment, LAYOUT_BIXBYQUICKCOMMANDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_recipe_fragment, LAYOUT_BIXBYQUICKCOMMANDRECIPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_recipe_list_activty, LAYOUT_BIXBYQUICKCOMMANDRECIPELISTACTIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_select_capsule_command_activity, LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_select_capsule_command_fragment, LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_quickcommand_select_capsule_fragment, LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_reset_activity, LAYOUT_BIXBYRESETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_sa_login_fragment, LAYOUT_BIXBYSALOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_search_activity, LAYOUT_BIXBYSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_settings_activity, LAYOUT_BIXBYSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_settings_optional_tnc_dialog_china, LAYOUT_BIXBYSETTINGSOPTIONALTNCDIALOGCHINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_summary_fragment, LAYOUT_BIXBYSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_summary_list_item, LAYOUT_BIXBYSUMMARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_terms_activity, LAYOUT_BIXBYTERMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_wake_up_activity, LAYOUT_BIXBYWAKEUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bixby_wear_handover_fragment, LAYOUT_BIXBYWEARHANDOVERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companionui_search_suggested_auto_complete_capsule_item, LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETECAPSULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companionui_search_suggested_auto_complete_hint_item, LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETEHINTITEM);
  }

  /**
   * Builds the binding for a single-root layout. It returns a new binding when layoutId is in this
   * table and the root view carries the matching tag, and null when layoutId is unknown here. It
   * throws when the layout is known but the tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not stored in the static block, so unrelated layout
    // ids fall through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real internal ids, so this guard alone separates this table's
    // layouts from all others; for unknown ids the tag is never read.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view passed in. The cases compare it with String equals
      // against literals, so a tag object that is not a String fails every match.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root throws here rather than returning null, which would
        // look the same as an unknown layout. This is a plain RuntimeException, unlike the
        // IllegalArgumentException of the per-case checks, so a missing tag and a wrong tag
        // surface as different exception types.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, layout/ plus the layout name plus _0, and constructs
      // that layout's binding class from the given component and view. No case falls through,
      // since every path ends in return or throw.
      switch(localizedLayoutId) {
        // Example: if layoutId is the about-activity resource, the lookup gives 1 and this case
        // runs. A root tagged with the _0 string yields a new binding, while the same name ending
        // in _1 reaches the throw below.
        case  LAYOUT_BIXBYABOUTACTIVITY: {
          // The literal is on the left of equals, and the match is exact and case-sensitive; a tag
          // with extra spaces or different case is rejected.
          if ("layout/bixby_about_activity_0".equals(tag)) {
            return new BixbyAboutActivityBindingImpl(component, view);
          }
          // The message includes the received tag, which shows whether the root belonged to
          // another layout or carried another suffix for this one.
          throw new IllegalArgumentException("The tag for bixby_about_activity is invalid. Received: " + tag);
        }
        // Case 2. Every case below repeats the same two steps, so a change to the tag format means
        // editing each literal here together with each key in InnerLayoutIdLookup.
        case  LAYOUT_BIXBYAPPBARACTIVITY: {
          if ("layout/bixby_app_bar_activity_0".equals(tag)) {
            return new BixbyAppBarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_app_bar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEDETAILACTIVITY: {
          if ("layout/bixby_capsule_detail_activity_0".equals(tag)) {
            return new BixbyCapsuleDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEDETAILFRAGMENT: {
          if ("layout/bixby_capsule_detail_fragment_0".equals(tag)) {
            return new BixbyCapsuleDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEDETAILHINTFRAGMENT: {
          if ("layout/bixby_capsule_detail_hint_fragment_0".equals(tag)) {
            return new BixbyCapsuleDetailHintFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_detail_hint_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPREFERENCEACTIVITY: {
          if ("layout/bixby_capsule_preference_activity_0".equals(tag)) {
            return new BixbyCapsulePreferenceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_preference_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPREFERENCEFRAGMENT: {
          if ("layout/bixby_capsule_preference_fragment_0".equals(tag)) {
            return new BixbyCapsulePreferenceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_preference_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPREFERENCELISTACTIVITY: {
          if ("layout/bixby_capsule_preference_list_activity_0".equals(tag)) {
            return new BixbyCapsulePreferenceListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_preference_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPREFERENCELISTFRAGMENT: {
          if ("layout/bixby_capsule_preference_list_fragment_0".equals(tag)) {
            return new BixbyCapsulePreferenceListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_preference_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPRIVACYACTIVITY: {
          if ("layout/bixby_capsule_privacy_activity_0".equals(tag)) {
            return new BixbyCapsulePrivacyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_privacy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYCAPSULEPRIVACYDETAILACTIVITY: {
          if ("layout/bixby_capsule_privacy_detail_activity_0".equals(tag)) {
            return new BixbyCapsulePrivacyDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_capsule_privacy_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYDEBUGENDPOINTFRAGMENT: {
          if ("layout/bixby_debug_end_point_fragment_0".equals(tag)) {
            return new BixbyDebugEndPointFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_debug_end_point_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYDEBUGSETTINGSACTIVITY: {
          if ("layout/bixby_debug_settings_activity_0".equals(tag)) {
            return new BixbyDebugSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_debug_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYDISCOVERYFRAGMENT: {
          if ("layout/bixby_discovery_fragment_0".equals(tag)) {
            return new BixbyDiscoveryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_discovery_fragment is invalid. Received: " + tag);
        }
        // Case 15. This name has no activity or fragment suffix, yet its tag follows the same
        // rule, so the rule depends only on the layout name plus _0.
        case  LAYOUT_BIXBYENDPOINT: {
          if ("layout/bixby_end_point_0".equals(tag)) {
            return new BixbyEndPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_end_point is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYFEEDBACKACTIVITY: {
          if ("layout/bixby_feedback_activity_0".equals(tag)) {
            return new BixbyFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYGUIDEANDBUTTONLAYOUT: {
          if ("layout/bixby_guide_and_button_layout_0".equals(tag)) {
            return new BixbyGuideAndButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_guide_and_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYHISTORYDELETECONTAINER: {
          if ("layout/bixby_history_delete_container_0".equals(tag)) {
            return new BixbyHistoryDeleteContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_history_delete_container is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYHISTORYFRAGMENT: {
          if ("layout/bixby_history_fragment_0".equals(tag)) {
            return new BixbyHistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYLINKACCOUNTACTIVITY: {
          if ("layout/bixby_link_account_activity_0".equals(tag)) {
            return new BixbyLinkAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_link_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYMARKETPLACEFRAGMENT: {
          if ("layout/bixby_market_place_fragment_0".equals(tag)) {
            return new BixbyMarketPlaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_market_place_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYMINORAUTHORIZATIONACTIVITY: {
          if ("layout/bixby_minor_authorization_activity_0".equals(tag)) {
            return new BixbyMinorAuthorizationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_minor_authorization_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYNONETWORKCONNECTION: {
          if ("layout/bixby_no_network_connection_0".equals(tag)) {
            return new BixbyNoNetworkConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_no_network_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYONDEVICEACTIVITY: {
          if ("layout/bixby_on_device_activity_0".equals(tag)) {
            return new BixbyOnDeviceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_on_device_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYPREFERREDCAPSULEFRAGMENT: {
          if ("layout/bixby_preferred_capsule_fragment_0".equals(tag)) {
            return new BixbyPreferredCapsuleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_preferred_capsule_fragment is invalid. Received: " + tag);
        }
        // Small layouts follow the same rule as whole screens: whatever view is passed as root
        // must carry the layout's _0 tag, or this case throws.
        case  LAYOUT_BIXBYPROGRESSVIEW: {
          if ("layout/bixby_progress_view_0".equals(tag)) {
            return new BixbyProgressViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_progress_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYPROVISIONACTIVITY: {
          if ("layout/bixby_provision_activity_0".equals(tag)) {
            return new BixbyProvisionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_provision_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDEDITACTIVITY: {
          if ("layout/bixby_quickcommand_edit_activity_0".equals(tag)) {
            return new BixbyQuickcommandEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_edit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDLISTACTIVITY: {
          if ("layout/bixby_quickcommand_list_activity_0".equals(tag)) {
            return new BixbyQuickcommandListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDLISTFRAGMENT: {
          if ("layout/bixby_quickcommand_list_fragment_0".equals(tag)) {
            return new BixbyQuickcommandListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDRECIPEFRAGMENT: {
          if ("layout/bixby_quickcommand_recipe_fragment_0".equals(tag)) {
            return new BixbyQuickcommandRecipeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_recipe_fragment is invalid. Received: " + tag);
        }
        // The constant, tag string, resource name and binding class here all carry the spelling
        // activty. They must keep matching each other and the key in InnerLayoutIdLookup exactly,
        // since the comparison is a plain equals.
        case  LAYOUT_BIXBYQUICKCOMMANDRECIPELISTACTIVTY: {
          if ("layout/bixby_quickcommand_recipe_list_activty_0".equals(tag)) {
            return new BixbyQuickcommandRecipeListActivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_recipe_list_activty is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDACTIVITY: {
          if ("layout/bixby_quickcommand_select_capsule_command_activity_0".equals(tag)) {
            return new BixbyQuickcommandSelectCapsuleCommandActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_select_capsule_command_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULECOMMANDFRAGMENT: {
          if ("layout/bixby_quickcommand_select_capsule_command_fragment_0".equals(tag)) {
            return new BixbyQuickcommandSelectCapsuleCommandFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_select_capsule_command_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYQUICKCOMMANDSELECTCAPSULEFRAGMENT: {
          if ("layout/bixby_quickcommand_select_capsule_fragment_0".equals(tag)) {
            return new BixbyQuickcommandSelectCapsuleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_quickcommand_select_capsule_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYRESETACTIVITY: {
          if ("layout/bixby_reset_activity_0".equals(tag)) {
            return new BixbyResetActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_reset_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYSALOGINFRAGMENT: {
          if ("layout/bixby_sa_login_fragment_0".equals(tag)) {
            return new BixbySaLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_sa_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYSEARCHACTIVITY: {
          if ("layout/bixby_search_activity_0".equals(tag)) {
            return new BixbySearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYSETTINGSACTIVITY: {
          if ("layout/bixby_settings_activity_0".equals(tag)) {
            return new BixbySettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_settings_activity is invalid. Received: " + tag);
        }
        // Case 40. A dialog layout is bound in the same way as activity and fragment roots, since
        // this mapper sees only a root view and its tag.
        case  LAYOUT_BIXBYSETTINGSOPTIONALTNCDIALOGCHINA: {
          if ("layout/bixby_settings_optional_tnc_dialog_china_0".equals(tag)) {
            return new BixbySettingsOptionalTncDialogChinaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_settings_optional_tnc_dialog_china is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYSUMMARYFRAGMENT: {
          if ("layout/bixby_summary_fragment_0".equals(tag)) {
            return new BixbySummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_summary_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYSUMMARYLISTITEM: {
          if ("layout/bixby_summary_list_item_0".equals(tag)) {
            return new BixbySummaryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_summary_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYTERMSACTIVITY: {
          if ("layout/bixby_terms_activity_0".equals(tag)) {
            return new BixbyTermsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_terms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYWAKEUPACTIVITY: {
          if ("layout/bixby_wake_up_activity_0".equals(tag)) {
            return new BixbyWakeUpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_wake_up_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIXBYWEARHANDOVERFRAGMENT: {
          if ("layout/bixby_wear_handover_fragment_0".equals(tag)) {
            return new BixbyWearHandoverFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bixby_wear_handover_fragment is invalid. Received: " + tag);
        }
        // The last two cases cover layouts with a different name prefix. They still sit in this
        // package's R.layout and in the sparse lookup, so they resolve here like the rest.
        case  LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETECAPSULEITEM: {
          if ("layout/companionui_search_suggested_auto_complete_capsule_item_0".equals(tag)) {
            return new CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for companionui_search_suggested_auto_complete_capsule_item is invalid. Received: " + tag);
        }
        // Internal id 47, the highest. The switch has no default, so a positive id outside 1 to 47
        // would skip every case and reach return null, but the static block stores none.
        case  LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETEHINTITEM: {
          if ("layout/companionui_search_suggested_auto_complete_hint_item_0".equals(tag)) {
            return new CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for companionui_search_suggested_auto_complete_hint_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the sparse lookup; on this path the tag is never
    // inspected.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. It returns null for a null or empty
   * array, and requires only that the first view's tag exists. Past that check it returns null for
   * every input, since this table has no multi-root binding case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array never causes an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same sparse lookup as the single-view method; unknown ids skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known, once any required tag check has passed.
    return null;
  }

  /**
   * Returns a fresh list on each call holding two mappers: the base-adapters mapper from the data
   * binding library, and the DataBinderMapperImpl of a second package. The order of the adds sets
   * their order in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the exact number of adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // New mapper instances are created on every call; this class caches none of them.
    result.add(new com.samsung.android.bixby.companionui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Example: 30 gives viewModel
   * and 0 gives _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an unknown id yields null rather
    // than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Inverse of the tag check in getDataBinder: given a root tag string, it returns that layout's
   * R.layout id, or 0 when the tag is null or not one of the 47 known strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. Android does not assign 0 as a resource id, so 0 cannot be
    // mistaken for a real layout.
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer rather than an exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since auto-unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. Its keys are the same literal strings the
   * switch in getDataBinder compares against, so a tag accepted there resolves here to the
   * resource id whose internal number selected that case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Static in a nested class, so it is built when that class is first used, on the first
     * getLayoutId call, not when the outer class loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Example: the about-activity tag maps back to its R.layout id, which the outer sparse
      // lookup turns into 1. This closes the round trip between tag, resource id and internal id.
      sKeys.put("layout/bixby_about_activity_0", R.layout.bixby_about_activity);
      sKeys.put("layout/bixby_app_bar_activity_0", R.layout.bixby_app_bar_activity);
      sKeys.put("layout/bixby_capsule_detail_activity_0", R.layout.bixby_capsule_detail_activity);
      sKeys.put("layout/bixby_capsule_detail_fragment_0", R.layout.bixby_capsule_detail_fragment);
      sKeys.put("layout/bixby_capsule_detail_hint_fragment_0", R.layout.bixby_capsule_detail_hint_fragment);
      sKeys.put("layout/bixby_capsule_preference_activity_0", R.layout.bixby_capsule_preference_activity);
      sKeys.put("layout/bixby_capsule_preference_fragment_0", R.layout.bixby_capsule_preference_fragment);
      sKeys.put("layout/bixby_capsule_preference_list_activity_0", R.layout.bixby_capsule_preference_list_activity);
      sKeys.put("layout/bixby_capsule_preference_list_fragment_0", R.layout.bixby_capsule_preference_list_fragment);
      sKeys.put("layout/bixby_capsule_privacy_activity_0", R.layout.bixby_capsule_privacy_activity);
      sKeys.put("layout/bixby_capsule_privacy_detail_activity_0", R.layout.bixby_capsule_privacy_detail_activity);
      sKeys.put("layout/bixby_debug_end_point_fragment_0", R.layout.bixby_debug_end_point_fragment);
      sKeys.put("layout/bixby_debug_settings_activity_0", R.layout.bixby_debug_settings_activity);
      sKeys.put("layout/bixby_discovery_fragment_0", R.layout.bixby_discovery_fragment);
      sKeys.put("layout/bixby_end_point_0", R.layout.bixby_end_point);
      sKeys.put("layout/bixby_feedback_activity_0", R.layout.bixby_feedback_activity);
      sKeys.put("layout/bixby_guide_and_button_layout_0", R.layout.bixby_guide_and_button_layout);
      sKeys.put("layout/bixby_history_delete_container_0", R.layout.bixby_history_delete_container);
      sKeys.put("layout/bixby_history_fragment_0", R.layout.bixby_history_fragment);
      sKeys.put("layout/bixby_link_account_activity_0", R.layout.bixby_link_account_activity);
      sKeys.put("layout/bixby_market_place_fragment_0", R.layout.bixby_market_place_fragment);
      sKeys.put("layout/bixby_minor_authorization_activity_0", R.layout.bixby_minor_authorization_activity);
      sKeys.put("layout/bixby_no_network_connection_0", R.layout.bixby_no_network_connection);
      sKeys.put("layout/bixby_on_device_activity_0", R.layout.bixby_on_device_activity);
      sKeys.put("layout/bixby_preferred_capsule_fragment_0", R.layout.bixby_preferred_capsule_fragment);
      sKeys.put("layout/bixby_progress_view_0", R.layout.bixby_progress_view);
      sKeys.put("layout/bixby_provision_activity_0", R.layout.bixby_provision_activity);
      sKeys.put("layout/bixby_quickcommand_edit_activity_0", R.layout.bixby_quickcommand_edit_activity);
      sKeys.put("layout/bixby_quickcommand_list_activity_0", R.layout.bixby_quickcommand_list_activity);
      sKeys.put("layout/bixby_quickcommand_list_fragment_0", R.layout.bixby_quickcommand_list_fragment);
      sKeys.put("layout/bixby_quickcommand_recipe_fragment_0", R.layout.bixby_quickcommand_recipe_fragment);
      sKeys.put("layout/bixby_quickcommand_recipe_list_activty_0", R.layout.bixby_quickcommand_recipe_list_activty);
      sKeys.put("layout/bixby_quickcommand_select_capsule_command_activity_0", R.layout.bixby_quickcommand_select_capsule_command_activity);
      sKeys.put("layout/bixby_quickcommand_select_capsule_command_fragment_0", R.layout.bixby_quickcommand_select_capsule_command_fragment);
      sKeys.put("layout/bixby_quickcommand_select_capsule_fragment_0", R.layout.bixby_quickcommand_select_capsule_fragment);
      sKeys.put("layout/bixby_reset_activity_0", R.layout.bixby_reset_activity);
      sKeys.put("layout/bixby_sa_login_fragment_0", R.layout.bixby_sa_login_fragment);
      sKeys.put("layout/bixby_search_activity_0", R.layout.bixby_search_activity);
      sKeys.put("layout/bixby_settings_activity_0", R.layout.bixby_settings_activity);
      sKeys.put("layout/bixby_settings_optional_tnc_dialog_china_0", R.layout.bixby_settings_optional_tnc_dialog_china);
      sKeys.put("layout/bixby_summary_fragment_0", R.layout.bixby_summary_fragment);
      sKeys.put("layout/bixby_summary_list_item_0", R.layout.bixby_summary_list_item);
      sKeys.put("layout/bixby_terms_activity_0", R.layout.bixby_terms_activity);
      sKeys.put("layout/bixby_wake_up_activity_0", R.layout.bixby_wake_up_activity);
      sKeys.put("layout/bixby_wear_handover_fragment_0", R.layout.bixby_wear_handover_fragment);
      sKeys.put("layout/companionui_search_suggested_auto_complete_capsule_item_0", R.layout.companionui_search_suggested_auto_complete_capsule_item);
      sKeys.put("layout/companionui_search_suggested_auto_complete_hint_item_0", R.layout.companionui_search_suggested_auto_complete_hint_item);
    }

    /**
     * Private constructor; the class holds only a static table and cannot be instantiated from
     * outside.
     */
    private InnerLayoutIdLookup() {}
  }

  /**
   * Names of the binding variables, indexed by numeric id, for convertBrIdToString. Like the
   * layout map, it is built on first access of the nested class.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 32 matches ids 0 through 31 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 is _all. The ids after it follow the alphabetical order of the names, from
      // actionForDataDeletion at 1 to vm at 31.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionForDataDeletion");
      sKeys.put(2, "actionForPreference");
      sKeys.put(3, "actionForPrivacy");
      sKeys.put(4, "actionForTransactionActivities");
      sKeys.put(5, "actionLocation");
      sKeys.put(6, "actionPp");
      sKeys.put(7, "actionTnc");
      sKeys.put(8, "buttonClickListener");
      sKeys.put(9, "buttonText");
      sKeys.put(10, "capsuleName");
      sKeys.put(11, "commandList");
      sKeys.put(12, "endPoint");
      sKeys.put(13, "fragment");
      sKeys.put(14, "guideText");
      sKeys.put(15, "iconUrl");
      sKeys.put(16, "intentForPreferences");
      sKeys.put(17, "intentForPrivacy");
      sKeys.put(18, "intentForTransactionActivities");
      sKeys.put(19, "isDeleteMode");
      sKeys.put(20, "isFooterItem");
      sKeys.put(21, "isSelected");
      sKeys.put(22, "isShortcutAvailable");
      sKeys.put(23, "isShortcutSupported");
      sKeys.put(24, "item");
      sKeys.put(25, "loadingAction");
      sKeys.put(26, "selectMode");
      sKeys.put(27, "shortcutDescription");
      sKeys.put(28, "summary");
      sKeys.put(29, "title");
      sKeys.put(30, "viewModel");
      // The highest id. convertBrIdToString returns null for 32 and above and for any negative id.
      sKeys.put(31, "vm");
    }

    /**
     * Private constructor, as in the layout lookup; the class exists only for its static table.
     */
    private InnerBrLookup() {}
  }
}
