/*
 * A clickable text span for the add-contact dialog that, when tapped, asks Navigator to open
 * SOSThirdPartyAccessNoticeFragment using the dialog's context.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.text.style.ClickableSpan
import android.view.View
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.features.thirdpartyaccessnotice.SOSThirdPartyAccessNoticeFragment

class ThirdPartyNoticeLinkSpan(private val fragment: AddContactDialog) : ClickableSpan() {
  override fun onClick(widget: View) {
    Navigator.startSecondLvlFragment(
        fragment.context,
        SOSThirdPartyAccessNoticeFragment::class.java
    )
  }
}
