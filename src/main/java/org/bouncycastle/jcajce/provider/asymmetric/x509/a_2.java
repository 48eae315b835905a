package org.bouncycastle.jcajce.provider.asymmetric.x509;

/** Minified helper: a marker type that the merged SMP classes carry. */
public interface a_2 {
}
