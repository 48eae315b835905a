/*
 * Static helpers that turn a hex EAP-AKA challenge and a SIM authentication response into EAP
 * response frames. fetchAtParams walks the challenge attributes to pull the 16-byte RAND and AUTN,
 * which getNonce joins into the SIM input. generateChallengeResponse re-extracts RAND and AUTN for
 * its log and the key-derivation call. buildAkaResponse parses the SIM response. A RES yields an
 * AT_RES frame signed with AT_MAC, keyed by SHA-1 of identity, IK and CK expanded through a FIPS
 * 186-2 PRF. An AUTS yields an unsigned sync-failure frame. Frames are built as hex strings, with
 * the identifier copied from the challenge and a computed length byte.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka;

import android.util.Base64;

import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util.ByteArrayWriter;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util.Fips186_2;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util.HmacSha1Signature;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util.SHA1;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public class EapAkaHelper {
    private static final int EAP_AUTN_HEADER_LENGTH = 8;
    private static final int EAP_FRAME_IDENTIFIER_INDEX = 1;
    private static final int EAP_FRAME_LEN_INDEX = 3;
    private static final int AT_HEADER_LENGTH = 4;
    private static final int AT_CONTENT_LENGTH = 16;
    private static final int AT_LENGTH_MULTIPLY = 4;
    private static final int AT_RES_LENGTH_INDEX = 1;
    private static final int AT_RES_RESLENGTH_INDEX = 3;
    /**
     * Twenty bytes: a 4-byte attribute header plus a 16-byte MAC value. It is counted into the
     * challenge header length even though the MAC is added after that header is built.
     */
    private static final int AT_MAC_LENGTH = AT_HEADER_LENGTH + AT_CONTENT_LENGTH;
    private static final int AT_RAND = 1;
    private static final int AT_AUTN = 2;
    private static final int AT_RES = 3;
    private static final int AT_MAC = 11;
    private static final String NONCE_SEPARATOR = "10";
    private static final String EAP_FRAME_HEADER_CHALLENGE = "0201002817010000";
    private static final String EAP_FRAME_HEADER_SYNC_FAILURE = "0201002817040000";
    private static final String AT_AUTS_HEADER = "0404";
    private static final String AT_MAC_HEADER = "0B050000";
    private static final String AT_MAC_WITH_ZEROED_VALUE = "00000000000000000000000000000000";
    /**
     * The AT_MAC attribute with its value all zeros, which is the form the HMAC is computed over.
     */
    private static final String AT_MAC_WITH_ZEROED_DATA = AT_MAC_HEADER + AT_MAC_WITH_ZEROED_VALUE;
    /**
     * Five bytes once hex-decoded. Byte 3 is overwritten with the total length in
     * generateEapIdentityResponse.
     */
    private static final String EAP_FRAME_HEADER_IDENTITY_RESPONSE = "02000000" + "01";

    public static String generateEapIdentityResponse(String nairealm) {
        byte[] eapHeaderBytes = StrUtils.hexStringToBytes(EAP_FRAME_HEADER_IDENTITY_RESPONSE);
        int eapHeaderLength = eapHeaderBytes.length;
        // Only byte 3 carries the length: five header bytes plus the realm's char count. For
        // example, a 20-character realm gives 25.
        eapHeaderBytes[EAP_FRAME_LEN_INDEX] = (byte) (eapHeaderLength + nairealm.length());

        // The header bytes become a String through UTF-8, and the realm is appended as text rather
        // than as hex.
        return new String(eapHeaderBytes, Charset.forName("UTF-8")).concat(nairealm);
    }

    /**
     * fetchAtParams throws on a malformed or truncated challenge before isimFrame is ever checked.
     * If isimFrame is null or no frame can be built, subId 5 throws while other ids return null.
     * On success, the hex frame is decoded to bytes and Base64-encoded without line breaks.
     */
    public static String generateChallengeResponse(int subId,
            String atParams, String isimFrame, String nairealm) {
        String[] params = fetchAtParams(atParams);
        String atRand = params[0];
        String atAutn = params[1];
        // Used only in the log lines below.
        String atEapChallenge = NONCE_SEPARATOR + atRand + NONCE_SEPARATOR + atAutn;
        SubsLog.s("generateChallengeResponse: _org " + atParams);
        SubsLog.s("generateChallengeResponse: _all " + atEapChallenge);
        SubsLog.s("generateChallengeResponse: rand " + atRand);
        SubsLog.s("generateChallengeResponse: autn " + atAutn);
        SubsLog.s("generateChallengeResponse: isimResponse " + isimFrame);

        byte[] atParamBytes = StrUtils.hexStringToBytes(atParams);
        // The identifier is byte 1 of the challenge and is copied into the response header so the
        // reply matches the request.
        byte eapIdentifier = atParamBytes[EAP_FRAME_IDENTIFIER_INDEX]; //get EAP identifier byte
        String finalFrame = buildFinalEapFrame(isimFrame, atRand, atAutn, nairealm, eapIdentifier);

        if (isimFrame == null || finalFrame == null) {
            if (subId != 5) {
                SubsLog.e("generateChallengeResponse: USIM Auth failed");
                return null;
            }
            SubsLog.e("generateChallengeResponse: ISIM Auth failed");
            throw new SimAuthResponseException("ISIM Auth failed");
        }

        return Base64.encodeToString(StrUtils.hexStringToBytes(finalFrame), Base64.NO_WRAP);
    }

    /**
     * Skips an 8-byte header, then reads attributes as a type byte, a length byte counted in
     * 4-byte words, and a body. It stops once both AT_RAND and AT_AUTN are found, in either order.
     * Every read is guarded by requireRemaining, so a challenge that ends early throws
     * SimAuthResponseException instead of a buffer underflow.
     */
    private static String[] fetchAtParams(String eapAkaChallenge) {
        String atAutn = null;
        String atRand = null;

        byte[] challengeBytes = StrUtils.hexStringToBytes(eapAkaChallenge);
        if (challengeBytes == null || challengeBytes.length < EAP_AUTN_HEADER_LENGTH) {
            SubsLog.e("fetchAtParams: malformed EAP-AKA challenge");
            throw new SimAuthResponseException("Malformed EAP-AKA challenge");
        }
        ByteBuffer buf = ByteBuffer.wrap(challengeBytes);
        byte[] atContent = new byte[AT_CONTENT_LENGTH];
        // The header bytes land in atContent only for the log below; the attribute reads overwrite
        // it.
        buf = buf.get(atContent, 0, EAP_AUTN_HEADER_LENGTH);

        SubsLog.s("fetchAtParams: header- " + eapAkaChallenge);
        SubsLog.s("fetchAtParams: header- " + StrUtils.bytesToHexString(atContent));

        while (atRand == null || atAutn == null) {
            requireRemaining(buf, 1);
            int atType = buf.get();
            SubsLog.d("fetchAtParams: type- " + atType);
            switch (atType) {
                case AT_RAND:
                    requireRemaining(buf, AT_LENGTH_MULTIPLY - 1 + AT_CONTENT_LENGTH);
                    // Skips the length byte and two reserved bytes, then copies the 16-byte value.
                    // atContent is reused, so its hex is taken before the next attribute.
                    buf.get(atContent, 0, AT_LENGTH_MULTIPLY - 1);
                    buf = buf.get(atContent, 0, AT_CONTENT_LENGTH);
                    atRand = StrUtils.bytesToHexString(atContent);
                    break;
                case AT_AUTN:
                    requireRemaining(buf, AT_LENGTH_MULTIPLY - 1 + AT_CONTENT_LENGTH);
                    buf.get(atContent, 0, AT_LENGTH_MULTIPLY - 1);
                    buf = buf.get(atContent, 0, AT_CONTENT_LENGTH);
                    atAutn = StrUtils.bytesToHexString(atContent);
                    break;
                default:
                    requireRemaining(buf, 1);
                    // The length is read unsigned and covers the type and length bytes too. A
                    // length byte of 3 gives 12, so 10 more bytes are skipped after the two
                    // already read.
                    int len = (buf.get() & 0xFF) * AT_LENGTH_MULTIPLY;
                    // Rejects a length byte of 0, which would make the skip size negative.
                    if (len < AT_HEADER_LENGTH) {
                        SubsLog.e("fetchAtParams: invalid attribute length " + len);
                        throw new SimAuthResponseException("Malformed EAP-AKA attribute");
                    }
                    requireRemaining(buf, len - AT_HEADER_LENGTH / 2);
                    byte[] clear = new byte[len - AT_HEADER_LENGTH / 2];
                    buf = buf.get(clear, 0, clear.length);
            }
        }
        SubsLog.s("fetchAtParams: atRand- " + atRand);
        SubsLog.s("fetchAtParams: atAutN- " + atAutn);

        return new String[]{atRand, atAutn};
    }

    private static void requireRemaining(ByteBuffer buf, int needed) {
        if (buf.remaining() < needed) {
            SubsLog.e("fetchAtParams: truncated EAP-AKA challenge");
            throw new SimAuthResponseException("Truncated EAP-AKA challenge");
        }
    }

    /**
     * Each value is 32 hex chars and follows the two-char separator, giving a 68-char string.
     */
    public static String getNonce(String atParams) {
        String[] params = fetchAtParams(atParams);
        String atRand = params[0];
        String atAutn = params[1];
        return NONCE_SEPARATOR + atRand + NONCE_SEPARATOR + atAutn;
    }

    private static String buildFinalEapFrame(String isimFrame, String rand,
            String autn, String nairealm, byte eapIdentifier) {
        // Returns a hex frame, or null when isimFrame is null, the SIM response cannot be parsed,
        // or K_AUT cannot be derived.
        if (isimFrame == null) {
            SubsLog.d("buildFinalEapFrame: cannot build final frame");
            return null;
        }
        String atResFrame = buildAtResFrame(isimFrame);

        if (StrUtils.hexStringToBytes(atResFrame) == null) {
            SubsLog.e("atResFrame is NULL");
            return null;
        }
        // The first byte is the attribute type. generateAtResHeader puts AT_RES there, while an
        // AUTS frame starts with the AT_AUTS_HEADER byte.
        if (StrUtils.hexStringToBytes(atResFrame)[0]
                == AT_RES) {
            // K_AUT needs IK and CK, which only a RES response carries.
            String bufMainKeyHex = buildK_AutnForAtMac(isimFrame, rand, autn, nairealm);
            SubsLog.s("buildFinalEapFrame: K_AUT " + bufMainKeyHex);
            if (bufMainKeyHex == null) {
                SubsLog.e("buildFinalEapFrame: K_AUT is null. Can not calculate final EAP frame");
                return null;
            }
            String eapFrameHeaderHex = getResFrameHeader(
                    StrUtils.hexStringToBytes(atResFrame), eapIdentifier);
            // The MAC is computed over the full frame with its 16-byte value zeroed. The header's
            // length byte already counts AT_MAC, so the signed bytes and the sent bytes share one
            // header.
            String resultWithZeroedMac = eapFrameHeaderHex + atResFrame + AT_MAC_WITH_ZEROED_DATA;
            SubsLog.s("buildFinalEapFrame: resultWithZeroedMac " + resultWithZeroedMac);
            String atMac;
            try {
                atMac = HmacSha1Signature.calculateRFC2104HMAC(
                        StrUtils.hexStringToBytes(resultWithZeroedMac),
                        StrUtils.hexStringToBytes(bufMainKeyHex));
                SubsLog.s("buildFinalEapFrame calling for ISIM/USIM: AT_MAC " + atMac);
            } catch (InvalidKeyException | SignatureException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                atMac = "";
            }
            // Same header and AT_RES as the signed data, with the zeros replaced by the computed
            // MAC.
            String finalFrame = eapFrameHeaderHex + atResFrame + AT_MAC_HEADER + atMac;
            SubsLog.s("buildFinalEapFrame calling for ISIM/USIM: EAP finalFrame " + finalFrame);
            return finalFrame;
        } else {
            // A sync failure carries no MAC, so the header length counts only the AUTS attribute.
            String eapFrameHeaderHex = getAutSFrameHeader(
                    StrUtils.hexStringToBytes(atResFrame), eapIdentifier);
            String finalFrame = eapFrameHeaderHex + atResFrame;
            SubsLog.s("buildFinalEapFrame calling for ISIM/USIM: EAP finalFrame " + finalFrame);
            return eapFrameHeaderHex + atResFrame;
        }
    }

    //Generate K_AUT for AT_MAC
    private static String buildK_AutnForAtMac(String isimFrame,
            String rand, String autn, String nairealm) {
        byte[] bufRand = rand.getBytes(StandardCharsets.UTF_8);
        byte[] bufAutn = autn.getBytes(StandardCharsets.UTF_8);
        byte[] bufMainKey = buildMainKey(nairealm, bufRand, bufAutn, isimFrame);

        if (bufMainKey == null) {
            SubsLog.d("buildK_AutnForAtMac: key null, vail");
            return null;
        }

        // SHA-1 of identity, IK and CK gives the 20-byte value that seeds the PRF.
        SHA1 sha1 = new SHA1();
        byte[] bufAtMkPrime = new byte[20];
        sha1.update(bufMainKey);
        sha1.digest(bufAtMkPrime);
        SubsLog.s("Main Key:" + StrUtils.bytesToHexString(bufAtMkPrime));

        byte[] bufPrf = new byte[160];
        // 160-byte PRF output; K_AUT is taken from its second 16 bytes
        Fips186_2.fips186_2_prf2(bufAtMkPrime, bufPrf);
        SubsLog.s("PRF OUTPUT with main key:" + StrUtils.bytesToHexString(bufPrf));
        // Hex chars 32 to 63 are bytes 16 to 31. They are returned as hex and decoded again as the
        // HMAC key.
        String bufMainKeyHex = StrUtils.bytesToHexString(bufPrf).substring(32, 64);
        return bufMainKeyHex;
    }

    //Building the main key input: identity || IK || CK
    private static byte[] buildMainKey(String nairealm,
            byte[] rand, byte[] autn, String isimFrame) {
        // The SIM response is parsed again here. An AUTS-only response has no IK or CK, so it
        // returns null at the next check.
        EapAkaResponse response = buildAkaResponse(isimFrame);
        if (response == null) return null;

        byte[] nairealmBytes = nairealm.getBytes(StandardCharsets.UTF_8);

        byte[] ik = response.getIk();
        byte[] ck = response.getCk();
        if (ik == null || ck == null) return null;

        ByteArrayWriter os = new ByteArrayWriter(nairealmBytes.length + ik.length + ck.length);
        os.write(nairealmBytes);
        SubsLog.s("IK :" + StrUtils.bytesToHexString(ik));
        os.write(ik);
        SubsLog.s("CK :" + StrUtils.bytesToHexString(ck));
        os.write(ck);
        byte[] byteArray = os.getResult();
        return byteArray;
    }

    //Parse the SIM authentication response into RES, CK, IK or AUTS
    private static EapAkaResponse buildAkaResponse(String akaResp) {
        // Expects a tag byte followed by length-prefixed fields: RES, CK and IK on success, or
        // AUTS on sync failure.
        byte[] decAkaResp = StrUtils.hexStringToBytes(akaResp);

        if (decAkaResp == null) {
            return null;
        }

        byte[] res = null;
        byte[] auts = null;
        byte[] ck = null;
        byte[] ik = null;

        int resultLen = 0;
        int ckLen = 0;
        int ikLen = 0;

        try {

            //Navigate the @akaResp to pick the res,ck,ik.
            if (decAkaResp[0] == -37) {//dbAKA_RES
                SubsLog.d("calculateAkaResponse: in");
                //Fetch the RES parameters
                resultLen = decAkaResp[1]; //get the length of the RES
                // Length bytes are read signed, so only values 1 to 127 create a field; anything
                // else leaves it null.
                if (resultLen > 0) {
                    res = new byte[resultLen];
                    System.arraycopy(decAkaResp, 2, res, 0, resultLen);
                }

                //Fetch the CK parameters
                ckLen = decAkaResp[2 + resultLen]; //get the length of the CK
                if (ckLen > 0) {
                    ck = new byte[ckLen];
                    System.arraycopy(decAkaResp, 3 + resultLen, ck, 0, ckLen);
                }

                //Fetch the IK parameters
                ikLen = decAkaResp[3 + resultLen + ckLen]; //get the length of the IK
                if (ikLen > 0) {
                    ik = new byte[ikLen];
                    System.arraycopy(decAkaResp, 4 + resultLen + ckLen, ik, 0, ikLen);
                }


            } else if (decAkaResp[0] == -36) {//AUTS for SQN failure
                resultLen = decAkaResp[1]; //get the length of the AUTS
                if (resultLen > 0) {
                    auts = new byte[resultLen];
                    System.arraycopy(decAkaResp, 2, auts, 0, resultLen);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            SubsLog.d("error2:" + e);
        }


        // Non-null requires RES or AUTS. CK and IK may still be null, which buildMainKey checks.
        return (res != null || auts != null) ? new EapAkaResponse(ck, ik, auts, res) : null;
    }

    /**
     * index is the RES length in bytes. Byte 1 is the attribute length in 4-byte words and byte 3
     * the RES length in bits, so an 8-byte RES gives 03030040.
     */
    private static String generateAtResHeader(int index) {
        byte[] resHeader = {AT_RES, 0, 0, 0};
        resHeader[AT_RES_LENGTH_INDEX] = (byte)
                ((AT_HEADER_LENGTH + index) / AT_LENGTH_MULTIPLY);
        resHeader[AT_RES_RESLENGTH_INDEX] = (byte) (index * 8);

        return StrUtils.bytesToHexString(resHeader);
    }

    //For AT_RES || AT_AUTS
    private static String buildAtResFrame(String isimFrame) {
        String atResFrame;
        EapAkaResponse response = buildAkaResponse(isimFrame);
        if (response == null) {
            SubsLog.e("buildAtResFrame: failed ISimAuthentication");
            return null;
        }
        byte[] resBytes = response.getRes();
        // RES takes priority. A non-null response without RES must hold AUTS, so the else branch
        // always has one.
        if (resBytes != null) {
            String res = StrUtils.bytesToHexString(resBytes);
            String header = generateAtResHeader(resBytes.length);
            atResFrame = header + res;
            SubsLog.s("buildAtResFrame: AT_RES  Frame" + atResFrame);
        } else {
            // The AUTS attribute uses a fixed header with no computed length.
            atResFrame = AT_AUTS_HEADER + StrUtils.bytesToHexString(response.getAuts());
        }
        return atResFrame;
    }

    private static String getAutSFrameHeader(byte[] atResFrame, byte eapIdentifier) {
        byte[] eapFrameHeaderBytes = StrUtils.hexStringToBytes(EAP_FRAME_HEADER_SYNC_FAILURE);
        if (eapFrameHeaderBytes == null) {
            SubsLog.e("eapFrameHeader is NULL");
            eapFrameHeaderBytes = new byte[0];
        }
        // Eight header bytes plus the AUTS attribute. A 14-byte AUTS makes a 16-byte attribute, so
        // the length is 24; byte 2 stays as in the constant.
        eapFrameHeaderBytes[EAP_FRAME_LEN_INDEX] = (byte)
                (eapFrameHeaderBytes.length + atResFrame.length);
        eapFrameHeaderBytes[EAP_FRAME_IDENTIFIER_INDEX] = eapIdentifier;
        return StrUtils.bytesToHexString(eapFrameHeaderBytes);
    }

    private static String getResFrameHeader(byte[] atResFrame, byte eapIdentifier) {
        byte[] eapFrameHeader = StrUtils.hexStringToBytes(EAP_FRAME_HEADER_CHALLENGE);
        if (eapFrameHeader == null) {
            SubsLog.e("eapFrameHeader is NULL");
            eapFrameHeader = new byte[0];
        }
        // With an 8-byte RES, AT_RES is 12 bytes, so 8 + 12 + 20 gives 40.
        eapFrameHeader[EAP_FRAME_LEN_INDEX] = (byte)
                (eapFrameHeader.length + atResFrame.length + AT_MAC_LENGTH);
        eapFrameHeader[EAP_FRAME_IDENTIFIER_INDEX] = eapIdentifier;
        return StrUtils.bytesToHexString(eapFrameHeader);
    }
}
