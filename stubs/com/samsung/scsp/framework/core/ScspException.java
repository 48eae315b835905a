/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core;

/** A failure of a cloud call: rcode is the server's (or the SDK's) result code, rmsg its message. */
public class ScspException extends Exception {
    public final int rcode;
    public final String rmsg;

    public ScspException(int rcode, String rmsg) {
        super(rcode + " " + rmsg);
        this.rcode = rcode;
        this.rmsg = rmsg;
    }

    public ScspException(int rcode, String rmsg, Throwable cause) {
        super(rcode + " " + rmsg, cause);
        this.rcode = rcode;
        this.rmsg = rmsg;
    }
}
