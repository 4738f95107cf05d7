/*
 * When a non-empty config arrives, caches it in ConfigHost.Holder.config and persists it, encoded,
 * under a decoded key through StorageHelper's shared editor. Then, unless skipHostCallback is set,
 * hands the value (even an empty one) to host.notifyStatus together with sink.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.ads.bridge.StatusCallback;
import com.ads.bridge.StorageHelper;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.TextCodec;

import java.util.concurrent.ExecutorService;

public class CacheConfigCallback implements Gs.ConfigCallback {
    public final ConfigHost host;
    public final Activity activity;
    public final boolean skipHostCallback;
    public final StatusCallback sink;

    public CacheConfigCallback(ConfigHost host, Activity activity, boolean skipHostCallback, StatusCallback sink) {
        this.host = host;
        this.activity = activity;
        this.skipHostCallback = skipHostCallback;
        this.sink = sink;
    }

    @Override
    public void onResult(String value) {
        // Empty or null values are neither cached nor stored, but they still reach notifyStatus
        // below.
        if (!TextUtils.isEmpty(value)) {
            ConfigHost.Holder.config = value;
            Activity context = this.activity;
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            ExecutorService executor = StorageHelper.executor;
            if (context != null && !TextUtils.isEmpty(key)) {
                // value is non-empty here, so v equals value.
                String v = value == null ? "" : value;
                StorageHelper storage = StorageHelper.getInstance(context, false);
                // The editor is created on first use and kept on the storage instance for reuse.
                if (storage.editor == null) {
                    storage.editor = storage.new Editor();
                }
                StorageHelper.Editor editor = storage.editor;
                try {
                    // Bytes are taken in the charset named by the decoded string, then encoded
                    // with TextCodec before storing.
                    editor.put(StorageHelper.keyOf(key),
                            TextCodec.encode(v.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                } catch (Exception e) {
                    // Persisting the config is best-effort.
                } finally {
                    if (editor != null) {
                        // close runs after both a successful and a failed put.
                        editor.close();
                    }
                }
            }
        }

        if (!skipHostCallback) {
            host.notifyStatus(value, sink);
        }
    }
}
