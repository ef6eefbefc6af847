/* Stand-in for Firebase A/B Testing (not served; renamed lc.b_2 in the app): the running experiments, replaced as a whole
   with those of the activated remote config; each needs its experiment and variant id. */
package lc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class b_2 {
    private List<Map<String, String>> experiments = Collections.emptyList();

    /** Replaces all experiments; fails without changing them when one lacks its ids. */
    public synchronized void b(List<Map<String, String>> replacement) throws a_2 {
        for (Map<String, String> experiment : replacement) {
            // Only these two ids are checked, whereas Firebase A/B Testing also demands each
            // experiment's start time and timeouts.
            if (experiment.get("experimentId") == null || experiment.get("variantId") == null) {
                throw new a_2("The experiment is missing its experimentId or variantId");
            }
        }
        experiments = new ArrayList<>(replacement);
    }

    public synchronized List<Map<String, String>> getExperiments() {
        return Collections.unmodifiableList(experiments);
    }
}
