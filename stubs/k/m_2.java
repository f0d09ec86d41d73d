// Stand-in for the ad SDK: an ad request builder.
package k;

public class m_2 {
    public final int options;

    public m_2(int options) {
        this.options = options;
    }
}
