package io.grpc;

/**
 * Minified helper: a call's status — its code (a) and description (b).
 */
public final class h0 {
    public final Status.Code a;
    public final String b;

    public h0(Status.Code code, String description) {
        this.a = code;
        this.b = description;
    }

    @Override
    public String toString() {
        return "Status{code=" + a + ", description=" + b + "}";
    }
}
