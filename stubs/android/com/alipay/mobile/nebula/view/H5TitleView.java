/*
 * Stand-in for the H5 container's title view (com.alipay nebula, not on Maven Central): the title
 * bar a view provider builds for a page; the container places its content view.
 */
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5TitleView {
    View getContentView();
}
