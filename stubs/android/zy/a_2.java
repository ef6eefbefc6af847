/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its InvalidJwtTokenException): a streaming token that cannot be read. */
package zy;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
