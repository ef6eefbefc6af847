/*
 * Stand-in for the H5 container's H5WebContentView (com.alipay nebula, not on Maven Central): the view that shows a page's web content,
 * as a view provider hands it to the container.
 */
package com.alipay.mobile.nebula.view;

public interface H5WebContentView {
}
