/*
 * Carries the outcome of an OAuth2 token request as four strings: access token, validity, refresh
 * token and a message, fixed at construction since there are no setters. The nested builder
 * collects the same four values through chained calls and passes them to the constructor in
 * build().
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.model;

public class OAuth2Result {
    private String accessToken;
    private String validity;
    private String refreshToken;
    private String tokenMessage;

    /**
     * The fourth argument, named errorMessage, is stored as tokenMessage and is read back through
     * getTokenMessage.
     */
    public OAuth2Result(String accessToken, String validity, String refreshToken, String errorMessage) {
        this.accessToken = accessToken;
        this.validity = validity;
        this.refreshToken = refreshToken;
        this.tokenMessage = errorMessage;
    }

    public static OAuth2Result.OAuth2ResultBuilder builder() {
        return new OAuth2Result.OAuth2ResultBuilder();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenMessage() {
        return tokenMessage;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Mutable collector: any value not set before build() stays null in the result, and the
     * builder keeps its values after build, so it can be reused.
     */
    public static class OAuth2ResultBuilder {
        private String accessToken;
        private String validity;
        private String refreshToken;
        private String tokenMessage;

        public OAuth2ResultBuilder() {
        }

        public OAuth2Result.OAuth2ResultBuilder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public OAuth2Result build() {
            return new OAuth2Result(this.accessToken, this.validity, this.refreshToken, this.tokenMessage);
        }

        public OAuth2Result.OAuth2ResultBuilder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        /**
         * Shows the builder's current values, all four fields, with unset ones printed as null.
         */
        public String toString() {
            return "OAuth2ResultBuilder{" +
                    "accessToken='" + this.accessToken + '\'' +
                    ", validity='" + this.validity + '\'' +
                    ", refreshToken='" + this.refreshToken + '\'' +
                    ", tokenMessage='" + this.tokenMessage + '\'' +
                    '}';
        }

        public OAuth2Result.OAuth2ResultBuilder tokenMessage(String errorMessage) {
            this.tokenMessage = errorMessage;
            return this;
        }

        public OAuth2Result.OAuth2ResultBuilder validity(String validity) {
            this.validity = validity;
            return this;
        }
    }
}
