package com.samsung.android.watch.watchface.heartboxcomplication.complication;

/**
 * Callbacks a viewer gives its BoxComplicationBase: lock state, delegate link and availability.
 */
public interface ComplicationListener
{
    boolean isLocked();

    void setComplication2(BoxComplicationBase delegate);

    boolean isAvailable();
}
