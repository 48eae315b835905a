package sdk.push.fcm.binding;

import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.sdk.smp.SmpFcmService;

/**
 * An SMP push as the FCM service received it: run() hands the message to the app's own handling
 * (onSmpMessageReceived), for a push the push SDK does not take.
 */
public final class BindingHelper implements Runnable {
    public final SmpFcmService service;
    public final RemoteMessage message;

    public BindingHelper(SmpFcmService service, RemoteMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        service.onSmpMessageReceived(message);
    }
}
