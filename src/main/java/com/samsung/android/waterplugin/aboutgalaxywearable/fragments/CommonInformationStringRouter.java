/*
 * Adapts three String-taking CommonInformationFragment methods into a Kotlin one-argument
 * function, so Kotlin callers can invoke them. The index given at construction picks which method
 * receives the argument.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CommonInformationStringRouter implements Function1 {

    public final int index;
    public final CommonInformationFragment fragment;

    public CommonInformationStringRouter(CommonInformationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (index) {
            case 0:
                fragment.showPrivacyPolicy((String) argument);
                return Unit.INSTANCE;
            case 1:
                fragment.openLinkUrl((String) argument);
                return Unit.INSTANCE;
            default:
                fragment.openUrl((String) argument);
                return Unit.INSTANCE;
        }
    }
}
