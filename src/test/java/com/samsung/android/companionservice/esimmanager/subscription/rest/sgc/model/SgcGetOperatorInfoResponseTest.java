/*
 * Reads an operator-info JSON that carries an extra header object through the response class's own
 * Gson, and checks that the smdpUrl array still arrives as a list.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class SgcGetOperatorInfoResponseTest {

    @Test
    public void anOperatorInfoWithAHeaderIsStillRead() {
        SgcGetOperatorInfoResponse info = SgcGetOperatorInfoResponse.createGson().fromJson(
                "{\"header\":{\"version\":\"1\"},\"smdpUrl\":[\"smdp.example\"]}",
                SgcGetOperatorInfoResponse.class);

        assertEquals(Collections.singletonList("smdp.example"), info.getSmdpUrl());
    }
}
