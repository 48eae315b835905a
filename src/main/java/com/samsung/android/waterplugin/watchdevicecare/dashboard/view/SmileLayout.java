/*
 * Hosts a Lottie animation view inflated from the smile layout and offers three static ways to
 * show a loaded composition: jump to its last frame, play it once, or loop it. Each helper first
 * sets the composition on the view, replacing whatever animation it showed before.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.StyleableAttrs;

public class SmileLayout extends RelativeLayout {
    public final LottieAnimationView lottieView;
    public final Context context;
    public SmileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SmileLayout);
        typedArray.recycle();
        removeAllViews();

        LayoutInflater.from(context).inflate(R.layout.dashboard_smile_layout, this);
        lottieView = findViewById(R.id.lottie_view);
    }

    public static void showFinalFrame(SmileLayout layout, LottieComposition composition) {
        layout.setAnimResources(composition);
        // Progress 1 shows the final frame without running the animation.
        layout.lottieView.setProgress(1f);
    }

    public static void playOnce(SmileLayout layout, LottieComposition composition) {
        layout.setAnimResources(composition);
        // A repeat count of 0 means a single pass.
        layout.lottieView.setRepeatCount(0);
        layout.lottieView.playAnimation();
    }

    public static void playLooping(SmileLayout layout, LottieComposition composition) {
        layout.setAnimResources(composition);
        // INFINITE makes the animation repeat without end.
        layout.lottieView.setRepeatCount(ValueAnimator.INFINITE);
        layout.lottieView.playAnimation();
    }

    private void setAnimResources(LottieComposition composition) {
        lottieView.setComposition(composition);
    }

}
