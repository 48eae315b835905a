// Stand-in for the vendor platform's TextUtils.semGetPrefixCharForSpan (not served by any
// registry): finds where a typed prefix occurs in a text, ignoring case and accents, and gives the
// characters of the text that match it, so search results can highlight them as written.
package android.text;

import java.text.Normalizer;
import java.util.Locale;

public final class SemTextUtils {
    private SemTextUtils() {
    }

    /**
     * The part of text that matches prefix (case and accents ignored), as it is written in text;
     * null when prefix does not occur. paint is accepted for the platform's signature only.
     */
    public static char[] semGetPrefixCharForSpan(TextPaint paint, CharSequence text, char[] prefix) {
        if (text == null || prefix == null || prefix.length == 0) {
            return null;
        }
        String source = text.toString();
        String wanted = fold(new String(prefix));
        for (int start = 0; start < source.length(); start++) {
            for (int end = start + 1; end <= source.length(); end++) {
                String candidate = fold(source.substring(start, end));
                if (candidate.equals(wanted)) {
                    return source.substring(start, end).toCharArray();
                }
                if (!wanted.startsWith(candidate)) {
                    break;
                }
            }
        }
        return null;
    }

    private static String fold(String value) {
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
