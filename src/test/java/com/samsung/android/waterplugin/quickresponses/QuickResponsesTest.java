/*
 * Tests that drive QuickResponsesFragment, hosted in HMSecondFragmentActivity, for one fixed watch
 * address; setUp connects the client and switches custom responses on for that watch. open builds
 * the screen, list lays out its RecyclerView so every row has a holder, shown reads each row's
 * text, and editRow taps a row, fills the dialog it opens and presses its positive button. kept
 * reads the client's stored list, giving the typed text of an altered item and the id of an
 * unaltered one. The screen lists one row more than is stored: the last position is the row that
 * adds a response.
 */
package com.samsung.android.waterplugin.quickresponses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Custom quick responses: the screen lists the watch's responses; a row's dialog edits it and the
 * "add" row adds one, each kept by the companion for the watch; an empty response is refused. A
 * built-in response, kept by its id, shows its words in the list and in the editor.
 */
@RunWith(AppTestRunner.class)
public class QuickResponsesTest {
    /**
     * The address serves as device id for the service setting, the intent extra and every client
     * lookup.
     */
    private static final String WATCH = "5A:0A:00:00:00:33";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // custom responses are on for the watch, as its switch on this screen turns them on
        CompanionServiceClient.INSTANCE.getService().setCustomResponsesStatus(true, WATCH);
    }

    /**
     * The "class" extra names the fragment the host activity shows, and "deviceId" names the watch
     * whose responses it lists.
     */
    private ActivityController<HMSecondFragmentActivity> open() {
        ActivityController<HMSecondFragmentActivity> screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", QuickResponsesFragment.class.getName())
                        .putExtra("deviceId", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView list(FragmentActivity screen) {
        RecyclerView list = screen.findViewById(R.id.quickResponseRecyclerView);
        // measure(0, 0) passes unspecified specs; the 10000-pixel-tall layout gives each row room
        // to be laid out, so shown and editRow find a holder at every position instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's item view is a TextView, so its text is the row's visible words.
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return rows;
    }

    /** Taps the row, types the text into the dialog it opens and saves it. */
    private static void editRow(RecyclerView list, int position, String text) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest AlertDialog is the one the tap just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.quickResponseText)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper lets the save reach the client before a test reads kept().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> kept() {
        List<String> texts = new ArrayList<>();
        for (QuickMessageItem item : CompanionServiceClient.INSTANCE.getQuickMessageList(WATCH)) {
            // A built-in response the user hasn't changed is stored by its id, which is what the
            // tests compare against, such as the id checked for "Yes".
            texts.add(item.isAltered() ? item.getStringValue() : item.getStringDID());
        }
        return texts;
    }

    @Test
    public void aResponseIsAddedAndEditedAndKept() throws Exception {
        ActivityController<HMSecondFragmentActivity> screen = open();
        RecyclerView list = list(screen.get());
        int responses = kept().size();
        // One extra row: the add row at position responses, after the stored ones.
        assertEquals(responses + 1, list.getAdapter().getItemCount());

        // Editing position responses uses the add row, so a new response is stored; editing
        // position 0 replaces the first. With 5 stored, the new one lands at index 5 and the list
        // grows to 6.
        editRow(list, responses, "On my way home");
        editRow(list, 0, "Call you later");
        List<String> kept = kept();
        assertEquals(responses + 1, kept.size());
        assertEquals("Call you later", kept.get(0));
        assertEquals("On my way home", kept.get(responses));
        // The first screen is destroyed before the second opens, so the second can only show what
        // the client kept.
        screen.pause().stop().destroy();

        // opened again, the screen lists them as kept
        ActivityController<HMSecondFragmentActivity> again = open();
        List<String> rows = shown(list(again.get()));
        assertEquals("Call you later", rows.get(0));
        assertEquals("On my way home", rows.get(responses));
        again.pause().stop().destroy();
    }

    @Test
    public void aBuiltInResponseShowsItsWords() throws Exception {
        ActivityController<HMSecondFragmentActivity> screen = open();
        RecyclerView list = list(screen.get());
        // The first stored response is unaltered, so kept() returns its id rather than words.
        assertEquals("WDS_IME_MBODY_YES_M_TEMPLATE_ABB", kept().get(0));

        // The list shows the words for that id, and the dialog below fills its editor with the
        // same words.
        assertEquals("Yes", shown(list).get(0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", ((EditText) dialog.findViewById(R.id.quickResponseText)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void anEmptyResponseIsRefused() throws Exception {
        ActivityController<HMSecondFragmentActivity> screen = open();
        RecyclerView list = list(screen.get());
        List<String> before = kept();

        // A blank edit of row 0 and an empty entry in the add row must both leave the stored list
        // as it was and the row count at stored plus one.
        editRow(list, 0, "   ");
        editRow(list, before.size(), "");

        assertEquals(before, kept());
        assertEquals(before.size() + 1, list.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }
}
