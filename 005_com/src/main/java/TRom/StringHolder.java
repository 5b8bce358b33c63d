/*
 * Keeps one string given at construction in a private field with no getter.
 */
package TRom;

public class StringHolder {
	private String token;
	
	public StringHolder(String token) {
		this.token = token;
	}
}
