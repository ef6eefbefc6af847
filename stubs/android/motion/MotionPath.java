/* Stand-in for a renamed library type (package motion, not served): the path app.support.ParcelUtils.moveTo takes; nothing of it is called. */
package motion;

public class MotionPath {
}
