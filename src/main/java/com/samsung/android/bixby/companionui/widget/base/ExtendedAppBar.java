/*
 * An AppBarLayout that inflates a collapsing-toolbar layout into itself while it is being built,
 * and keeps that layout's collapsing container and toolbar as final fields. Every later call goes
 * to one of three places. Titles, menu, navigation icon and navigation listener go to the toolbar.
 * setContent and centered content views go to the collapsing container. Offset listeners go to the
 * app bar itself. Both fields are set before a constructor returns, so any method can be called
 * right after creation.
 */
package com.samsung.android.bixby.companionui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.IdResources;

public class ExtendedAppBar extends AppBarLayout {

    /**
     * Holds the title set by setContent and every view added by setContentViewAsCenterAlign.
     */
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Receives the title, menu, navigation icon and navigation click listener, and is marked not
     * important for accessibility during construction.
     */
    public final Toolbar toolbar;

    public ExtendedAppBar(Context context) {
        // Null attributes leave the inflated layout at its defaults, and both constructors run the
        // same inflation.
        this(context, null);
    }

    /**
     * Resolves the string through the view's context, so the title reaches the toolbar exactly as
     * with setTitle(String), not the collapsing container.
     */
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    public ExtendedAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as parent gives the inflated root layout params suited to the app bar, but
        // attachToRoot is false, so the addView call that follows is what puts it on screen.
        View view = LayoutInflater.from(getContext()).inflate(CompanionUiLayoutIds.companionui_collapsing_toolbar_layout, this, false);
        addView(view);

        // Both lookups search only the inflated view, so the layout must contain these two ids.
        collapsingToolbarLayout = view.findViewById(IdResources.collapsing_toolbar);
        toolbar = view.findViewById(IdResources.toolbar);
        // Accessibility services skip the toolbar's own node.
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    public String getTitle() {
        CharSequence title = toolbar.getTitle();
        // A toolbar with no title yields null here, not an empty string.
        return title == null ? null : title.toString();
    }

    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return collapsingToolbarLayout;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Adds a listener of the app bar's vertical offset (the minified name the code calls). */
    public void b(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(listener);
    }

    /** Removes a listener that b added. */
    public void g(OnOffsetChangedListener listener) {
        removeOnOffsetChangedListener(listener);
    }

    public void setContent(String str) {
        // Sets the collapsing container's own title, which is separate from the toolbar title that
        // setTitle and getTitle use.
        collapsingToolbarLayout.setTitle(str);
    }

    public void setContentViewAsCenterAlign(View view) {
        // Each call adds one more child, which fills the width, wraps its height and is centered
        // by CENTER gravity.
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        collapsingToolbarLayout.addView(view, params);
    }

    public void setMoreMenu(int idResId) {
        // Items from the menu resource are added to those already in the toolbar menu, so
        // inflating the same resource twice duplicates them.
        this.toolbar.inflateMenu(idResId);
    }

    public void setNavigationIcon(int resId) {
        this.toolbar.setNavigationIcon(resId);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        this.toolbar.setNavigationOnClickListener(listener);
    }
}
