/*
 * Drives the capsule search screen in Robolectric for a set-up watch. The server's device list and
 * trend keywords are registered in setUp; each test adds the search or suggestion answer it needs
 * and opens the screen. Tests first wait for the popular keyword "weather", which marks the first
 * list as arrived. Most tests then route RxJava's io work onto the main looper; one test holds
 * that work in a list and runs it in a chosen order. Queries go through the app bar's search view,
 * submitted to search or left unsubmitted to get suggestions. tearDown clears the io hook before
 * closing the watch.
 */
package com.samsung.android.companionapps.bixby.ui.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.widget.marketplace.SearchExtendedAppBar;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import host.Taps;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The assistant's capsule search, opened for a watch the launcher set up (BixbyWatchSetup: its
 * context and a stand-in for the assistant's server): before a query it offers the server's
 * popular keywords, typing offers the server's suggested capsules, hints and keywords, a search that
 * finds nothing says so, and one that finds capsules heads them and shows more of them on a touch.
 */
@RunWith(AppTestRunner.class)
public class BixbySearchActivityTest {
    /**
     * Created in setUp and closed in tearDown; its answers map is keyed by request path.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // The watch's own service id with no capabilities, so the screen finds the device the test
        // opened it for.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok(
                "{\"deviceList\":[{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"capabilities\":[]}]}"));
        // Gives the two popular keywords; the tests take "weather" showing as the sign that the
        // first list has arrived.
        watch.answers.put("/v1/entity/bixby/search/trend/keywords",
                BixbyWatchSetup.ok("{\"keywords\":[\"weather\",\"timer\"]}"));
    }

    @After
    public void tearDown() {
        // Tests replace the io scheduler; clearing the hook keeps later tests in this process from
        // running io work on the main looper or into a held list.
        RxJavaPlugins.setIoSchedulerHandler(null);
        watch.close();
    }

    /**
     * Collects the texts of shown TextViews depth-first, in tree order, skipping any view hidden
     * itself or through an ancestor.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits for the screen's workers until the words show; the words shown then. */
    private static List<String> awaitShown(BixbySearchActivity screen, String words) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s; returns the last texts read even if the words
        // never showed, so callers' assertion messages show what was on screen.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(words); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /**
     * Opens the screen for the test's device address, taken through setup to the resumed state.
     */
    private BixbySearchActivity open() {
        Intent intent = new Intent(watch.app, BixbySearchActivity.class).putExtra("device_address", "AA:BB");
        return Robolectric.buildActivity(BixbySearchActivity.class, intent).setup().get();
    }

