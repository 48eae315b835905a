/*
 * Immutable value pairing a label, text, hint and an active flag.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

public record FeederRecord (
        String label,
        String text,
        String hint,
        boolean active
) {
}
