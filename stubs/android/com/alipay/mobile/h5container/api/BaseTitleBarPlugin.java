/*
 * Stand-in for the H5 container's title bar plugin base (com.alipay h5container, not on Maven
 * Central): a plugin bound to the context of the page it decorates.
 */
package com.alipay.mobile.h5container.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class BaseTitleBarPlugin extends H5SimplePlugin {
    protected final Context context;
    /** The title bar's back and close buttons (image buttons, as the icon tasks expect). */
    public View btBack;
    public View btClose;
    protected View divider;
    protected TextView tvTitle;

    public BaseTitleBarPlugin(Context context) {
        this.context = context;
        this.btBack = new ImageButton(context);
        this.btClose = new ImageButton(context);
        this.divider = new View(context);
        this.tvTitle = new TextView(context);
    }

    /** The line under the title bar. */
    public View getDivider() {
        return divider;
    }

    /** Colours the title text. */
    public void setTitleTxtColor(int color) {
        tvTitle.setTextColor(color);
    }
}
