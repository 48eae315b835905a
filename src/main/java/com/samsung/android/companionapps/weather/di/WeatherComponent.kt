/*
 * Dagger component that injects a WeatherCompanion, with a factory that builds it without
 * arguments.
 */
package com.samsung.android.companionapps.weather.di

import com.samsung.android.companionapps.weather.WeatherCompanion
import dagger.Component

@Component
interface WeatherComponent {

    fun inject(companion: WeatherCompanion)

    @Component.Factory
    interface Factory {
        fun create(): WeatherComponent
    }
}
