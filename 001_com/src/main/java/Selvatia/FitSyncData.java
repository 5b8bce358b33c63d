/*
 * Holds a record of twelve fields as a JCE struct: int, long and string scalars, a list of
 * HeartRateData, a list of CountData and a string-to-string map. Fields map to tags 0 to 11 in the
 * order of the long constructor, and writeTo, readFrom, equals and both display methods follow
 * that order, not the order the fields are declared in. readFrom decodes the two lists and the map
 * through static prototypes built once in the static block. The nested structs encode and decode
 * themselves by the same tag rules.
 */
package Selvatia;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FitSyncData extends JceStruct implements Cloneable {
    static int cache_name;
    static int cache_type;
    static ArrayList<CountData> cache_vtCountData;
    static ArrayList<HeartRateData> cache_vtHeartRateData;
    static Map<String, String> cache_x_data;
    public int calories = 0;
    public long recoverTime = 0;
    public long startTime = 0;
    public long stopTime = 0;
    public int vtAveHeartRate = 0;
    public String vtHRSection = "";
    /**
     * The two lists and x_data start null and writeTo leaves them out while null; vtHRSection
     * starts as an empty string instead.
     */
    public ArrayList<CountData> vtCountData = null;
    public ArrayList<HeartRateData> vtHeartRateData = null;
    public long trainningTime = 0;
    public int type = 0;
    public int name = 0;
    public Map<String, String> x_data = null;

    public String className() {
        return "Selvatia.FitSyncData";
    }

    public String fullClassName() {
        return "Selvatia.FitSyncData";
    }

    public FitSyncData() {}

    /**
     * Arguments follow tag order 0 to 11; the lists and the map are stored by reference, not
     * copied.
     */
    public FitSyncData(int name, int type, long startTime, long stopTime, long trainningTime, ArrayList<HeartRateData> vtHeartRateData, ArrayList<CountData> vtCountData, int vtAveHeartRate, String vtHRSection, int calories, long recoverTime, Map<String, String> x_data) {
        this.name = name;
        this.type = type;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.trainningTime = trainningTime;
        this.vtHeartRateData = vtHeartRateData;
        this.vtCountData = vtCountData;
        this.vtAveHeartRate = vtAveHeartRate;
        this.vtHRSection = vtHRSection;
        this.calories = calories;
        this.recoverTime = recoverTime;
        this.x_data = x_data;
    }

    public int getName() {
        return this.name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return this.stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getTrainningTime() {
        return this.trainningTime;
    }

    public void setTrainningTime(long trainningTime) {
        this.trainningTime = trainningTime;
    }

    public ArrayList<HeartRateData> getVtHeartRateData() {
        return this.vtHeartRateData;
    }

    public void setVtHeartRateData(ArrayList<HeartRateData> vtHeartRateData) {
        this.vtHeartRateData = vtHeartRateData;
    }

    public ArrayList<CountData> getVtCountData() {
        return this.vtCountData;
    }

    public void setVtCountData(ArrayList<CountData> vtCountData) {
        this.vtCountData = vtCountData;
    }

    public int getVtAveHeartRate() {
        return this.vtAveHeartRate;
    }

    public void setVtAveHeartRate(int vtAveHeartRate) {
        this.vtAveHeartRate = vtAveHeartRate;
    }

    public String getVtHRSection() {
        return this.vtHRSection;
    }

    public void setVtHRSection(String vtHRSection) {
        this.vtHRSection = vtHRSection;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public long getRecoverTime() {
        return this.recoverTime;
    }

    public void setRecoverTime(long recoverTime) {
        this.recoverTime = recoverTime;
    }

    public Map<String, String> getX_data() {
        return this.x_data;
    }

    public void setX_data(Map<String, String> x_data) {
        this.x_data = x_data;
    }

    /**
     * Equal only when all twelve fields match, each compared through JceUtil.equals in tag order,
     * the two lists and the map included.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FitSyncData t = (FitSyncData) o;
        if (JceUtil.equals(this.name, t.name) && JceUtil.equals(this.type, t.type) && JceUtil.equals(this.startTime, t.startTime) && JceUtil.equals(this.stopTime, t.stopTime) && JceUtil.equals(this.trainningTime, t.trainningTime) && JceUtil.equals(this.vtHeartRateData, t.vtHeartRateData) && JceUtil.equals(this.vtCountData, t.vtCountData) && JceUtil.equals(this.vtAveHeartRate, t.vtAveHeartRate) && JceUtil.equals(this.vtHRSection, t.vtHRSection) && JceUtil.equals(this.calories, t.calories) && JceUtil.equals(this.recoverTime, t.recoverTime) && JceUtil.equals(this.x_data, t.x_data)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Writes tags 0 to 11 in order. The int and long fields are always written. The two lists,
     * vtHRSection and x_data are written only when non-null, so a null one leaves its tag out of
     * the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.name, 0);
        _os.write(this.type, 1);
        _os.write(this.startTime, 2);
        _os.write(this.stopTime, 3);
        _os.write(this.trainningTime, 4);
        if (this.vtHeartRateData != null) {
            _os.write(this.vtHeartRateData, 5);
        }
        if (this.vtCountData != null) {
            _os.write(this.vtCountData, 6);
        }
        _os.write(this.vtAveHeartRate, 7);
        if (this.vtHRSection != null) {
            _os.write(this.vtHRSection, 8);
        }
        _os.write(this.calories, 9);
        _os.write(this.recoverTime, 10);
        if (this.x_data != null) {
            _os.write(this.x_data, 11);
        }
    }

    static {
        // Builds one-element prototypes: a list holding a default HeartRateData, a list holding a
        // default CountData, and a map from an empty key to an empty value. readFrom passes them
        // for tags 5, 6 and 11 so the stream can see which element, key and value types to build.
        ArrayList arrayList = new ArrayList();
        cache_vtHeartRateData = arrayList;
        arrayList.add(new HeartRateData());
        ArrayList arrayList2 = new ArrayList();
        cache_vtCountData = arrayList2;
        arrayList2.add(new CountData());
        HashMap hashMap = new HashMap();
        cache_x_data = hashMap;
        hashMap.put("", "");
    }

    /**
     * Every tag is read as optional. The scalar reads pass the current field value as the
     * fallback, so a missing tag keeps it; for example calories stays 0 on a fresh instance. The
     * list and map reads return raw ArrayList and Map values, which are cast to the declared field
     * types here.
     */
    public void readFrom(JceInputStream _is) {
        this.name = _is.read(this.name, 0, false);
        this.type = _is.read(this.type, 1, false);
        this.startTime = _is.read(this.startTime, 2, false);
        this.stopTime = _is.read(this.stopTime, 3, false);
        this.trainningTime = _is.read(this.trainningTime, 4, false);
        this.vtHeartRateData = (ArrayList) _is.read(cache_vtHeartRateData, 5, false);
        this.vtCountData = (ArrayList) _is.read(cache_vtCountData, 6, false);
        this.vtAveHeartRate = _is.read(this.vtAveHeartRate, 7, false);
        this.vtHRSection = _is.readString(8, false);
        this.calories = _is.read(this.calories, 9, false);
        this.recoverTime = _is.read(this.recoverTime, 10, false);
        this.x_data = (Map) _is.read(cache_x_data, 11, false);
    }

    /**
     * Appends every field to _os, labelled with its field name, at the indent level given, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.type, "type");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.stopTime, "stopTime");
        _ds.display(this.trainningTime, "trainningTime");
        _ds.display(this.vtHeartRateData, "vtHeartRateData");
        _ds.display(this.vtCountData, "vtCountData");
        _ds.display(this.vtAveHeartRate, "vtAveHeartRate");
        _ds.display(this.vtHRSection, "vtHRSection");
        _ds.display(this.calories, "calories");
        _ds.display(this.recoverTime, "recoverTime");
        _ds.display(this.x_data, "x_data");
    }

    /**
     * Unlabelled form of display; the true flag after each field except x_data puts a separator
     * between values and leaves none after the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.stopTime, true);
        _ds.displaySimple(this.trainningTime, true);
        _ds.displaySimple(this.vtHeartRateData, true);
        _ds.displaySimple(this.vtCountData, true);
        _ds.displaySimple(this.vtAveHeartRate, true);
        _ds.displaySimple(this.vtHRSection, true);
        _ds.displaySimple(this.calories, true);
        _ds.displaySimple(this.recoverTime, true);
        _ds.displaySimple(this.x_data, false);
    }
}
