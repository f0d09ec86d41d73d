// Stand-in for the ad SDK: the request configuration; -1 is unset.
package g2;

public class q_2 {
    public int a = -1;
    public int b = -1;
}
