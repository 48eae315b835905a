/*
 * Supplies BixbyMarketPlaceFragment's qualified class name as fragmentName to BixbyAppBarActivity,
 * and onCreate returns early once needToFinish is set.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view

import android.os.Bundle
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyAppBarActivity

class BixbyMarketPlaceActivity : BixbyAppBarActivity() {
    override val fragmentName: String? = BixbyMarketPlaceFragment::class.qualifiedName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) return
    }
}
