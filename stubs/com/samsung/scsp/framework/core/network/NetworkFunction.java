/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import java.util.function.Predicate;

/** Makes the Network the SDK uses; networkPermission tells which URLs may be called. */
public interface NetworkFunction {
    Network apply(Predicate<String> networkPermission);
}
