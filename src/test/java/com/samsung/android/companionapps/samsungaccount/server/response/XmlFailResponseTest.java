/*
 * Checks that an XML error body, parsed by the companion object's fromXML, yields a non-null
 * result that holds the code, message and HTTP status the body carries.
 */
package com.samsung.android.companionapps.samsungaccount.server.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** The account server's XML error body is read into its message, code and HTTP status. */
@RunWith(AppTestRunner.class)
public class XmlFailResponseTest {

    @Test
    public void anErrorBodyKeepsItsDetails() {
        XmlFailResponse error = XmlFailResponse.Companion.fromXML(
                "<error><code>AUT_1805</code><message>The token is not valid.</message><httpStatus>401</httpStatus></error>");

        assertNotNull(error);
        assertEquals("AUT_1805", error.getCode());
        assertEquals("The token is not valid.", error.getMessage());
        // The status is compared with the string "401", not a number, so getHttpStatus returns the
        // element's text as it stands.
        assertEquals("401", error.getHttpStatus());
    }
}
