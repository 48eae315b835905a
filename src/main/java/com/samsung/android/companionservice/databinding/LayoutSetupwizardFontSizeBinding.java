/*
 * Binds the font size setup screen's layout to typed view references. inflate builds the view tree
 * and passes it to bind, or a caller can call bind on a tree it already has. bind looks up each
 * required child by id in a fixed order. If all are found, it returns one holder whose fields
 * expose them; otherwise the first missing child stops it with an exception naming that child's
 * resource id. The root LinearLayout is held twice: privately for getRoot and publicly as
 * rootView.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.plugin.sharedlib.settings.ui.RecoilEffectLayout;

public final class LayoutSetupwizardFontSizeBinding implements ViewBinding {
    @NonNull
    public final TextView fontGuideText;

    @NonNull
    public final ImageView fontImageView;

    @NonNull
    public final TextView fontSizeDesc;

    @NonNull
    public final RecoilEffectLayout layoutBoldTextButton;

    @NonNull
    public final FrameLayout layoutBoldTextButtonFramelayout;

    /**
     * Returned by getRoot. It is the same object as the public rootView field, because bind passes
     * the one root for both.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeslSeekBar seekbarFontSize;

    @NonNull
    public final SwitchCompat switchBoldText;

    @NonNull
    public final TextView textBigA;

    @NonNull
    public final TextView textBold;

    @NonNull
    public final TextView textSmallA;

    /**
     * Private, so instances come only from bind, after every child has been checked as non-null.
     */
    private LayoutSetupwizardFontSizeBinding(@NonNull LinearLayout root,
            @NonNull TextView fontGuideText, @NonNull ImageView fontImageView,
            @NonNull TextView fontSizeDesc, @NonNull RecoilEffectLayout layoutBoldTextButton,
            @NonNull FrameLayout layoutBoldTextButtonFramelayout,
            @NonNull LinearLayout rootView, @NonNull SeslSeekBar seekbarFontSize,
            @NonNull SwitchCompat switchBoldText, @NonNull TextView textBigA,
            @NonNull TextView textBold, @NonNull TextView textSmallA) {
        this.root = root;
        this.fontGuideText = fontGuideText;
        this.fontImageView = fontImageView;
        this.fontSizeDesc = fontSizeDesc;
        this.layoutBoldTextButton = layoutBoldTextButton;
        this.layoutBoldTextButtonFramelayout = layoutBoldTextButtonFramelayout;
        this.rootView = rootView;
        this.seekbarFontSize = seekbarFontSize;
        this.switchBoldText = switchBoldText;
        this.textBigA = textBigA;
        this.textBold = textBold;
        this.textSmallA = textSmallA;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the returned root is detached and gets no layout params from
     * any container.
     */
    @NonNull
    public static LayoutSetupwizardFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardFontSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // attaching the root; attaching happens separately below. parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_setupwizard_font_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardFontSizeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is set before each lookup, so a break leaves it holding exactly the id that failed.
        // The checks run in field order: if both font_size_desc and text_bold are absent, the
        // message names font_size_desc.
        missingId: {
            id = R.id.font_guide_text;
            TextView fontGuideText = ViewBindings.findChildViewById(rootView, id);
            if (fontGuideText == null) {
                break missingId;
            }

            id = R.id.font_ImageView;
            ImageView fontImageView = ViewBindings.findChildViewById(rootView, id);
            if (fontImageView == null) {
                break missingId;
            }

            id = R.id.font_size_desc;
            TextView fontSizeDesc = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeDesc == null) {
                break missingId;
            }

            id = R.id.layout_bold_text_button;
            RecoilEffectLayout layoutBoldTextButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutBoldTextButton == null) {
                break missingId;
            }

            id = R.id.layout_bold_text_button_framelayout;
            FrameLayout layoutBoldTextButtonFramelayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutBoldTextButtonFramelayout == null) {
                break missingId;
            }

            // The root is not looked up but cast, which throws ClassCastException if the layout's
            // top view is not a LinearLayout. Because the cast comes before the seek bar lookup,
            // that failure is reported ahead of any later missing view.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.seekbar_font_size;
            SeslSeekBar seekbarFontSize = ViewBindings.findChildViewById(rootView, id);
            if (seekbarFontSize == null) {
                break missingId;
            }

            id = R.id.switch_bold_text;
            SwitchCompat switchBoldText = ViewBindings.findChildViewById(rootView, id);
            if (switchBoldText == null) {
                break missingId;
            }

            id = R.id.text_big_a;
            TextView textBigA = ViewBindings.findChildViewById(rootView, id);
            if (textBigA == null) {
                break missingId;
            }

            id = R.id.text_bold;
            TextView textBold = ViewBindings.findChildViewById(rootView, id);
            if (textBold == null) {
                break missingId;
            }

            id = R.id.text_small_a;
            TextView textSmallA = ViewBindings.findChildViewById(rootView, id);
            if (textSmallA == null) {
                break missingId;
            }

            // Reached only when all ten child lookups succeed. The same root is passed twice: once
            // for the private root and once for the public rootView.
            return new LayoutSetupwizardFontSizeBinding((LinearLayout) rootView, fontGuideText,
                    fontImageView, fontSizeDesc, layoutBoldTextButton,
                    layoutBoldTextButtonFramelayout, rootView_, seekbarFontSize, switchBoldText,
                    textBigA, textBold, textSmallA);
        }
        // Turns the numeric id into its resource name, so the message identifies the missing view
        // in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
