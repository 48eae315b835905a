/*
 * Robolectric tests for the kids create-contact fragment, hosted alone in a plain
 * FragmentActivity. open() attaches the fragment, and each test types into its name and number
 * fields, then clicks done or cancel. The tests then read the result code, the extras and the
 * finishing state through the activity's shadow.
 */
package com.samsung.android.waterplugin.sos.common.features.kidscreatecontact

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.samsung.android.heartplugin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class KidsCreateContactFragmentTest {

    private fun open(): Pair<FragmentActivity, KidsCreateContactFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KidsCreateContactFragment()
        // commitNow attaches the fragment and creates its view before returning, so requireView()
        // works at once. With a plain commit the transaction would still be pending and
        // requireView() would throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun doneReturnsTheNewContactToTheKidsList() {
        val (activity, fragment) = open()
        val root = fragment.requireView()
        // The name is padded with spaces, and the check on "name" expects "Mia", so done must hand
        // back the trimmed name.
        root.findViewById<EditText>(R.id.kids_create_contact_name).setText(" Mia ")
        root.findViewById<EditText>(R.id.kids_create_contact_number).setText("5550100")

        root.findViewById<TextView>(R.id.sos_done).performClick()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val data = shadow.resultIntent
        assertEquals("Mia", data.getStringExtra("name"))
        // Only the digits of the returned number are compared, so the test holds even if the
        // fragment adds separators or formatting to "5550100".
        assertEquals("5550100", data.getStringExtra("number")!!.filter { it.isDigit() })
        // No picture picked: the list gives the contact its default photo.
        assertNull(data.getStringExtra("imageUri"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun doneNeedsBothANameAndANumber() {
        val (activity, fragment) = open()
        val root = fragment.requireView()
        val done = root.findViewById<TextView>(R.id.sos_done)
        // With both fields empty, done starts disabled. Filling only the number leaves it
        // disabled, and it turns on only once the name is filled as well.
        assertFalse(done.isEnabled)
        root.findViewById<EditText>(R.id.kids_create_contact_number).setText("5550100")
        assertFalse(done.isEnabled)
        root.findViewById<EditText>(R.id.kids_create_contact_name).setText("Mia")
        assertTrue(done.isEnabled)

        // Cancel on a filled, valid form still finishes with RESULT_CANCELED, not RESULT_OK.
        root.findViewById<TextView>(R.id.sos_cancel).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
