/*
 * Declares the Dagger component that joins the Bixby domain, repository, data-source, UI, JSON and
 * mock modules, drawing further dependencies from CommonComponent.
 */
package com.samsung.android.companionapps.bixby.di

import dagger.Component

@Component(
    dependencies = [
        CommonComponent::class
    ],
    modules = [
        BixbyDomainModule::class,
        BixbyRepositoryModule::class,
        BixbyDataSourceModule::class,
        BixbyUIModule::class,
        BixbyJsonModule::class,
        MockModule::class,
    ],
)
interface BixbyCompanionComponent {
}
