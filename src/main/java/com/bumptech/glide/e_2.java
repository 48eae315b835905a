package com.bumptech.glide;

import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig;

/**
 * Minified helper: a static holder the code reads under this name. b_3 holds the host's
 * account-linking settings (the capsule login app id and scheme); the plug-in's start sets it.
 */
public final class e_2 {

    public static volatile AccountLinkingConfig b_3;

    private e_2() {
    }
}
