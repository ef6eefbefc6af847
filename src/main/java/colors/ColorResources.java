package colors;

import androidx.core.content.ContextCompat;

/** The colour, drawable and permission look-ups the DANA buttons call: ContextCompat's. */
public class ColorResources extends ContextCompat {
}
