/*
 * Returns (acc * step + base) * multiplier in int arithmetic, so results past the int range wrap
 * silently.
 */
package com.ads.bridge;

public final class OffsetCalc {

    public static int calcIndex(int acc, int step, int base, int multiplier) {
        return (acc * step + base) * multiplier;
    }
}
