package com.samsung.android.companionservice.aidl.sos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** Each SOS initialize request goes out under the message id that its handler and reply use. */
@RunWith(AppTestRunner.class)
public class SOSMsgInitializeReqTest {

    @Test
    public void eachInitializeRequestCarriesItsOwnMessageId() {
        assertEquals(SOSConstants.MSG_ID_SOS_INITIALIZE_FALL_DETECTION_REQ, new SOSMsgInitializeFallDetectionReq().getMsgId());
        assertEquals(SOSConstants.MSG_ID_SOS_INITIALIZE_SEND_SOS_REQ, new SOSMsgInitializeSendSosReq().getMsgId());
    }
}
