// Stand-in for the ad SDK: an ad request.
package g2;

import k.m_2;

public class f_2 {
    public final m_2 builder;

    public f_2(m_2 builder) {
        this.builder = builder;
    }
}
