/*
 * Stand-in for the H5 container's default web content view (com.alipay h5container, not on Maven
 * Central): the plain content view bound to the page's context.
 */
package com.alipay.mobile.h5container.api;

import android.content.Context;

import com.alipay.mobile.nebula.view.H5WebContentView;

public class H5WebContentImpl implements H5WebContentView {
    protected final Context context;

    public H5WebContentImpl(Context context) {
        this.context = context;
    }
}
