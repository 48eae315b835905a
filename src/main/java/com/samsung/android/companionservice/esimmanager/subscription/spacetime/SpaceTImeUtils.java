/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.samsung.android.companionservice.esimmanager.subscription.spacetime;

public class SpaceTImeUtils {
}
