/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.identity;

/** Supplies the SDK with what its name says; this app hands in none. */
public interface DeviceIdSupplier {
}
