/*
 * Describes one action for a scene message as a JCE struct with seven fields under tags 0 to 6. An
 * instance is built from field values, from a JSONObject whose keys are matched without regard to
 * case, or filled by readFrom from a JCE stream. writeTo and readFrom use the same tag order, with
 * tags 0 to 4 read as required and priority and egName read as optional. display and displaySimple
 * print the fields in that same order.
 */
package com.tencent.tws.scensesms;

import android.util.Log;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.Iterator;

import org.json.JSONObject;

public final class ScenseAction extends JceStruct implements Cloneable {
    private static final String TAG = "ScenseAction";
    /**
     * JSON keys read by the JSONObject constructor; "action" fills the action field, while the
     * button text field actionName comes from "btn_name".
     */
    private static final String KEY_ACTION_NAME                 = "action";
    private static final String KEY_ACTION_PRIORITY             = "priority";
    private static final String KEY_ACTION_EGNAME               = "egName";
    private static final String KEY_ACTION_BTN_NAME             = "btn_name";
    private static final String KEY_ACTION_DATA                 = "action_data";
    private static final String KEY_ACTION_ACTION_TYPE          = "action_type";
    private static final String KEY_ACTION_GROUP                = "group";

    private static final long serialVersionUID = -5960417851822013237L;

    public String action = "";
    public String actionName = "";//按钮文字
    public String actionData = "";//结构化数据
    public int actionType = 0;
    public int group = 0;//数据组
    public int priority = 0;//优先级
    public String egName = "";//英文名称

    /**
     * Both names point to a com.tencent.tws.sms.scensesms.model package, not this class's own
     * package, so anything matching on them must use these strings.
     */
    public String className() {
        return "model.ScenseAction";
    }

    public String fullClassName() {
        return "com.tencent.tws.sms.scensesms.model.ScenseAction";
    }

    public ScenseAction() {
    }

    public ScenseAction(String action, String actionName, String actionData, int actionType, int group, int priority, String egName) {
        this.action = action;
        this.actionName = actionName;
        this.actionData = actionData;
        this.actionType = actionType;
        this.group = group;
        this.priority = priority;
        this.egName = egName;
    }

    /**
     * Each key is matched case-insensitively against the KEY_ constants, and unknown keys are
     * skipped. Numeric fields go through Integer.valueOf, so {"Action":"call","priority":"2"} sets
     * action to "call" and priority to 2. A value that is not an integer throws, and the catch
     * then ends the loop: fields set before it keep their values and the rest keep their defaults.
     * A null argument fails at keys() and is logged the same way.
     */
    public ScenseAction(JSONObject result) {
        try {
            Iterator iter = result.keys();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                String value = result.getString(key);
                Log.d(TAG, "ScenseSms  key = " + key + ", value = " + value);
                if (key.equalsIgnoreCase(KEY_ACTION_NAME)) {
                    this.action = value;
                } else if (key.equalsIgnoreCase(KEY_ACTION_PRIORITY)) {
                    this.priority = Integer.valueOf(value);
                } else if (key.equalsIgnoreCase(KEY_ACTION_EGNAME)) {
                    this.egName = value;
                } else if (key.equalsIgnoreCase(KEY_ACTION_BTN_NAME)) {
                    this.actionName = value;
                } else if (key.equalsIgnoreCase(KEY_ACTION_DATA)) {
                    this.actionData = value;
                } else if (key.equalsIgnoreCase(KEY_ACTION_ACTION_TYPE)) {
                    this.actionType = Integer.valueOf(value);
                } else if (key.equalsIgnoreCase(KEY_ACTION_GROUP)) {
                    this.group = Integer.valueOf(value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "traversal parsed result failed." + e.toString());
        } finally {
            // Runs on both success and failure, so every construction logs the resulting object.
            Log.i(TAG, "construct ScenseAction:" + this.toString());
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getEgName() {
        return egName;
    }

    public void setEgName(String egName) {
        this.egName = egName;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        ScenseAction t = (ScenseAction) o;
        return (JceUtil.equals(this.action, t.action)) &&
                (JceUtil.equals(this.actionName, t.actionName)) &&
                (JceUtil.equals(this.actionData, t.actionData)) &&
                (JceUtil.equals(this.actionType, t.actionType)) &&
                (JceUtil.equals(this.group, t.group)) &&
                (JceUtil.equals(this.priority, t.priority)) &&
                (JceUtil.equals(this.egName, t.egName));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The shallow copy from super.clone is enough here because every field is a String or an int,
     * and Strings are immutable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert(false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 5 are always written; only egName is skipped when null.
        _os.write(this.action, 0);
        _os.write(this.actionName, 1);
        _os.write(this.actionData, 2);
        _os.write(this.actionType, 3);
        _os.write(this.group, 4);
        _os.write(this.priority, 5);
        if (this.egName != null) {
            _os.write(this.egName, 6);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 4 are read as required; priority and egName are optional, so input without
        // tags 5 or 6 still decodes, with priority falling back to its current value.
        this.action = _is.readString(0, true);
        this.actionName = _is.readString(1, true);
        this.actionData = _is.readString(2, true);
        this.actionType = _is.read(this.actionType, 3, true);
        this.group = _is.read(this.group, 4, true);
        this.priority = _is.read(this.priority, 5, false);
        this.egName = _is.readString(6, false);
    }

    /**
     * Prints each field with its name in tag order; displaySimple below prints the values without
     * names.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.action, "action");
        _ds.display(this.actionName, "actionName");
        _ds.display(this.actionData, "actionData");
        _ds.display(this.actionType, "actionType");
        _ds.display(this.group, "group");
        _ds.display(this.priority, "priority");
        _ds.display(this.egName, "egName");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.actionName, true);
        _ds.displaySimple(this.actionData, true);
        _ds.displaySimple(this.actionType, true);
        _ds.displaySimple(this.group, true);
        _ds.displaySimple(this.priority, true);
        _ds.displaySimple(this.egName, false);
    }
}
