// Stand-in for the Kwai ads SDK's rewarded load parameters (ad service, not served here).
package i2;

public class c_2 extends k2.b {
    public c_2(String tagId) {
        super(tagId);
    }
}
