package com.android.support.sdk;

public class Gs {

    public interface ConfigCallback {
        void onResult(String json);
    }
}
