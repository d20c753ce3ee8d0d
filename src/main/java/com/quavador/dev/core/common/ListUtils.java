package com.quavador.dev.core.common;

import java.util.Collection;

public final class ListUtils {

    private ListUtils() {
    }

    /** True for null or no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
