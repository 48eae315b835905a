/*
 * Final subclass of a_2 that exposes one shared instance through the static instance field.
 */
package com.samsung.android.waterplugin.watchapps.navigator;

import _COROUTINE.a_2;

public final class NavigatorTargetFour extends a_2 {

    public static final NavigatorTargetFour instance = new NavigatorTargetFour();
}
