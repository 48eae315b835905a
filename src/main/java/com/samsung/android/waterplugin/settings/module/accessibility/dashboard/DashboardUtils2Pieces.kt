/*
 * Top-level helpers that each pass their arguments into one call or a short chain of calls. Each
 * one either returns the result, appends it to a buffer the caller supplies, stores it in the
 * caller's HashMap under the given key, or registers it on the given BouncyCastleProvider.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.dashboard

import java.util.HashMap

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.n_2
import kotlin.reflect.v
import org.bouncycastle.asn1.p
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.ec.w
import org.bouncycastle.pqc.crypto.xmss.l_2
import org.xmlpull.mxp1.MXParser

/*
 * Functions that DashboardUtils2 held and that nothing calls: they only carry minified pieces of
 * bouncycastle, kotlin-reflect and xmlpull that no served library has under these names, so this
 * file stays out of the build (see the README); DashboardUtils2 keeps what its callers use.
 */
fun appendClassName(
        component: n_2,
        clazz: Class<*>?,
        stringBuilder: StringBuilder
): String {
    stringBuilder.append(component.b(clazz))
    // Returns everything in the builder, not just the appended part, so any text the caller put
    // there first is in the result too.
    return stringBuilder.toString()
}

fun appendPrintableChar(parser: MXParser, ch: Char, stringBuffer: StringBuffer): String {
    // Appends whatever parser.printable returns for ch. As with appendClassName, the whole
    // buffer's contents are returned.
    stringBuffer.append(parser.printable(ch))
    return stringBuffer.toString()
}

fun reflectProperty(clazz: Class<*>, methodName: String, signature: String, flags: Int, component: n_2): v? {
    // Wraps the class, name, signature and flags in a PropertyReference1Impl and returns whatever
    // component.h makes of it.
    return component.h(PropertyReference1Impl(clazz, methodName, signature, flags))
}

fun decodeAsn1(value: String): p? {
    return p(value).x()
}

fun addEcPoints(curvePoint: w, base: w, digest: w): w? {
    return curvePoint.t().a(base).a(digest)
}

fun putXmssParameters(strikeHeight: Int, secondValue: Int, hashParameters: p, paletteMap: HashMap<Any?, Any?>, key: Int?) {
    // HashMap.put replaces any entry already under key, and a null key is stored like any other
    // key.
    paletteMap[key] = l_2(strikeHeight, secondValue, hashParameters)
}

fun putXmssEntry(value: Int, prefix: String, paletteMap: HashMap<Any?, Any?>, key: String) {
    paletteMap[key] = org.bouncycastle.pqc.crypto.xmss.a_2(value, prefix)
}

fun putSignatureEntry(paletteMap: HashMap<Any?, Any?>, key: p) {
    paletteMap[key] = org.bouncycastle.pqc.crypto.util.a_2(18)
}

fun addFourStrings(
        generator: p,
        label: String?,
        nonce: String?,
        counter: String?,
        key: String?
) {
    // The four strings go to generator.s one by one in the order of the parameters; nulls are
    // passed along unchanged.
    generator.s(label)
    generator.s(nonce)
    generator.s(counter)
    generator.s(key)
}

fun registerSnovaConverter(security: BouncyCastleProvider, name: p) {
    // Registers a converter for name on the provider through addKeyInfoConverter.
    security.addKeyInfoConverter(
        name,
        org.bouncycastle.pqc.jcajce.provider.snova.a_2(org.bouncycastle.pqc.jcajce.provider.snova.a_2.b)
    )
}

fun putDigestEntry(paletteMap: HashMap<Any?, Any?>, key: p) {
    paletteMap[key] = org.bouncycastle.pqc.crypto.util.a_2(21)
}

fun registerBikeConverter(security: BouncyCastleProvider, name: p) {
    security.addKeyInfoConverter(name, org.bouncycastle.pqc.jcajce.provider.bike.a_2(7))
}

fun putCipherEntry(paletteMap: HashMap<Any?, Any?>, key: p) {
    paletteMap[key] = org.bouncycastle.pqc.crypto.util.a_2(22)
}
