/*
 * Shows a ButtonDialogView on a fresh activity, clicks its confirm or cancel button, and records
 * each which value the listener receives. Confirm must pass BUTTON_POSITIVE exactly once and close
 * the dialog; cancel must close it and pass nothing.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class ButtonDialogViewTest {

    /**
     * Each call builds its own activity, and the list passed in collects the listener's which
     * values, so the tests share nothing.
     */
    private fun showKidsDeleteDialog(presses: MutableList<Int>): ButtonDialogView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ButtonDialogView(activity, "5550100", DialogInterface.OnClickListener { _, which -> presses.add(which) })
        dialog.show()
        return dialog
    }

    @Test
    fun deleteHandsTheDeleteToTheScreenAndCloses() {
        val presses = ArrayList<Int>()
        val dialog = showKidsDeleteDialog(presses)

        dialog.confirmButton.performClick()

        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), presses)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelClosesWithoutDeleting() {
        val presses = ArrayList<Int>()
        val dialog = showKidsDeleteDialog(presses)
        // The dialog is checked as showing first, so the later false can only come from the cancel
        // click.
        assertTrue(dialog.isShowing)

        dialog.cancelButton.performClick()

        // An empty list shows that the cancel never reached the listener.
        assertTrue(presses.isEmpty())
        assertFalse(dialog.isShowing)
    }
}
