/*
 * Passes straight to android.util.Base64, which throws IllegalArgumentException on malformed
 * input.
 */
package com.bradanex.utils;

/**
 * Base64 of the login link's "s" parameter.
 */
public final class Base64 {
    private Base64() {
    }

    /**
     * flags as android.util.Base64's, 0 for the standard alphabet.
     */
    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
