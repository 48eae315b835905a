/*
 * Tests the route where the watch's SMS is sent by the default messaging app's background sender
 * instead of by this app. MessagingApp fakes that app's two binder services: the sender records
 * each send call's request id and intent, and the results registry keeps the callback binder this
 * app registers. install publishes both under the messaging package so this app's binds resolve to
 * them. A test queues a request via ConsumerJsonFactory, runs the sender service's work, checks
 * the captured intent, then calls answer to drive the callback and polls the SMS table for the new
 * status.
 */
package com.samsung.android.companionapps.message.transaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import host.AppStart;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephony;

/**
 * On a Samsung phone whose SMS app is Samsung Messages, the watch's SMS goes out through that app's
 * background sender: the queued message is handed to it, and its result marks the message sent.
 */
@RunWith(AppTestRunner.class)
public class SmsMessageBgSenderTest {
    /**
     * Default SMS package and owner of both fake services.
     */
    static final String MESSAGES = "com.samsung.android.messaging";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The messaging app's two services (not in this app): the sender, and the result callbacks' registry. */
    static final class MessagingApp {
        /**
         * Intents from send calls in arrival order; an entry is null when the parcel's presence
         * flag was not 1.
         */
        final List<Intent> sent = new ArrayList<>();
        /**
         * Request ids from the same calls, index-aligned with sent, so entry 0 of each belongs to
         * the first send.
         */
        final List<Integer> requestIds = new ArrayList<>();
        /**
         * Set by a registration on results; answer dereferences it, so a registration must happen
         * before answer is called.
         */
        IBinder callback;

