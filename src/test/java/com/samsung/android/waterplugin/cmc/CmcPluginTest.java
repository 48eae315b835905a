/*
 * Each test hosts the CMC main fragment in the generic second-level activity, which picks its
 * fragment from the "class" extra. setUp first connects the companion-service client and drains
 * the main looper. The first test clicks the fragment's first child view and follows the intent it
 * starts into the detail activity. The second builds the consent dialog straight from the dialog
 * factory for two country codes and clicks the span over the link text. Both pop started intents
 * from the host activity's shadow.
 */
package com.samsung.android.waterplugin.cmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginCallingDetailActivity;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginCallingDetailFragment;
import com.samsung.android.waterplugin.cmc.fragment.CmcPluginMainFragment;
import com.samsung.android.waterplugin.cmc.ui.CmcPluginDialogFactory;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Call and message continuity: the CMC page's row opens the watch's calling details; its consent dialog links the privacy notice. */
@RunWith(AppTestRunner.class)
public class CmcPluginTest {
    /**
     * Container id read in both the hosting page and the detail activity to find the fragment each
     * one shows.
     */
    private static final int CONTAINER = com.samsung.android.heartplugin.R.id.fragment_container;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The client is connected and the looper drained before any page is built, so connection
        // work posted to the main thread has run when the pages are created.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensTheCallingDetails() throws Exception {
        // The page is chosen by passing the fragment's class name in the "class" extra, not an
        // instance; the assertion below checks the host built that class.
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", CmcPluginMainFragment.class.getName());
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment main = host.getSupportFragmentManager().findFragmentById(CONTAINER);
        assertEquals(CmcPluginMainFragment.class, main.getClass());

        ((ViewGroup) main.getView()).getChildAt(0).performClick(); // the row

        // The row's click starts the detail activity from the host, so the intent is popped from
        // the host's shadow.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CmcPluginCallingDetailActivity.class.getName(), opened.getComponent().getClassName());
        // getActivityInfo throws NameNotFoundException for a component missing from the manifest,
        // which is why the test declares throws Exception; a non-null result shows the activity
        // can really be launched.
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        // The captured intent, with its extras, is replayed into a new activity so the detail page
        // gets the arguments the row supplied.
        FragmentActivity details = Robolectric.buildActivity(CmcPluginCallingDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CmcPluginCallingDetailFragment.class, details.getSupportFragmentManager().findFragmentById(CONTAINER).getClass());
    }

    @Test
    public void thePrivacyAgreementDialogLinksThePrivacyNotice() {
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", CmcPluginMainFragment.class.getName());
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog the calling switch shows for consent once the account's country is known, in a GDPR country and elsewhere
        for (String country : new String[] {"deu", "usa"}) {
            // The dialog comes straight from the factory with the country code as its last
            // argument, so no account or switch state is needed.
            AlertDialog dialog = CmcPluginDialogFactory.INSTANCE.create(host, CmcPluginDialogFactory.DialogType.DIALOG_PRIVACY_AGREEMENT, country);
            // show() comes first because the AlertDialog sets up its views when shown; the message
            // view is looked up only after that.
            dialog.show();
            TextView message = dialog.findViewById(android.R.id.message);
            Spanned text = (Spanned) message.getText();
            // indexOf gives -1 when the link text is missing, which leaves the span query below on
            // the wrong range and fails the test.
            int start = text.toString().indexOf("Privacy notice");
            // A leftover '%' means a format placeholder was not filled in; the full text is the
            // failure message so it appears in the report.
            assertFalse(text.toString(), text.toString().contains("%"));
            // Collects the clickable spans that overlap the link text's range; links[0] is the
            // first of them.
            ClickableSpan[] links = text.getSpans(start, start + "Privacy notice".length(), ClickableSpan.class);
            // The span must end exactly where the phrase ends: with the phrase starting at 40,
            // "Privacy notice" is 14 characters, so the end must be 54.
            assertEquals(start + "Privacy notice".length(), text.getSpanEnd(links[0]));

            // onClick gets the view being clicked; the message TextView is passed as that view.
            links[0].onClick(message);

            // The test expects the link's start to be recorded on the host's shadow, so the span
            // has to start it through a context tied to the host.
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The expected URL comes from the shared helper for the same country with false as its
            // second argument, so the link must be built the same way.
            assertEquals(CmcSharedUtil.getCmcPrivacyNoticeUrl(country, false), opened.getDataString());
            // The dialog is dismissed before the next country so only one is open at a time.
            dialog.dismiss();
        }
    }
}
