package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import com.google.android.material.navigation.i_2
import com.google.common.base.y
import com.google.common.reflect.x
import io.grpc.b0
import io.grpc.g_2
import io.grpc.h0
import io.grpc.i0
import io.grpc.internal.G
import java.io.IOException

/*
 * The branches that DispatchRunnable held for kinds 12, 13 and the rest: gRPC's name-resolver
 * callbacks (a look-up's error, a built result, an unknown host), which nothing in this project
 * posts. They only carry minified pieces of gRPC whose names the tree's own helpers use for other
 * things (io.grpc.g_2, reflect.x, protogen i_2), so this file stays out of the build (see the
 * README); DispatchRunnable keeps the kinds its callers post.
 */
fun dispatchGrpcResolution(target: Any?, argument: Any?, kind: Int) {
    when (kind) {
        // Kinds 12, 13 and the fallback all need target to be an i_2 whose b field is a g_2,
        // and all end by passing the built value to its v method.
        12 -> {
            val okHttpResponse = target as i_2
            val builder = b0.a()
            val statuscode =
                (argument as com.google.android.libraries.wear.protogen.manager.local.i_2).b_3 as h0
            y.m(statuscode, "status")
            val build1 = i0(statuscode, null)
            y.h(statuscode, "cannot use OK status: %s", !statuscode.d())
            builder.b_3 = build1
            val build = builder.j()
            (okHttpResponse.b as g_2).v(build)
        }
        13 -> {
            val okHttpResponse = target as i_2
            val build = (argument as x).j()
            (okHttpResponse.b as g_2).v(build)
        }
        else -> {
            val okHttpResponse = target as i_2
            val builder = b0.a()
            val status =
                h0.p.f("Unable to resolve host " + (okHttpResponse.c_3 as G).h).e((argument as IOException))
            val build1 = i0(status, null)
            y.h(status, "cannot use OK status: %s", !status.d())
            builder.b_3 = build1
            val build = builder.j()
            (okHttpResponse.b as g_2).v(build)
        }
    }
}
