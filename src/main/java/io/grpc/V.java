package io.grpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minified helper: the headers or trailers of a call, by key.
 */
public final class V {
    public final Map<String, String> a = new LinkedHashMap<>();
}
