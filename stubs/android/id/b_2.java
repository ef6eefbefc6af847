/* Stand-in for firebase-encoders' EncodingException (not served; renamed id.b_2 in the app): a value could not be encoded. */
package id;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
