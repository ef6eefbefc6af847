/*
 * Stand-in for the H5 container's H5NavMenuView (com.alipay nebula, not on Maven Central): the page's navigation menu,
 * as a view provider hands it to the container.
 */
package com.alipay.mobile.nebula.view;

public interface H5NavMenuView {
}
