// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils;

/**
 * Rounding helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Rounds to the nearest int, halves up.
     */
    public static int round(float value) {
        return Math.round(value);
    }

    /**
     * Largest int not greater than the value.
     */
    public static int ifloor(float value) {
        return (int) Math.floor(value);
    }
}
