/*
 * Reads a scanned QR payload from an Intent and checks eSIM activation strings. getDisplayContents
 * takes the text after a marker in the intent's data string, runs it through zxing's ResultParser
 * and returns the display form without carriage returns. If there is no data string, it falls back
 * to the intent's EXTRA_TEXT. The other helpers work on the raw string: a block-list substring
 * check, a check that the second '$'-separated field is a web URL, and removal of one trailing
 * newline.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Intent;
import android.util.Patterns;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.util.List;
import java.util.StringTokenizer;

/**
 * EsimQRCodeDecoderUtil
 */
public class EsimQRCodeDecoderUtil {
    private final static String TAG = "EsimQRCodeUtil";
    private static final String checker = "qrdata=";


    public static CharSequence getDisplayContents(Intent mIntent) {
        CharSequence contents = null;

        ParsedResult result = getParsedResult(mIntent);

        if (result != null) {
            // Only '\r' is stripped, so "a\r\nb" becomes "a\nb".
            contents = result.getDisplayResult().replace("\r", "");
        } else {
            EsimLog.dw(TAG, "[getDisplayContents] parsed result is null. "
                    + "Return string from intent");
            // Used when the intent has no data string or an empty one; this extra may itself be
            // null.
            contents = mIntent.getStringExtra("android.intent.extra.TEXT");
        }

        return contents;
    }

    private static ParsedResult getParsedResult(Intent mIntent) {
        String contents = mIntent.getDataString();

        if (contents != null && !contents.equals("")) {
            // The payload starts right after the marker. If the marker is absent, indexOf gives -1
            // and the cut starts at index 6, so "abcdefghij" yields "ghij".
            contents = contents.substring(contents.indexOf(checker) + checker.length());
            Result source = new Result(contents, null, null, BarcodeFormat.QR_CODE);
            // The parsers are tried in order and the first non-null result wins; if none matches,
            // a text result built from the source's text is returned.
            return ResultParser.parseResult(source);
        } else {
            return null;
        }
    }

    /* Whether the scanned QR string contains any of the block-listed entries. */
    public static boolean isQRStringLPABlockListed(List<String> mBlockListedLpa
            , String scannedString) {
        boolean isListed = false;
        if (mBlockListedLpa == null) {
            return isListed;
        }
        for (String str : mBlockListedLpa) {
            // Only the scanned string is lowercased, so block-list entries match only if they are
            // lowercase themselves.
            if (scannedString.toLowerCase().contains(str)){
                isListed = true;
                break;
            }
        }
        return isListed;
    }

    /**
     * Check whether the QR Code string is valid.
     *
     * @param qrcode String scanned from the QR code
     * @return true if QR code string is valid. Otherwise; false.
     */
    public static boolean isValidQRCode(String qrcode) {
        boolean isValid = false;
        StringTokenizer st = new StringTokenizer(qrcode, "$");
        EsimLog.dw(TAG, "isValidQRcode st.countTokens() : " + st.countTokens());
        // At least two fields are needed. The first is consumed by the log line and only the
        // second is URL-checked, so "a$b$c" tests "b". StringTokenizer skips empty fields, so
        // "a$$b" also tests "b".
        if (st.countTokens() >= 2) {
            EsimLog.dw(TAG, "isValidQRcode 1 " + st.nextToken());
            if (isValidUrl(st.nextToken())) {
                isValid = true;;
            }
        }
        LogUtils.esimWarnBool("isValidQRcode ", TAG, isValid);
        return isValid;
    }

    private static boolean isValidUrl(String urlString) {
        LogUtils.esimWarnString("isValidUrl  ", urlString, TAG);
        return Patterns.WEB_URL.matcher(urlString).matches();
    }

    public static String removeLineBreakAtEnd(String lpaCode) {
        String formedString = lpaCode;
        if (formedString != null && !formedString.isEmpty()) {
            int len = formedString.length();
            // Only one trailing '\n' is removed, so "ab\n\n" gives "ab\n"; null or empty input is
            // returned unchanged.
            if (formedString.charAt(len - 1) == '\n') {
                formedString = formedString.substring(0, len - 1);
            }
        }
        return formedString;
    }


}
