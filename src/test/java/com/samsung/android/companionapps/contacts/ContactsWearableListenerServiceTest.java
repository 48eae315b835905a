package com.samsung.android.companionapps.contacts;

import static org.junit.Assert.assertEquals;

import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The watch's replies to a contacts data clear, through the listener service the manifest registers. */
@RunWith(AppTestRunner.class)
public class ContactsWearableListenerServiceTest {
    private ContactsWearableListenerService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(ContactsWearableListenerService.class).create().get();
        // 1: a clear was asked of the watch and has not finished
        SaContactB2Utils.INSTANCE.setWatchDataClearedStatus(1);
    }

    private void fromWatch(String json) {
        service.onMessageReceived(WatchMessage.of("/contacts_watch", "node-1", json));
    }

    @Test
    public void aFinishedClearLetsTheSyncGoOn() {
        fromWatch("{\"msgId\":\"contacts-data-clear-rsp\"}");
        assertEquals(2, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
    }

    @Test
    public void aClearStillRunningKeepsTheSyncWaiting() {
        fromWatch("{\"msgId\":\"contacts-data-clear-state-rsp\",\"isFinished\":false}");
        assertEquals(1, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
        fromWatch("{\"msgId\":\"contacts-data-clear-state-rsp\",\"isFinished\":true}");
        assertEquals(2, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
    }
}
