/*
 * Observer for the visibility enhancements fragment that maps fourteen handlers onto kind values,
 * casting each emitted value to the type its handler takes. Kinds 7, 9 and 10 expect an Integer,
 * kinds 11 and 12 an ArrayList, and all other kinds a Boolean. The kind is fixed per instance, so
 * each observed source needs its own instance built with the matching index.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class VisibilityEnhancementsObserver implements Observer {
    public final VisibilityEnhancementsFragment fragment;
    /**
     * Index into the switch in onChanged; pairing an index with a source of a different value type
     * fails at the cast.
     */
    public final int kind;
    
    public VisibilityEnhancementsObserver(VisibilityEnhancementsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: VisibilityEnhancementsFragment.updateHighContrastEnabled(fragment, (Boolean) data);
            break;
            case 1: VisibilityEnhancementsFragment.updateInvertColorsEnabled(fragment, (Boolean) data);
            break;
            case 2: VisibilityEnhancementsFragment.updateBoldTextEnabled(fragment, (Boolean) data);
            break;
            case 3: VisibilityEnhancementsFragment.updateLargeTextEnabled(fragment, (Boolean) data);
            break;
            case 4: VisibilityEnhancementsFragment.updateMagnifierEnabled(fragment, (Boolean) data);
            break;
            case 5: VisibilityEnhancementsFragment.updateColorFilterEnabled(fragment, (Boolean) data);
            break;
            case 6: VisibilityEnhancementsFragment.updateReduceMotionEnabled(fragment, (Boolean) data);
            break;
            // Example: kind 7 receiving a Boolean throws ClassCastException, while an Integer is
            // passed through to the text scale update.
            case 7: VisibilityEnhancementsFragment.updateTextScale(fragment, (Integer) data);
            break;
            case 8: VisibilityEnhancementsFragment.updateTalkBackEnabled(fragment, (Boolean) data);
            break;
            case 9: VisibilityEnhancementsFragment.updateFontSize(fragment, (Integer) data);
            break;
            case 10: VisibilityEnhancementsFragment.updateContrastLevel(fragment, (Integer) data);
            break;
            // The ArrayList cast is raw, so element types are not checked here.
            case 11: VisibilityEnhancementsFragment.updateColorOptions(fragment, (ArrayList) data);
            break;
            case 12: VisibilityEnhancementsFragment.updateFilterOptions(fragment, (ArrayList) data);
            break;
            // Kind 13, and any value outside 0 to 12, reaches the sound handler as a Boolean.
            default: VisibilityEnhancementsFragment.updateSoundEnabled(fragment, (Boolean) data);
        }
    }
}
