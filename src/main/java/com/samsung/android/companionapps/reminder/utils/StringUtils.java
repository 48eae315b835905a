/*
 * Static string helpers for display and sync text: resource lookup under an optional
 * Configuration, null-tolerant blank checks and comparison, trimming of half surrogate pairs,
 * replacement of emoji and symbol characters, and sanitising text to at most 500 characters. Each
 * method works on its arguments alone; the class holds only constants and compiled patterns and
 * cannot be instantiated.
 */
package com.samsung.android.companionapps.reminder.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.ArrayRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String COMMA_WITH_SPACE = ", ";
    public static final String EMPTY = "";
    public static final String LEFT_BRACKET_WITH_SPACE = " (";
    public static final String LINE_BREAKER_FOR_HTML = "<br />";
    /**
     * The longer alternatives come first, so a carriage return and newline pair matches as one
     * break instead of two.
     */
    public static final String LINE_BREAKERS = "(\r\n|\n\r|\r|\n)";
    public static final char RIGHT_BRACKET = ')';
    public static final String SPACE = " ";
    public static final String DOUBLE_SPACE = "  ";
    public static final String TRIPLE_SPACE = "   ";
    public static final String DASH = "-";
    public static final String DASH_WITH_SPACE = " - ";
    public static final char STANDARD_COMMA = ',';
    private static final char ARABIC_COMMA = '،';
    private static final char CHAR_SPACE = ' ';
    /**
     * Matches runs of tabs and newlines only; carriage returns and spaces are not part of it.
     */
    private static final Pattern UNNEEDED_SPACES = Pattern.compile("[\t\n]+");
    public static final char LINE_BREAKER = '\n';
    private static final Pattern TEXT_SANITIZER_FILTER = Pattern.compile("[\t\n],");
    private static final int MAX_EVENT_TEXT_LEN = 500;

    private StringUtils() {
    }

    public static String getArabicCommaWithEndSPace() {
        return ARABIC_COMMA + SPACE;
    }

    /**
     * With a Configuration, a derived context resolves the string under that configuration, such
     * as another locale. With null, the given context is used unchanged.
     */
    public static String getLanguageString(Context context, Configuration configuration, int resId) {
        if (configuration != null) {
            context = context.createConfigurationContext(configuration);
        }
        return context.getString(resId);
    }

    public static String getLanguageString(Context context, Configuration configuration, int resId, Object... args) {
        if (configuration != null) {
            context = context.createConfigurationContext(configuration);
        }
        return context.getString(resId, args);
    }

    /**
     * Null, empty, or made only of Character.isWhitespace characters gives true. For example,
     * spaces and tabs alone count as blank, while " a " does not.
     */
    public static boolean isEmptyOrBlank(CharSequence str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both sides are trimmed and null counts as empty, so null equals "  " and " a" equals "a ".
     * Case still matters.
     */
    public static boolean isSame(String text1, String text2) {
        String trimmedText1;
        if (text1 == null) {
            trimmedText1 = "";
        } else {
            trimmedText1 = text1.trim();
        }
        if (text2 == null) {
            text2 = "";
        }
        return TextUtils.equals(trimmedText1, text2.trim());
    }

    /**
     * Drops a high surrogate left at the end, then a low surrogate left at the start, so a half
     * pair on either edge is removed. A lone high surrogate becomes "".
     */
    public static String removeBrokenEmojiChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int lastIndex = text.length() - 1;
        String returnValue = text;
        if (Character.isHighSurrogate(text.charAt(lastIndex))) {
            returnValue = text.substring(0, lastIndex);
        }
        if (TextUtils.isEmpty(returnValue)) {
            return "";
        }
        if (Character.isLowSurrogate(returnValue.charAt(0))) {
            returnValue = returnValue.substring(1);
        }
        return returnValue;
    }

    /**
     * Text must not be null. For example, "a", tab, newline, " b" becomes "a  b", with one space
     * for the tab and newline run and one kept.
     */
    public static String removeSpace(String text) {
        return UNNEEDED_SPACES.matcher(text).replaceAll(SPACE);
    }

    /**
     * Copies at most maxLen UTF-16 units. A surrogate pair becomes one charToReplace and skips its
     * low half, and chars from 9728 to 9983, apart from five listed values, are replaced too. For
     * example, "a", one pair and "b" with maxLen 10 gives three chars.
     */
    public static String replaceEmojiChar(String str, int charToReplace, int maxLen) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int realLen = Math.min(maxLen, str.length());
        StringBuffer outString = new StringBuffer(realLen);
        for (int i = 0; i < realLen; i++) {
            int code = str.charAt(i);
            if (i < str.length() - 1) {
                int secondCode = str.charAt(i + 1);
                if (code >= '\ud800' && code <= '\udbff' && secondCode >= '\udc00' && secondCode <= '\udfff') {
                    code = charToReplace;
                    i++;
                }
            }
            if (code >= 9728 && code <= 9983 && code != 9825 && code != 9826 && code != 9828 && code != 9831 && code != 9734) {
                code = charToReplace;
            }
            outString.append((char) code);
        }
        return outString.toString();
    }

    public static ArrayList<String> loadStringArray(Resources resources, @ArrayRes int resId) {
        return loadStringArray(resources.getStringArray(resId));
    }

    public static ArrayList<String> loadStringArray(String[] strArray) {
        // Copies into a new ArrayList so that the result can grow, unlike the fixed-size
        // Arrays.asList view.
        return new ArrayList(Arrays.asList(strArray));
    }

    /**
     * Str must not be null. For example, "x", newline, ",y", newline, "z" becomes "x,y z": a tab
     * or newline before a comma is dropped, the result is cut to 500 chars, then the remaining
     * newlines become spaces.
     */
    public static String sanitizeText(String str) {
        String sanitizedStr = str;
        Matcher matcher = TEXT_SANITIZER_FILTER.matcher(str);
        if (matcher.find()) {
            sanitizedStr = matcher.replaceAll(",");
        }
        if (sanitizedStr.length() > 500) {
            sanitizedStr = sanitizedStr.substring(0, 500);
        }
        return sanitizedStr.replace('\n', CHAR_SPACE);
    }

    @Nullable
    public static String substituteNumericGlyphs(String text) {
        // Replaces every '1' with a backquote; null passes through as null.
        return text == null ? null : text.replace('1', '`');
    }

    /**
     * Upper-cases only the first char, using the default locale, and leaves the rest as is. Null
     * or empty input is returned unchanged.
     */
    public static String toCapitalize(String str) {
        Locale locale = Locale.getDefault();
        String capitalized;
        if (TextUtils.isEmpty(str)) {
            capitalized = str;
        } else if (str.length() == 1) {
            capitalized = str.toUpperCase(locale);
        } else {
            capitalized = str.substring(0, 1).toUpperCase(locale) + str.substring(1);
        }
        return capitalized;
    }
}
