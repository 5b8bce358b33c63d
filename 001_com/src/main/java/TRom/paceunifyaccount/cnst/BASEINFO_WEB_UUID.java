/*
 * Interface used only to hold one string constant, value.
 */
package TRom.paceunifyaccount.cnst;

public interface BASEINFO_WEB_UUID {
    String value = "web";
}
