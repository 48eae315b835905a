package com.samsung.android.waterplugin.settings.module.display;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for DisplayMainFragment whose result is the chosen handler's return value.
 */
public final class DisplayMainFunction implements Function1 {
    public final int $r8$classId;
    public final DisplayMainFragment f$0;

    public DisplayMainFunction(DisplayMainFragment displayMainFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = displayMainFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 takes an Integer. Every other id takes a String and reaches
        // onSchoolTimeModeChanged (the always-on display disabled reason).
        switch (this.$r8$classId) {
            case 0:
                DisplayMainFragment.onPowerSavingModeChanged(this.f$0, (Integer) obj);
                return kotlin.Unit.INSTANCE;
            default:
                DisplayMainFragment.onSchoolTimeModeChanged(this.f$0, (String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
