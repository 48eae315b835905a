/*
 * Drives the call service's listener service with watch messages built by WatchMessage and checks
 * what the shadow SMS manager records for subscription 1. setUp grants SEND_SMS and creates the
 * service before every test. Each test calls receive, which hands the message straight to
 * onMessageReceived, and then reads back the last multipart send. A test that needs the permission
 * missing revokes it after setUp, so the grant always comes first and the denial second.
 */
package com.samsung.android.companionapps.callservice.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SmsManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;


import host.AppTestRunner;
import host.WatchMessage;

/** A call declined on the watch with a message: the phone texts the caller. */
@RunWith(AppTestRunner.class)
public class CallServiceWearableListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CallServiceWearableListenerService service;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // create() runs the service's onCreate, so whatever it prepares is in place before the
        // first message arrives.
        service = Robolectric.buildService(CallServiceWearableListenerService.class).create().get();
    }

    private void receive(String path, String data) {
        service.onMessageReceived(WatchMessage.of(path, "watch", data));
    }

    private ShadowSmsManager sms() {
        // Subscription 1 matches the sub_id that every test's message body carries.
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
    }

    @Test
    public void theDeclineMessageIsTextedToTheCaller() {
        receive("/w_callservice/reject_msg",
                "{\"reject_message\":\"Can't talk now\",\"reject_message_number\":\"01012345678\",\"sub_id\":1}");

        ShadowSmsManager.TextMultipartParams sent = sms().getLastSentMultipartTextMessageParams();
        assertEquals("01012345678", sent.getDestinationAddress());
        // The text can be sent as several parts, so they are joined before comparing with the
        // whole message.
        assertEquals("Can't talk now", String.join("", sent.getParts()));
    }

    @Test
    public void aMessageWithoutANumberOrOutsideTheCallPathsSendsNothing() {
        // Both cases are checked in one test: an empty reject_message_number, and a path outside
        // /w_callservice. A send from either one would make the final null check fail.
        receive("/w_callservice/reject_msg", "{\"reject_message\":\"Busy\",\"reject_message_number\":\"\",\"sub_id\":1}");
        receive("/w_other/reject_msg", "{\"reject_message\":\"Busy\",\"reject_message_number\":\"0101\",\"sub_id\":1}");

        assertNull(sms().getLastSentMultipartTextMessageParams());
    }

    @Test
    public void withoutTheSmsPermissionNothingIsTexted() {
        // Denying here overrides the grant from setUp for this test only, since setUp grants it
        // again before the next test.
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        receive("/w_callservice/reject_msg",
                "{\"reject_message\":\"Busy\",\"reject_message_number\":\"01012345678\",\"sub_id\":1}");

        assertNull(sms().getLastSentMultipartTextMessageParams());
    }
}
