/*
 * Maps the setup wizard action button layout onto typed fields under a LinearLayout root: a
 * description text, two Lottie animation views, a drop-down ConstraintLayout with its label, a
 * watch image frame, an icon and a spinner image. inflate creates the view from the layout
 * resource and hands it to bind. bind checks the eight children one by one and builds the binding
 * through the private constructor. The root is stored twice, privately for getRoot and publicly as
 * rootView, and both fields reference the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardActionButtonBinding implements ViewBinding {
    @NonNull
    public final TextView actionButtonDescription;
    @NonNull
    public final LottieAnimationView displayLottieView;
    @NonNull
    public final ConstraintLayout dropDownButton;
    @NonNull
    public final FrameLayout frameWatchDeviceImage;
    @NonNull
    public final LottieAnimationView gestureLottieView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView imageSpinner;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Backs getRoot; bind supplies the same LinearLayout for this field and for rootView.
     */
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final TextView textDropDownButton;

    @NonNull
    public static LayoutSetupwizardActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the caller receives a detached root to place in a
        // hierarchy itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardActionButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here, so bind always gets the inflated LinearLayout root; the
        // parent only contributes LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.layout_setupwizard_action_button, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup, as addView is invoked on it.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView_;
    }

    private LayoutSetupwizardActionButtonBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2) {
        this.rootView_ = linearLayout;
        this.actionButtonDescription = textView;
        this.displayLottieView = lottieAnimationView;
        this.dropDownButton = constraintLayout;
        this.frameWatchDeviceImage = frameLayout;
        this.gestureLottieView = lottieAnimationView2;
        this.icon = imageView;
        this.imageSpinner = imageView2;
        this.rootView = linearLayout2;
        this.textDropDownButton = textView2;
    }

    @NonNull
    public static LayoutSetupwizardActionButtonBinding bind(@NonNull View view) {
        // Children are checked in the fixed order below and id is updated before each lookup, so
        // the first missing one is the id reported by the throw.
        int id = R.id.action_button_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.display_lottie_view;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.drop_down_button;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.frame_watch_device_image;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.gesture_lottie_view;
                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                        if (lottieAnimationView2 != null) {
                            id = R.id.icon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.image_spinner;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    // The root cast happens before text_drop_down_button is looked
                                    // up, so a root that is not a LinearLayout fails with
                                    // ClassCastException even if that last child is also missing.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    id = R.id.text_drop_down_button;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // The first and ninth arguments are the same view, filling
                                        // rootView_ and rootView.
                                        return new LayoutSetupwizardActionButtonBinding((LinearLayout) view, textView, lottieAnimationView, constraintLayout, frameLayout, lottieAnimationView2, imageView, imageView2, linearLayout, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout whose icon child is absent passes the first five checks, leaves id
        // at R.id.icon, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
