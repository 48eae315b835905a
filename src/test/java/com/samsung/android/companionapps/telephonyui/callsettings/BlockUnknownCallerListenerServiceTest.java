/*
 * Delivers watch messages to the block-unknown-callers listener service and inspects the
 * broadcasts the app has recorded. A message on the call settings path becomes an explicit
 * broadcast to the phone's call settings package with a boolean block_unknown extra. The other
 * cases check that a payload that is not JSON still sends false, and that another path or another
 * manufacturer value sends nothing.
 */
package com.samsung.android.companionapps.telephonyui.callsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import host.AppTestRunner;
import host.WatchMessage;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/** The watch's block-unknown-callers switch is handed on to the phone's call settings. */
@RunWith(AppTestRunner.class)
public class BlockUnknownCallerListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BlockUnknownCallerListenerService service;

    @Before
    public void setUp() {
        ShadowBuild.setManufacturer("samsung");
        service = Robolectric.buildService(BlockUnknownCallerListenerService.class).create().get();
    }

    private static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "watch", data);
    }

    /**
     * Returns every broadcast recorded so far, so the tests read the last entry or compare counts.
     */
    private List<Intent> sent() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void switchFromTheWatchGoesToTheCallSettingsReceiver() {
        service.onMessageReceived(message("/w_apps_callsettings",
                "{\"msgId\":\"block_unknown\",\"block_unknown_data\":true}"));

        Intent intent = sent().get(sent().size() - 1);
        assertEquals("com.samsung.android.app.telephonyui.action.BLOCK_UNKNOWN_STATE_CHANGED", intent.getAction());
        assertEquals("com.samsung.android.app.telephonyui", intent.getComponent().getPackageName());
        assertTrue(intent.getBooleanExtra("block_unknown", false));
    }

    @Test
    public void aMalformedPayloadIsSentAsOff() {
        service.onMessageReceived(message("/w_apps_callsettings", "not json"));

        Intent intent = sent().get(sent().size() - 1);
        // The default here is true, so the check passes only when the extra is present and false.
        assertFalse(intent.getBooleanExtra("block_unknown", true));
    }

    @Test
    public void otherPathsAndOtherMakersSendNothing() {
        int before = sent().size();
        service.onMessageReceived(message("/w_other", "{\"block_unknown_data\":true}"));
        // Changed after the service was created, so this case expects the maker to be checked as
        // each message arrives; the count before the two messages must equal the count after.
        ShadowBuild.setManufacturer("other");
        service.onMessageReceived(message("/w_apps_callsettings", "{\"block_unknown_data\":true}"));

        assertEquals(before, sent().size());
    }
}
