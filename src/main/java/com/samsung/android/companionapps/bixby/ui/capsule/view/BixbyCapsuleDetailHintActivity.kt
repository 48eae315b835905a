/*
 * Hosts the hint screen by naming its fragment class for the base activity. onCreate returns early
 * when the base class sets needToFinish.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.os.Bundle
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyAppBarActivity

class BixbyCapsuleDetailHintActivity : BixbyAppBarActivity() {
    override val fragmentName = BixbyCapsuleDetailHintFragment::class.qualifiedName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) {
            return
        }
    }
}
