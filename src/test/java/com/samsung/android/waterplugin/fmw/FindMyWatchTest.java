/*
 * Opens find-my-watch pages in a fragment host activity that loads the fragment class named by the
 * "class" extra, after setUp binds the companion service client. One test puts the phone in an
 * off-hook call, clicks start and polls the window's view tree for the refusal text. The other
 * turns the lock switch on, types PINs into the dialog it opens, and reads the lock state back
 * from the companion service. The shows helper searches the whole tree, so the message is found
 * wherever it is laid out.
 */
package com.samsung.android.waterplugin.fmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment;
import com.samsung.android.waterplugin.fmw.lockwatch.SetPinDialog;
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Find my watch: the watch can't be made to ring while the phone is in a call; the page says so.
 * Turning the watch's lock on asks for a PIN, and the PIN locks the watch.
 */
@RunWith(AppTestRunner.class)
public class FindMyWatchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling the main looper lets the service connection callback run before any test uses the
        // client.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search: true at the first TextView whose text equals the string exactly,
     * otherwise recurses into each child of a ViewGroup; any other view counts as not showing it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startDuringACallIsRefusedWithAMessage() throws InterruptedException {
        // CALL_STATE_OFFHOOK means a call is in progress, the state in which the start button must
        // refuse.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // The address extra names the watch the page acts for; the class extra picks the fragment
        // the host shows.
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", FMWMainFragment.class.getName()).putExtra("device_address", "00:11:22:33:44:55");
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fmw = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);

        fmw.getView().findViewById(com.samsung.android.heartplugin.R.id.fmw_start_stop_button).performClick();

        String message = app.getString(com.samsung.android.heartplugin.R.string.cant_find_fmw_during_calls);
        View screen = host.getWindow().getDecorView();
        // Waits up to 10 seconds, idling the main looper on each pass so UI work posted back from
        // the background thread gets to run.
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(screen, message) && System.currentTimeMillis() < end) {
            Thread.sleep(20); // the click is handled off the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(screen, message));
    }

    @Test
    public void turningTheLockOnAsksForAPinAndLocksTheWatchWithIt() throws Exception {
        // the security page's lock row opens the lock page
        String address = "00:11:22:33:44:56";
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", FMWLockWatchFragment.class.getName())
                        .putExtra("device_address", address)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FMWLockWatchFragment page = (FMWLockWatchFragment) host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);

        page.getBinding().mainSwitchItem.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        SetPinDialog dialog = (SetPinDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View ok = dialog.findViewById(com.samsung.android.heartplugin.R.id.fmw_lock_watch_set_pin_dialog_done_button);
        // Three digits leave the done button disabled and dimmed to alpha 0.3, while four enable
        // it at full alpha, so the button turns on between three and four digits.
        dialog.getPinInput().setText("123");
        assertFalse(ok.isEnabled());
        assertEquals(0.3f, ok.getAlpha(), 0f);
        dialog.getPinInput().setText("1234");
        assertTrue(ok.isShown());
        assertTrue(ok.isEnabled());
        assertEquals(1.0f, ok.getAlpha(), 0f);
        ok.performClick();

        assertFalse(dialog.isShowing());
        // Read for the same address the page was opened with, so it shows the PIN locked that
        // watch.
        assertTrue(CompanionServiceClient.INSTANCE.getService().getLatestFMWLockWatchState(address));
    }
}
