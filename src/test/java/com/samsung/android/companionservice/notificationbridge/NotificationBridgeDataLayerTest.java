/*
 * Runs the notification bridge's own initialization by hand, then creates its data-layer listener
 * as a Robolectric service and feeds it watch messages. A feature-exchange message on the bridge
 * path stores the watch's features under its node in WatchFactory. It also broadcasts a
 * package-scoped start intent with that node. The same message on the path with a trailing slash
 * does neither. A show-on-phone response is turned into a broadcast whose action comes from the
 * message body.
 */
package com.samsung.android.companionservice.notificationbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication;
import com.samsung.android.companionservice.notificationbridge.datalayer.NotificationBridgeDataLayer;
import com.samsung.android.companionservice.notificationbridge.watch.Watch;
import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Notification bridge (:persist): the watch's notification features are kept for it, and call continuity is told. */
@RunWith(AppTestRunner.class)
public class NotificationBridgeDataLayerTest {

    /**
     * Every flag in the data is false, so a kept copy can be told apart from a watch whose
     * features were never set.
     */
    private static final String FEATURES = "{\"msgId\":\"notification_feature_exchange\",\"msgType\":1,\"data\":"
            + "{\"version\":\"2\",\"voip\":false,\"mutePending\":false,\"multiUser\":false,\"phoneActiveStatus\":false}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationBridgeDataLayer listener;

    @Before
    public void setUp() {
        // the :persist process's start, which Robolectric does not run (it runs only the main process)
        NotificationBridgeApplication.INSTANCE.initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        listener = Robolectric.buildService(NotificationBridgeDataLayer.class).create().get();
    }

    private Intent featureExchangeBroadcast() {
        // Returns the first recorded broadcast with the feature-exchange action, or null; the list
        // is copied to an array before the scan.
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.companionservice.cmc.FEATURE_EXCHANGE_STARTED".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theWatchsNotificationFeaturesAreKeptForItAndAnnounced() {
        listener.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/notification/bridge", "node-25", FEATURES));

        Watch.Features features = WatchFactory.INSTANCE.getWatch("node-25").getFeatures();
        assertFalse(features.getVoip());
        assertFalse(features.getMutePending());
        Intent announced = featureExchangeBroadcast();
        assertNotNull(announced);
        assertEquals("node-25", announced.getStringExtra("nodeId"));
        // Setting the package limits delivery to this application.
        assertEquals(app.getPackageName(), announced.getPackage());
    }

    @Test
    public void featuresOnAnotherPathAreNotRead() {
        listener.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/notification/bridge/", "node-26", FEATURES));

        // getWatch answers even for a node never stored, and its voip of true shows the false in
        // FEATURES was not applied.
        assertTrue(WatchFactory.INSTANCE.getWatch("node-26").getFeatures().getVoip());
        assertNull(featureExchangeBroadcast());
    }

    @Test
    public void theWatchsShowOnPhoneForCallContinuityIsHandedToItsReceiverWithTheWatchsNode() {
        listener.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/notification/bridge", "node-27",
                "{\"msgId\":\"response_only_show_on_watch_notification\",\"msgType\":1,\"data\":"
                        + "{\"intentAction\":\"com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE\",\"extraInform\":\"\"}}"));

        // Keeps the last matching broadcast rather than the first.
        Intent handed = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            if ("com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE".equals(intent.getAction())) {
                handed = intent;
            }
        }
        assertNotNull(handed);
        // The action, taken from intentAction in the message, is used as is; the listener adds the
        // node and the package.
        assertEquals("node-27", handed.getStringExtra("nodeId"));
        assertEquals(app.getPackageName(), handed.getPackage());
    }
}
