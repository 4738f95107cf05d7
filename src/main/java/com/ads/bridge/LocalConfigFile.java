package com.ads.bridge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The local ad config: the file saved in the app's files (getPath), else the asset ASSET_NAME.
 * getConfig() is "" until a load has read one.
 */
public final class LocalConfigFile {

    public static final String ASSET_NAME = "ad_config.json";

    private static final LocalConfigFile instance = new LocalConfigFile();

    // true once a config has been read
    public volatile boolean enabled = false;
    private volatile String config = "";

    public static LocalConfigFile getInstance() {
        return instance;
    }

    public String getPath(Context context) {
        return new File(context.getFilesDir(), ASSET_NAME).getPath();
    }

    public void load(Context context) {
        try {
            File file = new File(getPath(context));
            InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(ASSET_NAME);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                config = out.toString("UTF-8").trim();
                enabled = config.length() > 0;
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            enabled = false;
        }
    }

    public String getConfig() {
        return config;
    }
}
