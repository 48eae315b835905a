/*
 * Dagger component at activity scope that injects EsimTestOobeActivity, taking core bindings from
 * EsimDiCoreComponent and the screen binding from CsEsimOobeModule.
 */
package com.samsung.android.companionservice.esim.test.oobe

import com.samsung.android.companionservice.di.esim.ActivityScope
import com.samsung.android.companionservice.di.esim.EsimDiCoreComponent

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [EsimDiCoreComponent::class], modules = [CsEsimOobeModule::class])
interface CsEsimOobeComponent {
    fun inject(activity: EsimTestOobeActivity)


    @Component.Factory
    interface Factory {
        // The activity is bound as an instance so that module providers can receive it.
        fun create(
            appComponent: EsimDiCoreComponent,
            esimModule: CsEsimOobeModule,
            @BindsInstance activity: EsimTestOobeActivity): CsEsimOobeComponent
    }
}
