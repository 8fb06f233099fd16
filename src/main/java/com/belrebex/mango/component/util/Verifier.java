package com.belrebex.mango.component.util;

import java.util.Collection;

/**
 * Emptiness checks of collections.
 */
public final class Verifier {

    private Verifier() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }
}
