/*
 * Has no methods, so implementing it places no requirement on a class.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.control;

public interface EffectControlListener {
}
