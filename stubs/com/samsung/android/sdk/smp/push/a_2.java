/* Stand-in for gRPC's binder transport (grpc-binder, not served), under the name the channel builder's caller gives it: the builder's channel options; the stand-in channel reads none. */
package com.samsung.android.sdk.smp.push;

public final class a_2 {
}
