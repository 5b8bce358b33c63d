/*
 * Holds a servant name given at construction and returns it from getServantName; no method changes
 * it afterwards.
 */
package TRom;

public class PaceAppConfigInnerStubAndroid {
    public PaceAppConfigInnerStubAndroid(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }
  
    private String mServantName;
}
