/*
 * Runs the connection help screen under Robolectric, hosted in HMSecondFragmentActivity through
 * the "class" extra that names DiagnosisFragment. Each test first connects the companion service
 * client and idles the main looper, then builds the screen and reads its ViewPager. Pages are
 * found by their shown title through page() rather than by child index. openOnRestartPage and
 * restartButton hold the setup and lookup that both restart-tap tests need, and every step that
 * posts work is followed by a looper idle before views are read.
 */
package com.samsung.android.waterplugin.activity.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Connection help: its pages show their titles, and the last one the Bluetooth restart button. */
@RunWith(AppTestRunner.class)
public class DiagnosisFragmentTest {

    /** The page of the pager that shows the title. */
    private static View page(ViewPager pager, String title) {
        // Only pages the pager currently holds as child views are searched, so a page must be near
        // the current item to be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Each page is expected to carry a diagnosis_title TextView; a child without one fails
            // here with a NullPointerException instead of being skipped.
            if (title.equals(((TextView) child.findViewById(R.id.diagnosis_title)).getText().toString())) {
                return child;
            }
        }
        // Throwing AssertionError turns a missing page into a test failure that names the title,
        // rather than a null view further on.
        throw new AssertionError("no page shows " + title);
    }

    @Test
    public void pagesShowTheirStepsAndTheLastOffersTheBluetoothRestart() {
        Application app = RuntimeEnvironment.getApplication();
        // Connecting and idling before the screen is built lets everything the connection posts to
        // the main looper run first.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // setup() takes the activity through create, start and resume, so the fragment and its
        // pager exist once get() returns.
        Activity help = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DiagnosisFragment.class.getName())).setup().get();
        // This idle runs the fragment transaction and pager population posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.diagnosis_view_pager);

        // The get-closer page is found without moving the pager, and its restart button is hidden.
        assertEquals(View.GONE, page(pager, app.getString(R.string.diagnosis_title_get_closer))
                .findViewById(R.id.restart_bluetooth_button).getVisibility());
        // Passing false jumps straight to the page with no scroll animation; the idle after it
        // lets the pager attach the new page.
        pager.setCurrentItem(DiagnosisConstants.PAGE_RESTART_BLUETOOTH, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(pager, app.getString(R.string.diagnosis_title_restart_bluetooth_on_mobile))
                .findViewById(R.id.restart_bluetooth_button).getVisibility());
    }

    @Test
    public void restartTapClearsTheTappedButtonForItsProgress() {
        Button restart = restartButton(openOnRestartPage(RuntimeEnvironment.getApplication()).get());
        restart.performClick();
        // The text is read right after the click with no idle, so the click handler itself empties
        // the button's text.
        assertEquals("", restart.getText().toString());
    }

    @Test
    public void bluetoothComesBackOnAfterTheHelpIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HMSecondFragmentActivity> help = openOnRestartPage(app);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter starts enabled so the restart has a state to turn off.
        shadowOf(bluetooth).setEnabled(true);
        restartButton(help.get()).performClick();
        // The screen is paused, stopped and destroyed before the broadcast, so whatever turns
        // Bluetooth back on has to outlive the screen.
        help.pause().stop().destroy();
        // A STATE_OFF broadcast acts as the adapter finishing its turn-off; after idling, the
        // adapter is expected to be enabled again.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bluetooth.isEnabled());
    }

    /** The help, opened on the page with the Bluetooth restart button. */
    private static ActivityController<HMSecondFragmentActivity> openOnRestartPage(Application app) {
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is returned rather than the activity, so a caller can drive the later
        // lifecycle steps itself.
        ActivityController<HMSecondFragmentActivity> help = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DiagnosisFragment.class.getName())).setup();
        ViewPager pager = help.get().findViewById(R.id.diagnosis_view_pager);
        pager.setCurrentItem(DiagnosisConstants.PAGE_RESTART_BLUETOOTH, false);
        shadowOf(Looper.getMainLooper()).idle();
        return help;
    }

    /**
     * The page is looked up by title on every call, so it works whichever pager child holds the
     * restart page.
     */
    private static Button restartButton(Activity help) {
        Application app = RuntimeEnvironment.getApplication();
        return page(help.findViewById(R.id.diagnosis_view_pager), app.getString(R.string.diagnosis_title_restart_bluetooth_on_mobile))
                .findViewById(R.id.restart_bluetooth_button);
    }
}
