// Stand-in for a MiMo SDK internal view builder; here it builds a plain empty placeholder View.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;

public class k5 {
    public static View a(Context context, String data) {
        return new View(context);
    }
}
