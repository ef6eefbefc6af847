/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal.exceptions;

public class PrinterDevException extends Exception {
    public PrinterDevException(String message) { super(message); }
}
