// Stand-in for the ad SDK: what initialization notifies when it completes.
package n2;

public interface InitListener {
    void onInitializationComplete();
}
