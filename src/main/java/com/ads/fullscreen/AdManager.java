package com.ads.fullscreen;

public class AdManager {
}
