package com.tencent.running.aidl;

/**
 * The logged-in account and its token as handed to the WUP managers (copied from and back to
 * TRom.RomAccountInfo).
 */
public class AccountInfo {
    private int eRomAccountType;
    private int eRomTokenType;
    private int iTokenAppId;
    private String sAccount;
    private String sUnionId;
    private String sAccountToken;

    public int geteRomAccountType() {
        return eRomAccountType;
    }

    public void seteRomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    public int geteRomTokenType() {
        return eRomTokenType;
    }

    public void seteRomTokenType(int eRomTokenType) {
        this.eRomTokenType = eRomTokenType;
    }

    public int getiTokenAppId() {
        return iTokenAppId;
    }

    public void setiTokenAppId(int iTokenAppId) {
        this.iTokenAppId = iTokenAppId;
    }

    public String getsAccount() {
        return sAccount;
    }

    public void setsAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getsUnionId() {
        return sUnionId;
    }

    public void setsUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }

    public String getsAccountToken() {
        return sAccountToken;
    }

    public void setsAccountToken(String sAccountToken) {
        this.sAccountToken = sAccountToken;
    }
}
