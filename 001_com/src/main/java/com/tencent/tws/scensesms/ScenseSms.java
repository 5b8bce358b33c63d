package com.tencent.tws.scensesms;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * JCE struct of one parsed scene SMS (filled by ScenseSmsBuilder, sent to the watch as command 210),
 * on tags 0 to 12 in field order.
 */
public final class ScenseSms extends JceStruct implements Cloneable {

    public String scenseNumber = "";
    public String scenseName = "";
    public String orgSmsContent = "";
    public String date = "";
    public String scenseInfo = "";
    public String mainInfo = "";
    public String secondaryInfo = "";
    public String thirdInfo = "";
    public String smsNumber = "";
    public ArrayList<ScenseAction> actions = new ArrayList<ScenseAction>();
    public int alartType = 0;
    public byte[] scenseIcon = null;
    public int privateMode = 0;

    static ArrayList<ScenseAction> cache_actions;
    static byte[] cache_scenseIcon;

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setOrgSmsContent(String orgSmsContent) {
        this.orgSmsContent = orgSmsContent;
    }

    public void setPrivateMode(int privateMode) {
        this.privateMode = privateMode;
    }

    public void writeTo(JceOutputStream _os) {
        // Null texts and icon are left out; the reader gives them back as null.
        if (scenseNumber != null) _os.write(scenseNumber, 0);
        if (scenseName != null) _os.write(scenseName, 1);
        if (orgSmsContent != null) _os.write(orgSmsContent, 2);
        if (date != null) _os.write(date, 3);
        if (scenseInfo != null) _os.write(scenseInfo, 4);
        if (mainInfo != null) _os.write(mainInfo, 5);
        if (secondaryInfo != null) _os.write(secondaryInfo, 6);
        if (thirdInfo != null) _os.write(thirdInfo, 7);
        if (smsNumber != null) _os.write(smsNumber, 8);
        if (actions != null) _os.write(actions, 9);
        _os.write(alartType, 10);
        if (scenseIcon != null) _os.write(scenseIcon, 11);
        _os.write(privateMode, 12);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        scenseNumber = _is.readString(0, false);
        scenseName = _is.readString(1, false);
        orgSmsContent = _is.readString(2, false);
        date = _is.readString(3, false);
        scenseInfo = _is.readString(4, false);
        mainInfo = _is.readString(5, false);
        secondaryInfo = _is.readString(6, false);
        thirdInfo = _is.readString(7, false);
        smsNumber = _is.readString(8, false);
        if (cache_actions == null) {
            cache_actions = new ArrayList<ScenseAction>();
            cache_actions.add(new ScenseAction());
        }
        actions = (ArrayList<ScenseAction>) _is.read(cache_actions, 9, false);
        alartType = _is.read(alartType, 10, false);
        if (cache_scenseIcon == null) {
            cache_scenseIcon = new byte[1];
        }
        scenseIcon = _is.read(cache_scenseIcon, 11, false);
        privateMode = _is.read(privateMode, 12, false);
    }
}
