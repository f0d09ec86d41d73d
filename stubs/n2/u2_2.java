// Stand-in for the ad SDK: a request configuration as handed to the settings manager.
package n2;

import g2.q_2;

public class u2_2 {
    public final q_2 configuration;

    public u2_2(q_2 configuration) {
        this.configuration = configuration;
    }
}
