/*
 * Lets a list adapter receive a full list of end points at once.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint

interface EndPointBindable {
    fun setData(items: List<BixbyEndPoint>)
}
