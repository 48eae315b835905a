package com.fasterxml.jackson.databind.deser.std;

import java.util.ArrayList;
import java.util.List;

/**
 * Minified helper: a collection being read that later items are added to (c).
 */
public final class b {
    public final List<Object> c = new ArrayList<>();
}