        final IBinder sender = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the caller wrote this descriptor as its interface token, so the
                // reads below only run for matching callers.
                data.enforceInterface("com.android.mms.transaction.IMessageBackgroundSender");
                // Only code 3 is recorded; other codes get an empty success reply. Its data is an
                // int, the request id, a presence flag, then the intent.
                if (code == 3) {
                    // The first int is read and discarded only to reach the request id.
                    data.readInt();
                    requestIds.add(data.readInt());
                    // A nullable Parcelable is written as a flag and then its fields, so the
                    // intent is read only when the flag is 1.
                    sent.add(data.readInt() == 1 ? Intent.CREATOR.createFromParcel(data) : null);
                }
                // An empty exception header tells the caller's proxy the call succeeded.
                reply.writeNoException();
                return true;
            }
        };

        final IBinder results = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.android.mms.transaction.ISnsRemoteService");
                IBinder binder = data.readStrongBinder();
                // Code 1 stores the binder as callback; any other code clears it, and a later
                // answer would then throw NullPointerException.
                callback = code == 1 ? binder : null;
                reply.writeNoException();
                return true;
            }
        };

        /** The app's answer for one request: 1 is sent. */
        void answer(int appId, int requestId, int result) throws RemoteException {
            // Both parcels come from the pool and are recycled in finally, even if transact
            // throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.android.mms.transaction.ISnsRemoteServiceCallback");
                // The failure test passes a foreign app id here to show the app id is compared
                // before a result is applied.
                data.writeInt(appId);
                data.writeInt(requestId);
                data.writeInt(result);
                // Code 1 with flags 0 is a synchronous call, but the status update it causes may
                // land later, hence the awaits after each answer.
                callback.transact(1, data, reply, 0);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    private final MessagingApp messaging = new MessagingApp();

    /** Installs the messaging app's two services for the binds the app makes. */
    static void install(Application app, MessagingApp messaging) {
        // Each action maps to its own service class inside the messaging package.
        install(app, "com.android.mms.transaction.IMessageBackgroundSender", MESSAGES + ".BackgroundSender", messaging.sender);
        install(app, "com.android.mms.transaction.ISnsRemoteService", MESSAGES + ".SnsRemoteService", messaging.results);
    }

    private static void install(Application app, String action, String service, IBinder binder) {
        ComponentName name = new ComponentName(MESSAGES, service);
        // IfNotPresent keeps a second install of the same component from failing or duplicating
        // it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        // The filter lets a lookup by action find the component.
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(action));
        // the bind the app makes: the service found for the action, named explicitly
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(name), name, binder);
    }

    @Before
    public void setUp() throws Exception {
        // Waits for companion start-up before device settings are changed.
        AppStart.awaitCompanions();
        // a Samsung phone (the message part reads the maker at its start) with Samsung Messages as SMS app
        ShadowBuild.setManufacturer("samsung");
        PhoneDeviceConfig.init(app);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(MESSAGES);
        // Services are installed last, after the default SMS package naming their owner has been
        // set.
        install(app, messaging);
    }

    @After
    public void tearDown() {
        // Unbinding the shared controller keeps one test's binding from carrying into the next.
        ServiceBindingController.getInstance().unbindService(app);
    }

    /**
     * Polls up to 40 times, 50 ms apart, about 2 seconds, idling the main looper each time so
     * posted main-thread work runs; on timeout it returns silently and the caller's asserts
     * decide.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int rowsWithStatus(int status) {
        // The filter is built by concatenation; every caller passes an int.
        try (Cursor c = LocalDbSms.querySms(app, null, "status=" + status, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /** The watch's request, queued and handed to the messaging app (the job scheduler's run is the test's). */
    private Intent sendThroughTheMessagingApp(String recipients, String body, int msgId) throws Exception {
        // The JSON is built by hand, so recipients and body must not contain quotes; sendId is
        // msgId times ten, e.g. 8 gives 80.
        String request = "{\"action\":\"SendMessageReq\",\"recipients\":\"" + recipients + "\",\"body\":\"" + body
                + "\",\"msgId\":" + msgId + ",\"sendId\":" + (msgId * 10) + "}";
        ConsumerJsonFactory.createRunnable(app, request, "node-1").run();
        // Expects exactly one queued row, so it assumes no row was at status 6 before this
        // request.
        await(() -> rowsWithStatus(6) == 1);

        SmsMessageBgSender service = Robolectric.buildService(SmsMessageBgSender.class).create().get();
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));
        await(() -> !messaging.sent.isEmpty());
        // Each test calls this once, so the first captured intent is this request's.
        return messaging.sent.get(0);
    }

    @Test
    public void theWatchesSmsIsSentByTheMessagingAppAndMarkedSent() throws Exception {
        Intent sent = sendThroughTheMessagingApp("+1 555-0100", "on my way", 8);

        assertEquals("com.android.mms.transaction.Send.BACKGROUND_MSG", sent.getAction());
        // The input "+1 555-0100" comes out as "+15550100": spaces and dashes are removed before
        // the hand-over.
        assertArrayEquals(new String[]{"+15550100"}, sent.getStringArrayExtra("recipients"));
        assertEquals("on my way", sent.getStringExtra("message"));

        messaging.answer(SmsMessageBgSender.REQUEST_APP_ID, messaging.requestIds.get(0), 1);
        await(() -> rowsWithStatus(2) == 1);
        assertEquals(1, rowsWithStatus(2));
    }

    @Test
    public void aFailureTheMessagingAppReportsMarksTheMessageFailed() throws Exception {
        sendThroughTheMessagingApp("+15550101", "late", 9);

        // an answer for another app's request is not this one's
        messaging.answer(1234, messaging.requestIds.get(0), 1);
        // The status never changes here, so this waits the full 2 seconds before the assert shows
        // the foreign answer was ignored.
        await(() -> rowsWithStatus(2) == 1);
        assertEquals(0, rowsWithStatus(2));

        // A result other than 1 with the correct app id.
        messaging.answer(SmsMessageBgSender.REQUEST_APP_ID, messaging.requestIds.get(0), 0);
        // The failure is expected to show as status 5, and the next assert checks no row reached
        // 2.
        await(() -> rowsWithStatus(5) == 1);
        assertEquals(1, rowsWithStatus(5));
        assertEquals(0, rowsWithStatus(2));
    }
}
