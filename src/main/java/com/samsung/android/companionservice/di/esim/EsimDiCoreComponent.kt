/*
 * Exposes the Application, given to the nested Factory's create when building the component.
 */
package com.samsung.android.companionservice.di.esim

import android.app.Application

interface EsimDiCoreComponent {

    val application: Application

    interface Factory {
        fun create(application: Application): EsimDiCoreComponent
    }
}
