/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/**
 * Holds no text or position, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
