/*
 * Wraps the view tree of the softwareupdate_middle_content_common layout in an object that exposes
 * seventeen of its views as typed final fields, so callers reach the caution, software update
 * information and what's-new views without their own lookups. Either inflate overload inflates the
 * layout and hands the resulting root to bind. bind looks up every required child by id, casts
 * each one to its declared type and only then calls the private constructor. If any lookup returns
 * null, bind stops at that first gap and throws a NullPointerException naming the missing id, so a
 * returned binding has every field filled.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner.FirstLayer;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner.SecondLayer;

/**
 * Instances cannot change once built: every field is final and the only constructor is private, so
 * the only way to get one is through bind, either directly or via inflate.
 */
public final class SoftwareupdateMiddleContentCommonBinding implements ViewBinding {
    @NonNull
    public final RoundedCorner.FirstLayer layoutMiddleContentCaution;
    @NonNull
    public final LinearLayout layoutMiddleContentCautionSubheader;
    /**
     * Holds the same RelativeLayout object as rootView, because bind passes the cast root for both
     * parameters; it is not a separate child found by id.
     */
    @NonNull
    public final RelativeLayout layoutMiddleContentCommon;
    @NonNull
    public final RoundedCorner.FirstLayer layoutMiddleContentSoftwareUpdateInformation;
    @NonNull
    public final LinearLayout layoutMiddleContentSoftwareUpdateInformationSubheader;
    @NonNull
    public final RoundedCorner.FirstLayer layoutMiddleContentWhatsnew;
    @NonNull
    public final LinearLayout layoutMiddleContentWhatsnewDescription;
    @NonNull
    public final LinearLayout layoutMiddleContentWhatsnewSubheader;
    /**
     * The other three RoundedCorner views here are FirstLayer, but this one is looked up and cast
     * as RoundedCorner.SecondLayer. The layout must declare that type for this id, or bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final RoundedCorner.SecondLayer layoutMiddleContentWhatsnewTitle;
    @NonNull
    public final TextView textviewMiddleContentCautionText;
    @NonNull
    public final TextView textviewMiddleContentCautionTitle;
    @NonNull
    public final TextView textviewMiddleContentSoftwareUpdateInformationOneUiWatchVersion;
    @NonNull
    public final TextView textviewMiddleContentSoftwareUpdateInformationSecurityPatchLevel;
    @NonNull
    public final TextView textviewMiddleContentSoftwareUpdateInformationSize;
    @NonNull
    public final TextView textviewMiddleContentSoftwareUpdateInformationTitle;
    @NonNull
    public final TextView textviewMiddleContentSoftwareUpdateInformationVersion;
    @NonNull
    public final TextView textviewMiddleContentWhatsnewDescription;
    /**
     * Private, so callers reach the root only through getRoot; bind sets it to the very view it
     * was given, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only stores references and checks nothing, relying on bind to have found each argument
     * first; parameters follow field order, with the root first.
     */
    private SoftwareupdateMiddleContentCommonBinding(@NonNull RelativeLayout rootView,
            @NonNull FirstLayer layoutMiddleContentCaution,
            @NonNull LinearLayout layoutMiddleContentCautionSubheader,
            @NonNull RelativeLayout layoutMiddleContentCommon,
            @NonNull FirstLayer layoutMiddleContentSoftwareUpdateInformation,
            @NonNull LinearLayout layoutMiddleContentSoftwareUpdateInformationSubheader,
            @NonNull FirstLayer layoutMiddleContentWhatsnew,
            @NonNull LinearLayout layoutMiddleContentWhatsnewDescription,
            @NonNull LinearLayout layoutMiddleContentWhatsnewSubheader,
            @NonNull SecondLayer layoutMiddleContentWhatsnewTitle,
            @NonNull TextView textviewMiddleContentCautionText,
            @NonNull TextView textviewMiddleContentCautionTitle,
            @NonNull TextView textviewMiddleContentSoftwareUpdateInformationOneUiWatchVersion,
            @NonNull TextView textviewMiddleContentSoftwareUpdateInformationSecurityPatchLevel,
            @NonNull TextView textviewMiddleContentSoftwareUpdateInformationSize,
            @NonNull TextView textviewMiddleContentSoftwareUpdateInformationTitle,
            @NonNull TextView textviewMiddleContentSoftwareUpdateInformationVersion,
            @NonNull TextView textviewMiddleContentWhatsnewDescription) {
        this.rootView = rootView;
        this.layoutMiddleContentCaution = layoutMiddleContentCaution;
        this.layoutMiddleContentCautionSubheader = layoutMiddleContentCautionSubheader;
        this.layoutMiddleContentCommon = layoutMiddleContentCommon;
        this.layoutMiddleContentSoftwareUpdateInformation = layoutMiddleContentSoftwareUpdateInformation;
        this.layoutMiddleContentSoftwareUpdateInformationSubheader = layoutMiddleContentSoftwareUpdateInformationSubheader;
        this.layoutMiddleContentWhatsnew = layoutMiddleContentWhatsnew;
        this.layoutMiddleContentWhatsnewDescription = layoutMiddleContentWhatsnewDescription;
        this.layoutMiddleContentWhatsnewSubheader = layoutMiddleContentWhatsnewSubheader;
        this.layoutMiddleContentWhatsnewTitle = layoutMiddleContentWhatsnewTitle;
        this.textviewMiddleContentCautionText = textviewMiddleContentCautionText;
        this.textviewMiddleContentCautionTitle = textviewMiddleContentCautionTitle;
        this.textviewMiddleContentSoftwareUpdateInformationOneUiWatchVersion = textviewMiddleContentSoftwareUpdateInformationOneUiWatchVersion;
        this.textviewMiddleContentSoftwareUpdateInformationSecurityPatchLevel = textviewMiddleContentSoftwareUpdateInformationSecurityPatchLevel;
        this.textviewMiddleContentSoftwareUpdateInformationSize = textviewMiddleContentSoftwareUpdateInformationSize;
        this.textviewMiddleContentSoftwareUpdateInformationTitle = textviewMiddleContentSoftwareUpdateInformationTitle;
        this.textviewMiddleContentSoftwareUpdateInformationVersion = textviewMiddleContentSoftwareUpdateInformationVersion;
        this.textviewMiddleContentWhatsnewDescription = textviewMiddleContentWhatsnewDescription;
    }

