/*
 * Drives SetupWizardActivity as the companion service starts it: bind to the service, call
 * startSetupWizardActivity, take the intent it started and build the activity from that. Helpers
 * move the wizard to single steps, tap text links by their words, set the SIM country that
 * region-dependent pages read and feed watch messages to the receivers that pages wait on. The
 * tests cover starting and cancelling, a full run to the exit step, the picture pages, the region
 * variants of the terms page, the restore page's lists and progress, and the find page's footer.
 * The SIM country is reset after each test, while GoogleSetupStepManager's state carries over, so
 * each test works with its own watch address.
 */
package com.samsung.android.companionservice.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.setup.ExitSetupStep;
import com.google.android.libraries.wear.companion.setup.GoogleSetupStep;
import com.google.android.libraries.wear.companion.setup.SetupStep;
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep;
import com.samsung.android.companionapps.samsungaccount.service.SaReceiverService;
import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreMessageReceiver;
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBESetupWizardRestoreFragment;
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSThirdPartyAccessNoticeFragment;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment;
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupFragment;
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep;
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep;
import com.samsung.android.companionservice.oobe.find.FindOobeOptIn;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupFragment;
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment;
import com.samsung.android.companionservice.oobe.steps.find.FindSetupStep;
import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupStep;
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupStep;
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupStep;
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupStep;
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupStep;
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupStep;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupStep;
import com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupStep;
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment;
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep;
import com.samsung.android.companionservice.oobe.steps.tnc.SamsungTnCSetupStep;
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TnCEulaDetailSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TnCPrivacyDetailSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaTncFragment;
import com.samsung.android.companionservice.oobe.steps.wallet.WalletLockscreenSetupFragment;
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupStep;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionWaitingSetupFragment;
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataReceiver;
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver;
import host.AppTestRunner;
import host.Taps;
import host.WatchMessage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Setup wizard: the watch manager starts the phone's setup of a new watch through the companion service. */
@RunWith(AppTestRunner.class)
public class SetupWizardActivityTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:31";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    @Before
    public void bind() throws Exception {
        // A one-element array lets the anonymous connection hand the binder out of the inner
        // class.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // onServiceConnected runs only when the main looper is idled, so the binder is read after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        service.getDeviceType("");
    }

    /** The wizard as the companion service starts it for the watch, on its first page. */
    private SetupWizardActivity start(String address) throws Exception {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so a later call sees only starts that come after this one.
        service.startSetupWizardActivity(address);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), started.getComponent().getClassName());
        // The address has to reach the wizard as the "device_address" extra; without it the wizard
        // ends, as the second test shows.
        assertEquals(address, started.getStringExtra("device_address"));
        // setup() resumes the activity, and the idle runs the steps it posts until the wizard
        // rests on a page.
        ActivityController<SetupWizardActivity> wizard = Robolectric.buildActivity(SetupWizardActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard.get();
    }

    /** The page the wizard's navigator shows for the step. */
    private static SetupWizardBaseFragment open(SetupWizardActivity wizard, SetupStep step) {
        // navigateTo posts the fragment change, so the looper is idled before the current fragment
        // is read.
        wizard.navigateTo(step);
        shadowOf(Looper.getMainLooper()).idle();
        return wizard.getCurrentFragment();
    }

    private static TextView text(Object page, int id) {
        // Pages are passed as Object, so the cast to a support fragment is needed; requireView
        // throws if the page has no view yet.
        return ((androidx.fragment.app.Fragment) page).requireView().findViewById(id);
    }

    /** Taps the link over the given words, after checking that the text shows no link markers. */
    private static void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // A '%' left in the shown text fails with the whole text as the message, so a template
        // that kept its markers cannot pass for a linked text.
        assertFalse(text.toString(), text.toString().contains("%"));
        int start = text.toString().indexOf(words);
        assertTrue(text + " shows " + words, start >= 0);
        // Exactly one clickable span must cover the words and it must start and end exactly at
        // them; for example words "Terms" found at index 10 need a span from 10 to 15, so a link
        // over a wider or narrower range fails.
        ClickableSpan[] links = text.getSpans(start, start + words.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(start, text.getSpanStart(links[0]));
        assertEquals(start + words.length(), text.getSpanEnd(links[0]));
        // The span's onClick is called directly, without a touch event; the idle then runs the
        // navigation or activity start it posts.
        links[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's SIM is of the country, as the wizard's pages read it. */
    private void inRegion(String country) {
        // The region pages read the SIM country from TelephonyManager, which the shadow answers
        // with this value.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(country);
    }

    @After
    public void simOfNoCountry() {
        // An empty country after every test keeps a region set by one test from changing the pages
        // of the next.
        inRegion("");
    }

    @Test
    public void theWizardOpensForTheWatchAndReachesItsOwnFirstPage() throws Exception {
        SetupWizardActivity wizard = start(ADDRESS);

        // past the SDK's Bluetooth permission and companion device steps, the plug-in's own first page
        assertFalse(wizard.isFinishing());
        // The first page the plug-in itself shows for a fresh wizard is the battery optimisation
        // page.
        assertTrue(wizard.getCurrentFragment() instanceof BatteryOptimizeSetupFragment);
    }

    @Test
    public void withoutAWatchAddressTheWizardEnds() {
        // The intent carries no "device_address" extra, so the wizard has no watch to set up.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class,
                new Intent(app, SetupWizardActivity.class)).setup().get();

        assertTrue(wizard.isFinishing());
        // The wizard reports a cancelled result as it finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }

    @Test
    public void aWizardTheUserLeavesWithBackEndsItsSetupSoItsStepsOpenNoMorePages() throws Exception {
        // Its own address, so this wizard's step state is not shared with the other tests'
        // watches.
        service.startSetupWizardActivity("AA:BB:CC:DD:EE:3F");
        ActivityController<SetupWizardActivity> wizard =
                Robolectric.buildActivity(SetupWizardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The step current once the wizard rests on its first page, kept to be finished after the
        // wizard is gone.
        SetupStep step = GoogleSetupStepManager.INSTANCE.getCurrentStep();

        wizard.get().onBackPressed();
        // The activity is taken through its whole shutdown before the step finishes, so the step's
        // end meets a destroyed wizard.
        wizard.pause().stop().destroy();
        // the left page's step ends later, as its work comes back
        ((BaseCustomSetupStep) step).finish();
        shadowOf(Looper.getMainLooper()).idle();

        // the setup ended with the wizard: it stays on the step the user left, not going on without a page
        assertSame(step, GoogleSetupStepManager.INSTANCE.getCurrentStep());
    }

    @Test
    public void aNormalSetupRunsThroughItsPagesToTheExitAndOpensTheHomeScreen() throws Exception {
        // the phone's own address, which the end of the setup sends the watch
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        // animations off, as a phone's developer options turn them off: the watch connection and data sync pages' progress
        // climbs for 100 s, which idle() plays frame by frame, each frame waking every looper that earlier tests left in the JVM
        ValueAnimator.setDurationScale(0);
        SetupWizardActivity wizard = start("AA:BB:CC:DD:EE:32");
        // The page classes seen, in order, with a page that stays for several rounds recorded
        // once; for example A, A, B is kept as [A, B].
        List<Class<?>> pages = new ArrayList<>();
        boolean watchAnswered = false;
        // At most 60 rounds; each round either answers for the watch, finishes an SDK step or
        // presses the page's next button, then idles the main looper.
        for (int i = 0; i < 60 && !wizard.isFinishing(); i++) {
            SetupWizardBaseFragment page = wizard.getCurrentFragment();
            if (pages.isEmpty() || pages.get(pages.size() - 1) != page.getClass()) {
                pages.add(page.getClass());
            }
            SetupStep step = GoogleSetupStepManager.INSTANCE.getCurrentStep();
            // The data sync page is handled by its class rather than by its step, since it needs
            // the watch's answer instead of a button press.
            if (page instanceof DataSyncSetupFragment) {
                // The quick panel answer is sent once; the later rounds on this page only wait and
                // advance the clock.
                if (!watchAnswered) {
                    // the watch answers the phone's quick panel request, the sync the setup's end waits for
                    Robolectric.buildService(QuickPanelDataReceiver.class).create().get().onMessageReceived(
                            WatchMessage.of("/wcs_extension/quickaction/info", "node-32", "{\"msgId\":\"quick_settings\",\"msgType\":4,"
                                    + "\"deviceId\":\"AA:BB:CC:DD:EE:32\",\"data\":{\"order\":[{\"name\":\"flashlight\",\"added\":true}]}}"));
                    watchAnswered = true;
                }
                Thread.sleep(100); // the message is read on a background coroutine
                // idleFor advances the main looper's clock by 5 s each round, running the page's
                // timed work without waiting in real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            } else if (page instanceof WatchAppPermissionWaitingSetupFragment) {
                // the watch answers the watch apps page's sync: its apps, then their icons (handled on the manager's thread)
                WatchAppsMessageReceiver apps = Robolectric.buildService(WatchAppsMessageReceiver.class).create().get();
                // The app list is sent before the icons, the order in which the page's sync gets
                // its answers.
                apps.onMessageReceived(WatchMessage.of("/w_apps_manager", "node-32", "{\"msgId\":\"wappslist\",\"msgType\":2,"
                        + "\"result\":0,\"reason\":0,\"data\":{\"appList\":[]}}"));
                apps.onMessageReceived(WatchMessage.of("/w_apps_manager", "node-32", "{\"msgId\":\"apps_icon\",\"msgType\":2,"
                        + "\"result\":0,\"reason\":0,\"data\":{\"icons\":[]}}"));
                // A real-time wait, since these messages are handled on another thread that idling
                // the main looper does not run.
                Thread.sleep(200);
            } else if (step instanceof GoogleSetupStep) {
                // the SDK's own steps that wait for the watch (its connection, its reset protection) end as it ends them
                ((GoogleSetupStep) step).finish();
            } else {
                // Any other page is left through the first visible next button nextButton finds.
                nextButton(page).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The list of pages seen is the failure message, so a run that skipped the SOS page shows
        // where it went.
        assertTrue(pages.toString(), pages.contains(SOSSetupFragment.class));
        assertTrue(GoogleSetupStepManager.INSTANCE.getCurrentStep() instanceof ExitSetupStep);
        assertTrue(wizard.isFinishing());
        // Once the setup ends, the next started activity is the host app's main info screen.
        assertEquals("com.samsung.android.waterplugin.maininfo.MainInfoActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static View nextButton(SetupWizardBaseFragment page) {
        // The ids are tried in this order and the first one that exists in the page and is shown
        // wins.
        for (int id : new int[] {R.id.button_next, R.id.button_bottom, R.id.service_notice_button_next}) {
            View button = page.requireView().findViewById(id);
            if (button != null && button.isShown()) {
                return button;
            }
        }
        // A page with none of these buttons visible fails the test with the page in the message.
        throw new AssertionError("no next button on " + page);
    }

    @Test
    public void eachPageWithTheWatchsPictureOpens() throws Exception {
        String address = "AA:BB:CC:DD:EE:33";
        SetupWizardActivity wizard = start(address);
        // The steps are built directly with the wizard and address; the factory reset protection
        // step takes no arguments.
        SetupStep[] steps = {new FactoryResetProtectionSetupStep(), new FontSizeSetupStep(wizard, address),
                new EnergyScoreSetupStep(wizard, address), new VascularSetupStep(wizard, address), new SleepSetupStep(wizard, address),
                new RunningCoachSetupStep(wizard, address), new WalletSetupStep(wizard, address),
                new SuggestedReplySetupStep(wizard, address), new SOSSetupStep(wizard, address),
                new UsingWatchSecurelySetupStep(wizard, address)};
        for (SetupStep step : steps) {
            // Each step's page must have a view; the step's text is the failure message.
            assertNotNull(step.toString(), open(wizard, step).getView());
        }
        // the wallet page's next page
        wizard.addFragment(new WalletLockscreenSetupFragment(), new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // Adding the lock screen page by hand must make it the current page without ending the
        // wizard.
        assertTrue(wizard.getCurrentFragment() instanceof WalletLockscreenSetupFragment);
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void theTermsPageLinksTheRequiredPermissionsAndTheRegionsPrivacyNotice() throws Exception {
        String address = "AA:BB:CC:DD:EE:34";
        SetupWizardActivity wizard = start(address);
        // The same wizard is used for all three countries; the terms step is opened afresh for
        // each.
        for (String country : new String[] {"us", "de", "tr"}) {
            inRegion(country);
            Object terms = open(wizard, new SamsungTnCSetupStep(wizard, address));

            // The permissions link of the terms text opens the permissions detail page in the
            // wizard.
            tapLink(text(terms, R.id.text_permission), "Permissions");
            Object permissions = wizard.getCurrentFragment();
            assertTrue(permissions instanceof SetupWizardPermissionsDetailFragment);
            // the required permissions' settings link opens the app's settings
            tapLink(text(permissions, R.id.permissions_bottom_content_text), "Settings");
            // getNextStartedActivity takes this start off the queue, so the next country's check
            // sees only its own.
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(wizard).getNextStartedActivity().getAction());

            if (!"us".equals(country)) { // the US terms list their privacy notice as an item instead
                // The terms step is opened again because the permissions link moved the wizard to
                // another page.
                terms = open(wizard, new SamsungTnCSetupStep(wizard, address));
                tapLink(text(terms, R.id.text_privacy_notice), "Privacy notice");
                assertTrue(country, wizard.getCurrentFragment() instanceof TnCPrivacyDetailSetupFragment);
            }
        }
    }

    /** The terms page's list of items, each of them laid out as a row. */
    private static RecyclerView items(Object terms) {
        RecyclerView items = ((androidx.fragment.app.Fragment) terms).requireView().findViewById(R.id.recyclerview_tnc_checkbox_item);
        // A terms page must list at least one item.
        assertTrue(items.getAdapter().getItemCount() > 0);
        // Every item must have a laid-out child row, which the tests that index rows by position
        // rely on.
        assertEquals(items.getAdapter().getItemCount(), items.getChildCount());
        return items;
    }

    @Test
    public void onAUsPhoneTheTermsPageShowsItsItemsWhosePrivacyNoticeRowOpensTheNotice() throws Exception {
        String address = "AA:BB:CC:DD:EE:43";
        SetupWizardActivity wizard = start(address);
        inRegion("us");
        RecyclerView items = items(open(wizard, new SamsungTnCSetupStep(wizard, address)));

        // The row is found by its title text rather than by its position in the list.
        String notice = app.getString(R.string.galaxy_wearable_privacy_policy);
        View row = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            // contentEquals compares the row's shown CharSequence with the resource string; if
            // several rows match, the last one is kept.
            if (notice.contentEquals(((TextView) items.getChildAt(i).findViewById(R.id.text_tnc_item_title)).getText())) {
                row = items.getChildAt(i);
            }
        }
        assertNotNull(row);
        // The row's details arrow, not the row itself, opens the privacy notice page.
        row.findViewById(R.id.details_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wizard.getCurrentFragment() instanceof TnCPrivacyDetailSetupFragment);
    }

    @Test
    public void onAUsPhoneATapOnAgreeToAllChecksEveryItemAndEnablesContinue() throws Exception {
        String address = "AA:BB:CC:DD:EE:44";
        SetupWizardActivity wizard = start(address);
        inRegion("us");
        SetupWizardBaseFragment terms = open(wizard, new SamsungTnCSetupStep(wizard, address));
        // Continue starts disabled, before any item is checked.
        assertFalse(nextButton(terms).isEnabled());

        // the user taps the row that shows "All"
        Taps.tap((View) text(terms, R.id.text_agree_all).getParent(), app.getString(R.string.all));
        Taps.layOut(wizard.getWindow().getDecorView());

        // All rows are read again after the tap, and each of them must be checked.
        RecyclerView items = items(terms);
        for (int i = 0; i < items.getChildCount(); i++) {
            assertTrue(((CheckBox) items.getChildAt(i).findViewById(R.id.checkbox_tnc_item)).isChecked());
        }
        assertTrue(nextButton(terms).isEnabled());
    }

    @Test
    public void onATurkishPhoneTheTermsPageShowsAgreeToAllOnlyWithTwoItems() throws Exception {
        // The country is set before the wizards start, so both terms pages open as on a Turkish
        // phone.
        inRegion("tr");
        // a kids watch's terms: the licence alone
        String kids = "AA:BB:CC:DD:EE:45";
        SetupWizardActivity wizard = start(kids);
        // Kids mode is set for this address only, before its terms step is opened.
        SetupWizardCompanionLinker.INSTANCE.onSetSetupWizardKidsMode(kids, true);
        Object terms = open(wizard, new SamsungTnCSetupStep(wizard, kids));
        assertEquals(1, items(terms).getChildCount());
        // With a single item the page shows no "All" word at all.
        assertNull(Taps.word(((androidx.fragment.app.Fragment) terms).requireView(), app.getString(R.string.all)));

        // a grown-up's watch: the licence and the diagnostic data
        String adult = "AA:BB:CC:DD:EE:46";
        // A second wizard for another address that was never put in kids mode.
        wizard = start(adult);
        terms = open(wizard, new SamsungTnCSetupStep(wizard, adult));
        assertEquals(2, items(terms).getChildCount());
        // With two items the "All" word is shown.
        assertNotNull(Taps.word(((androidx.fragment.app.Fragment) terms).requireView(), app.getString(R.string.all)));
    }

    @Test
    public void aChinaPhonesTermsStepShowsTheChinaTermsWhoseLinksOpenTheLicenceAndTheChinaPrivacyNotice() throws Exception {
        String address = "AA:BB:CC:DD:EE:35";
        SetupWizardActivity wizard = start(address);
        inRegion("cn");
        Object terms = open(wizard, new SamsungTnCSetupStep(wizard, address));
        // For the cn country the same terms step opens a different fragment class.
        assertTrue(terms instanceof SetupWizardChinaTncFragment);
        // Called only for its checks: at least one item, each laid out as a row.
        items(terms);

        tapLink(text(terms, R.id.text_eula_privacy_notice), "EULA");
        assertTrue(wizard.getCurrentFragment() instanceof TnCEulaDetailSetupFragment);
        // Back to the terms page, so its second link can be tapped.
        wizard.getSupportFragmentManager().popBackStackImmediate();
        // The link text is read from whichever fragment is current after the pop.
        tapLink(text(wizard.getCurrentFragment(), R.id.text_eula_privacy_notice), "Privacy policy");
        Object notice = wizard.getCurrentFragment();
        assertTrue(notice instanceof TnCPrivacyDetailSetupFragment);

        // the China notice's consent links the privacy policy, shown in a dialog
        tapLink(text(notice, R.id.content_desc), "privacy policy");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChinaTermsDetailPageThatTheSystemMakesAgainShowsTheSameDetails() throws Exception {
        String address = "AA:BB:CC:DD:EE:48";
        SetupWizardActivity wizard = start(address);
        inRegion("cn");
        // The first item's details arrow opens the detail page tested below.
        items(open(wizard, new SamsungTnCSetupStep(wizard, address))).getChildAt(0).findViewById(R.id.details_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment page = wizard.getCurrentFragment();

        // as after a process restore: the page made from its class name, with its arguments
        androidx.fragment.app.Fragment again = wizard.getSupportFragmentManager().getFragmentFactory()
                .instantiate(app.getClassLoader(), page.getClass().getName());
        // The arguments are copied into a new Bundle, so the new page keeps nothing but what its
        // arguments hold.
        again.setArguments(new Bundle(page.getArguments()));
        // commitNow swaps the page in the same container at once, so its view exists when the
        // title is read.
        wizard.getSupportFragmentManager().beginTransaction().replace(page.getId(), again).commitNow();

        // The new page must show the same action bar title, so the title has to come from the
        // arguments alone.
        assertEquals(app.getString(R.string.setupwizard_china_tnc_collection_personal_information),
                text(again, R.id.china_tnc_detail_actionbar_title).getText().toString());
    }

    @Test
    public void onAGermanPhoneTheTermsPageOffersTheGdprDiagnosticDataItem() throws Exception {
        String address = "AA:BB:CC:DD:EE:49";
        SetupWizardActivity wizard = start(address);
        inRegion("de");
        RecyclerView items = items(open(wizard, new SamsungTnCSetupStep(wizard, address)));

        // the row after the licence's
        assertEquals(app.getString(R.string.setupwizard_tnc_optional_diagnositc_data_gdpr_turkey),
                ((TextView) items.getChildAt(1).findViewById(R.id.text_tnc_item_title)).getText().toString());
    }

    @Test
    public void theSuggestedReplyPageLinksItsTermsAndOnAChinaPhoneItsPrivacyNotice() throws Exception {
        String address = "AA:BB:CC:DD:EE:36";
        SetupWizardActivity wizard = start(address);
        // this phone has no Play services, so it follows the China logic
        Object page = open(wizard, new SuggestedReplySetupStep(wizard, address));

        tapLink(text(page, R.id.text_health_desc), "Terms");
        // The first started activity opens the terms address of the branch used when the
        // com.google.android.gms package is absent.
        assertTrue(shadowOf(wizard).getNextStartedActivity().getDataString().startsWith("https://policies.samsung.cn/terms?type=TC"));
        tapLink(text(page, R.id.text_health_desc), "Privacy notice");
        // The privacy notice link opens an address of the same branch with its own type.
        assertTrue(shadowOf(wizard).getNextStartedActivity().getDataString().contains("type=PN"));

        // with Play services the phone leaves the China logic, and the text links the terms alone
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // The page is opened again after the install, so it reads the package state afresh.
        page = open(wizard, new SuggestedReplySetupStep(wizard, address));
        tapLink(text(page, R.id.text_health_desc), "Terms");
        // The terms link now starts a different terms address.
        assertTrue(shadowOf(wizard).getNextStartedActivity().getDataString().startsWith("https://policies.account.samsung.com/terms?type=TC"));
    }

    @Test
    public void theSosPageOfAKidsWatchLinksItsEmergencyContacts() throws Exception {
        String address = "AA:BB:CC:DD:EE:37";
        SetupWizardActivity wizard = start(address);
        // Kids mode for this address, set before the SOS step opens.
        SetupWizardCompanionLinker.INSTANCE.onSetSetupWizardKidsMode(address, true);
        Object page = open(wizard, new SOSSetupStep(wizard, address));

        tapLink(text(page, R.id.sos_setupwizard_desc_text), "Emergency contacts");

        assertTrue(wizard.getCurrentFragment() instanceof SWSOSKidsRecipientFragment);
    }

    @Test
    public void onAChinaPhoneTheSosPageAsksAnOlderUsersAgreementWhichLinksTheThirdPartyAccessNotice() throws Exception {
        String address = "AA:BB:CC:DD:EE:38";
        SetupWizardActivity wizard = start(address);
        // the watch being set up, and its account holder's age as the setup keeps it
        WatchData.INSTANCE.setActivatedDevice(app, address);
        // The age of 60 is kept under this watch's address, the one set as the activated device.
        new SOSPreferenceManager(app).storeSAUserAge(address, 60);
        SetupWizardBaseFragment page = open(wizard, new SOSSetupStep(wizard, address));

        // Continuing from the SOS page shows the agreement dialog rather than moving on.
        nextButton(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The dialog's message text carries the third-party access notice link.
        tapLink(agreement.findViewById(R.id.popup_message_textview), "Third-party access notice");

        assertTrue(wizard.getCurrentFragment() instanceof SetupWizardSOSThirdPartyAccessNoticeFragment);
    }

    @Test
    public void theRestorePageListsTheCloudsBackupsAndAChosenBackupsItems() throws Exception {
        String address = "AA:BB:CC:DD:EE:3A";
        // the watch's answer to the phone's request for the backups kept in the cloud
        Robolectric.buildService(BackupRestoreMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/watch_samsung_cloud", "node-3a", "{\"msgType\":3,\"msgId\":\"bnr_restore_get_devices_list_info\",\"result\":0,"
                        + "\"reason\":0,\"nodeId\":\"node-3a\",\"device_available_storage\":8000000000,\"data\":[{\"device_name\":\"Galaxy Watch6\",\"device_id\":\"w6\","
                        + "\"timestamp\":1700000000000,\"model_number\":\"SM-R930\",\"device_type\":\"WEAROS\",\"backup_item_list\":["
                        + "{\"item\":\"Phone\",\"size\":2048,\"timestamp\":1700000000000,\"restorable\":true},"
                        + "{\"item\":\"Settings\",\"size\":4096,\"timestamp\":1700000000000,\"restorable\":true}]}]}"));
        SetupWizardActivity wizard = start(address);
        androidx.fragment.app.Fragment restore = (androidx.fragment.app.Fragment) open(wizard, new BNRSetupStep(wizard, address));

        ListView devices = restore.requireView().findViewById(R.id.oobeRestoreDeviceList);
        // The row is built straight from the adapter, with no view to recycle.
        View device = devices.getAdapter().getView(0, null, devices);
        assertEquals("Galaxy Watch6", ((TextView) device.findViewById(R.id.backup_dev_name)).getText().toString());
        // Choosing the backup fills the item list for it.
        devices.performItemClick(device, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ListView items = restore.requireView().findViewById(R.id.oobeRestoreItemListView);
        // The two items come in the order of the backup's item list.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals(app.getString(R.string.app_name_phone),
                ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.backup_app_name)).getText().toString());
        assertEquals(app.getString(R.string.app_name_settings),
                ((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.backup_app_name)).getText().toString());
    }

    /** A message from the watch to the phone's backup and restore service. */
    private static void fromTheWatch(String json) {
        // Each message is given to a newly created receiver service, and the main looper is idled
        // after it so its posted work runs.
        Robolectric.buildService(BackupRestoreMessageReceiver.class).create().get()
                .onMessageReceived(WatchMessage.of("/watch_samsung_cloud", "node-3b", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch's answer to the phone's request for its cloud backups: one backup of the phone and contacts apps. */
    private static final String BACKUPS = "{\"msgType\":3,\"msgId\":\"bnr_restore_get_devices_list_info\",\"result\":0,\"reason\":0,"
            + "\"nodeId\":\"node-3b\",\"device_available_storage\":8000000000,\"data\":[{\"device_name\":\"Galaxy Watch6\",\"device_id\":\"w6\","
            + "\"timestamp\":1700000000000,\"model_number\":\"SM-R930\",\"device_type\":\"WEAROS\",\"backup_item_list\":["
            + "{\"item\":\"Phone\",\"size\":2048,\"timestamp\":1700000000000,\"restorable\":true},"
            + "{\"item\":\"Contacts\",\"size\":4096,\"timestamp\":1700000000000,\"restorable\":true}]}]}";

    /** The watch's report of the restore: its message and the two items' states. */
    private static String restoreReport(String msgId, String phone, String contacts) {
        // The item parts are raw JSON pairs put into the message; for example
        // "\"status\":\"success\"" for the phone gives {"item":"Phone","status":"success"}.
        return "{\"msgType\":3,\"msgId\":\"" + msgId + "\",\"result\":0,\"reason\":0,\"nodeId\":\"node-3b\",\"data\":["
                + "{\"item\":\"Phone\"," + phone + "},{\"item\":\"Contacts\"," + contacts + "}]}";
    }

    /** Taps the view as a user can: shown and enabled. */
    private static void tap(View view) {
        // A view that is hidden or disabled fails the test instead of being clicked.
        assertTrue(view.isShown());
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRestoreChosenInTheSetupShowsTheWatchsProgressThenItsEndAndTheSetupGoesOn() throws Exception {
        // a Samsung phone on Wi-Fi, signed in to its account: the setup offers to restore the watch from a cloud backup
        ShadowBuild.setManufacturer("samsung");
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
        // the account app's token service is not here, and a bind to it fails as where no app answers
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.osp.app.signin", "com.msc.sa.service.RequestService"));
        // A connected Wi-Fi network, so the setup sees the phone as online.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Animations are turned off here too, so progress animations end at once when the looper
        // is idled.
        ValueAnimator.setDurationScale(0);
        // The backups reach the phone before the wizard starts, ready for the restore page.
        fromTheWatch(BACKUPS);
        SetupWizardActivity wizard = start("AA:BB:CC:DD:EE:3B");
        // At most 30 rounds, each finishing an SDK step or pressing the page's next button, until
        // the restore page is current.
        for (int i = 0; i < 30 && !(wizard.getCurrentFragment() instanceof OOBESetupWizardRestoreFragment); i++) {
            SetupStep step = GoogleSetupStepManager.INSTANCE.getCurrentStep();
            if (step instanceof GoogleSetupStep) {
                ((GoogleSetupStep) step).finish();
            } else {
                tap(nextButton(wizard.getCurrentFragment()));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The wizard must have reached the restore page by way of its step, not by the round
        // limit.
        assertTrue(GoogleSetupStepManager.INSTANCE.getCurrentStep() instanceof BNRSetupStep);
        View restore = wizard.getCurrentFragment().requireView();

        ListView devices = restore.findViewById(R.id.oobeRestoreDeviceList);
        // Choosing the first backup, then pressing next, starts the restore.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(restore.findViewById(R.id.button_next));
        // The progress report comes in after the restore has started.
        fromTheWatch(restoreReport("bnr_restore_progress", "\"status\":\"success\",\"percentage\":100",
                "\"status\":\"progressing\",\"percentage\":40"));

        ProgressBar progress = restore.findViewById(R.id.loading_progressbar);
        assertTrue(progress.isShown());
        // The overall bar shows the two items' mean: (100 + 40) / 2 = 70.
        assertEquals(70, progress.getProgress());
        // the contacts' row shows its own progress on its bar
        ListView items = restore.findViewById(R.id.oobeRestoreItemListView);
        // Row 1 is the contacts item, whose bar shows its own 40.
        assertEquals(40, ((ProgressBar) items.getAdapter().getView(1, null, items).findViewById(R.id.restore_progressbar)).getProgress());

        // The completion report marks both items done.
        fromTheWatch(restoreReport("bnr_restore_complete", "\"status\":\"success\"", "\"status\":\"success\""));
        assertEquals(app.getString(R.string.data_restored_header), ((TextView) restore.findViewById(R.id.restoreHeader)).getText().toString());
        // the completion page stays three seconds, then the setup goes on to its next step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds both the step and the page must have moved on.
        assertFalse(GoogleSetupStepManager.INSTANCE.getCurrentStep() instanceof BNRSetupStep);
        assertFalse(wizard.getCurrentFragment() instanceof OOBESetupWizardRestoreFragment);
    }

    @Test
    public void onceTheWatchsAccountHasSyncedTheRestorePageAsksAgainForTheBackupsAndWaitsForThem() throws Exception {
        String address = "AA:BB:CC:DD:EE:3C";
        // an online Samsung phone; a fresh process has heard of no backups yet
        ShadowBuild.setManufacturer("samsung");
        // The stored background restore response is cleared, so the page starts with no backups.
        BnRCommonUtils.INSTANCE.setBackgroundRestoreDataResponse("", 0);
        SetupWizardActivity wizard = start(address);
        // the watch's account has not synced yet: the page waits for it
        androidx.fragment.app.Fragment restore = (androidx.fragment.app.Fragment) open(wizard, new BNRSetupStep(wizard, address));

        // The watch's account reports its sign-in as completed, which makes the page ask for the
        // backups again.
        Robolectric.buildService(SaReceiverService.class).create().get().onMessageReceived(
                WatchMessage.of("/w_samsungaccount", "node-3c", "{\"ACTIVITY_ACTION\":\"ACTION_RESPONSE_SIGN_IN_COMPLETED\",\"node_id\":\"node-3c\"}"));
        // past the half minute the page gives the account's sync, it still waits for the backups it asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // The same fragment instance is still shown after the 40 s.
        assertTrue(wizard.getCurrentFragment() == restore);
        fromTheWatch(BACKUPS);

        ListView devices = restore.requireView().findViewById(R.id.oobeRestoreDeviceList);
        assertTrue(devices.isShown());
        // The backups that arrive late are shown in the list, one backup.
        assertEquals(1, devices.getAdapter().getCount());
    }

    @Test
    public void withoutTheSamsungAccountAppTheKidsAccountPageOpensItsStorePage() throws Exception {
        String address = "AA:BB:CC:DD:EE:47";
        SetupWizardActivity wizard = start(address);
        SetupWizardBaseFragment page = open(wizard, new KidsChapter2SetupStep(wizard, address));

        // No account app is installed, so the kids account page starts the store page for that app
        // instead.
        nextButton(page).performClick();

        // The started activity's data names the account app's package on the store.
        assertEquals("samsungapps://ProductDetail/com.osp.app.signin", shadowOf(wizard).getNextStartedActivity().getDataString());
    }

    @Test
    public void theFindStepsFooterShowsItsButtonsWithTheirWords() throws Exception {
        String address = "AA:BB:CC:DD:EE:3D";
        SetupWizardActivity wizard = start(address);
        FindSetupFragment page = (FindSetupFragment) open(wizard, new FindSetupStep(wizard, address));
        // The page shows its footer once the account app and the Find servers have answered its start (initVariables); here the
        // account's stand-in refuses every caller and those servers are fixed https hosts, so the test runs the page's own steps
        // that follow their answer: the footer's buttons for the answer (opt-in or not), then the page shown.
        Method buttons = FindSetupFragment.class.getDeclaredMethod("initBinding");
        Method progress = FindSetupFragment.class.getDeclaredMethod("showProgress", boolean.class, boolean.class);
        buttons.setAccessible(true);
        progress.setAccessible(true);
        // initBinding lays out the footer's buttons for the current opt-in value.
        buttons.invoke(page);
        progress.invoke(page, false, true);
        View footer = page.requireView();

        // a child not opted in: the single button alone, which ends the step
        Taps.tap(footer.findViewById(R.id.one_button_container), app.getString(R.string.next_button_text));
        assertFalse("agree shows only to a child opted in", footer.findViewById(R.id.button_agree).isShown());

        // opted in: agree and don't agree in its place; agree opts in through the servers (with no account here: try again)
        Field optIn = FindSetupFragment.class.getDeclaredField("optIn");
        optIn.setAccessible(true);
        optIn.set(page, new FindOobeOptIn(1, null));
        buttons.invoke(page);
        // The single button is hidden once agree and don't agree take its place.
        assertFalse(footer.findViewById(R.id.one_button_container).isShown());
        Taps.tap(footer.findViewById(R.id.button_agree), app.getString(R.string.agree_button_text));
        // With no account present, agreeing ends in the try-again toast.
        assertEquals(app.getString(R.string.setupwizard_try_again_description), ShadowToast.getTextOfLatestToast());
        // The test ends on this tap, with no check of its result.
        Taps.tap(footer.findViewById(R.id.button_dont_agree), app.getString(R.string.companionui_disagree));
    }
}
