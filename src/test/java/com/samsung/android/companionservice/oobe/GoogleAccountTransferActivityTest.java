/*
 * Opens GoogleAccountTransferActivity with a device address extra and checks how it reacts to the
 * watch behind that address. For a watch paired through the companion SDK the transfer fails: the
 * failure title is shown as a toast, the screen finishes and the "is_requested" flag of the result
 * preferences ends up false. For an address no paired watch has, no toast is shown and the screen
 * stays open.
 */
package com.samsung.android.companionservice.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.R;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setup wizard: moving the phone's Google accounts to a paired watch, as the backup screen opens it. */
@RunWith(AppTestRunner.class)
public class GoogleAccountTransferActivityTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:81";
    private final Application app = RuntimeEnvironment.getApplication();

    private GoogleAccountTransferActivity open(String address) {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // the work those steps posted to the main looper.
        GoogleAccountTransferActivity screen = Robolectric.buildActivity(GoogleAccountTransferActivity.class,
                new Intent(app, GoogleAccountTransferActivity.class).putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aFailedTransferToThePairedWatchIsToldAndTheScreenCloses() {
        // The watch is paired before the screen opens, so the activity finds it for the address it
        // is given.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-ga", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();

        GoogleAccountTransferActivity screen = open(ADDRESS);

        // the stand-in watch takes no accounts
        assertEquals(app.getString(R.string.setupwizard_google_account_fail_title), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The default passed to getBoolean is true, so this passes only if the key was written as
        // false.
        assertFalse(app.getSharedPreferences("google_account_transfer_result", 0).getBoolean("is_requested", true));
    }

    @Test
    public void withoutThatWatchNothingIsTransferred() {
        // a watch the phone has not paired (the SDK keeps its paired watches for the whole run)
        GoogleAccountTransferActivity screen = open("AA:BB:CC:DD:EE:82");

        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
