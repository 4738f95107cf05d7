package com.math.test;

/**
 * Keeps the last reward-video result for the game to read.
 */
public class Helper {
    public static boolean adCallback = false;

    public static void setADCallback(boolean success) {
        adCallback = success;
    }
}
