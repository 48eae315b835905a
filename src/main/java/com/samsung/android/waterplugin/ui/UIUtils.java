package com.samsung.android.waterplugin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

/**
 * UIUtils Class for all the Commonly used Utility Methods.
 */

public class UIUtils {
    private static final String TAG = UIUtils.class.getSimpleName();

    /**
     * Checks if App is running in dark mode.
     *
     * @param context app context
     * @return true if dark mode, false otherwise
     */
    public static Boolean isDarkMode(Context context) {
        // The mask keeps only the night bits of uiMode and drops the UI type bits. The result is
        // never null.
        int nightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        Boolean isDarkMode = Configuration.UI_MODE_NIGHT_YES == nightMode;
        return isDarkMode;
    }

    /**
     * Collapse the view.
     *
     * @param view To collapse
     */
    public static void collapse(final android.view.View view) {
        // The start height is the last measured height, so the view must have been measured
        // already.
        final int initialHeight = view.getMeasuredHeight();

        android.view.animation.Animation a = new android.view.animation.Animation() {
            @Override
            public void applyTransformation(float interpolatedTime,
                    android.view.animation.Transformation t) {
                // On the last frame the view is hidden, but its height is left at the last frame's
                // value; expand resets it.
                if (interpolatedTime == 1.0F) {
                    view.setVisibility(android.view.View.GONE);
                } else {
                    android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                    // For example, 200 px at t = 0.25 gives 200 - 50 = 150 px.
                    params.height = (initialHeight - (int) (initialHeight * interpolatedTime));
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Waits 400 ms, then runs for 100 ms; expand uses the same timing.
        a.setStartOffset(400L);
        a.setDuration(100L);
        view.startAnimation(a);
    }

    /**
     * Converts DP to PX value.
     *
     * @param context app context
     * @param value   received in DP
     * @return PX value for the one received in DP
     */
    public static int convertDpToPx(Context context, int value) {
        // For example, 16 dp at density 2.0 gives 32 px; the cast truncates, so 3 dp at 1.5 gives
        // 4 px, not 5.
        int px = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,
                        context.getResources().getDisplayMetrics());

        Log.d(TAG, "convertDpToPx() dp:" + value + " px:" + px);

        return px;
    }

    /**
     * Expand the view.
     *
     * @param view To expand
     */
    public static void expand(final android.view.View view) {
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int targetHeight = view.getMeasuredHeight();

        // Starting at zero height before turning visible keeps the view from showing at full size
        // for one frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(android.view.View.VISIBLE);
        android.view.animation.Animation a = new android.view.animation.Animation() {
            @Override
            public void applyTransformation(float interpolatedTime,
                    android.view.animation.Transformation t) {
                // The last frame switches to WRAP_CONTENT so the view can follow later content
                // changes instead of keeping a fixed height.
                view.getLayoutParams().height =
                        interpolatedTime == 1.0F ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                                : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setStartOffset(400L);
        a.setDuration(100L);
        view.startAnimation(a);
    }

    /**
     * Return App window Height.
     *
     * @param context app context
     * @return height of the App
     */
    public static int getHeight(Context context) {
        // The value is in dp, not px, taken from the current configuration.
        return context.getResources().getConfiguration().screenHeightDp;
    }

    /**
     * Return App window Width.
     *
     * @param context app context
     * @return width of the App
     */
    public static int getWidth(Context context) {
        // The value is in dp, not px.
        return context.getResources().getConfiguration().screenWidthDp;
    }

    /**
     * Change the color of the drawable.
     *
     * @param color    of the drawable file.
     * @param drawable to be changed
     */
    public static void setColorFilter(int color, Drawable drawable) {
        if (drawable != null) {
            // Source RGB is dropped and replaced by the color's channels as offsets, while source
            // alpha is kept and the color's alpha byte is ignored. For example, red 0x80 gives
            // 0x800000 / 0xFFFF = 128.
            float[] colorTransform = {
                    0f, 0f, 0f, 0f, (color & 0xFF0000) / 0xFFFF,
                    0f, 0f, 0f, 0f, (color & 0xFF00) / 0xFF,
                    0f, 0f, 0f, 0f, (color & 0xFF),
                    0f, 0f, 0f, 1f, 0f
            };
            drawable.setColorFilter(new ColorMatrixColorFilter(colorTransform));
        }
    }

    /**
     * Sets the percentage of width spanned by the App window.
     *
     * @param view              on which width percentage needs to be applied
     * @param totalWidth        of the window
     * @param percentageOfWidth required to set
     */
    public static void setWidthPercentage(View view, int totalWidth, double percentageOfWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // percentageOfWidth is a fraction: 1000 px at 0.8 gives 800 px.
        int width = (int) (totalWidth * percentageOfWidth);
        layoutParams.width = width;

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Recycled item views sized for the old width are dropped so they are not reused.
            recyclerView.getRecycledViewPool().clear();
        }
    }

    /**
     * Shows the desired Toast on Screen.
     *
     * @param context app context
     * @param text    message to be printed
     */
    public static void showToast(Context context, String text) {
        // Up to API 30 a Toast is shown. Above that the context must be an Activity, and nothing
        // is shown when it has no content view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.show();
        } else {
            Activity activity = (Activity) context;
            View activityContent = activity.findViewById(android.R.id.content);

            if (activityContent != null) {
                Snackbar.make(null, activityContent, text, Snackbar.LENGTH_LONG)
                        .show();
            }
        }
    }
}
