/*
 * Holds a servant name given at construction and returns it unchanged through getServantName.
 */
package privivo;

public class PriviVoInnerStubAndroid {

    private String mServantName;

    public PriviVoInnerStubAndroid(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }
}
