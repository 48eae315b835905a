/*
 * Provisioning steps, in the order the view model queues them.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel

enum class ProvisionPage {
    SaLoginPage,
    WearHandoverPage,
    Finish
}
