/*
 * Stand-in for the Alibaba security guard SDK's data encryption component (not on Maven Central):
 * the two calls the app makes, encrypt and decrypt a string.
 */
package com.alibaba.wireless.security.open;

public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String plain);

    String dynamicDecryptDDp(String encrypted);
}
