/*
 * Checks the quick command editor opened with only a device address: its menu and list are shown,
 * the add row opens its dialog, and a keyword typed in, with a command added, is sent in the save
 * request. Views are found by flattening the whole tree and filtering by type. The command is
 * added by calling the editor's result handler directly, as the command picker's reply would.
 * Saves are checked against the recorded request list and bodies, using the reply given to the
 * save path.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.IdResources;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditMenuLayoutBinding;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.Menu;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditRecyclerView;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandKeywordView;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The assistant's quick command editor, opened for a new command as the quick commands screen
 * opens it, for a watch the launcher set up (BixbyWatchSetup), and laid out: its bottom menu is
 * bound to the editor's state, and its list, settled, asks for the command's keyword under its
 * title, and its add-command row, at a tappable height, opens the add-command dialog; a keyword
 * typed into the keyword field stays, and with a command picked the command is saved with it;
 * after a command is added the keyword can still be changed: blanked, save is refused, and the new
 * keyword is the one saved.
 */
@RunWith(AppTestRunner.class)
public class QuickCommandEditActivityTest {
    /**
     * Created fresh in setUp and closed in tearDown, so recorded requests and replies stay within
     * one test.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Returns every view in the tree in pre-order, the root first, hidden views included; callers
     * filter by type or isShown themselves.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void theEditorShowsItsListAndMenu() {
        Intent intent = new Intent(watch.app, QuickCommandEditActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandEditActivity screen = Robolectric.buildActivity(QuickCommandEditActivity.class, intent).setup().get();

        // The editor must stay open when given no command to edit.
        assertFalse(screen.isFinishing());
        List<View> shown = views(screen.getWindow().getDecorView(), new ArrayList<>());
        // The first Menu in pre-order, or null if there is none.
        Menu menu = (Menu) shown.stream().filter(v -> v instanceof Menu).findFirst().orElse(null);
        assertNotNull("no menu is shown", menu);
        CompanionuiQuickCommandEditMenuLayoutBinding binding = menu.getBinding();
        // The menu's root must be visible and its save button must show the save label from
        // resources.
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        assertEquals(screen.getString(R.string.companionui_qc_save), binding.menuSaveButtonText.getText().toString());
        // get() throws if there is no list, which fails the test.
        View list = shown.stream().filter(v -> v instanceof QuickCommandEditRecyclerView).findFirst().get();
        List<View> rows = views(list, new ArrayList<>());
        String title = screen.getString(R.string.companionui_qc_what_you_say_to_bixby);
        // Among the list's views, a shown TextView must carry the title asking what the user says.
        assertTrue(rows.stream().anyMatch(v -> v instanceof TextView && v.isShown() && title.contentEquals(((TextView) v).getText())));
        // The keyword input row must be shown under that title.
        assertTrue(rows.stream().anyMatch(v -> v instanceof QuickCommandKeywordView && v.isShown()));
    }

    @Test
    public void theAddCommandRowOpensTheAddCommandDialog() {
        Intent intent = new Intent(watch.app, QuickCommandEditActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandEditActivity screen = Robolectric.buildActivity(QuickCommandEditActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the add label.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.companionui_add), View.FIND_VIEWS_WITH_TEXT);
        // The click listener is on the row holding the label, so the label's parent is clicked.
        View row = (View) found.get(0).getParent();
        // 48 dp converted to pixels: at density 1 that is 48 px, at density 2 it is 96 px.
        assertTrue(row.isShown() && row.isEnabled() && row.getHeight() >= 48 * screen.getResources().getDisplayMetrics().density);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown must be open and must hold the add-command text field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(IdResources.quickcommand_add_dialog_edit_text) != null);
    }

    @Test
    public void aTypedKeywordStaysAndTheCommandIsSavedWithIt() throws Exception {
        String path = "/member/api/v2/quickcmd/user-1";
        // The save path is answered with an id list holding qc-9.
        watch.answers.put(path, BixbyWatchSetup.ok("{\"idList\":{\"idList\":[\"qc-9\"]}}"));
        Intent intent = new Intent(watch.app, QuickCommandEditActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandEditActivity screen = Robolectric.buildActivity(QuickCommandEditActivity.class, intent).setup().get();
        QuickCommandKeywordView row = (QuickCommandKeywordView) views(screen.getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof QuickCommandKeywordView).findFirst().get();
        EditText field = row.getBinding().quickcommandEditText;
        // Focuses the field as a user would before typing.
        field.requestFocus();
        field.setText("Good night");
        // Runs work posted by the text change, so the check sees the field after the editor has
        // reacted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Good night", field.getText().toString());

        // the capsule command picker answers with a new command to run
        QuickCommandEditActivity.onEditResult(screen, new ActivityResult(Activity.RESULT_OK, new Intent()
                .putExtra("extra_capsule_command", "Dim the lights").putExtra("extra_capsule_id", "lights")));
        // Lets the editor apply the picked command before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = (Menu) views(screen.getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof Menu).findFirst().get();
        // With both a keyword and a command, save must be enabled.
        assertTrue("save is not offered", menu.getBinding().saveButton.isEnabled());
        menu.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first POST to the save path; its body must carry both the keyword and the command
        // text.
        int post = watch.requests.indexOf("POST " + path);
        assertTrue(watch.requests.toString(), post >= 0);
        assertTrue(watch.bodies.get(post).contains("Good night"));
        assertTrue(watch.bodies.get(post).contains("Dim the lights"));
    }

    @Test
    public void theKeywordCanBeChangedAfterACommandIsAdded() throws Exception {
        String path = "/member/api/v2/quickcmd/user-1";
        watch.answers.put(path, BixbyWatchSetup.ok("{\"idList\":{\"idList\":[\"qc-9\"]}}"));
        Intent intent = new Intent(watch.app, QuickCommandEditActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandEditActivity screen = Robolectric.buildActivity(QuickCommandEditActivity.class, intent).setup().get();
        QuickCommandKeywordView row = (QuickCommandKeywordView) views(screen.getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof QuickCommandKeywordView).findFirst().get();
        EditText field = row.getBinding().quickcommandEditText;
        field.requestFocus();
        field.setText("Good night");
        shadowOf(Looper.getMainLooper()).idle();
        QuickCommandEditActivity.onEditResult(screen, new ActivityResult(Activity.RESULT_OK, new Intent()
                .putExtra("extra_capsule_command", "Dim the lights").putExtra("extra_capsule_id", "lights")));
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = (Menu) views(screen.getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof Menu).findFirst().get();

        // Three spaces: non-empty, but blank.
        field.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("   ", field.getText().toString());
        // A whitespace-only keyword must leave save disabled, while the field still keeps what was
        // typed.
        assertFalse("a blank keyword is offered to save", menu.getBinding().saveButton.isEnabled());

        // A new keyword typed after the command was added.
        field.setText("Lights out");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lights out", field.getText().toString());
        View save = menu.getBinding().saveButton;
        // Save must be back, both shown and enabled, once the keyword is no longer blank.
        assertTrue("save is not offered", save.isShown() && save.isEnabled());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int post = watch.requests.indexOf("POST " + path);
        assertTrue(watch.requests.toString(), post >= 0);
        // The saved body must carry the new keyword and must not carry the replaced one.
        assertTrue(watch.bodies.get(post), watch.bodies.get(post).contains("Lights out") && !watch.bodies.get(post).contains("Good night"));
    }
}
