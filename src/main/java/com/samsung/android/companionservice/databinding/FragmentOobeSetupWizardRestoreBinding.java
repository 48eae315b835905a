/*
 * Binds the views of the restore screen layout into one object of typed, non-null references.
 * Either inflate overload inflates the layout without attaching it, adds it to the parent by hand
 * when asked, and passes the new root to bind. bind looks up each required child by resource ID in
 * a fixed order. It casts each one to its expected widget type, or wraps it in a nested binding
 * for included layouts, and builds the instance only when every lookup succeeds. The first ID that
 * cannot be found is carried to a single throw, so the exception names exactly that resource.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.NonScrollListView;

/**
 * Every field is final and set once in the private constructor, so the references never change
 * after bind returns. Callers read them directly instead of repeating findViewById on the tree.
 */
public final class FragmentOobeSetupWizardRestoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionbarLayout;
    /**
     * Holds the same object as the private root, because bind passes its one cast RelativeLayout
     * into both constructor slots. A property set through either field shows up through the other.
     */
    @NonNull
    public final RelativeLayout bnrRootView;
    @NonNull
    public final RelativeLayout bottomButtonLayout;
    @NonNull
    public final RelativeLayout centerProgressLayout;
    @NonNull
    public final LinearLayout checkboxLayout;
    @NonNull
    public final LinearLayout deviceAndItemsLayout;
    /**
     * Typed as the appcompat SeslProgressBar rather than the platform ProgressBar. bind casts to
     * that class, so a layout that declares a different view under this ID fails with a
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final SeslProgressBar largeProgressCircle;
    /**
     * A nested binding rather than a plain view. bind builds it by passing the view found under
     * the footer ID to the footer binding's own bind method.
     */
    @NonNull
    public final LayoutSetupwizardFooterTwoButtonBinding layoutSetupwizardFooterTwoButtonId;
    @NonNull
    public final ProgressBar loadingProgressbar;
    @NonNull
    public final TextView lookingForBackupText;
    @NonNull
    public final ScrollView mainScroll;
    @NonNull
    public final ImageView oobeBnrTopHeaderIcon;
    @NonNull
    public final LinearLayout oobeBnrTopHeaderIconLayout;
    @NonNull
    public final CheckBox oobeCheckbox;
    /**
     * Also a nested binding, created from the view found under the device selection anchor ID in
     * the same way as the footer.
     */
    @NonNull
    public final OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding oobeDeviceSelectionAnchor;
    @NonNull
    public final TextView oobeItemTitleText;
    @NonNull
    public final ProgressBar oobeProgressIndicatorCircle;
    /**
     * Both list fields are cast to NonScrollListView in bind, so the layout must declare that
     * class for these two IDs or binding fails on the cast.
     */
    @NonNull
    public final NonScrollListView oobeRestoreDeviceList;
    @NonNull
    public final NonScrollListView oobeRestoreItemListView;
    @NonNull
    public final LinearLayout oobeSelectAllLayout;
    @NonNull
    public final TextView oobeSelectedDataSize;
    @NonNull
    public final TextView restoreCaption;
    @NonNull
    public final RelativeLayout restoreCaptionLayout;
    @NonNull
    public final TextView restoreHeader;
    @NonNull
    public final RelativeLayout scrollBottomDivider;
    @NonNull
    public final RelativeLayout scrollTopDivider;
    @NonNull
    public final TextView tizenBackupCaption;
    /**
     * Returned by getRoot and never exposed otherwise; it is the same reference as bnrRootView.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, which
     * is what makes the NonNull annotations hold. The constructor itself checks nothing; it just
     * stores each reference it is given.
     */
    private FragmentOobeSetupWizardRestoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionbarLayout, @NonNull RelativeLayout bnrRootView, @NonNull RelativeLayout bottomButtonLayout, @NonNull RelativeLayout centerProgressLayout, @NonNull LinearLayout checkboxLayout, @NonNull LinearLayout deviceAndItemsLayout, @NonNull SeslProgressBar largeProgressCircle, @NonNull LayoutSetupwizardFooterTwoButtonBinding layoutSetupwizardFooterTwoButtonId, @NonNull ProgressBar loadingProgressbar, @NonNull TextView lookingForBackupText, @NonNull ScrollView mainScroll, @NonNull ImageView oobeBnrTopHeaderIcon, @NonNull LinearLayout oobeBnrTopHeaderIconLayout, @NonNull CheckBox oobeCheckbox, @NonNull OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding oobeDeviceSelectionAnchor, @NonNull TextView oobeItemTitleText, @NonNull ProgressBar oobeProgressIndicatorCircle, @NonNull NonScrollListView oobeRestoreDeviceList, @NonNull NonScrollListView oobeRestoreItemListView, @NonNull LinearLayout oobeSelectAllLayout, @NonNull TextView oobeSelectedDataSize, @NonNull TextView restoreCaption, @NonNull RelativeLayout restoreCaptionLayout, @NonNull TextView restoreHeader, @NonNull RelativeLayout scrollBottomDivider, @NonNull RelativeLayout scrollTopDivider, @NonNull TextView tizenBackupCaption) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.bnrRootView = bnrRootView;
        this.bottomButtonLayout = bottomButtonLayout;
        this.centerProgressLayout = centerProgressLayout;
        this.checkboxLayout = checkboxLayout;
        this.deviceAndItemsLayout = deviceAndItemsLayout;
        this.largeProgressCircle = largeProgressCircle;
        this.layoutSetupwizardFooterTwoButtonId = layoutSetupwizardFooterTwoButtonId;
        this.loadingProgressbar = loadingProgressbar;
        this.lookingForBackupText = lookingForBackupText;
        this.mainScroll = mainScroll;
        this.oobeBnrTopHeaderIcon = oobeBnrTopHeaderIcon;
        this.oobeBnrTopHeaderIconLayout = oobeBnrTopHeaderIconLayout;
        this.oobeCheckbox = oobeCheckbox;
        this.oobeDeviceSelectionAnchor = oobeDeviceSelectionAnchor;
        this.oobeItemTitleText = oobeItemTitleText;
        this.oobeProgressIndicatorCircle = oobeProgressIndicatorCircle;
        this.oobeRestoreDeviceList = oobeRestoreDeviceList;
        this.oobeRestoreItemListView = oobeRestoreItemListView;
        this.oobeSelectAllLayout = oobeSelectAllLayout;
        this.oobeSelectedDataSize = oobeSelectedDataSize;
        this.restoreCaption = restoreCaption;
        this.restoreCaptionLayout = restoreCaptionLayout;
        this.restoreHeader = restoreHeader;
        this.scrollBottomDivider = scrollBottomDivider;
        this.scrollTopDivider = scrollTopDivider;
        this.tizenBackupCaption = tizenBackupCaption;
    }

    /**
     * Satisfies ViewBinding by returning the RelativeLayout that bind received, so a caller can
     * attach or return the whole inflated tree through one reference.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root has no container to build LayoutParams
     * from and is returned detached.
     */
    @NonNull
    public static FragmentOobeSetupWizardRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater uses parent only to create LayoutParams and
     * returns the inflated root, not the parent; bind needs that root. When attachToParent is
     * true, parent must be non-null because addView is then called on it.
     */
    @NonNull
    public static FragmentOobeSetupWizardRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_oobe_setup_wizard_restore, parent, false);
        if (attachToParent) {
            // Added after inflation, so the LayoutParams the inflater generated from parent are
            // the ones applied by addView.
            parent.addView(root);
        }
        // If the layout resource lacks any required ID, this call throws and no binding is
        // returned, even though the root may already have been added to parent above.
        return bind(root);
    }

    /**
     * Each lookup is guarded by an if whose else records that step's ID. No else returns, so a
     * failure at any depth drops out of the nest to the one throw at the end. All guards passing
     * is the only path to a return.
     */
    @NonNull
    public static FragmentOobeSetupWizardRestoreBinding bind(@NonNull View rootView) {
        // id starts as the first ID because the outermost if has no else; if the action bar layout
        // is missing, the throw reports this value unchanged.
        int id = R.id.actionbar_layout;
        // findChildViewById searches the views below the root, not the root itself, which is why
        // the root is obtained by casting rootView rather than by a lookup.
        LinearLayout actionbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionbarLayout != null) {
            // The cast runs only after the first lookup succeeds. A root that is not a
            // RelativeLayout therefore fails here with ClassCastException, but only if the action
            // bar was found first. This one reference later fills both rootView and bnrRootView.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            // From here each step keeps its ID in its own local, id2 through id26. The ID is
            // copied into id only in that step's else branch, so id ends as the ID of the first
            // lookup that came back null.
            int id2 = R.id.bottom_button_layout;
            RelativeLayout bottomButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
            if (bottomButtonLayout != null) {
                int id3 = R.id.center_progress_layout;
                RelativeLayout centerProgressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id3);
                if (centerProgressLayout != null) {
                    int id4 = R.id.checkboxLayout;
                    LinearLayout checkboxLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id4);
                    if (checkboxLayout != null) {
                        int id5 = R.id.deviceAndItemsLayout;
                        LinearLayout deviceAndItemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id5);
                        if (deviceAndItemsLayout != null) {
                            int id6 = R.id.large_progress_circle;
                            SeslProgressBar largeProgressCircle = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id6);
                            if (largeProgressCircle != null) {
                                int id7 = R.id.layout_setupwizard_footer_two_button_id;
                                // Looked up as an untyped View with no cast; whatever it is, it is
                                // handed straight to the footer binding next.
                                View view = ViewBindings.findChildViewById(rootView, id7);
                                if (view != null) {
                                    // Created as soon as the footer view is found, before any
                                    // later lookup runs. Any failure inside the nested bind
                                    // therefore surfaces ahead of a missing ID further down.
                                    LayoutSetupwizardFooterTwoButtonBinding layoutSetupwizardFooterTwoButtonId = LayoutSetupwizardFooterTwoButtonBinding.bind(view);
                                    int id8 = R.id.loading_progressbar;
                                    ProgressBar loadingProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id8);
                                    if (loadingProgressbar != null) {
                                        int id9 = R.id.looking_for_backup_text;
                                        TextView lookingForBackupText = (TextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (lookingForBackupText != null) {
                                            int id10 = R.id.main_scroll;
                                            // Cast to the platform ScrollView, so a different
                                            // scroll container declared under this ID fails on the
                                            // cast.
                                            ScrollView mainScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id10);
                                            if (mainScroll != null) {
                                                int id11 = R.id.oobe_bnr_top_header_icon;
                                                ImageView oobeBnrTopHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id11);
                                                if (oobeBnrTopHeaderIcon != null) {
                                                    int id12 = R.id.oobe_bnr_top_header_icon_layout;
                                                    LinearLayout oobeBnrTopHeaderIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id12);
                                                    if (oobeBnrTopHeaderIconLayout != null) {
                                                        int id13 = R.id.oobeCheckbox;
                                                        CheckBox oobeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id13);
                                                        if (oobeCheckbox != null) {
                                                            int id14 = R.id.oobeDeviceSelectionAnchor;
                                                            // Same pattern as the footer: an untyped lookup that
                                                            // feeds a nested binding built immediately.
                                                            View view2 = ViewBindings.findChildViewById(rootView, id14);
                                                            if (view2 != null) {
                                                                OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding oobeDeviceSelectionAnchor = OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding.bind(view2);
                                                                int id15 = R.id.oobe_item_title_text;
                                                                TextView oobeItemTitleText = (TextView) ViewBindings.findChildViewById(rootView, id15);
                                                                if (oobeItemTitleText != null) {
                                                                    int id16 = R.id.oobe_progress_indicator_circle;
                                                                    ProgressBar oobeProgressIndicatorCircle = (ProgressBar) ViewBindings.findChildViewById(rootView, id16);
                                                                    if (oobeProgressIndicatorCircle != null) {
                                                                        int id17 = R.id.oobeRestoreDeviceList;
                                                                        NonScrollListView oobeRestoreDeviceList = (NonScrollListView) ViewBindings.findChildViewById(rootView, id17);
                                                                        if (oobeRestoreDeviceList != null) {
                                                                            int id18 = R.id.oobeRestoreItemListView;
                                                                            NonScrollListView oobeRestoreItemListView = (NonScrollListView) ViewBindings.findChildViewById(rootView, id18);
                                                                            if (oobeRestoreItemListView != null) {
                                                                                int id19 = R.id.oobeSelectAllLayout;
                                                                                LinearLayout oobeSelectAllLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id19);
                                                                                if (oobeSelectAllLayout != null) {
                                                                                    int id20 = R.id.oobe_selected_data_size;
                                                                                    TextView oobeSelectedDataSize = (TextView) ViewBindings.findChildViewById(rootView, id20);
                                                                                    if (oobeSelectedDataSize != null) {
                                                                                        int id21 = R.id.restore_caption;
                                                                                        TextView restoreCaption = (TextView) ViewBindings.findChildViewById(rootView, id21);
                                                                                        if (restoreCaption != null) {
                                                                                            int id22 = R.id.restore_caption_layout;
                                                                                            RelativeLayout restoreCaptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id22);
                                                                                            if (restoreCaptionLayout != null) {
                                                                                                int id23 = R.id.restoreHeader;
                                                                                                TextView restoreHeader = (TextView) ViewBindings.findChildViewById(rootView, id23);
                                                                                                if (restoreHeader != null) {
                                                                                                    int id24 = R.id.scroll_bottom_divider;
                                                                                                    RelativeLayout scrollBottomDivider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id24);
                                                                                                    if (scrollBottomDivider != null) {
                                                                                                        int id25 = R.id.scroll_top_divider;
                                                                                                        RelativeLayout scrollTopDivider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id25);
                                                                                                        if (scrollTopDivider != null) {
                                                                                                            // This is the twenty-sixth and last lookup; reaching
                                                                                                            // its non-null branch means every required view and
                                                                                                            // both nested bindings exist.
                                                                                                            int id26 = R.id.tizen_backup_caption;
                                                                                                            TextView tizenBackupCaption = (TextView) ViewBindings.findChildViewById(rootView, id26);
                                                                                                            if (tizenBackupCaption != null) {
                                                                                                                // The cast root is passed twice, once as the
                                                                                                                // binding's root and once as bnrRootView. The other
                                                                                                                // 26 arguments are the lookup results in constructor
                                                                                                                // order.
                                                                                                                FragmentOobeSetupWizardRestoreBinding fragmentOobeSetupWizardRestoreBinding = new FragmentOobeSetupWizardRestoreBinding(relativeLayout, actionbarLayout, relativeLayout, bottomButtonLayout, centerProgressLayout, checkboxLayout, deviceAndItemsLayout, largeProgressCircle, layoutSetupwizardFooterTwoButtonId, loadingProgressbar, lookingForBackupText, mainScroll, oobeBnrTopHeaderIcon, oobeBnrTopHeaderIconLayout, oobeCheckbox, oobeDeviceSelectionAnchor, oobeItemTitleText, oobeProgressIndicatorCircle, oobeRestoreDeviceList, oobeRestoreItemListView, oobeSelectAllLayout, oobeSelectedDataSize, restoreCaption, restoreCaptionLayout, restoreHeader, scrollBottomDivider, scrollTopDivider, tizenBackupCaption);
                                                                                                                return fragmentOobeSetupWizardRestoreBinding;
                                                                                                            } else {
                                                                                                                // Like every else branch below, this only records
                                                                                                                // which ID failed and returns nothing. Control falls
                                                                                                                // through the closing braces to the throw.
                                                                                                                id = id26;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = id25;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = id24;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = id23;
                                                                                                }
                                                                                            } else {
                                                                                                id = id22;
                                                                                            }
                                                                                        } else {
                                                                                            // Worked case: if the restore caption lookup returns
                                                                                            // null after the first twenty lookups succeeded, id
                                                                                            // becomes id21. The throw then names the
                                                                                            // restore_caption resource, and none of the five
                                                                                            // lookups after it run.
                                                                                            id = id21;
                                                                                        }
                                                                                    } else {
                                                                                        id = id20;
                                                                                    }
                                                                                } else {
                                                                                    id = id19;
                                                                                }
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    // If the footer view is missing, id7 is recorded and the
                                    // nested footer bind is never called.
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int ID into its
        // full package:type/name form for the message. The error is a NullPointerException, so a
        // caller that wants to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
