/*
 * Interface used only to hold one string constant, value.
 */
package TRom.paceunifyaccount.cnst;

public interface BASEINFO_EXTKEY_CODE {
    String value = "CODE";
}
