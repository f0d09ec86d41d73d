// Stand-in for the ad SDK: the initialization callback handed to the settings manager.
package n2;

public class i2_2 {
    public final j2_2 manager;

    public i2_2(j2_2 manager) {
        this.manager = manager;
    }
}
