/*
 * Paints rounded corners on top of three container views, each with its own color resource. The
 * static obtain method builds a painter set to all four corners in one color. Each nested view
 * calls it in dispatchDraw after its children are drawn, so the corners sit over whatever the
 * children drew near the edges. No painter is kept between frames; a new one is built on every
 * draw pass from the view's current context and theme.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.widget.NestedScrollView;

import com.samsung.android.companionapps.R;

/**
 * The constructors are private, so the static factory is the only way in, and every instance has
 * its corners and color set before use.
 */
public class RoundedCorner extends SeslRoundedCorner {

    /**
     * Creates a rounded corner painter for all corners in the given background color.
     *
     * @param context Context
     */
    public static RoundedCorner obtain(Context context, int backgroundColorID) {
        // Delegates to create, so the returned painter is ready to draw with no further setup.
        return create(context, backgroundColorID);
    }

    // region Private Constructor
    private RoundedCorner(Context context) {
        super(context);
    }

    private RoundedCorner(Context context, boolean isMutate) {
        super(context, isMutate);
    }
    // endregion Private Constructor

    // region Private Create
    @NonNull
    private static RoundedCorner create(@NonNull Context context, @ColorRes int backgroundColorID) {
        RoundedCorner roundedCorner = new RoundedCorner(context, false);
        // 15: all four corners
        roundedCorner.setRoundedCorners(15);
        // The same corner mask gets a color resolved from the resource id through the context's
        // theme; an id that isn't a color resource makes getColor throw instead of drawing.
        roundedCorner.setRoundedCornerColor(15, context.getResources().getColor(backgroundColorID, context.getTheme()));
        return roundedCorner;
    }
    // endregion Private Create

    /**
     * 전체 Layout
     */
    public static class RoundedNestedScrollView extends NestedScrollView {

        // region Constructor
        public RoundedNestedScrollView(@NonNull Context context) {
            super(context);
        }

        /**
         * This two-argument constructor is the one used when the view is inflated from XML.
         */
        public RoundedNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public RoundedNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
        // endregion Constructor


        @Override
        public void dispatchDraw(final Canvas canvas) {
            // The super call draws the children first, and drawing the corners after it keeps them
            // on top.
            super.dispatchDraw(canvas);

            // Unlike the two layers below, this view paints with the activity-base color resource.
            RoundedCorner.obtain(getContext(), R.color.activity_base_rounded_corner_background).drawRoundedCorner(canvas);
        }
    }


    /**
     * 2분류 배경 Layout.
     */
    public static class SecondLayer extends LinearLayout {

        // region Constructor
        public SecondLayer(Context context) {
            super(context);
        }

        public SecondLayer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SecondLayer(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public SecondLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        // endregion Constructor


        @Override
        public void dispatchDraw(final Canvas canvas) {
            super.dispatchDraw(canvas);

            // The second layer uses its own color resource, so its corners can differ from the
            // first layer's.
            RoundedCorner.obtain(getContext(), R.color.middle_content_rounded_corner_background_for_second_layer).drawRoundedCorner(canvas);
        }
    }


    /**
     * 1분류 배경 Layout.
     */
    public static class FirstLayer extends LinearLayout {

        // region Constructor
        public FirstLayer(Context context) {
            super(context);
        }

        public FirstLayer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FirstLayer(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public FirstLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        // endregion Constructor


        @Override
        public void dispatchDraw(final Canvas canvas) {
            super.dispatchDraw(canvas);

            // Same draw order as the other views, but with the first-layer color resource.
            RoundedCorner.obtain(getContext(), R.color.middle_content_rounded_corner_background_for_first_layer).drawRoundedCorner(canvas);
        }
    }
}
