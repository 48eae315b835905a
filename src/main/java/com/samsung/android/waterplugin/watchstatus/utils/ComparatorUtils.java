/*
 * Sorts strings in natural order: runs of digits compare by numeric value, so "a9" comes before
 * "a12", and other characters compare one at a time. compareString walks both strings in step
 * through two ComparatorItem cursors. peek skips spaces and leading zeros, compareDigits consumes
 * a whole digit run, and compareChar ranks single characters with punctuation ahead of letters and
 * digits. When both cursors reach the end together, ComparatorItem.compareTo breaks the tie by
 * skipped zeros, then by length, then by collating the full upper-cased strings.
 */
package com.samsung.android.waterplugin.watchstatus.utils;

import java.text.Collator;

public class ComparatorUtils {
    /**
     * Collator for the default locale at class-load time, shared by every comparison.
     */
    private static final Collator LOCALE_COLLATOR = Collator.getInstance();

    /**
     * Negative when only left is a non-letter/digit, positive when only right is; otherwise
     * case-folded collation decides. The end-of-string value 0 counts as special, so a string that
     * ends where the other has a letter or digit sorts first ("ab" < "abc").
     */
    private static int compareChar(char left, char right) {
        boolean isLeftSpecialChar = isSpecialChar(left);
        boolean isRightSpecialChar = isSpecialChar(right);
        String leftString = String.valueOf(left);
        String rightString = String.valueOf(right);
        if (isLeftSpecialChar == isRightSpecialChar) {
            return getCollator().compare(leftString.toUpperCase(), rightString.toUpperCase());
        }
        return isLeftSpecialChar ? -1 : 1;
    }

    /**
     * Advances both cursors together through their digit runs. A run that ends first is smaller;
     * for runs of equal length the first differing digit, held in bias, decides. Example: "12" vs
     * "9" sets bias to -8, then right has no digit, so it returns 1. It returns 0 only for
     * identical runs, leaving both cursors past them.
     */
    private static int compareDigits(ComparatorItem left, ComparatorItem right) {
        int bias = 0;
        while (true) {
            char leftChar = left.get(left.mIndex);
            char rightChar = right.get(right.mIndex);
            boolean isLeftNumber = Character.isDigit(leftChar);
            boolean isRightNumber = Character.isDigit(rightChar);
            if ((isLeftNumber || isRightNumber) && (leftChar != 0 || rightChar != 0)) {
                if (!isLeftNumber) {
                    return -1;
                }
                if (!isRightNumber) {
                    return 1;
                }
                if (bias == 0) {
                    bias = leftChar - rightChar;
                }
                left.next();
                right.next();
            } else {
                return bias;
            }
        }
    }

    public static Collator getCollator() {
        return LOCALE_COLLATOR;
    }

    private static boolean isSpecialChar(char ch) {
        return !Character.isLetterOrDigit(ch);
    }

    public static int compareString(String leftString, String rightString) {
        ComparatorItem left = new ComparatorItem(leftString);
        ComparatorItem right = new ComparatorItem(rightString);
        while (true) {
            char leftChar = left.peek();
            char rightChar = right.peek();
            // A zero result means equal digit runs that are already consumed, so the loop peeks
            // again without calling next.
            if (Character.isDigit(leftChar) && Character.isDigit(rightChar)) {
                int digitsResult = compareDigits(left, right);
                if (digitsResult != 0) {
                    return digitsResult;
                }
            } else if (leftChar == 0 && rightChar == 0) {
                // Example: "007" vs "7" match digit by digit after peek drops the two leading
                // zeros, so the tie falls to length, 3 - 1, and the result is positive.
                return left.compareTo(right);
            } else {
                int charResult = compareChar(leftChar, rightChar);
                if (charResult != 0) {
                    return charResult;
                }
                left.next();
                right.next();
            }
        }
    }

    public static class ComparatorItem {
        String mData;
        int mIndex;
        int mLength;
        int mZeroCnt;

        public ComparatorItem(String str) {
            this.mData = str;
            this.mLength = str.length();
        }

        public int compareTo(ComparatorItem other) {
            int secondaryBias = this.mZeroCnt - other.mZeroCnt;
            if (secondaryBias != 0) {
                return secondaryBias;
            }
            int subBias = this.mLength - other.mLength;
            if (subBias != 0) {
                return subBias;
            }
            return ComparatorUtils.getCollator().compare(this.mData.toUpperCase(), other.mData.toUpperCase());
        }

        public char get(int i) {
            return i < this.mLength ? this.mData.charAt(i) : 0;
        }

        public void next() {
            this.mIndex++;
        }

        /**
         * Skips spaces and '0's from the cursor and counts the zeros into mZeroCnt, which every
         * call resets. If zeros were skipped and no digit follows, it steps back one place, so the
         * lone zero in "a0b" is still returned as the digit '0'.
         */
        public char peek() {
            this.mZeroCnt = 0;
            char c = get(this.mIndex);
            while (true) {
                if (!Character.isSpaceChar(c) && c != '0') {
                    break;
                }
                if (c == '0') {
                    this.mZeroCnt++;
                }
                this.mIndex++;
                c = get(this.mIndex);
            }
            if (this.mZeroCnt <= 0 || Character.isDigit(c)) {
                return c;
            }
            this.mIndex--;
            return get(this.mIndex);
        }
    }
}
