/*
 * Stand-in for the H5 container's H5PullHeaderView (com.alipay nebula, not on Maven Central): the pull-to-refresh header above a page,
 * as a view provider hands it to the container.
 */
package com.alipay.mobile.nebula.view;

public interface H5PullHeaderView {
}
