/*
 * Handles a tap on one of the recipient screen's contact actions, chosen by actionType. Each
 * branch logs an analytics event first, then either opens the delete-contact screen or shows an
 * add-contact dialog that reports back through the fragment's addContactCallback.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import android.view.View
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.features.deletecontact.SOSDeleteContactFragment
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.utils.SALogUtil

class ContactActionClickListener(
    val fragment: SOSRecipientFragment,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 selects delete; every other value, not just one, falls through to the add branch.
        when (actionType) {
            0 -> {
                SALogUtil.insertSALog(
                    "SOS005",
                    "SOS0501",
                    "Delete contact"
                )
                // activity!! throws if the fragment is already detached when the click arrives.
                Navigator.startSecondLvlFragment(
                    fragment.activity!!,
                    SOSDeleteContactFragment::class.java
                )
            }
            else -> {
                SALogUtil.insertSALog(
                    "SOS005",
                    "SOS0502",
                    "Add contact"
                )
                val addContactDialog = AddContactDialog(fragment.activity!!, fragment.addContactCallback)
                addContactDialog.show()
            }
        }
    }
}
