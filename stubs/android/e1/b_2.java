/* Stand-in for a compiled library class (e1.b_2, not served): the merged mappers use it only as a holder of one
   text value, written with i(String) and read with j0(). */
package e1;

public class b_2 {
    private String value;

    /** Stores the text and returns this holder. */
    public b_2 i(String value) {
        this.value = value;
        return this;
    }

    /** The text last stored, or null. */
    public String j0() {
        return value;
    }
}
