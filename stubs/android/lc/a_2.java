/* Stand-in for Firebase A/B Testing's AbtException (not served; renamed lc.a_2 in the app): experiments could not be applied. */
package lc;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
