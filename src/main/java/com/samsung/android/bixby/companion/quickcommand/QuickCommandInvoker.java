/*
 * A Kotlin function bound to one string; each call passes that string and the incoming value to a
 * static device-capability, quick command or recipe helper chosen by the type code.
 */
package com.samsung.android.bixby.companion.quickcommand;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * QuickCommandInvoker
 * Invokes quick command model methods with a pre-bound string argument.
 */
public final class QuickCommandInvoker implements Function1<Object, Object> {
    public final String argument;
    public final int type;

    public QuickCommandInvoker(String str, int i) {
        this.type = i;
        this.argument = str;
    }

    @Override
    public Object invoke(Object arg) {
        // Type 3 expects a Boolean argument and every other type a List; codes above 4 or below 0
        // all use the recipe device-type filter.
        switch (this.type) {
            case 0:
                return DeviceCapabilityModel.hasQuickCommandCapability(this.argument, (List) arg);
            case 1:
                return QuickCommandModel.findByKeyword(this.argument, (List) arg);
            case 2:
                return QuickCommandModel.filterByDeviceType(this.argument, (List) arg);
            case 3:
                return QuickCommandModel.checkDuplicationResult(this.argument, (Boolean) arg);
            case 4:
                return QuickCommandRecipeModel.findByQuickCommand(this.argument, (List) arg);
            default:
                return QuickCommandRecipeModel.filterByDeviceType(this.argument, (List) arg);
        }
    }
}
