/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import java.util.function.Function;

/**
 * Makes the Network the SDK uses: applied to a Predicate of String (which URLs may be called), it
 * gives a Network.
 */
public interface NetworkFunction extends Function<Object, Object> {
}
