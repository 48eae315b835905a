package com.samsung.android.companionservice.connection.wifip2p;

import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Wi-Fi Direct: the messenger hears every message from the watch and keeps only its own path's. */
@RunWith(AppTestRunner.class)
public class WiFiDirectMessengerTest {

    @Test
    public void anotherCompanionsTextMessageIsIgnored() {
        WiFiDirectMessenger messenger = new WiFiDirectMessenger(WiFiDirectManager.Companion.getInstance(RuntimeEnvironment.getApplication()));

        // a message on another path, whose data is plain text
        messenger.onMessageReceived(WatchMessage.of("/watch_samsung_cloud", "node-59", "hello"));
    }
}
