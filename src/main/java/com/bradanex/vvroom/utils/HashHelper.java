/*
 * Folds values into an int hash by multiplying the running value by 37 and adding each part,
 * recursing into arrays element by element.
 */
package com.bradanex.vvroom.utils;

import java.lang.reflect.Array;

public final class HashHelper {

    public static final int SEED      = 23;
    private static      int SCALE_VAL = 37;

    private static int scaleHash(int hash) {
        return hash * SCALE_VAL;
    }

    private static boolean isArrayValue(Object value) {
        return (null != value && value.getClass().isArray());
    }

    public static int combine(int h, int val) {
        return scaleHash(h) + val;
    }

    /**
     * Null adds 0 and an empty array leaves h unchanged. For example, hash(23, new int[]{1, 2})
     * gives 23*37+1 = 852, then 852*37+2 = 31526, and overflow wraps silently.
     */
    public static int hash(int h, Object value) {
        if (null == value) {
            h = combine(h, 0);
        } else if (isArrayValue(value)) {
            int    len = Array.getLength(value);
            int    i   = 0;
            Object arrVal;
            for (; i < len; ++i) {
                arrVal = Array.get(value, i);
                h = hash(h, arrVal);
            }
        } else {
            h = combine(h, value.hashCode());
        }
        return h;
    }

}
