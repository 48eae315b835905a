/*
 * Adds the collection-notice callback to the base terms model's callbacks.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModelApis

interface TncModelChinaApis: TncModelApis {
    fun onClickCollection()
}
