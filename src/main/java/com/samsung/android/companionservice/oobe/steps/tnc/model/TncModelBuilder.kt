/*
 * Picks the regional TncModel subclass for a context. The checks run in order and the first match
 * wins, so a context matching both GDPR and Turkey gets TncModelGdpr, and any unmatched region
 * gets TncModelNonGdpr.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context

import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

object TncModelBuilder {
    fun create(context: Context, apis: TncModelApis) : TncModel{
        return when{
            SetupWizardUtils.isSupportGDPR(context) -> TncModelGdpr(context, apis)
            SetupWizardUtils.isTurkey(context)      -> TncModelTurkey(context, apis)
            SetupWizardUtils.isKorea(context)       -> TncModelKorea(context, apis)
            SetupWizardUtils.isUS(context)          -> TncModelUs(context, apis)
            else                                    -> TncModelNonGdpr(context, apis)
        }
    }
}
