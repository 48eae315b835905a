/*
 * Scans a TS.43 entitlement XML response with an XmlPullParser and returns an EapAkaResult holding
 * either the EAP-AKA challenge or the access token, whichever matching parm comes first. A small
 * state value records which kind of characteristic element encloses the current position, and a
 * parm is only read when its name fits that state. Malformed XML or a read error gives null, while
 * a document with no matching parm gives an empty result with neither value set.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util;

import android.util.Xml;

import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResult;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TS43EapAkaResponseXmlParser {
    /**
     * Values of the local state in parse, naming which characteristic type the parser is currently
     * inside.
     */
    public static final int CHARACTERISTIC_STATE_EAP_AKA = 1;
    public static final int CHARACTERISTIC_STATE_NONE = 0;
    public static final int CHARACTERISTIC_STATE_TOKEN = 2;

    public EapAkaResult parse(String input) {
        EapAkaResult eapAkaResult = new EapAkaResult();
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(new StringReader(input));
            int eventType = newPullParser.getEventType();
            boolean found = false;
            int state = 0;
            // Stops at the end of the document or at the first challenge or token found
            while (eventType != 1 && !found) {
                // Event 2 is START_TAG and 3 is END_TAG; closing any characteristic resets the
                // state to none, so a parm after it is ignored until a new TOKEN or EAP-AKA
                // characteristic opens.
                if (eventType != 2) {
                    if (eventType == 3 && newPullParser.getName().equalsIgnoreCase("characteristic")) {
                        state = CHARACTERISTIC_STATE_NONE;
                    }
                } else {
                    String name = newPullParser.getName();
                    if (name.equalsIgnoreCase("characteristic")) {
                        // Tag names are matched ignoring case, but the type attribute must match
                        // exactly, so type="token" falls to state none.
                        if (newPullParser.getAttributeValue(null, "type").equals("TOKEN")) {
                            state = CHARACTERISTIC_STATE_TOKEN;
                        } else if (newPullParser.getAttributeValue(null, "type").equals("EAP-AKA")) {
                            state = CHARACTERISTIC_STATE_EAP_AKA;
                        } else {
                            state = CHARACTERISTIC_STATE_NONE;
                        }
                    } else if (name.equalsIgnoreCase("parm")) {
                        // For example, a parm with name "EAP-AKA Challenge" and value X inside an
                        // EAP-AKA characteristic stores X and ends the loop.
                        if (state == CHARACTERISTIC_STATE_EAP_AKA && newPullParser.getAttributeValue(null, "name").equals("EAP-AKA Challenge")) {
                            eapAkaResult.setAkaChallenge(newPullParser.getAttributeValue(null, "value"));
                            StringBuilder sb = new StringBuilder();
                            sb.append("TS43EapAkaResponseXmlParser - aka challenge : ");
                            sb.append(eapAkaResult.getAkaChallenge());
                            SubsLog.d(sb.toString());
                            found = true;
                        } else if (state == CHARACTERISTIC_STATE_TOKEN && newPullParser.getAttributeValue(null, "name").equals("token")) {
                            eapAkaResult.setAccessToken(newPullParser.getAttributeValue(null, "value"));
                            SubsLog.d("TS43EapAkaResponseXmlParser - token received");
                            found = true;
                        }
                    }
                }
                eventType = newPullParser.next();
            }
        } catch (XmlPullParserException e) {
            SubsLog.d("XmlPullParserException");
            return null;
        } catch (IOException e) {
            SubsLog.d("IOException");
            return null;
        }
        return eapAkaResult;
    }
}