    @Test
    public void thePopularKeywordsAreOffered() throws InterruptedException {
        BixbySearchActivity screen = open();

        List<String> shown = awaitShown(screen, "weather");
        assertTrue(shown.toString(), shown.contains("weather"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws InterruptedException {
        // An empty result for any query, so the screen must show its no-results text.
        watch.answers.put("/v1/entity/bixby/search/companion/contents", BixbyWatchSetup.ok(
                "{\"capsuleList\":[],\"capsuleTotalCount\":0,\"hintList\":[],\"hintTotalCount\":0}"));
        BixbySearchActivity screen = open();
        // The first list arrives on the default io scheduler before the hook below moves later io
        // work onto the main looper.
        awaitShown(screen, "weather");
        // the search's answer comes after the screen's own posted work (its mode), as a worker's does on a phone
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("zzzz", true);
        // Read from the app's resources so the check follows the current locale's text.
        String noResults = watch.app.getString(R.string.no_search_results);
        List<String> shown = awaitShown(screen, noResults);
        assertTrue(shown.toString(), shown.contains(noResults));
    }

    @Test
    public void aSearchMadeBeforeTheFirstListArrivesKeepsItsAnswer() throws InterruptedException {
        watch.answers.put("/v1/entity/bixby/search/companion/contents", BixbyWatchSetup.ok(
                "{\"capsuleList\":[],\"capsuleTotalCount\":0,\"hintList\":[],\"hintTotalCount\":0}"));
        // An executor that only stores each task, so no io work runs until the test runs it, in
        // the order the test picks.
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        BixbySearchActivity screen = open();
        // Opening the screen queued the first list's fetch; it is set aside, and the list is
        // cleared so it next gathers only the search's work.
        List<Runnable> firstList = new ArrayList<>(held);
        held.clear();

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("zzzz", true);
        // the search's answer comes first, the screen's first list after it
        while (!held.isEmpty()) {
            // Removing from the front runs tasks in the order queued, and the while loop also runs
            // any task a run adds.
            held.remove(0).run();
        }
        // The first list's fetch is replayed only after the search has answered.
        held.addAll(firstList);
        while (!held.isEmpty()) {
            held.remove(0).run();
        }
        String noResults = watch.app.getString(R.string.no_search_results);
        List<String> shown = awaitShown(screen, noResults);
        // The late first list must not replace the no-results view with the popular keywords.
        assertTrue(shown.toString(), shown.contains(noResults) && !shown.contains("weather"));
    }

    // a phone's height (760dp, the 2280 px of a 1080x2280 phone): on Robolectric's 470dp the "View more" row lies below
    // the list, which recycles it before its touch's click runs
    @Test
    @Config(qualifiers = "h760dp")
    public void aSearchThatFindsThreeCapsulesHeadsTwoAndViewMoreShowsTheThird() throws InterruptedException {
        // Three capsules with a total count of 3; the screen is expected to show only the first
        // two before "View more" is used.
        watch.answers.put("/v1/entity/bixby/search/companion/contents", BixbyWatchSetup.ok("{\"capsuleList\":["
                + "{\"id\":\"c1\",\"name\":\"Ferry times\",\"iconUrl\":\"\",\"utteranceList\":[]},"
                + "{\"id\":\"c2\",\"name\":\"Ferry fares\",\"iconUrl\":\"\",\"utteranceList\":[]},"
                + "{\"id\":\"c3\",\"name\":\"Ferry ports\",\"iconUrl\":\"\",\"utteranceList\":[]}],"
                + "\"capsuleTotalCount\":3,\"hintList\":[],\"hintTotalCount\":0}"));
        BixbySearchActivity screen = open();
        awaitShown(screen, "weather");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("ferry", true);
        List<String> shown = awaitShown(screen, "Ferry fares");
        // Position of the capsules heading among the shown texts; -1 if it is absent, which fails
        // the first check.
        int heading = shown.indexOf(watch.app.getString(R.string.companionui_capsules));
        assertTrue(shown.toString(), heading >= 0 && heading < shown.indexOf("Ferry times") && shown.contains("Ferry fares"));
        // The text right after the heading is the result count, here "3".
        assertEquals(shown.toString(), "3", shown.get(heading + 1));
        assertFalse(shown.toString(), shown.contains("Ferry ports"));
        String viewMore = watch.app.getString(R.string.bixby_common_view_more);
        // Taps the view that shows the "View more" label; the third capsule should then show.
        Taps.tap(Taps.word(screen.getWindow().getDecorView(), viewMore), viewMore);
        shown = awaitShown(screen, "Ferry ports");
        assertTrue(shown.toString(), shown.contains("Ferry ports"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void typingOffersTheSuggestedCapsulesAndHintsEachInARowOfItsOwn() throws InterruptedException {
        // Two capsules, one hint and one keyword; the query is typed without submitting, so these
        // suggestions are shown rather than a search.
        watch.answers.put("/v1/entity/bixby/search/companion/suggestion/keywords", BixbyWatchSetup.ok("{\"capsuleList\":["
                + "{\"capsuleId\":\"c1\",\"capsuleName\":\"Harbour Master\",\"capsuleIcon\":\"\"},{\"capsuleId\":\"c2\",\"capsuleName\":\"Harbour Tides\",\"capsuleIcon\":\"\"}],"
                + "\"hintList\":[{\"capsuleId\":\"c2\",\"hint\":\"Harbour tide at noon\",\"capsuleIcon\":\"\"}],\"keywordList\":[\"harbour ferry\"]}"));
        BixbySearchActivity screen = open();
        awaitShown(screen, "weather");
        // the suggestions come after the screen's mode, as a worker's answer does on a phone
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("harb", false);
        // The keyword is what the test waits for; the assertion then needs both capsule names, the
        // hint heading, the hint and the keyword.
        List<String> shown = awaitShown(screen, "harbour ferry");
        assertTrue(shown.toString(), shown.containsAll(List.of("Harbour Master", "Harbour Tides",
                watch.app.getString(R.string.companionui_capsule_hint), "Harbour tide at noon", "harbour ferry")));
    }

    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void aSuggestedHintWithADottedCapitalIIsOffered() throws InterruptedException {
        watch.answers.put("/v1/entity/bixby/search/companion/suggestion/keywords", BixbyWatchSetup.ok("{\"capsuleList\":[],"
                + "\"hintList\":[{\"capsuleId\":\"c2\",\"hint\":\"İstanbul weather\",\"capsuleIcon\":\"\"}],\"keywordList\":[]}"));
        BixbySearchActivity screen = open();
        awaitShown(screen, "weather");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("weather", false);
        // The whole hint must show, unchanged, as a suggestion for the typed "weather".
        List<String> shown = awaitShown(screen, "İstanbul weather");
        assertTrue(shown.toString(), shown.contains("İstanbul weather"));
    }
}
