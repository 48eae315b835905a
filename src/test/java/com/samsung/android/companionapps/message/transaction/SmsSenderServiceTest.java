package com.samsung.android.companionapps.message.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.SmsManager;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;
import host.AppStart;
import host.AppTestRunner;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The watch's "send this SMS" request: the message is queued in the companion's SMS table and the
 * sender service hands it to the platform's SmsManager. The job scheduler's part (running the
 * enqueued work) is played by the test.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = SmsSenderServiceTest.PhoneSms.class)
public class SmsSenderServiceTest {
    /** The phone's SMS subscription: Robolectric has no telephony SMS service to name the default one. */
    @Implements(SmsManager.class)
    public static class PhoneSms extends ShadowSmsManager {
        @Implementation
        protected int getSubscriptionId() {
            return 1;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private int queuedRows() {
        try (Cursor c = LocalDbSms.querySms(app, null, "status=6", null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void theWatchesSmsIsQueuedAndSentThroughTheSmsManager() throws Exception {
        String request = "{\"action\":\"SendMessageReq\",\"recipients\":\"+15550100\",\"body\":\"on my way\","
                + "\"msgId\":7,\"sendId\":70}";
        ConsumerJsonFactory.createRunnable(app, request, "node-1").run();
        await(() -> queuedRows() == 1);
        assertEquals(1, queuedRows());

        SmsSenderService service = Robolectric.buildService(SmsSenderService.class).create().get();
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        await(() -> sms.getLastSentMultipartTextMessageParams() != null);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull(sent);
        assertEquals("+15550100", sent.getDestinationAddress());
        assertEquals("on my way", String.join("", sent.getParts()));
        assertEquals(0, queuedRows());
    }
}
