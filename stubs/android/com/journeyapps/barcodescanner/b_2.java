/* Stand-in for zxing-android-embedded's capture-timeout handle (compiled name b_2; the served library keeps
   it inside CaptureManager): written from app/payment/mapping/UiTask's calls. Holds the scanning activity
   (a), which a() closes. */
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class b_2 {
    public final Activity a;

    public b_2(Activity activity) {
        this.a = activity;
    }

    public void a() {
        a.finish();
    }
}
