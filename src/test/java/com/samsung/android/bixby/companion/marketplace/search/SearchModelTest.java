/*
 * Checks SearchModel's two sources. Trending keywords are fetched by GET from the server and then
 * kept by the model. Recent searches are kept through the app context, capped at ten, newest
 * first, and re-adding an entry moves it to the front instead of duplicating it.
 */
package com.samsung.android.bixby.companion.marketplace.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The capsule search screen's model: the server's trending keywords, and the recent searches kept
 * on the phone (RecentSearchesStore) per Bixby language.
 */
@RunWith(AppTestRunner.class)
public class SearchModelTest {

    private BixbyWatchSetup watch;
    private SearchModel model;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        model = new SearchModel();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void popularKeywordsComeFromTheServerOnceThenFromTheModel() {
        watch.answers.put("/v1/entity/bixby/search/trend/keywords",
                BixbyWatchSetup.ok("{\"keywords\":[\"weather\",\"timer\"]}"));

        assertEquals(Arrays.asList("weather", "timer"), model.getPopularKeywords(false).blockingGet());
        // This call's result is discarded. Only the request count below matters, and a count of
        // one shows the model reused the first answer.
        model.getPopularKeywords(false).blockingGet();

        assertEquals(1, watch.requests.size());
        assertTrue(watch.requests.get(0).startsWith("GET /v1/entity/bixby/search/trend/keywords"));
    }

    @Test
    public void recentSearchesKeepTheNewestTenWithoutRepeats() {
        // Eleven adds push k1 out of the ten-entry list.
        for (int i = 1; i <= 11; i++) {
            model.addRecentSearch(watch.app, "k" + i);
        }
        // Re-adding k5 moves it to the front. The list stays at ten with k2 still last, so k5 left
        // its old place rather than pushing k2 out.
        model.addRecentSearch(watch.app, "k5");

        List<String> recent = model.getRecentSearches(watch.app);
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), recent);

        model.removeRecentSearch(watch.app, "k11");
        // After k11 goes, k10 moves up behind k5.
        assertEquals("k10", model.getRecentSearches(watch.app).get(1));
        model.clearRecentSearches(watch.app);
        assertTrue(model.getRecentSearches(watch.app).isEmpty());
    }
}
