/*
 * States a capsule's login can be in, including in-progress transitions.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

enum class AuthenticationState {
    NoNeed,
    None,
    LogIn,
    LogOut,
    ProcessingToLogIn,
    ProcessingToLogOut
}
