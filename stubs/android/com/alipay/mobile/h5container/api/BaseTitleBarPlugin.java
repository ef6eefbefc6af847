/*
 * Stand-in for the H5 container's title bar plugin base (com.alipay h5container, not on Maven
 * Central): a plugin bound to the context of the page it decorates.
 */
package com.alipay.mobile.h5container.api;

import android.content.Context;

public class BaseTitleBarPlugin extends H5SimplePlugin {
    protected final Context context;

    public BaseTitleBarPlugin(Context context) {
        this.context = context;
    }
}
