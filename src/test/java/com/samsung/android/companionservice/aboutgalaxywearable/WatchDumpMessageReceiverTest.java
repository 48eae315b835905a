/*
 * Follows the bug-report flow from the watch's answers to the listener registered on the companion
 * service. Setup binds the service and registers a listener that records each callback as a short
 * text in a list. It then starts a dump from the hidden menu and clears what that start produced,
 * so each test sees only the callbacks caused by its own watch messages. Messages are handed
 * straight to the receiver service and the main looper is idled after each. Where a callback comes
 * from another thread, the test polls the list.
 */
package com.samsung.android.companionservice.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageReceiver;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Bug report: the watch's answer to the hidden menu's dump request reaches the screen's listener. */
@RunWith(AppTestRunner.class)
public class WatchDumpMessageReceiverTest {

    private static final int HIDDEN_MENU = 1;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because callbacks can be added from a thread other than the test's while the
     * test reads the list.
     */
    private final List<String> heard = java.util.Collections.synchronizedList(new ArrayList<>());
    private WatchDumpMessageReceiver receiver;

    @Before
    public void setUp() throws Exception {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        ICompanionServiceInterface service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        // Each callback records its name and argument, so assertions compare ordered texts such as
        // "phase 1" followed by "started collecting".
        service.registerAboutGalaxyWearableListener(new WatchDumpListener.Stub() {
            @Override public void onSendingBugReportThroughChannelFailed(String s) { heard.add("channelFailed " + s); }
            @Override public void onSendingBugReportThroughP2PFailed(String s) { heard.add("p2pFailed " + s); }
            @Override public void onStartSendingBugReportThroughChannel(String s) { heard.add("channel " + s); }
            @Override public void onWatchDumpCompleted(String s) { heard.add("completed " + s); }
            @Override public void onWatchDumpError(String s) { heard.add("error " + s); }
            @Override public void onWatchDumpFileNameReceived(String s) { heard.add("file " + s); }
            @Override public void onWatchDumpPhaseChange(int phase) { heard.add("phase " + phase); }
            @Override public void onWatchDumpStarted(String s) { heard.add("started " + s); }
            @Override public void onWatchDumpThroughChannel(String s) { heard.add("throughChannel " + s); }
        });
        // the hidden menu asks for a dump; the request goes to the watch
        service.runWatchDump(HIDDEN_MENU);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the callbacks caused by starting the dump, so each test asserts only on what its
        // own messages cause.
        heard.clear();
        receiver = Robolectric.buildService(WatchDumpMessageReceiver.class).create().get();
    }

    private void watchAnswers(String data) {
        // The given data object is spliced into the trigger message's JSON as raw text.
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/internal/bugreport", "node-28",
                "{\"msgId\":\"bug_report_trigger\",\"data\":" + data + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWatchStartingTheDumpIsShownAsCollectingLogs() {
        watchAnswers("{\"res\":\"collecting\"}");

        // A collecting answer gives phase 1, then started with the answer's text as its argument.
        assertEquals(List.of("phase 1", "started collecting"), heard);
    }

    @Test
    public void theWatchsRefusalEndsTheDumpWithItsError() {
        watchAnswers("{\"fail\":\"busy\"}");

        // subList(0, 2) checks only the first two callbacks; any that follow are not asserted.
        assertEquals(List.of("phase 0", "error Error received from watch. Error : busy"), heard.subList(0, 2));
    }

    private void watchSendsFileName(String name) {
        // The name is spliced into the JSON unescaped, so the path test's dots and slashes arrive
        // as given; the size is sent as a string.
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/internal/bugreport", "node-28",
                "{\"msgId\":\"bug_report_filename\",\"data\":{\"filename\":\"" + name + "\",\"filesize\":\"2048\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDumpFileNameIsPassedOnButANameOutsideTheLogFolderIsRefused() throws InterruptedException {
        watchSendsFileName("../../shared_prefs/evil.zip");
        // A name that climbs out of the log folder produces no callback at all, not even an error.
        assertEquals(List.of(), heard);

        watchSendsFileName("gear_dump.zip");
        // with no Wi-Fi Direct peer the dump falls back to the watch's channel, whose request fails
        // here (no Data Layer) on another thread: wait for that end before reading what was heard
        for (int i = 0; i < 100 && heard.size() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The accepted name is reported first. The fallback's failure then gives phase 0 and an
        // error whose text is checked only by its prefix, after up to ten seconds of waiting
        // above.
        assertEquals(List.of("file gear_dump.zip", "phase 0"), heard.subList(0, 2));
        assertTrue(heard.get(2).startsWith("error "));
    }
}
