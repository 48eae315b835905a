package com.samsung.android.bixby.companion.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The notices screen's model: notices fetched from the server (a stand-in on this machine) are
 * stored in the phone's notice database (MetaDatabase's NoticeDao), listed, and read back from it.
 */
@RunWith(AppTestRunner.class)
public class NoticeModelTest {

    private static final String NOTICES = BixbyWatchSetup.ok("{\"noticeList\":[{\"id\":7,\"title\":\"New voices\","
            + "\"contentUrl\":\"https://notice\",\"startTime\":1,\"endTime\":4102444800,\"priority\":1,"
            + "\"type\":\"NORMAL\",\"test\":false,\"languageCode\":\"en\"}]}");

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/companion/v2/notice/notice-list", NOTICES);
        watch.answers.put("/bixby3/v1/notice/notice-list", NOTICES);
    }

    @After
    public void tearDown() {
        watch.close();
    }

    private static List<Notice> lastShown(TestObserver<List<Notice>> list) {
        return list.valueCount() == 0 ? Collections.emptyList() : list.values().get(list.valueCount() - 1);
    }

    @Test
    public void fetchedNoticesAreStoredListedAndReadBack() throws Exception {
        // the database is not used on the main thread: the fetch and the store run on their own
        RxJavaPlugins.reset();
        NoticeModel model = new NoticeModel();
        TestObserver<List<Notice>> list = model.request().test();

        // the stored list, again each time the database changes: until the fetched one is saved
        for (int wait = 0; wait < 1000 && lastShown(list).isEmpty(); wait++) {
            BaseTestConsumer.TestWaitStrategy.SLEEP_10MS.run();
        }
        List<Notice> shown = lastShown(list);
        list.dispose();
        assertEquals(1, shown.size());
        assertEquals(7, shown.get(0).getId());
        assertEquals("New voices", shown.get(0).getTitle());
        assertFalse(shown.get(0).isRead());

        Notice stored = model.request(7).timeout(10, TimeUnit.SECONDS).blockingGet();
        assertEquals("https://notice", stored.getContentUrl());
        assertTrue(watch.requests.get(0).contains("/notice/notice-list"));
    }
}
