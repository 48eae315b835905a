/*
 * Drives a group MMS request from the watch through to a sent status, reusing the fake messaging
 * app and the polling helper from SmsMessageBgSenderTest. The request is written to a file and
 * parsed by ConsumerJsonFactory, which queues one MMS row; the test then calls onHandleWork in
 * place of the job scheduler, reads the intent the fake sender captured, and replies through the
 * captured result callback. tearDown unbinds the shared controller so the next test binds afresh.
 * A second test shows that a request without attachmentList queues nothing.
 */
package com.samsung.android.companionapps.message.transaction;

import static com.samsung.android.companionapps.message.transaction.SmsMessageBgSenderTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;
import host.AppStart;
import host.AppTestRunner;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephony;

/**
 * The watch's group message, an MMS to several numbers, goes out through the messaging app's
 * background sender as a forced MMS; the app's result marks it sent.
 */
@RunWith(AppTestRunner.class)
public class MmsMessageBgSenderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One fake app per test instance; its sent and requestIds lists fill as this app calls the
     * sender binder.
     */
    private final SmsMessageBgSenderTest.MessagingApp messaging = new SmsMessageBgSenderTest.MessagingApp();

    @Before
    public void setUp() {
        // Same order as SmsMessageBgSenderTest: manufacturer before config init, then the default
        // SMS package, then the fake services.
        AppStart.awaitCompanions();
        ShadowBuild.setManufacturer("samsung");
        PhoneDeviceConfig.init(app);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SmsMessageBgSenderTest.MESSAGES);
        SmsMessageBgSenderTest.install(app, messaging);
    }

    @After
    public void tearDown() {
        // Unbinding the singleton controller keeps one test's binding from reaching the next
        // test's fake services.
        ServiceBindingController.getInstance().unbindService(app);
    }

    private int rowsWithStatus(int status) {
        // Counts MMS rows by status; the asserts expect 6 once the request is queued and 2 after a
        // successful answer.
        try (Cursor c = LocalDbMms.queryMms(app, null, "status=" + status, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void theWatchesGroupMessageIsSentAsAnMmsAndMarkedSent() throws Exception {
        String request = "{\"action\":\"SendMessageReq\",\"type\":\"mms\",\"msgId\":21,\"simId\":0,\"sendId\":210,"
                + "\"body\":\"dinner at 8\",\"attachmentList\":{\"fileNum\":0,\"fileList\":[]},"
                + "\"phoneNumber\":[{\"number\":\"+15550100\",\"type\":\"number\"},{\"number\":\"+15550102\",\"type\":\"number\"}]}";
        // the request as the watch's file transfer delivers it
        File received = new File(app.getCacheDir(), "mms_request.json");
        // The MMS request is handed over as a file, the form the factory takes from file transfer,
        // while the SMS tests pass a string.
        Files.write(received.toPath(), request.getBytes(StandardCharsets.UTF_8));
        ConsumerJsonFactory.createRunnable(app, received, "node-1").run();
        // await gives up silently after its last try, so the later assertions are what fail if
        // nothing was queued.
        await(() -> rowsWithStatus(6) == 1);

        // the job scheduler runs the work the message queue enqueued
        MmsMessageBgSender service = Robolectric.buildService(MmsMessageBgSender.class).create().get();
        // Called directly on the created service in place of the job scheduler's run.
        service.onHandleWork(new Intent("com.android.mms.transaction.SEND_MESSAGE"));
        await(() -> !messaging.sent.isEmpty());

        Intent sent = messaging.sent.get(0);
        // The captured intent asks for MMS explicitly, and both recipients arrive in request
        // order.
        assertTrue(sent.getBooleanExtra("forcemms", false));
        assertArrayEquals(new String[]{"+15550100", "+15550102"}, sent.getStringArrayExtra("recipients"));
        assertEquals("dinner at 8", sent.getStringExtra("message"));

        // Answers with the service's own app id and the request id the sender recorded; 1 is the
        // success result per MessagingApp.answer.
        messaging.answer(MmsMessageBgSender.REQUEST_APP_ID, messaging.requestIds.get(0), 1);
        await(() -> rowsWithStatus(2) == 1);
        // await never fails by itself, so this assert is what confirms the change to status 2.
        assertEquals(1, rowsWithStatus(2));
    }

    @Test
    public void aRequestWithoutAnAttachmentListIsNotQueued() throws Exception {
        String request = "{\"action\":\"SendMessageReq\",\"type\":\"mms\",\"msgId\":22,\"simId\":0,\"sendId\":220,"
                + "\"body\":\"see you\",\"phoneNumber\":[{\"number\":\"+15550100\",\"type\":\"number\"}]}";
        File received = new File(app.getCacheDir(), "mms_request_no_attachments.json");
        Files.write(received.toPath(), request.getBytes(StandardCharsets.UTF_8));
        // The check follows run directly with no polling.
        ConsumerJsonFactory.createRunnable(app, received, "node-1").run();

        // Apart from ids and body, only the missing attachmentList differs from the first request,
        // and no row reaches status 6.
        assertEquals(0, rowsWithStatus(6));
    }
}
