/*
 * Turns data binding layouts into their generated binding classes. getDataBinder maps an Android
 * layout resource id to a local code from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds the matching BindingImpl. getLayoutId goes the other way, from a tag
 * string such as "layout/activity_find_learn_more_0" to the resource id, and convertBrIdToString
 * turns a numeric property id into its name. The three tables are static, filled once in static
 * initializers and only read after that. collectDependencies returns three further mappers from
 * other packages.
 */
package com.samsung.android.companionservice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.databinding.ActivityEsimTestOobeBindingImpl;
import com.samsung.android.companionservice.databinding.ActivityFindLearnMoreBindingImpl;
import com.samsung.android.companionservice.databinding.ActivityWatchfaceBixbyRoutineBindingImpl;
import com.samsung.android.companionservice.databinding.FragmentOobeFamilyWatchSetupBindingImpl;
import com.samsung.android.companionservice.databinding.SetupWizardSosKidsCreateContactFragmentLayoutBindingImpl;
import com.samsung.android.companionservice.databinding.SetupWizardSosKidsEditContactFragmentBindingImpl;
import com.samsung.android.companionservice.databinding.SetupWizardSosWatchPermissionNoticeFragmentBindingImpl;
import com.samsung.android.companionservice.databinding.SetupwizardSosFragmentUltraBindingImpl;
import com.samsung.android.companionservice.databinding.SwSosKidsRecipientFragmentBindingImpl;
import com.samsung.android.companionservice.databinding.WatchfaceBixbyItemGridviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * has to keep meaning "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYESIMTESTOOBE = 1;

  private static final int LAYOUT_ACTIVITYFINDLEARNMORE = 2;

  private static final int LAYOUT_ACTIVITYWATCHFACEBIXBYROUTINE = 3;

  private static final int LAYOUT_FRAGMENTOOBEFAMILYWATCHSETUP = 4;

  private static final int LAYOUT_SETUPWIZARDSOSKIDSCREATECONTACTFRAGMENTLAYOUT = 5;

  private static final int LAYOUT_SETUPWIZARDSOSKIDSEDITCONTACTFRAGMENT = 6;

  private static final int LAYOUT_SETUPWIZARDSOSWATCHPERMISSIONNOTICEFRAGMENT = 7;

  private static final int LAYOUT_SETUPWIZARDSOSFRAGMENTULTRA = 8;

  private static final int LAYOUT_SWSOSKIDSRECIPIENTFRAGMENT = 9;

  private static final int LAYOUT_WATCHFACEBIXBYITEMGRIDVIEW = 10;

  /**
   * The keys are resource ids and the values are the local codes below, so lookups go by resource
   * id while the switch in getDataBinder goes by code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // The literal codes written here must match the LAYOUT_ constants, because getDataBinder
    // switches on the stored value using those constant names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_esim_test_oobe, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_learn_more, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchface_bixby_routine, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oobe_family_watch_setup, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_wizard_sos_kids_create_contact_fragment_layout, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_wizard_sos_kids_edit_contact_fragment, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_wizard_sos_watch_permission_notice_fragment, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setupwizard_sos_fragment_ultra, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_sos_kids_recipient_fragment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watchface_bixby_item_gridview, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not listed gives 0, which skips the whole switch and ends in the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Every listed layout needs its root view tagged; a missing tag throws before any case is
      // tried.
      Object tag = view.getTag();
      if (tag == null) throw new RuntimeException("view must have a tag");
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYESIMTESTOOBE: {
          // The tag must be the exact string "layout/<name>_0". For example,
          // R.layout.activity_find_learn_more maps to code 2, and any other tag on that view
          // throws IllegalArgumentException with the tag it received.
          if ("layout/activity_esim_test_oobe_0".equals(tag)) {
            return new ActivityEsimTestOobeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_esim_test_oobe is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFINDLEARNMORE: {
          if ("layout/activity_find_learn_more_0".equals(tag)) {
            return new ActivityFindLearnMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_learn_more is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWATCHFACEBIXBYROUTINE: {
          if ("layout/activity_watchface_bixby_routine_0".equals(tag)) {
            return new ActivityWatchfaceBixbyRoutineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watchface_bixby_routine is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTOOBEFAMILYWATCHSETUP: {
          if ("layout/fragment_oobe_family_watch_setup_0".equals(tag)) {
            return new FragmentOobeFamilyWatchSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oobe_family_watch_setup is invalid. Received: " + tag);
        }
        case LAYOUT_SETUPWIZARDSOSKIDSCREATECONTACTFRAGMENTLAYOUT: {
          if ("layout/setup_wizard_sos_kids_create_contact_fragment_layout_0".equals(tag)) {
            return new SetupWizardSosKidsCreateContactFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_wizard_sos_kids_create_contact_fragment_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SETUPWIZARDSOSKIDSEDITCONTACTFRAGMENT: {
          if ("layout/setup_wizard_sos_kids_edit_contact_fragment_0".equals(tag)) {
            return new SetupWizardSosKidsEditContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_wizard_sos_kids_edit_contact_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SETUPWIZARDSOSWATCHPERMISSIONNOTICEFRAGMENT: {
          if ("layout/setup_wizard_sos_watch_permission_notice_fragment_0".equals(tag)) {
            return new SetupWizardSosWatchPermissionNoticeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_wizard_sos_watch_permission_notice_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SETUPWIZARDSOSFRAGMENTULTRA: {
          if ("layout/setupwizard_sos_fragment_ultra_0".equals(tag)) {
            return new SetupwizardSosFragmentUltraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setupwizard_sos_fragment_ultra is invalid. Received: " + tag);
        }
        case LAYOUT_SWSOSKIDSRECIPIENTFRAGMENT: {
          if ("layout/sw_sos_kids_recipient_fragment_0".equals(tag)) {
            return new SwSosKidsRecipientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_sos_kids_recipient_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_WATCHFACEBIXBYITEMGRIDVIEW: {
          if ("layout/watchface_bixby_item_gridview_0".equals(tag)) {
            return new WatchfaceBixbyItemGridviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watchface_bixby_item_gridview is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is none of the ten listed here. A known layout with a wrong or
    // missing tag throws instead of getting here.
    return null;
  }

  /**
   * For the listed layouts this overload only checks that the first view carries a tag, and it
   * returns null whether or not the layout is listed. No case here builds a binding from several
   * root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check runs before the lookup so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; the list is built anew on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.bixby.companionui.DataBinderMapperImpl());
    result.add(new com.samsung.android.companionapps.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag. That keeps the HashMap lookup from
    // running with a null key.
    if (tag == null) {
      return 0;
    }
    // The null check on tmpVal comes before unboxing, so a tag missing from the map gives 0
    // instead of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so an id outside 0 to 31 gives null instead
    // of a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps property ids 0 to 31 to names, with the names in the same sorted order as BR but without
   * the ten names BR has in addition, so the numbers differ from BR's from 1 onward.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 32 matches the 32 entries put into the table below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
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
      sKeys.put(31, "vm");
    }

    /**
     * The private constructor means no instance is ever made; the class exists only to hold its
     * static table.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" tags that getDataBinder compares against. A layout added
     * here needs both the same tag string there and an entry in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_esim_test_oobe_0", R.layout.activity_esim_test_oobe);
      sKeys.put("layout/activity_find_learn_more_0", R.layout.activity_find_learn_more);
      sKeys.put("layout/activity_watchface_bixby_routine_0", R.layout.activity_watchface_bixby_routine);
      sKeys.put("layout/fragment_oobe_family_watch_setup_0", R.layout.fragment_oobe_family_watch_setup);
      sKeys.put("layout/setup_wizard_sos_kids_create_contact_fragment_layout_0", R.layout.setup_wizard_sos_kids_create_contact_fragment_layout);
      sKeys.put("layout/setup_wizard_sos_kids_edit_contact_fragment_0", R.layout.setup_wizard_sos_kids_edit_contact_fragment);
      sKeys.put("layout/setup_wizard_sos_watch_permission_notice_fragment_0", R.layout.setup_wizard_sos_watch_permission_notice_fragment);
      sKeys.put("layout/setupwizard_sos_fragment_ultra_0", R.layout.setupwizard_sos_fragment_ultra);
      sKeys.put("layout/sw_sos_kids_recipient_fragment_0", R.layout.sw_sos_kids_recipient_fragment);
      sKeys.put("layout/watchface_bixby_item_gridview_0", R.layout.watchface_bixby_item_gridview);
    }

    /**
     * The private constructor keeps the class to its static map alone, and nothing here creates
     * it.
     */
    private InnerLayoutIdLookup() {}
  }
}
