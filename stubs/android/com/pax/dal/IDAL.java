/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal;

/** The terminal's device access layer. */
public interface IDAL {
    IPrinter getPrinter();
}
