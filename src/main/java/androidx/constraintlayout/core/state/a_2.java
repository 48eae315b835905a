package androidx.constraintlayout.core.state;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.halosdk.NumberSyncHaloSdkHelper;

/**
 * Minified helper: the extras of a screen that Navigator opens, chosen by kind. Kind 4: the
 * authentication failed screen gets the error type (NumberSyncHaloSdkHelper).
 */
public final class a_2 implements Navigator.IntentHandler {
    public final Object value;
    public final int kind;

    public a_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void addDataToIntent(Intent intent) {
        if (kind == 4) {
            NumberSyncHaloSdkHelper.accessPutAuthErrorTypeExtra(intent, (String) value);
        }
    }
}
