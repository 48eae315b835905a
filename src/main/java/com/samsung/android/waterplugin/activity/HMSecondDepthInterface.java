package com.samsung.android.waterplugin.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout;

/**
 * A second-depth screen host (HMSecondFragmentActivity, TipsActivity): the parts of its frame that
 * the hosted fragment sets up. Each getter answers null where the host has no such part.
 */
public interface HMSecondDepthInterface {
    ImageView getLeftBottomRoundImage();

    ImageView getRightBottomRoundImage();

    AppBarLayout getAppBar();

    CollapsingToolbarLayout getExtendedActionBar();

    Toolbar getToolbar();

    LinearLayout getBottomBtnLayout();

    CardFrameLayout getFragmentContainerCardFrameLayout();

    void setExtendedAppBarEnabled(boolean enabled);
}
