package com.samsung.android.companionapps.bixby.ui.common.view

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The assistant screens' fragments: each inflates the layout it is built with.
 */
abstract class BaseBixbyFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes)
