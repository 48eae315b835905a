/*
 * A final class that declares no fields, constructors or methods.
 */
package com.samsung.android.sdk.routines.v3.template;

public final class TemplateHelper {
}
