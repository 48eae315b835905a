package androidx.profileinstaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Minified helper: a step that the SOS screens run through material.shape.f_2, picked by kind.
 * Kind 8 opens the phone's emergency contacts (the contacts app's emergency group), where the SOS
 * messages go on phones that keep them there.
 */
public final class c implements Runnable {
    private final Context context;
    private final int kind;

    public c(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                Intent intent = new Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP");
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
