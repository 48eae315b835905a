/*
 * Empty Binder subclass adding no behavior beyond the base Binder.
 */
package com.samsung.android.sdk.accessory;

import android.os.Binder;

public final class m_2 extends Binder { }
