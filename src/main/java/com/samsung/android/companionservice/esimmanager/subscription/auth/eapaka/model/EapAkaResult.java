/*
 * Holds the outcome of one EAP-AKA step as two mutable strings, an access token and a challenge,
 * and compares and hashes instances by both fields.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model;

import java.util.Objects;

public class EapAkaResult {
    private String accessToken;               // EAP-AKA access token
    private String akaChallenge;              // EAP-AKA challenge string

    /**
     * Both fields are compared with Objects.equals, so two results with null in the same fields
     * are equal; because the exact class is checked, a subclass instance never equals a plain
     * EapAkaResult.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EapAkaResult result = (EapAkaResult) obj;
        return Objects.equals(accessToken, result.accessToken) && Objects.equals(akaChallenge, result.akaChallenge);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAkaChallenge() {
        return akaChallenge;
    }

    /**
     * A null challenge and an empty one both count as absent, so either gives false here; hasToken
     * applies the same rule to the token.
     */
    public boolean hasAkaChallenge() {
        return akaChallenge != null && !akaChallenge.isEmpty();
    }

    public boolean hasToken() {
        return accessToken != null && !accessToken.isEmpty();
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, akaChallenge);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAkaChallenge(String akaChallenge) {
        this.akaChallenge = akaChallenge;
    }

    @Override
    public String toString() {
        return new StringBuilder("EapAkaResult{accessToken='").append(accessToken).append("', akaChallenge='")
                .append(akaChallenge).append("'}").toString();
    }
}
