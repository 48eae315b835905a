/*
 * Gives About Watch fragments a hook where each subclass supplies a title, which is applied to the
 * action bar.
 */
package com.samsung.android.waterplugin.watchdevicecare.common

import android.os.Bundle
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchFragment

abstract class TitledAboutWatchFragment : AboutWatchFragment() {

    abstract val title: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initActionBar(title)
    }
}
