/*
 * Feeds TutorialModel a canned three-item feature list and checks what it returns. The item with
 * no condition and the one marked webBixbyNot stay, and the phoneOnly item is dropped. Each kept
 * detail URL gets a blc=en-US query parameter. The fetch goes out as a POST to the feature-list
 * path, with a body that mentions the watch.
 */
package com.samsung.android.bixby.companion.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Feature;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;

import host.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The tutorial screen's features for the watch: fetched from the store server (a stand-in on this
 * machine) for the watch's device type, kept only where their conditions allow the web tutorial,
 * each detail page opened in the watch's Bixby language.
 */
@RunWith(AppTestRunner.class)
public class TutorialModelTest {

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theWatchsFeaturesAreFilteredAndOpenInItsLanguage() {
        // Three items: one with no condition, one with webBixbyNot and an existing query, and one
        // with phoneOnly and no detail URL; totalCount and itemCount say three although the result
        // keeps two.
        watch.answers.put("/companion/v1/feature/feature-list/fetch", BixbyWatchSetup.ok("{\"totalCount\":3,\"itemCount\":3,"
                + "\"items\":[{\"id\":\"f1\",\"languageCode\":\"en\",\"title\":\"Timers\",\"detailUrl\":\"https://t.example/f1\"},"
                + "{\"id\":\"f2\",\"languageCode\":\"en\",\"title\":\"Web only\",\"detailUrl\":\"https://t.example/f2?a=1\",\"condition\":[\"webBixbyNot\"]},"
                + "{\"id\":\"f3\",\"languageCode\":\"en\",\"title\":\"Phone only\",\"condition\":[\"phoneOnly\"]}]}"));

        FeatureList features = new TutorialModel().request("svc-1").blockingGet();

        List<String> ids = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Feature feature : features.getItems()) {
            ids.add(feature.getId());
            urls.add(feature.getDetailUrl());
        }
        assertEquals(Arrays.asList("f1", "f2"), ids);
        // The parameter is joined with ? when the URL has no query and with & when it has one: f1
        // becomes f1?blc=en-US, and f2?a=1 becomes f2?a=1&blc=en-US.
        assertEquals(Arrays.asList("https://t.example/f1?blc=en-US", "https://t.example/f2?a=1&blc=en-US"), urls);
        assertEquals("POST /companion/v1/feature/feature-list/fetch", watch.requests.get(0));
        // The body is also the assertion message, so a failure prints what was actually sent.
        assertTrue(watch.bodies.get(0), watch.bodies.get(0).contains("watch"));
    }
}
