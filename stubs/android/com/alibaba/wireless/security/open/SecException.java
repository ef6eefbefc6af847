/*
 * Stand-in for the Alibaba security guard SDK's checked exception (not on Maven Central).
 */
package com.alibaba.wireless.security.open;

public class SecException extends Exception {
    public SecException(String message, Throwable cause) {
        super(message, cause);
    }
}
