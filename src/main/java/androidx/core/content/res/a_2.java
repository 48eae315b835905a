package androidx.core.content.res;

import com.samsung.android.bixby.companion.di.SettingsDataDelegator;
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryCleanFragment;

/**
 * Minified helper: work posted for later, chosen by kind. Kind 4 stores an int setting (key,
 * value) through the settings delegator; kind 15 fills the memory clean progress of the fragment
 * to the given percent.
 */
public final class a_2 implements Runnable {
    private final Object target;
    private final int value;
    private final int kind;

    public a_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                SettingsDataDelegator.applyInt(value, (String) target);
                return;
            case 15:
                ((MemoryCleanFragment) target).animateCleanProgress(value);
                return;
            default:
        }
    }
}
