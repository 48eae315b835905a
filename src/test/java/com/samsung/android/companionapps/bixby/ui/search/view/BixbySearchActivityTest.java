package com.samsung.android.companionapps.bixby.ui.search.view;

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
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's capsule search, opened for a watch the launcher set up (BixbyWatchSetup: its
 * context and a stand-in for the assistant's server): before a query it offers the server's
 * popular keywords, and a search that finds nothing says so.
 */
@RunWith(AppTestRunner.class)
public class BixbySearchActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok(
                "{\"deviceList\":[{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"capabilities\":[]}]}"));
        watch.answers.put("/v1/entity/bixby/search/trend/keywords",
                BixbyWatchSetup.ok("{\"keywords\":[\"weather\",\"timer\"]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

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
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(words); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        return shown;
    }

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
        watch.answers.put("/v1/entity/bixby/search/companion/contents", BixbyWatchSetup.ok(
                "{\"capsuleList\":[],\"capsuleTotalCount\":0,\"hintList\":[],\"hintTotalCount\":0}"));
        BixbySearchActivity screen = open();
        awaitShown(screen, "weather");
        // the search's answer comes after the screen's own posted work (its mode), as a worker's does on a phone
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

        ((SearchExtendedAppBar) screen.findViewById(R.id.search_app_bar)).searchView.setQuery("zzzz", true);
        String noResults = watch.app.getString(R.string.no_search_results);
        List<String> shown = awaitShown(screen, noResults);
        assertTrue(shown.toString(), shown.contains(noResults));
    }
}
