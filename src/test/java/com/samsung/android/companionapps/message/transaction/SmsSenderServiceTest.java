/*
 * Covers the route where this app sends the watch's SMS itself through SmsManager. setUp registers
 * a proxy ISms as the "isms" service so the default SmsManager can resolve a subscription, and
 * clears the shadow's last-sent record. Each test queues requests through ConsumerJsonFactory,
 * calls onHandleWork in place of the job scheduler, and reads what the shadow recorded. The second
 * test replays sent reports to show the queue moves to the next message on a report carrying
 * SendNextMsg and not on one without it.
 */
package com.samsung.android.companionapps.message.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.telephony.SmsManager;
import com.android.internal.telephony.ISms;
import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import host.AppStart;
import host.AppTestRunner;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The watch's "send this SMS" request: the message is queued in the companion's SMS table and the
 * sender service hands it to the platform's SmsManager. The job scheduler's part (running the
 * enqueued work) is played by the test.
 */
@RunWith(AppTestRunner.class)
public class SmsSenderServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The phone's telephony SMS service ("isms", which Robolectric lacks): it names the preferred SMS
     * subscription, which the default SmsManager asks for; the sending itself is Robolectric's.
     */
    private static ISms phoneSmsService() {
        // One binder per proxy, returned from asBinder so every call sees the same object.
        Binder binder = new Binder();
        // A dynamic proxy answers every ISms method without a hand-written implementation.
        return (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if (method.getName().equals("getPreferredSmsSubscription")) {
                return 1;
            }
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            // Every other method returns false for boolean results, 0 for other primitive results
            // and null otherwise, so calls return without acting.
            return type == boolean.class ? false : type.isPrimitive() && type != void.class ? 0 : null;
        });
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // Registered before any SmsManager use in the test, so the default manager finds this
        // service.
        ShadowServiceManager.addBinderService("isms", ISms.class, phoneSmsService());
        // Cleared so that a non-null record later can only come from this test's send.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about 5 seconds; unlike the helper in
        // SmsMessageBgSenderTest it does not idle the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private int queuedRows() {
        // The first test expects the status 6 count to drop to 0 once the message is handed to
        // SmsManager.
        try (Cursor c = LocalDbSms.querySms(app, null, "status=6", null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void theWatchesSmsIsQueuedAndSentThroughTheSmsManager() throws Exception {
        String request = "{\"action\":\"SendMessageReq\",\"recipients\":\"+15550100\",\"body\":\"on my way\","
                + "\"msgId\":7,\"sendId\":70}";
        ConsumerJsonFactory.createRunnable(app, request, "node-1").run();
        // The runnable may queue the row after run returns, so the count is polled before it is
        // asserted.
        await(() -> queuedRows() == 1);
        assertEquals(1, queuedRows());

        SmsSenderService service = Robolectric.buildService(SmsSenderService.class).create().get();
        // The send may finish on another thread after this returns, hence the await on the shadow
        // below.
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        await(() -> sms.getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull(sent);
        assertEquals("+15550100", sent.getDestinationAddress());
        // Parts are joined because the body goes out as multipart segments; a short body gives one
        // part.
        assertEquals("on my way", String.join("", sent.getParts()));
        assertEquals(0, queuedRows());
    }

    @Test
    public void aFirstPartReportedSentDoesNotLetTheNextSmsStartWhileTheRestArePending() throws Exception {
        ConsumerJsonFactory.createRunnable(app, "{\"action\":\"SendMessageReq\",\"recipients\":\"+15550100\","
                + "\"body\":\"first\",\"msgId\":11,\"sendId\":110}", "node-1").run();
        await(() -> queuedRows() == 1);
        ConsumerJsonFactory.createRunnable(app, "{\"action\":\"SendMessageReq\",\"recipients\":\"+15550100\","
                + "\"body\":\"second\",\"msgId\":12,\"sendId\":120}", "node-1").run();
        // Both rows are queued before the service runs, so the test can see whether the second
        // starts too early.
        await(() -> queuedRows() == 2);
        assertEquals(2, queuedRows());

        SmsSenderService service = Robolectric.buildService(SmsSenderService.class).create().get();
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        await(() -> sms.getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull(sent);
        assertEquals("first", String.join("", sent.getParts()));

        // the sent report of a part other than the last: the same intent without SendNextMsg
        Intent partSent = new Intent(shadowOf(sent.getSentIntents().get(0)).getSavedIntent());
        partSent.removeExtra("SendNextMsg");
        // RESULT_OK supplied as the resultCode extra marks this part as sent.
        partSent.putExtra("resultCode", Activity.RESULT_OK);
        service.onHandleWork(partSent);
        // A fresh send request right after the partial report would start "second" if the queue
        // had already moved on.
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));
        CountDownLatch handled = new CountDownLatch(1);
        // The handler thread runs posts in order, so once this marker runs, work posted earlier by
        // onHandleWork has been handled.
        CommonHandlerThread.getInstance().post(handled::countDown);
        assertTrue(handled.await(5, TimeUnit.SECONDS));

        // One row still queued and the last send still "first": neither the partial report nor the
        // extra request started "second".
        assertEquals(1, queuedRows());
        assertEquals("first", String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));

        // the last part's report lets the next one go
        Intent lastSent = new Intent(shadowOf(sent.getSentIntents().get(0)).getSavedIntent());
        // This copy keeps SendNextMsg, which marks the report as the last part's.
        lastSent.putExtra("resultCode", Activity.RESULT_OK);
        service.onHandleWork(lastSent);
        // The queue empties once "second" is handed over after the last-part report.
        await(() -> queuedRows() == 0);
        assertEquals("second", String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));
    }
}
