/*
 * Holds a servant name, set once at construction and returned unchanged.
 */
package TRom.privivo;

public class PriviVoInnerStubAndroid
{
	private String mServantName = null;

	public PriviVoInnerStubAndroid(String servantName)
	{
		mServantName = servantName;
	}

	public String getServantName()
	{
		return mServantName;
	}
}
