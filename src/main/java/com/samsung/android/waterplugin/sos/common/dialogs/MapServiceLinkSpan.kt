/*
 * A clickable text span that opens a map service's terms page with an ACTION_VIEW intent. The
 * intent is started from the context of whichever host, the add-contact dialog or the access
 * notice fragment, built the span.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.samsung.android.waterplugin.sos.common.features.thirdpartyaccessnotice.SOSThirdPartyAccessNoticeFragment

class MapServiceLinkSpan : ClickableSpan {
  /**
   * This holds either host type, and onClick branches on its runtime type. No other type can be
   * passed in through the two constructors.
   */
  private var fragment: Any? = null

  /**
   * This is for Add Contact Dialog
   */
  constructor(fragment: AddContactDialog) {
    this.fragment = fragment
  }

  /**
   * This is for SOS Third Party Access Fragment
   */
  constructor(fragment: SOSThirdPartyAccessNoticeFragment) {
    this.fragment = fragment
  }

  override fun onClick(widget: View) {
    when (fragment) {
      is AddContactDialog -> {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://map.amap.com/doc/serviceitem.html")
        )
        (fragment as AddContactDialog).context.startActivity(intent)
      }
      is SOSThirdPartyAccessNoticeFragment -> {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://map.amap.com/doc/serviceitem.html")
        )
        (fragment as SOSThirdPartyAccessNoticeFragment).context?.let {
          it.startActivity(intent)
        }
      }
    }
  }
}