    /**
     * Returns the exact view bind received, typed as RelativeLayout, so it is the same object as
     * layoutMiddleContentCommon.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent by passing null and false, so the root gets no layout params from
     * a parent and is left detached for the caller to add.
     */
    @NonNull
    public static SoftwareupdateMiddleContentCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is
     * dereferenced by addView below; when attachToParent is false, a null parent is accepted.
     */
    @NonNull
    public static SoftwareupdateMiddleContentCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when a parent is given. LayoutInflater then uses
        // parent only to build layout params for the root and returns the root itself rather than
        // the parent. Attaching, if asked for, is done separately below.
        View root = inflater.inflate(R.layout.softwareupdate_middle_content_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in both cases, so the resulting binding is the same
        // whether or not the view was attached.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and each nested branch is entered only when the previous view
     * was found; the else branches unwind that nesting and record in i the id that came back null.
     * For example, if layout_middle_content_caution and its subheader exist but
     * layout_middle_content_software_update_information does not, i becomes that id and no later
     * view is searched.
     */
    @NonNull
    public static SoftwareupdateMiddleContentCommonBinding bind(@NonNull View rootView) {
        // id of the first required view that could not be found
        int i;
        // findChildViewById searches the children of rootView and their descendants, never
        // rootView itself, and returns null when rootView is not a ViewGroup, so a non-group root
        // fails right here with the missing-view error.
        FirstLayer firstLayer = (FirstLayer) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_caution);
        if (firstLayer != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_caution_subheader);
            if (linearLayout != null) {
                // The root is cast only after the first two lookups succeed. A ViewGroup root of
                // another type that lacks a caution view therefore reports the missing id, while
                // one with both caution views present fails here with a ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                FirstLayer firstLayer2 = (FirstLayer) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_software_update_information);
                if (firstLayer2 != null) {
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_software_update_information_subheader);
                    if (linearLayout2 != null) {
                        FirstLayer firstLayer3 = (FirstLayer) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew);
                        if (firstLayer3 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew_description);
                            if (linearLayout3 != null) {
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew_subheader);
                                if (linearLayout4 != null) {
                                    SecondLayer secondLayer = (SecondLayer) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew_title);
                                    if (secondLayer != null) {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_caution_text);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_caution_title);
                                            if (textView2 != null) {
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_software_update_information_one_ui_watch_version);
                                                if (textView3 != null) {
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_software_update_information_security_patch_level);
                                                    if (textView4 != null) {
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_software_update_information_size);
                                                        if (textView5 != null) {
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_software_update_information_title);
                                                            if (textView6 != null) {
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_software_update_information_version);
                                                                if (textView7 != null) {
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_whatsnew_description);
                                                                    if (textView8 != null) {
                                                                        // relativeLayout fills both the rootView slot and
                                                                        // the layoutMiddleContentCommon slot, and the
                                                                        // sixteen looked-up views follow in field order. The
                                                                        // eight TextView arguments share one type, so
                                                                        // swapping any two would still compile but attach
                                                                        // each text to the wrong field.
                                                                        return new SoftwareupdateMiddleContentCommonBinding(relativeLayout, firstLayer, linearLayout, relativeLayout, firstLayer2, linearLayout2, firstLayer3, linearLayout3, linearLayout4, secondLayer, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                    }
                                                                    // Reached only when every other view was found and
                                                                    // the what's-new description TextView alone is
                                                                    // missing; it is the last id checked.
                                                                    i = R.id.textview_middle_content_whatsnew_description;
                                                                } else {
                                                                    i = R.id.textview_middle_content_software_update_information_version;
                                                                }
                                                            } else {
                                                                i = R.id.textview_middle_content_software_update_information_title;
                                                            }
                                                        } else {
                                                            i = R.id.textview_middle_content_software_update_information_size;
                                                        }
                                                    } else {
                                                        i = R.id.textview_middle_content_software_update_information_security_patch_level;
                                                    }
                                                } else {
                                                    i = R.id.textview_middle_content_software_update_information_one_ui_watch_version;
                                                }
                                            } else {
                                                i = R.id.textview_middle_content_caution_title;
                                            }
                                        } else {
                                            i = R.id.textview_middle_content_caution_text;
                                        }
                                    } else {
                                        i = R.id.layout_middle_content_whatsnew_title;
                                    }
                                } else {
                                    i = R.id.layout_middle_content_whatsnew_subheader;
                                }
                            } else {
                                i = R.id.layout_middle_content_whatsnew_description;
                            }
                        } else {
                            i = R.id.layout_middle_content_whatsnew;
                        }
                    } else {
                        i = R.id.layout_middle_content_software_update_information_subheader;
                    }
                } else {
                    i = R.id.layout_middle_content_software_update_information;
                }
            } else {
                i = R.id.layout_middle_content_caution_subheader;
            }
        } else {
            // The outermost else: the very first lookup failed, so this id is reported and nothing
            // else was searched.
            i = R.id.layout_middle_content_caution;
        }
        // Every failure path ends here with i set. getResourceName turns the int id into a
        // package:type/entry name, so the message reads like "Missing required view with ID:
        // <package>:id/layout_middle_content_caution" rather than a raw number. Only the first
        // missing view is named, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
