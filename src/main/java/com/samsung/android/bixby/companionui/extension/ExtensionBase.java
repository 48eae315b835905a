package com.samsung.android.bixby.companionui.extension;

/**
 * Base for extensions; each one reports the Kotlin class identifying its extension type.
 */
public interface ExtensionBase {
    kotlin.reflect.KClass<? extends ExtensionBase> getExtensionType();
}
