/*
 * Keeps the logic of one box complication and links it to the BoxComplicationViewer that draws it.
 * setListener detaches any earlier viewer, attaches the new one in both directions, and then runs
 * createViews, bindViews, onDataChanged and refreshViews in that order. onResume and onPause rerun
 * only the last two steps. Subclasses supply the view and data steps.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.config.Target;

public abstract class BoxComplicationBase
{
    @NonNull
    public final Context context;
    @NonNull
    public final Target target;
    @Nullable
    public BoxComplicationViewer viewer;
    public boolean useFallback;

    public BoxComplicationBase(@NonNull Context context, @NonNull Target target)
    {
        viewer = null;
        useFallback = true;

        this.context = context;
        this.target = target;
    }

    public final boolean isComplicationLocked()
    {
        // The viewer must also implement ComplicationListener for this cast to succeed. A null
        // viewer reports unlocked.
        ComplicationListener listener = (ComplicationListener) viewer;
        return listener != null && listener.isLocked();
    }

    public void onResume()
    {
        onDataChanged();
        refreshViews();
    }

    public void onPause()
    {
        onDataChanged();
        refreshViews();
    }

    public final boolean shouldUseFallback()
    {
        // The result is true when the target cannot use normal model data, or when useFallback is
        // set. useFallback starts as true in the constructor.
        return !target.canUseNormalModelData() || useFallback;
    }

    public final void setListener(@Nullable ComplicationListener listener)
    {
        BoxComplicationViewer viewer = this.viewer;
        // The old viewer's back-link is cleared first, so it stops pointing at this delegate
        // before the new viewer replaces it.
        if (viewer != null)
            ((ComplicationListener) viewer).setComplication2(null);
        // A listener passed here must be a BoxComplicationViewer subclass. A null listener leaves
        // this object with no viewer and skips every view step.
        this.viewer = (BoxComplicationViewer) listener;
        if (listener == null)
            return;
        listener.setComplication2(this);
        createViews();
        bindViews();

        onDataChanged();
        refreshViews();
    }

    public abstract void onBind();

    public abstract void onUnbind();

    public abstract void createViews();

    public abstract void bindViews();

    public void onDataChanged()
    {
    }

    public void onVisibilityChanged(boolean visible)
    {
    }

    public abstract void refreshViews();

    public abstract String getLabel();
}
