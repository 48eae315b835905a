/*
 * Checks which MarketplaceUseCases ModelFactory.createModel returns and what the store's model
 * loads. A true market_support flag under market_config selects MarketplaceModel, and the test
 * that saves no flag gets GlobalModel. The flag has to be saved before createModel is called,
 * because the factory's choice is what the first two tests build on. Section and capsule lists
 * come from answers registered by path on the watch setup, and the test reads the recorded
 * requests and bodies in order.
 */
package com.samsung.android.bixby.companion.marketplace.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companion.discovery.CapsuleSummary;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;

import host.AppTestRunner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The marketplace screen's use cases as the app's module makes them (ModelFactory.createModel): the
 * store's model where the server reported the marketplace open, the global model otherwise.
 */
@RunWith(AppTestRunner.class)
public class MarketplaceModelTest {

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
    public void anOpenMarketplaceListsTheStoresSectionsForThisWatchAfterAll() {
        // what the configuration fetch stores (ConfigRepository.updateMarketplaceStatus)
        PrefUtils.saveBoolean("market_config", "market_support", true);
        // Two sections are answered. The expected categories put an "all" entry with an empty name
        // before them and keep the server's order.
        watch.answers.put("/v3/capsule/section/section-list", BixbyWatchSetup.ok(
                "{\"sectionList\":[{\"sectionId\":\"s-food\",\"name\":\"Food\"},{\"sectionId\":\"s-news\",\"name\":\"News\"}]}"));

        MarketplaceUseCases model = ModelFactory.INSTANCE.createModel();

        assertTrue(model instanceof MarketplaceModel);
        assertEquals(Arrays.asList(new Category("all", ""), new Category("s-food", "Food"), new Category("s-news", "News")),
                model.loadCategories(MarketplaceUseCasesKt.DEVICE_FILTER_THIS_DEVICE).blockingGet());
        // The section list is fetched with a POST and is the first request made. Its body is
        // expected to contain "watch" for the this-device filter.
        assertEquals("POST /v3/capsule/section/section-list", watch.requests.get(0));
        assertTrue(watch.bodies.get(0).contains("watch"));
    }

    @Test
    public void aCategorysCapsulesLoadOnTheNextTryAfterAFailedOne() {
        PrefUtils.saveBoolean("market_config", "market_support", true);
        watch.answers.put("/v3/capsule/section/section-list", BixbyWatchSetup.ok(
                "{\"sectionList\":[{\"sectionId\":\"s-food\",\"name\":\"Food\"}]}"));
        MarketplaceUseCases model = ModelFactory.INSTANCE.createModel();
        // Index 1 skips the leading "all" category, so food is the Food section.
        Category food = model.loadCategories(MarketplaceUseCasesKt.DEVICE_FILTER_THIS_DEVICE).blockingGet().get(1);

        // the store's server answers no page the first time
        model.loadCapsules(food, false).test().assertError(Throwable.class);
        // The capsule answer is registered only after the first load has failed. The second call
        // therefore succeeds only if it makes a fresh request rather than replaying the earlier
        // error.
        watch.answers.put("/v3/capsule/mp-capsules", BixbyWatchSetup.ok("{\"totalCount\":1,\"capsuleSimpleList\":["
                + "{\"id\":\"pizza\",\"name\":\"Pizza\",\"iconUrl\":\"icon\",\"starRating\":4.5,\"utteranceList\":[\"Order a pizza\"]}]}"));

        // The summary takes its one utterance from the first entry of utteranceList and keeps
        // starRating 4.5 as a float.
        assertEquals(Collections.singletonList(new CapsuleSummary("pizza", "Pizza", "icon", "Order a pizza", 4.5f)),
                model.loadCapsules(food, false).blockingGet());
    }

    @Test
    public void aClosedMarketplaceGetsTheGlobalModel() {
        // No market_support flag is saved in this test, so the factory falls back to the global
        // model.
        assertTrue(ModelFactory.INSTANCE.createModel() instanceof GlobalModel);
    }
}
