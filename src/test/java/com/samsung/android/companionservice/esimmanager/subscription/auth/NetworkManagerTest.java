/*
 * Checks an authentication request that asks for a mobile-data-only path while Wi-Fi is the active
 * network. When the cellular network arrives before the queued timer start runs, the request must
 * report to its handler exactly once. The handler records each message's what value, and the
 * telephony wrapper reports a ready SIM with data connected. The shadow connectivity manager
 * exposes the network callbacks the manager registers.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import host.AppTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Auth over cellular while Wi-Fi is on: a cellular network that comes at once gives success alone. */
@RunWith(AppTestRunner.class)
public class NetworkManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCellularNetworkBeforeTheTimerStartsGivesNoLaterError() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one, which is the condition this path is
        // tested under.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        List<Integer> events = new ArrayList<>();
        Handler auth = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what);
            }
        };
        NetworkManager manager = new NetworkManager(app, auth, new DataOn());
        // Callbacks registered before the call are set aside, so the difference below holds only
        // those the request added.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(cm).getNetworkCallbacks());

        manager.isMobileDataOnlyUsed(1, 2, 3);
        // the cellular network comes before the looper runs the queued timer start
        Set<ConnectivityManager.NetworkCallback> requested = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        requested.removeAll(before);
        // next() throws NoSuchElementException if the request registered no callback; the fake
        // network with id 1 goes straight to the first new callback, ahead of any looper work.
        requested.iterator().next().onAvailable(ShadowNetwork.newInstance(1));
        // Advancing the looper clock by 16 seconds runs the queued timer start and any delayed
        // message due in that window, so a late message would show up in events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        // Exactly one message, with what equal to 1; any second message would fail the list
        // comparison.
        assertEquals(List.of(1), events);
        manager.useAllNetworkConnection();
    }

    /** SIM ready, mobile data connected. */
    private static final class DataOn implements ITelephonyManagerWrapper {
        /**
         * Only the data state and SIM state carry values; the other members answer null, zero or
         * nothing.
         */
        @Override public int getDataState() { return TelephonyManager.DATA_CONNECTED; }
        @Override public String getDeviceId() { return null; }
        @Override public String getEapAkaChallengeResponse(String rand) { return null; }
        @Override public String getGroupIdLevel1() { return null; }
        @Override public String getIccAuthentication(int appType, String data) { return null; }
        @Override public String getIccid() { return null; }
        @Override public String getImsiEap() { return null; }
        @Override public int getSimCarrierId() { return 0; }
        @Override public int getSimState() { return TelephonyManager.SIM_STATE_READY; }
        @Override public String getSubscriberId() { return null; }
        @Override public String getSubscriptionId() { return null; }
        @Override public void setTelephonyManagerWithSlotIndex(int simSlotId) { }
    }
}
