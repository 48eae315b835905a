/*
 * Produces masked forms of addresses for log output and recognises the text used for an unknown
 * sender. encryptAddressList walks a list and masks each non-empty entry through encryptAddress,
 * joining the results with commas.
 */
package com.samsung.android.companionapps.message.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.StringFormatter;

public class AddressUtil {
    private static final String UNKNOWN_SENDER = "Unknown address";

    // Masks an address for logging, keeping its length and only a few of its characters
    public static String encryptAddress(String address) {
        // A null or empty address yields an empty string, so every branch below can assume at
        // least one character.
        if (TextUtils.isEmpty(address)) {
            return "";
        } else {
            int addressLen = address.length();
            StringBuilder builder;
            // Longer than 8 characters keeps indexes 0 to 2, 5 to 6 and the last three, e.g.
            // "0123456789" appends "012", "#nn#", "56", "#nn#", "789".
            if (addressLen > 8) {
                builder = StringFormatter.builderOf(addressLen, "(", ")");
                builder.append(address.substring(0, 3));
                builder.append("#nn#");
                builder.append(address.substring(5, 7));
                builder.append("#nn#");
                builder.append(address.substring(addressLen - 3, addressLen));
                return builder.toString();
            } else if (addressLen > 4) {
                builder = StringFormatter.builderOf(addressLen, "(", ")");
                builder.append(address.substring(0, 2));
                builder.append("#nn#");
                builder.append(address.substring(addressLen - 2, addressLen));
                return builder.toString();
            } else if (addressLen == 1) {
                builder = StringFormatter.builderOf(addressLen, "(", ")#nn#");
                builder.append(address.charAt(0));
                return builder.toString();
            } else {
                builder = StringFormatter.builderOf(addressLen, "(", ")#nn#");
                builder.append(address.substring(addressLen - 2, addressLen));
                return builder.toString();
            }
        }
    }

    /**
     * Returns "Unknown" for a null or empty list, otherwise the masked non-empty entries joined by
     * ", ", which is "" when every entry is null or empty.
     */
    public static String encryptAddressList(ArrayList<String> addresses) {
        if (addresses == null || addresses.size() < 1) {
            return "Unknown";
        } else {
            StringBuilder addressBuilder = new StringBuilder();
            Iterator iterator = addresses.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    String address = (String)iterator.next();
                    if (!TextUtils.isEmpty(address)) {
                        // The separator goes in only after the first kept entry, so skipped empty
                        // entries never leave a stray comma.
                        if (addressBuilder.length() > 0) {
                            addressBuilder.append(", ");
                        }

                        addressBuilder.append(encryptAddress(address));
                    }
                }

                return addressBuilder.toString();
            }
        }
    }

    /**
     * Case-insensitive match against the same text as UNKNOWN_SENDER; a null address gives false.
     */
    public static boolean isUnknownAddress(String address) {
        return "Unknown address".equalsIgnoreCase(address);
    }
}
