package androidx.appcompat.util;

/**
 * Stand-in for the vendor UI library's Korean particle fixer: after a name is put into a Korean
 * sentence, a particle written in its paired form "A(B)" (as 을(를), 이(가), 은(는), 와(과), 으로(로))
 * is replaced by the form that fits the final sound of the word before it. Text in other
 * languages passes through unchanged.
 */
public class SeslKoreanGeneralizer {
    private static final String[][] PAIRS = {
            {"을(를)", "을", "를"}, {"를(을)", "을", "를"},
            {"이(가)", "이", "가"}, {"가(이)", "이", "가"},
            {"은(는)", "은", "는"}, {"는(은)", "은", "는"},
            {"과(와)", "과", "와"}, {"와(과)", "과", "와"},
            {"으로(로)", "으로", "로"}, {"(으)로", "으로", "로"},
    };

    public String naturalizeText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text);
        for (String[] pair : PAIRS) {
            int index = out.indexOf(pair[0]);
            while (index >= 0) {
                boolean closed = index > 0 && hasFinalConsonant(out.charAt(index - 1));
                String particle = closed ? pair[1] : pair[2];
                // With a final ㄹ the instrumental particle is 로, as after a vowel.
                if (closed && pair[1].equals("으로") && finalConsonant(out.charAt(index - 1)) == 8) {
                    particle = pair[2];
                }
                out.replace(index, index + pair[0].length(), particle);
                index = out.indexOf(pair[0], index + particle.length());
            }
        }
        return out.toString();
    }

    private static boolean hasFinalConsonant(char c) {
        return finalConsonant(c) > 0;
    }

    /** The final consonant index of a Hangul syllable (0 for none or for any other character). */
    private static int finalConsonant(char c) {
        if (c < 0xAC00 || c > 0xD7A3) {
            return 0;
        }
        return (c - 0xAC00) % 28;
    }
}
