/*
 * Enumerates the two ways terms can be shown: web view or browser.
 */
package com.samsung.android.companionapps.bixby.contract

enum class TermsViewType {
    WEB_VIEW,
    BROWSER
}
