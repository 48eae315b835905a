/*
 * Hosts BixbyHistoryFragment inside the app-bar base activity by naming it through fragmentName,
 * and returns early from onCreate when the base class sets needToFinish.
 */
package com.samsung.android.companionapps.bixby.ui.history.view

import android.os.Bundle
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyAppBarActivity

class BixbyHistoryActivity : BixbyAppBarActivity() {

    override val fragmentName: String? = BixbyHistoryFragment::class.qualifiedName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) {
            return
        }
    }
}
