/*
 * Emulates an enum with two fixed constants, each carrying an int code and a name; convert maps a
 * code or a name back to the shared instance.
 */
package OPT;

public final class E_QUBE_LANG implements java.io.Serializable {

    public final static int _E_QUBE_LANG_ZH = 0;

    public final static int _E_QUBE_LANG_EN = 1;


    /**
     * Declared before the constants so the array exists when their constructors register
     * themselves at index seq.
     */
    private static E_QUBE_LANG[] values = new E_QUBE_LANG[2];
	
    public static final E_QUBE_LANG E_QUBE_LANG_ZH = new E_QUBE_LANG(0, _E_QUBE_LANG_ZH, "E_QUBE_LANG_ZH");

    public static final E_QUBE_LANG E_QUBE_LANG_EN = new E_QUBE_LANG(1, _E_QUBE_LANG_EN, "E_QUBE_LANG_EN");


    public static E_QUBE_LANG convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        // With assertions off, an unknown value falls through to return null.
        assert false;
        return null;
    }

    public static E_QUBE_LANG convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        assert false;
        return null;
    }

    public int value() {
        return _value;
    }
    
    public java.lang.String toString() {
        return _member;
    }
    
    private E_QUBE_LANG(int seq, int value, java.lang.String name) {
     	_member = name;
        _value = value;
        // seq must be below 2 and distinct per constant, or the index fails or an earlier constant
        // is overwritten.
        values[seq] = this;
    }
    
    private java.lang.String _member = new java.lang.String();
    
    private int _value;
}
