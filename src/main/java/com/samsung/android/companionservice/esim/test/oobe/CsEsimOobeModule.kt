/*
 * Dagger module for the test OOBE screen. Providing the binding calls setContentView, so the
 * activity's layout is set when the binding is first injected, and only once per activity scope.
 */
package com.samsung.android.companionservice.esim.test.oobe

import androidx.databinding.DataBindingUtil

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.ActivityEsimTestOobeBinding
import com.samsung.android.companionservice.di.esim.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CsEsimOobeModule {

    @ActivityScope
    @Provides
    fun provideBinding(activity: EsimTestOobeActivity): ActivityEsimTestOobeBinding {
        return DataBindingUtil.setContentView(activity, R.layout.activity_esim_test_oobe)
    }

}
