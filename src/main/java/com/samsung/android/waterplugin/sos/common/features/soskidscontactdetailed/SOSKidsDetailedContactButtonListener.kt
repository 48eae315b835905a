/*
 * Handles clicks on the contact detail screen's two buttons. The edit path builds a second-level
 * intent for the edit screen and launches it through the fragment's editLauncher. The delete path
 * shows a ButtonDialogView holding the contact number and the fragment's deleteCallback, then logs
 * the click.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed

import android.view.View
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.ButtonDialogView
import com.samsung.android.waterplugin.sos.common.features.soskidseditcontact.SOSKidsEditContactFragment

// buttonId 0 is the edit button, any other value the delete button
class SOSKidsDetailedContactButtonListener(
    private val fragment: SOSKidsDetailedContactFragment,
    private val buttonId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (buttonId) {
            0 -> {
                val fragment = fragment
                val intent = Navigator.getSecondLvlIntent(
                    fragment.requireActivity(),
                    SOSKidsEditContactFragment::class.java,
                    SosKidsDetailedIntentHandler(fragment)
                )
                // The result comes back to the fragment's launcher, which navigates back once the
                // edit activity finishes.
                fragment.editLauncher.launch(intent)
            }

            else -> {
                val fragment = fragment
                // A detached fragment has a null context, so no dialog appears, but the log line
                // below still runs.
                fragment.context?.let {
                    ButtonDialogView(
                        it,
                        fragment.contactNumber,
                        fragment.deleteCallback
                    ).show()
                }
                fragment.log("${fragment.fragmentTag} handleDeleteButtonClicked")
            }
        }
    }

}
