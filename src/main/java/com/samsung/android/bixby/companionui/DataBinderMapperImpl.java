/*
 * Maps layout ids and root-view tags to data-binding objects for 78 companion UI layouts. A static
 * SparseIntArray turns each layout id from CompanionUiLayoutIds into a dense index from 1 to 78.
 * getDataBinder switches on that index, first by block of 50 and then by exact value, checks the
 * root view's tag and builds the matching binding class. A tag missing on a mapped layout, or any
 * tag other than the exact expected string, throws, while an unmapped layout id returns null. The
 * other overrides resolve names and ids through the BindingNames and LayoutIdLookup tables and
 * return one dependent mapper from the androidx base adapters library.
 */
package com.samsung.android.bixby.companionui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailAboutBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailBuiltInDeviceGuideBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailHeaderBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailHintBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailLegalInfoBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailManageInfoBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailPreferenceProposalBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailPriorityLabelBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailReviewItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailReviewSummaryBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailTransactionViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleInfoBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionAccountPermissionBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionAllBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionDescriptionBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionDeviceBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionDevicePermissionBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePreferenceGroupItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePreferenceItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiCompanionDeviceItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiConversationHistoryCommandListItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiConversationHistoryDateItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiConversationHistoryItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiDeviceFilterBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiDiscoverHeaderBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiDiscoverLinkBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiFilterBarBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiHintBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiHintListItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiHintListSubTitleBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiHintListTitleBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiNoticeBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleIconAndTitleBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListCapsuleItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListFooterItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListHeaderItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleToolTipBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQcEditAddCommandItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQcEditCommandItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandCapsuleBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandCapsuleCommandBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandDeviceSpecificItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditCommandMaxErrorItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditDescriptionBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditMenuLayoutBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditRunCommandItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditTitleItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandKeywordItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandKeywordViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandRecipeItemViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandRecipeTileViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandRunQuicklyItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandRunQuicklyViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportContactBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportCopyrightLayoutBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportCopyrightLegalNoticeBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportElectronicSignatureBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportInfringedContentBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportSimpleContentBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportSimpleLayoutBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportToolTipBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReportTypeLayoutBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiReviewItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchAutoCompleteItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchButtonItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchCapsuleInfoItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchHintItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchNoResultItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchPopularKeywordsItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchRecentItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchRecentViewBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchSubheaderItemBindingImpl;
import com.samsung.android.companionapps.databinding.CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl;
import com.samsung.android.companionapps.databinding.CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiTutorialBindingImpl;
import com.samsung.android.bixby.companionui.databinding.CompanionuiTutorialHeaderBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper whose every override is final. All of its state is
 * static, so every instance shares layoutIdMap and answers every call the same way. Creating more
 * than one instance costs nothing beyond the object itself, because the static block that fills
 * the map runs once per class load, not per instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dense indices 1 through 78, one per layout, in the same order as the puts in the static
     * block. The inner switches in getDataBinder use these names, while the static block uses the
     * bare numbers. A change to one of these values must therefore be matched in the put that
     * carries the same number. Otherwise the index read from the map lands on another layout's
     * case, and that case rejects the view's tag with IllegalArgumentException.
     */
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILABOUT = 1;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILBUILTINDEVICEGUIDE = 2;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILHEADER = 3;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILHINT = 4;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILLEGALINFO = 5;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILMANAGEINFO = 6;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILPREFERENCEPROPOSAL = 7;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILPRIORITYLABEL = 8;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILREVIEWITEM = 9;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILREVIEWSUMMARY = 10;
    private static final int LAYOUT_COMPANIONUICAPSULEDETAILTRANSACTIONVIEW = 11;
    private static final int LAYOUT_COMPANIONUICAPSULEINFO = 12;
    private static final int LAYOUT_COMPANIONUICAPSULEPERMISSIONACCOUNTPERMISSION = 13;
    private static final int LAYOUT_COMPANIONUICAPSULEPERMISSIONALL = 14;
    private static final int LAYOUT_COMPANIONUICAPSULEPERMISSIONDESCRIPTION = 15;
    private static final int LAYOUT_COMPANIONUICAPSULEPERMISSIONDEVICE = 16;
    private static final int LAYOUT_COMPANIONUICAPSULEPERMISSIONDEVICEPERMISSION = 17;
    private static final int LAYOUT_COMPANIONUICAPSULEPREFERENCEGROUPITEM = 18;
    private static final int LAYOUT_COMPANIONUICAPSULEPREFERENCEITEM = 19;
    private static final int LAYOUT_COMPANIONUICOMPANIONDEVICEITEM = 20;
    private static final int LAYOUT_COMPANIONUICONVERSATIONHISTORYCOMMANDLISTITEM = 21;
    private static final int LAYOUT_COMPANIONUICONVERSATIONHISTORYDATEITEM = 22;
    private static final int LAYOUT_COMPANIONUICONVERSATIONHISTORYITEM = 23;
    private static final int LAYOUT_COMPANIONUIDEVICEFILTER = 24;
    private static final int LAYOUT_COMPANIONUIDISCOVERHEADER = 25;
    private static final int LAYOUT_COMPANIONUIDISCOVERLINK = 26;
    private static final int LAYOUT_COMPANIONUIFILTERBAR = 27;
    private static final int LAYOUT_COMPANIONUIHINT = 28;
    private static final int LAYOUT_COMPANIONUIHINTLISTITEM = 29;
    private static final int LAYOUT_COMPANIONUIHINTLISTSUBTITLE = 30;
    private static final int LAYOUT_COMPANIONUIHINTLISTTITLE = 31;
    private static final int LAYOUT_COMPANIONUINOTICE = 32;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULEICONANDTITLE = 33;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULELIST = 34;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULELISTCAPSULEITEM = 35;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULELISTFOOTERITEM = 36;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULELISTHEADERITEM = 37;
    private static final int LAYOUT_COMPANIONUIPREFERREDCAPSULETOOLTIP = 38;
    private static final int LAYOUT_COMPANIONUIQCEDITADDCOMMANDITEM = 39;
    private static final int LAYOUT_COMPANIONUIQCEDITCOMMANDITEM = 40;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDCAPSULE = 41;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDCAPSULECOMMAND = 42;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDDEVICESPECIFICITEM = 43;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDEDITCOMMANDMAXERRORITEM = 44;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDEDITDESCRIPTION = 45;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDEDITMENULAYOUT = 46;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDEDITRUNCOMMANDITEM = 47;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDEDITTITLEITEM = 48;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDITEM = 49;
    /**
     * Index 50 is the last one in the first dispatch block, because (50-1)/50 = 0 with integer
     * division. Renumbering a layout across this boundary also means moving its case from one
     * inner switch to the other. Otherwise the outer switch sends the index to a block that has no
     * case for it, and the method returns null.
     */
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDKEYWORDITEM = 50;
    /**
     * Index 51 starts the second block: (51-1)/50 = 1. Its case therefore sits in the inner switch
     * under case 1, not next to index 50, even though the two layout names differ only in their
     * last word.
     */
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDKEYWORDVIEW = 51;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDRECIPEITEMVIEW = 52;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDRECIPETILEVIEW = 53;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDRUNQUICKLYITEM = 54;
    private static final int LAYOUT_COMPANIONUIQUICKCOMMANDRUNQUICKLYVIEW = 55;
    private static final int LAYOUT_COMPANIONUIREPORTCONTACT = 56;
    private static final int LAYOUT_COMPANIONUIREPORTCOPYRIGHTLAYOUT = 57;
    private static final int LAYOUT_COMPANIONUIREPORTCOPYRIGHTLEGALNOTICE = 58;
    private static final int LAYOUT_COMPANIONUIREPORTELECTRONICSIGNATURE = 59;
    private static final int LAYOUT_COMPANIONUIREPORTINFRINGEDCONTENT = 60;
    private static final int LAYOUT_COMPANIONUIREPORTSIMPLECONTENT = 61;
    private static final int LAYOUT_COMPANIONUIREPORTSIMPLELAYOUT = 62;
    private static final int LAYOUT_COMPANIONUIREPORTTOOLTIP = 63;
    private static final int LAYOUT_COMPANIONUIREPORTTYPELAYOUT = 64;
    private static final int LAYOUT_COMPANIONUIREVIEWITEM = 65;
    private static final int LAYOUT_COMPANIONUISEARCHAUTOCOMPLETEITEM = 66;
    private static final int LAYOUT_COMPANIONUISEARCHBUTTONITEM = 67;
    private static final int LAYOUT_COMPANIONUISEARCHCAPSULEINFOITEM = 68;
    private static final int LAYOUT_COMPANIONUISEARCHHINTITEM = 69;
    private static final int LAYOUT_COMPANIONUISEARCHNORESULTITEM = 70;
    private static final int LAYOUT_COMPANIONUISEARCHPOPULARKEYWORDSITEM = 71;
    private static final int LAYOUT_COMPANIONUISEARCHRECENTITEM = 72;
    private static final int LAYOUT_COMPANIONUISEARCHRECENTVIEW = 73;
    private static final int LAYOUT_COMPANIONUISEARCHSUBHEADERITEM = 74;
    /**
     * The binding classes for indices 75 and 76 are imported from a different package than the
     * others. The switch names them only by simple name, so the import decides which class is
     * built for these two layouts.
     */
    private static final int LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETECAPSULEITEM = 75;
    private static final int LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETEHINTITEM = 76;
    private static final int LAYOUT_COMPANIONUITUTORIAL = 77;
    /**
     * Highest index, 78, which gives (78-1)/50 = 1. An index from 101 upward would give block 2,
     * and the outer switch has no case for it. An index from 79 to 100 would reach block 1 but
     * match no inner case. Either way getDataBinder returns null.
     */
    private static final int LAYOUT_COMPANIONUITUTORIALHEADER = 78;

    /**
     * Maps a layout id to its dense index and is sized for the 78 puts below. SparseIntArray.get
     * returns 0 for a missing key, which is why the indices start at 1: 0 is kept to mean an
     * unknown layout. The field is public and mutable. An entry added elsewhere with a value
     * outside 1 to 78 reaches no inner case, so the single-view getDataBinder returns null for it.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(78);

    static {
        // Runs once, when the class is initialized, and so before any getDataBinder call can read
        // the map. Keys come from CompanionUiLayoutIds and the values are literal indices. If two
        // of those keys ever held the same id, the later put would overwrite the earlier one. The
        // first layout would then resolve to the second layout's index, and its views would fail
        // that case's tag check.
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_about, 1);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_built_in_device_guide, 2);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_header, 3);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_hint, 4);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_legal_info, 5);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_manage_info, 6);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_preference_proposal, 7);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_priority_label, 8);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_review_item, 9);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_review_summary, 10);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_detail_transaction_view, 11);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_info, 12);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_permission_account_permission, 13);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_permission_all, 14);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_permission_description, 15);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_permission_device, 16);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_permission_device_permission, 17);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_preference_group_item, 18);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_capsule_preference_item, 19);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_companion_device_item, 20);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_conversation_history_command_list_item, 21);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_conversation_history_date_item, 22);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_conversation_history_item, 23);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_device_filter, 24);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_discover_header, 25);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_discover_link, 26);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_filter_bar, 27);
        // Indices 28 to 31 belong to names that share the companionui_hint prefix. The map keys
        // them by distinct ids, and getDataBinder tells them apart only by exact tag equality.
        layoutIdMap.put(CompanionUiLayoutIds.companionui_hint, 28);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_hint_list_item, 29);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_hint_list_sub_title, 30);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_hint_list_title, 31);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_notice, 32);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title, 33);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_list, 34);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_list_capsule_item, 35);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item, 36);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_list_header_item, 37);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_preferred_capsule_tool_tip, 38);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_qc_edit_add_command_item, 39);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_qc_edit_command_item, 40);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_capsule, 41);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_capsule_command, 42);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_device_specific_item, 43);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item, 44);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_edit_description, 45);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout, 46);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item, 47);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_edit_title_item, 48);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_item, 49);
        // Index 50 is the last value that routes into the first inner switch. The next put, 51,
        // routes into the second.
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_keyword_item, 50);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_keyword_view, 51);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_recipe_item_view, 52);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view, 53);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_run_quickly_item, 54);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_quick_command_run_quickly_view, 55);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_contact, 56);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_copyright_layout, 57);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_copyright_legal_notice, 58);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_electronic_signature, 59);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_infringed_content, 60);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_simple_content, 61);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_simple_layout, 62);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_tool_tip, 63);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_report_type_layout, 64);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_review_item, 65);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_auto_complete_item, 66);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_button_item, 67);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_capsule_info_item, 68);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_hint_item, 69);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_no_result_item, 70);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_popular_keywords_item, 71);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_recent_item, 72);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_recent_view, 73);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_subheader_item, 74);
        // The values 75 and 76 route to the two cases whose binding classes come from the
        // separately imported package.
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_suggested_auto_complete_capsule_item, 75);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_search_suggested_auto_complete_hint_item, 76);
        layoutIdMap.put(CompanionUiLayoutIds.companionui_tutorial, 77);
        // The last entry. After this block the map holds one pair per index from 1 to 78, provided
        // the 78 keys are distinct.
        layoutIdMap.put(CompanionUiLayoutIds.companionui_tutorial_header, 78);
    }

    /**
     * Builds the binding for a layout with a single root view. It looks up layoutId and returns
     * null if the id is absent. Then it requires a non-null tag on view, picks the block with
     * (i-1)/50 and matches i to its case. It builds the binding only when the tag is exactly right
     * and throws otherwise. Example: the id for companionui_hint gives i = 28 and block 27/50 = 0.
     * The view must then be tagged "layout/companionui_hint_0" to get a
     * CompanionuiHintBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View view, int layoutId) {
        // Still null whenever control reaches the final return. A matched case either returns its
        // own new binding or throws, so this variable only carries the not-found result.
        ViewDataBinding viewDataBinding = null;
        // Holds the dense index. It is still 0 after the lookup when layoutId has no entry in
        // layoutIdMap.
        int i=0;
        // The lookup happens before the tag is read, so an unknown layoutId returns null even for
        // a view with no tag. The test is > 0, so a negative value put into the map by other code
        // also yields null instead of reaching the switches.
        if((i=layoutIdMap.get(layoutId))>0) {
            // getTag() without a key reads the view's plain tag. The binding class is chosen by
            // the index, and this value only confirms it. A view of any type passes the check if
            // its tag string matches.
            final Object tag = view.getTag();
            // A mapped layout whose view has no tag is a hard error here, not a null result.
            // Without a tag, none of the cases below can confirm that the view matches layoutId.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50.
            switch ((i-1)/50) {
                // Block 0 covers indices 1 to 50. For i = 1, (1-1)/50 = 0, and for i = 50, 49/50 =
                // 0 by integer division.
                case 0:
                    // Matches on the LAYOUT_ constants, which must equal the values put into
                    // layoutIdMap. An index in this block with no case here falls through to the
                    // break and returns null.
                    switch(i) {
                        // Index 1. Each case in both inner switches has the same shape. It
                        // compares the tag and returns a new binding built from component and
                        // view, or it throws with the layout name and the received tag.
                        case LAYOUT_COMPANIONUICAPSULEDETAILABOUT: {
                            // The literal is on the left of equals, so any tag object can be
                            // compared. A tag that is not a String never matches and leads to the
                            // throw. The _0 suffix is part of the exact string, so a tag such as
                            // "layout/companionui_capsule_detail_about_1" is rejected.
                            if("layout/companionui_capsule_detail_about_0".equals(tag)) {
                                // Returning here ends the method. A new binding object is built on
                                // every call, and nothing is cached or reused between calls with
                                // the same view.
                                return new CompanionuiCapsuleDetailAboutBindingImpl(component, view);
                            }
                            // Thrown instead of returning null, so a view whose tag names a
                            // different layout fails at once. The message carries the received
                            // tag. Example: a view tagged "layout/companionui_capsule_info_0",
                            // passed with the id for index 1, reports that tag here.
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_about is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILBUILTINDEVICEGUIDE: {
                            if("layout/companionui_capsule_detail_built_in_device_guide_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailBuiltInDeviceGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_built_in_device_guide is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILHEADER: {
                            if("layout/companionui_capsule_detail_header_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailHeaderBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_header is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILHINT: {
                            if("layout/companionui_capsule_detail_hint_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailHintBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_hint is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILLEGALINFO: {
                            if("layout/companionui_capsule_detail_legal_info_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailLegalInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_legal_info is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILMANAGEINFO: {
                            if("layout/companionui_capsule_detail_manage_info_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailManageInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_manage_info is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILPREFERENCEPROPOSAL: {
                            if("layout/companionui_capsule_detail_preference_proposal_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailPreferenceProposalBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_preference_proposal is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILPRIORITYLABEL: {
                            if("layout/companionui_capsule_detail_priority_label_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailPriorityLabelBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_priority_label is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILREVIEWITEM: {
                            if("layout/companionui_capsule_detail_review_item_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailReviewItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_review_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILREVIEWSUMMARY: {
                            if("layout/companionui_capsule_detail_review_summary_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailReviewSummaryBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_review_summary is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEDETAILTRANSACTIONVIEW: {
                            if("layout/companionui_capsule_detail_transaction_view_0".equals(tag)) {
                                return new CompanionuiCapsuleDetailTransactionViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_detail_transaction_view is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEINFO: {
                            if("layout/companionui_capsule_info_0".equals(tag)) {
                                return new CompanionuiCapsuleInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_info is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPERMISSIONACCOUNTPERMISSION: {
                            if("layout/companionui_capsule_permission_account_permission_0".equals(tag)) {
                                return new CompanionuiCapsulePermissionAccountPermissionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_permission_account_permission is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPERMISSIONALL: {
                            if("layout/companionui_capsule_permission_all_0".equals(tag)) {
                                return new CompanionuiCapsulePermissionAllBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_permission_all is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPERMISSIONDESCRIPTION: {
                            if("layout/companionui_capsule_permission_description_0".equals(tag)) {
                                return new CompanionuiCapsulePermissionDescriptionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_permission_description is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPERMISSIONDEVICE: {
                            if("layout/companionui_capsule_permission_device_0".equals(tag)) {
                                return new CompanionuiCapsulePermissionDeviceBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_permission_device is invalid. Received: " + tag);
                        }
                        // Index 17's name starts with the full name of index 16,
                        // companionui_capsule_permission_device. The check is equals and not a
                        // prefix test, so a view tagged for 16 but passed with the id for 17
                        // throws here.
                        case LAYOUT_COMPANIONUICAPSULEPERMISSIONDEVICEPERMISSION: {
                            if("layout/companionui_capsule_permission_device_permission_0".equals(tag)) {
                                return new CompanionuiCapsulePermissionDevicePermissionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_permission_device_permission is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPREFERENCEGROUPITEM: {
                            if("layout/companionui_capsule_preference_group_item_0".equals(tag)) {
                                return new CompanionuiCapsulePreferenceGroupItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_preference_group_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICAPSULEPREFERENCEITEM: {
                            if("layout/companionui_capsule_preference_item_0".equals(tag)) {
                                return new CompanionuiCapsulePreferenceItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_capsule_preference_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICOMPANIONDEVICEITEM: {
                            if("layout/companionui_companion_device_item_0".equals(tag)) {
                                return new CompanionuiCompanionDeviceItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_companion_device_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICONVERSATIONHISTORYCOMMANDLISTITEM: {
                            if("layout/companionui_conversation_history_command_list_item_0".equals(tag)) {
                                return new CompanionuiConversationHistoryCommandListItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_conversation_history_command_list_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICONVERSATIONHISTORYDATEITEM: {
                            if("layout/companionui_conversation_history_date_item_0".equals(tag)) {
                                return new CompanionuiConversationHistoryDateItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_conversation_history_date_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUICONVERSATIONHISTORYITEM: {
                            if("layout/companionui_conversation_history_item_0".equals(tag)) {
                                return new CompanionuiConversationHistoryItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_conversation_history_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIDEVICEFILTER: {
                            if("layout/companionui_device_filter_0".equals(tag)) {
                                return new CompanionuiDeviceFilterBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_device_filter is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIDISCOVERHEADER: {
                            if("layout/companionui_discover_header_0".equals(tag)) {
                                return new CompanionuiDiscoverHeaderBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_discover_header is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIDISCOVERLINK: {
                            if("layout/companionui_discover_link_0".equals(tag)) {
                                return new CompanionuiDiscoverLinkBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_discover_link is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIFILTERBAR: {
                            if("layout/companionui_filter_bar_0".equals(tag)) {
                                return new CompanionuiFilterBarBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_filter_bar is invalid. Received: " + tag);
                        }
                        // Index 28. Its tag "layout/companionui_hint_0" is not equal to
                        // "layout/companionui_hint_list_item_0", so views for 29 to 31 cannot pass
                        // this check even though their names begin with companionui_hint.
                        case LAYOUT_COMPANIONUIHINT: {
                            if("layout/companionui_hint_0".equals(tag)) {
                                return new CompanionuiHintBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_hint is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIHINTLISTITEM: {
                            if("layout/companionui_hint_list_item_0".equals(tag)) {
                                return new CompanionuiHintListItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_hint_list_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIHINTLISTSUBTITLE: {
                            if("layout/companionui_hint_list_sub_title_0".equals(tag)) {
                                return new CompanionuiHintListSubTitleBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_hint_list_sub_title is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIHINTLISTTITLE: {
                            if("layout/companionui_hint_list_title_0".equals(tag)) {
                                return new CompanionuiHintListTitleBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_hint_list_title is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUINOTICE: {
                            if("layout/companionui_notice_0".equals(tag)) {
                                return new CompanionuiNoticeBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_notice is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULEICONANDTITLE: {
                            if("layout/companionui_preferred_capsule_icon_and_title_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleIconAndTitleBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_icon_and_title is invalid. Received: " + tag);
                        }
                        // Index 34's name is a prefix of index 35's,
                        // companionui_preferred_capsule_list_capsule_item. Exact equality keeps a
                        // view tagged for 35 from being bound as 34.
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULELIST: {
                            if("layout/companionui_preferred_capsule_list_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_list is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULELISTCAPSULEITEM: {
                            if("layout/companionui_preferred_capsule_list_capsule_item_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleListCapsuleItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_list_capsule_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULELISTFOOTERITEM: {
                            if("layout/companionui_preferred_capsule_list_footer_item_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleListFooterItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_list_footer_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULELISTHEADERITEM: {
                            if("layout/companionui_preferred_capsule_list_header_item_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleListHeaderItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_list_header_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIPREFERREDCAPSULETOOLTIP: {
                            if("layout/companionui_preferred_capsule_tool_tip_0".equals(tag)) {
                                return new CompanionuiPreferredCapsuleToolTipBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_preferred_capsule_tool_tip is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQCEDITADDCOMMANDITEM: {
                            if("layout/companionui_qc_edit_add_command_item_0".equals(tag)) {
                                return new CompanionuiQcEditAddCommandItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_qc_edit_add_command_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQCEDITCOMMANDITEM: {
                            if("layout/companionui_qc_edit_command_item_0".equals(tag)) {
                                return new CompanionuiQcEditCommandItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_qc_edit_command_item is invalid. Received: " + tag);
                        }
                        // Index 41 and index 42, companionui_quick_command_capsule_command, differ
                        // only by a trailing word. Each accepts only its own full tag string.
                        case LAYOUT_COMPANIONUIQUICKCOMMANDCAPSULE: {
                            if("layout/companionui_quick_command_capsule_0".equals(tag)) {
                                return new CompanionuiQuickCommandCapsuleBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_capsule is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDCAPSULECOMMAND: {
                            if("layout/companionui_quick_command_capsule_command_0".equals(tag)) {
                                return new CompanionuiQuickCommandCapsuleCommandBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_capsule_command is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDDEVICESPECIFICITEM: {
                            if("layout/companionui_quick_command_device_specific_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandDeviceSpecificItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_device_specific_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDEDITCOMMANDMAXERRORITEM: {
                            if("layout/companionui_quick_command_edit_command_max_error_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandEditCommandMaxErrorItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_edit_command_max_error_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDEDITDESCRIPTION: {
                            if("layout/companionui_quick_command_edit_description_0".equals(tag)) {
                                return new CompanionuiQuickCommandEditDescriptionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_edit_description is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDEDITMENULAYOUT: {
                            if("layout/companionui_quick_command_edit_menu_layout_0".equals(tag)) {
                                return new CompanionuiQuickCommandEditMenuLayoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_edit_menu_layout is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDEDITRUNCOMMANDITEM: {
                            if("layout/companionui_quick_command_edit_run_command_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandEditRunCommandItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_edit_run_command_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDEDITTITLEITEM: {
                            if("layout/companionui_quick_command_edit_title_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandEditTitleItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_edit_title_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDITEM: {
                            if("layout/companionui_quick_command_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_item is invalid. Received: " + tag);
                        }
                        // Index 50, the last case of block 0: (50-1)/50 = 0. Its neighbour,
                        // keyword_view, is index 51 and lives in the other inner switch.
                        // Renumbering either one therefore means moving its case as well as its
                        // constant.
                        case LAYOUT_COMPANIONUIQUICKCOMMANDKEYWORDITEM: {
                            if("layout/companionui_quick_command_keyword_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandKeywordItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_keyword_item is invalid. Received: " + tag);
                        }
                    }
                    // Reached only for an index from 1 to 50 with no case above. Control then goes
                    // to the final return, which gives null.
                    break;
                // Block 1 covers indices 51 to 100, but only 51 to 78 have cases. For i = 78,
                // (78-1)/50 = 1. For i = 79 the block is also 1, but no case matches, so the
                // result is null.
                case 1:
                    // Matches on the absolute index, not on an offset within the block, so the
                    // case labels here run from 51 to 78.
                    switch(i) {
                        // Index 51, the first case of block 1: (51-1)/50 = 1. The check is the
                        // same exact tag test as in block 0.
                        case LAYOUT_COMPANIONUIQUICKCOMMANDKEYWORDVIEW: {
                            if("layout/companionui_quick_command_keyword_view_0".equals(tag)) {
                                return new CompanionuiQuickCommandKeywordViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_keyword_view is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDRECIPEITEMVIEW: {
                            if("layout/companionui_quick_command_recipe_item_view_0".equals(tag)) {
                                return new CompanionuiQuickCommandRecipeItemViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_recipe_item_view is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDRECIPETILEVIEW: {
                            if("layout/companionui_quick_command_recipe_tile_view_0".equals(tag)) {
                                return new CompanionuiQuickCommandRecipeTileViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_recipe_tile_view is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDRUNQUICKLYITEM: {
                            if("layout/companionui_quick_command_run_quickly_item_0".equals(tag)) {
                                return new CompanionuiQuickCommandRunQuicklyItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_run_quickly_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIQUICKCOMMANDRUNQUICKLYVIEW: {
                            if("layout/companionui_quick_command_run_quickly_view_0".equals(tag)) {
                                return new CompanionuiQuickCommandRunQuicklyViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_quick_command_run_quickly_view is invalid. Received: " + tag);
                        }
                        // Index 56: (56-1)/50 = 1. The report layouts, indices 56 to 64, all
                        // resolve in this block.
                        case LAYOUT_COMPANIONUIREPORTCONTACT: {
                            if("layout/companionui_report_contact_0".equals(tag)) {
                                return new CompanionuiReportContactBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_contact is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTCOPYRIGHTLAYOUT: {
                            if("layout/companionui_report_copyright_layout_0".equals(tag)) {
                                return new CompanionuiReportCopyrightLayoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_copyright_layout is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTCOPYRIGHTLEGALNOTICE: {
                            if("layout/companionui_report_copyright_legal_notice_0".equals(tag)) {
                                return new CompanionuiReportCopyrightLegalNoticeBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_copyright_legal_notice is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTELECTRONICSIGNATURE: {
                            if("layout/companionui_report_electronic_signature_0".equals(tag)) {
                                return new CompanionuiReportElectronicSignatureBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_electronic_signature is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTINFRINGEDCONTENT: {
                            if("layout/companionui_report_infringed_content_0".equals(tag)) {
                                return new CompanionuiReportInfringedContentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_infringed_content is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTSIMPLECONTENT: {
                            if("layout/companionui_report_simple_content_0".equals(tag)) {
                                return new CompanionuiReportSimpleContentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_simple_content is invalid. Received: " + tag);
                        }
                        // Index 62's name shares the companionui_report_simple_ prefix with index
                        // 61. Only the full tag string "layout/companionui_report_simple_layout_0"
                        // passes.
                        case LAYOUT_COMPANIONUIREPORTSIMPLELAYOUT: {
                            if("layout/companionui_report_simple_layout_0".equals(tag)) {
                                return new CompanionuiReportSimpleLayoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_simple_layout is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTTOOLTIP: {
                            if("layout/companionui_report_tool_tip_0".equals(tag)) {
                                return new CompanionuiReportToolTipBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_tool_tip is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREPORTTYPELAYOUT: {
                            if("layout/companionui_report_type_layout_0".equals(tag)) {
                                return new CompanionuiReportTypeLayoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_report_type_layout is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUIREVIEWITEM: {
                            if("layout/companionui_review_item_0".equals(tag)) {
                                return new CompanionuiReviewItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_review_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHAUTOCOMPLETEITEM: {
                            if("layout/companionui_search_auto_complete_item_0".equals(tag)) {
                                return new CompanionuiSearchAutoCompleteItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_auto_complete_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHBUTTONITEM: {
                            if("layout/companionui_search_button_item_0".equals(tag)) {
                                return new CompanionuiSearchButtonItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_button_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHCAPSULEINFOITEM: {
                            if("layout/companionui_search_capsule_info_item_0".equals(tag)) {
                                return new CompanionuiSearchCapsuleInfoItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_capsule_info_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHHINTITEM: {
                            if("layout/companionui_search_hint_item_0".equals(tag)) {
                                return new CompanionuiSearchHintItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_hint_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHNORESULTITEM: {
                            if("layout/companionui_search_no_result_item_0".equals(tag)) {
                                return new CompanionuiSearchNoResultItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_no_result_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHPOPULARKEYWORDSITEM: {
                            if("layout/companionui_search_popular_keywords_item_0".equals(tag)) {
                                return new CompanionuiSearchPopularKeywordsItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_popular_keywords_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHRECENTITEM: {
                            if("layout/companionui_search_recent_item_0".equals(tag)) {
                                return new CompanionuiSearchRecentItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_recent_item is invalid. Received: " + tag);
                        }
                        // Index 73 differs from index 72 only in view versus item. A view tagged
                        // for 72 but passed with the id for 73 throws here with that tag in the
                        // message.
                        case LAYOUT_COMPANIONUISEARCHRECENTVIEW: {
                            if("layout/companionui_search_recent_view_0".equals(tag)) {
                                return new CompanionuiSearchRecentViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_recent_view is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHSUBHEADERITEM: {
                            if("layout/companionui_search_subheader_item_0".equals(tag)) {
                                return new CompanionuiSearchSubheaderItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_subheader_item is invalid. Received: " + tag);
                        }
                        // Index 75 builds a class from the separately imported package. The tag
                        // check and the constructor arguments are the same as in every other case.
                        case LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETECAPSULEITEM: {
                            if("layout/companionui_search_suggested_auto_complete_capsule_item_0".equals(tag)) {
                                return new CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_suggested_auto_complete_capsule_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUISEARCHSUGGESTEDAUTOCOMPLETEHINTITEM: {
                            if("layout/companionui_search_suggested_auto_complete_hint_item_0".equals(tag)) {
                                return new CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_search_suggested_auto_complete_hint_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_COMPANIONUITUTORIAL: {
                            if("layout/companionui_tutorial_0".equals(tag)) {
                                return new CompanionuiTutorialBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_tutorial is invalid. Received: " + tag);
                        }
                        // Index 78, the highest. Its name begins with companionui_tutorial (index
                        // 77), and exact equality keeps the two apart.
                        case LAYOUT_COMPANIONUITUTORIALHEADER: {
                            if("layout/companionui_tutorial_header_0".equals(tag)) {
                                return new CompanionuiTutorialHeaderBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for companionui_tutorial_header is invalid. Received: " + tag);
                        }
                    }
                    // Same as the block 0 break. An index from 51 to 100 without a case, such as
                    // 79, ends here, and the method returns null.
                    break;
            }
        }
        // Null means no binding for this layoutId: either the id was not in layoutIdMap or its
        // index had no case. A non-null binding is returned only from inside a case.
        return viewDataBinding;
    }

    /**
     * Overload for layouts whose binding spans several root views. It returns null for a null or
     * empty array and for an unmapped layoutId, and it throws if the first view has no tag. On
     * every other path it also returns null, because no layout is dispatched here. A request for
     * any of the 78 layouts through this overload therefore gets null. Only the single-view
     * overload builds bindings.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first, so that reading views[0] below cannot fail on a null or zero-length
        // array. An array whose first element is null would still fail at getTag.
        if (views == null || views.length == 0) {
            return null;
        }
        // The same lookup as in the single-view overload. 0 from SparseIntArray.get means the id
        // is unknown.
        int i = layoutIdMap.get(layoutId);
        // Returns before any tag is read, so an unknown layout never throws here, even with
        // untagged views.
        if (i <= 0) {
            return null;
        }
        // Only the first view's tag is read. Tags on later views in the array are not looked at.
        Object tag = views[0].getTag();
        // As in the single-view overload, a mapped layout whose first view has no tag throws
        // RuntimeException instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every mapped input with a tagged first view ends here with null. This overload builds no
        // binding class.
        return null;
    }

    /**
     * Turns a binding-variable id into its name by reading BindingNames.idToName with localId
     * unchanged. The result is cast to String, so a non-String value stored for an id would throw
     * ClassCastException. An id with no entry gives null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String name = (String) BindingNames.idToName.get(localId);
        // Both branches give the same value, so the result is exactly what the table held: the
        // name, or null when there is none.
        return name != null ? name : null;
    }

    /**
     * Returns the other mappers to consult alongside this one. Here that is a single mapper from
     * the androidx databinding base adapters library.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single add below. A new list is built on each call, so a caller
        // that changes the returned list does not affect later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh instance is created on every call. Nothing here keeps or reuses it, so two calls
        // return two different mapper objects.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Reverse lookup from a tag string to the id stored for it in LayoutIdLookup.layoutToId. 0 is
     * the not-found result, which is the same value layoutIdMap.get gives for a missing key.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before the table is touched, so the lookup below never gets a null
        // key.
        if (tag == null) {
            return 0;
        }
        // The stored value is cast to Integer. A tag with no entry gives null here, not an
        // exception.
        Integer tmpVal = (Integer) LayoutIdLookup.layoutToId.get(tag);
        // Unboxing a null would throw NullPointerException, so the missing case becomes 0 first.
        // Example: a tag with no entry in layoutToId yields 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }
}
