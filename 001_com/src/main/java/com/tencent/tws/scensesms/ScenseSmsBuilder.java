/*
 * Turns one JSON object describing a recognised SMS scene into a filled ScenseSms. The constructor
 * runs updateInfo, which copies the number, name, content and action list from matching keys.
 * parseScenseInfo then picks an extractor by the prefix of the scene number. Each extractor splits
 * the content text and writes mainInfo, secondaryInfo and sometimes scenseName into the shared sms
 * object. The public setters can overwrite any field afterwards, and getScenseSms hands out that
 * same object.
 */
package com.tencent.tws.scensesms;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public class ScenseSmsBuilder {
    private static final String TAG = "ScenseSmsBuilder";

    /**
     * Returned by extractBankInfo when there is no usable content or JSON access fails; 0 means
     * fields were written.
     */
    private static final int INVALID_RESULT = -1;

    //keys of the data items
    private static final String KEY_TITLE_NUM = "title_num";
    private static final String KEY_VIEW_TITLE_NAME = "view_title_name";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ADACTION = "ADACTION";
    //separators of the data items
    private static final String FULL_WIDTH_COLON = "\uff1a";
    private static final String SEPARATOR_AMP = "&&";
    private static final String SEPARATOR_SPACE = " ";


    /**
     * The single result object that every parse step and setter writes into; getScenseSms returns
     * it as is, so later setter calls change the object earlier callers already hold.
     */
    ScenseSms sms = new ScenseSms();

    /**
     * Parsing happens at construction, so the passed object must be non-null: updateInfo calls
     * toString on it before its try block.
     */
    public ScenseSmsBuilder(JSONObject scenseJsonInfo) {
        updateInfo(scenseJsonInfo);
    }

    public ScenseSms getScenseSms(){
        return sms;
    }

    public void setScenseNumber(String val) {
        sms.scenseNumber = val;
    }

    public void setScenseName(String val) {
        sms.scenseName = val;
    }

    public void setOrgSmsContent(String val) {
        sms.orgSmsContent = val;
    }

    public void setDate(String val) {
        sms.date = val;
    }

    public void setScenseInfo(String val) {
        sms.scenseInfo = val;
    }

    public void setMainInfo(String val) {
        sms.mainInfo = val;
    }

    public void setSecondaryInfo(String val) {
        sms.secondaryInfo = val;
    }

    public void setThirdInfo(String val) {
        sms.thirdInfo = val;
    }

    public void setSmsNumber(String val) {
        sms.smsNumber = val;
    }

    public void setActions(ArrayList<ScenseAction> val) {
        sms.actions = val;
    }

    public void setAlartType(int val) {
        sms.alartType = val;
    }

    public void setScenseIcon(byte[] val) {
        sms.scenseIcon = val;
    }


    /**
     * Keys are compared ignoring case, so "TITLE_NUM" and "title_num" both fill scenseNumber, and
     * unknown keys are skipped. The scene-specific extraction runs only after the loop, because
     * JSON key order is not fixed and the content may arrive before the number. Any exception
     * stops the loop and skips parseScenseInfo, leaving sms with whatever fields were set so far.
     */
    private void updateInfo(JSONObject scenseJsonInfo) {
        QRomLog.i(TAG, "updateInfo: " + scenseJsonInfo.toString());
        try {
            Iterator<String> it = scenseJsonInfo.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getString also returns the text form of an array value, which is how the action
                // entry can be tested for emptiness before being read as a JSONArray.
                String val = scenseJsonInfo.getString(key);
                if (key.equalsIgnoreCase(KEY_TITLE_NUM)) {
                    sms.scenseNumber = val.trim();
                    QRomLog.d(TAG, "got scense number:" + sms.scenseNumber);
                } else if (key.equalsIgnoreCase(KEY_VIEW_TITLE_NAME)) {
                    sms.scenseName = val.trim();
                    QRomLog.d(TAG, "got scense name: " + sms.scenseName);
                } else if (key.equalsIgnoreCase(KEY_CONTENT)) {
                    sms.scenseInfo = val.trim();
                    QRomLog.d(TAG, "got scense content: " + sms.scenseInfo);
                } else if (key.equalsIgnoreCase(KEY_ADACTION)) {
                    QRomLog.d(TAG, "got actions");
                    if (!TextUtils.isEmpty(val)) {
                        // Throws if the value is a non-empty string rather than an array, which
                        // ends the whole update through the catch below.
                        JSONArray jsonActions = scenseJsonInfo.getJSONArray(key);
                        parseActions(jsonActions);
                    }
                }
            }
            // Needs scenseNumber and scenseInfo already filled by the loop above.
            parseScenseInfo();
        } catch (JSONException e) {
            QRomLog.e(TAG, "traversal parsed result JSONException:" + e.toString());
        } catch (Exception e) {
            QRomLog.e(TAG, "traversal parsed result Exception:." + e.toString());
        } finally {
            QRomLog.i(TAG, "construct scense sms");
        }
    }

    //parse core info of scense
    private void parseScenseInfo() throws JSONException {
        // Without a scene number no extractor can be chosen, so only the raw fields copied by
        // updateInfo are set.
        if (TextUtils.isEmpty(sms.scenseNumber)) {
            QRomLog.e(TAG, "emtpy scenseNumber");
            return;
        }

        // Prefix order matters: the longer "05015004" and "05035" prefixes are tested before
        // falling back to the bank parser, which takes every other "05" number. Example:
        // "0501500412" goes to extractHotelsInfo, "0503501" to extractMainInfo, "0502" to
        // extractBankInfo, and "0101" skips this block for extractMainInfo.
        if (sms.scenseNumber.startsWith("05")) {
            if (sms.scenseNumber.startsWith("05015004")) {
                extractHotelsInfo(sms.scenseInfo);
            } else if (sms.scenseNumber.startsWith("05035")) {
                extractMainInfo(sms.scenseInfo);
            } else {
                // For these numbers the content must be JSON array text; anything else throws
                // JSONException, which updateInfo catches.
                JSONArray bankObjInfo = new JSONArray(sms.scenseInfo);
                extractBankInfo(bankObjInfo);
            }
        } else {
            extractMainInfo(sms.scenseInfo);
        }

        QRomLog.d(TAG, "-----------> scenseName =  " + sms.scenseName);
        QRomLog.d(TAG, "-----------> mainInfo =  " + sms.mainInfo);
        QRomLog.d(TAG, "-----------> secondaryInfo =  " + sms.secondaryInfo);
    }

    /**
     * Each array element must be an object; one ScenseAction is appended per element, in array
     * order, to the list sms already holds.
     */
    private void parseActions(JSONArray jsonActions) throws JSONException {
        if (jsonActions != null) {
            for (int i = 0; i < jsonActions.length(); i++) {
                JSONObject jo = jsonActions.getJSONObject(i);
                ScenseAction act = new ScenseAction(jo);
                sms.actions.add(act);
            }
        }
    }

    /**
     * Each array element is a string of at least four parts joined by "&&". Fewer parts throw
     * ArrayIndexOutOfBoundsException, which is not caught here and ends updateInfo through its
     * general catch. Returns 0 when fields were written, and INVALID_RESULT for an empty array,
     * for an empty entry in the multi-entry case, or on a JSON error.
     */
    private int extractBankInfo(JSONArray objInfo) {
        int ret = INVALID_RESULT;
        QRomLog.d(TAG, "extractBankOrSecurityCodeInfo\uff1a\u3000" + objInfo.toString());
        int len = objInfo.length();
        if (len <= 0) {
            QRomLog.e(TAG, "no content.");
            return ret;
        }

        try {
            switch (len) {

                // only one entry in the array
                case 1:
                    String scenseInfo = objInfo.getString(0);
                    if (TextUtils.isEmpty(scenseInfo)) {
                        QRomLog.d(TAG, "empty content");
                    }

                    // Example: "s&&t&&c&&y" gives mainInfo "t" and secondaryInfo "c y".
                    String[] bInfo = scenseInfo.split(SEPARATOR_AMP);
                    String bankSuffix = bInfo[0].trim();
                    String type = bInfo[1].trim();
                    String currencyType = bInfo[2].trim();
                    String yinhang = bInfo[3].trim();

                    sms.mainInfo = type;
                    sms.secondaryInfo = String.format("%s %s", currencyType, yinhang);
                    break;
                default:
                    // Only the first two entries are used. Entry 0 sets mainInfo to its third
                    // part, a space and its second part; entry 1 sets secondaryInfo the same way,
                    // and the break leaves the loop. Example: ["s&&t0&&c0&&y", "s&&t1&&c1&&y"]
                    // gives mainInfo "c0 t0" and secondaryInfo "c1 t1".
                    for (int i = 0; i < objInfo.length(); i++) {
                        String bankInfo = objInfo.getString(i);
                        if (TextUtils.isEmpty(bankInfo)) {
                            QRomLog.d(TAG, "empty content");
                            // Returns early but keeps any mainInfo an earlier entry already set.
                            return ret;
                        }

                        bInfo = bankInfo.split(SEPARATOR_AMP);
                        bankSuffix = bInfo[0].trim();
                        type = bInfo[1].trim();
                        currencyType = bInfo[2].trim();
                        yinhang = bInfo[3].trim();

                        if (i == 0) {
                            String payment = bInfo[1].trim();
                            String fullPayment = String.format("%s %s", currencyType, payment);
                            sms.mainInfo = fullPayment;
                        } else if (i == 1) {
                            String secondInfo = String.format("%s %s", currencyType, type);
                            sms.secondaryInfo = secondInfo;
                            break;
                        }
                    }
            }

            ret = 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Called with sms.scenseInfo, so the emptiness check on the parameter and the splits on the
     * field see the same text. A full-width colon wins over a space: "Code：1234" sets mainInfo
     * "1234" and clears the other two lines, while "Name 1234" sets scenseName "Name" and mainInfo
     * "1234". Only the second part is kept, so "A：B：C" yields "B". Text with neither separator
     * changes nothing.
     */
    private void extractMainInfo(String scenseInfo) {
        QRomLog.d(TAG, "extractBankOrSecurityCodeInfo\uff1a\u3000" + scenseInfo);

        if (TextUtils.isEmpty(scenseInfo)) {
            QRomLog.e(TAG, "extractMainInfo: no content.");
        } else {
            if (sms.scenseInfo.contains(FULL_WIDTH_COLON)) {
                String[] codeInfo = sms.scenseInfo.split(FULL_WIDTH_COLON);
                if (codeInfo != null && codeInfo.length > 1) {
                    sms.mainInfo = codeInfo[1];
                    sms.secondaryInfo = "";
                    sms.thirdInfo = "";
                }
            } else if (sms.scenseInfo.contains(SEPARATOR_SPACE)) {
                QRomLog.d(TAG, "scenseInfo.contains SECURITY_CODE");
                String[] codeInfo = sms.scenseInfo.split(SEPARATOR_SPACE);
                if (codeInfo != null && codeInfo.length > 1) {
                    sms.scenseName = codeInfo[0];
                    sms.mainInfo = codeInfo[1];
                }
            }
        }
    }

    /**
     * True only for numbers starting with "01" but not with "01025"; for example "0101" passes and
     * "0102501" does not. Empty or null numbers are logged and rejected.
     */
    private boolean isValidScenseNumber(String scenseNumber) {
        boolean ret = false;
        if (TextUtils.isEmpty(scenseNumber)) {
            Log.e(TAG, "invalid scense number");
        } else {
            if (scenseNumber.startsWith("01") && !scenseNumber.startsWith("01025")) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Parts are split on "&&", and the first always becomes scenseName. Two parts give mainInfo
     * from the second and an empty secondaryInfo. Three or more swap the order, so "A&&B&&C" gives
     * mainInfo "C" and secondaryInfo "B", and any further parts are ignored. Content without "&&"
     * leaves the fields unchanged.
     */
    private void extractHotelsInfo(String objInfo) {
        QRomLog.d(TAG, "extraHotelsInfo\uff1a\u3000" + objInfo);

        if (TextUtils.isEmpty(objInfo)) {
            QRomLog.e(TAG, "extraHotelsInfo: no content.");
        } else {
            if (sms.scenseInfo.contains(SEPARATOR_AMP)) {
                QRomLog.d(TAG, "");
                String[] codeInfo = sms.scenseInfo.split(SEPARATOR_AMP);
                if (codeInfo != null && codeInfo.length >= 2) {
                    sms.scenseName = codeInfo[0];
                    if (codeInfo.length == 2) {
                        sms.mainInfo = codeInfo[1];
                        sms.secondaryInfo = "";
                    } else {
                        sms.mainInfo = codeInfo[2];
                        sms.secondaryInfo = codeInfo[1];
                    }
                } else {
                    // Reached when split drops trailing empty parts, e.g. "A&&" yields just one
                    // part.
                    QRomLog.e(TAG, "Illegal info: " + objInfo);
                }
            }
        }
    }

}
