/*
 * Holds a device name, three string URLs and a list of ItemInfo entries as a JCE struct with tags
 * 0 to 4. writeTo writes each non-null field under its tag. readFrom reads the four strings with
 * readString and the list with stream.read, against a static one-element sample list built when
 * the class loads. The string fields start as empty strings, but readFrom replaces each with
 * whatever the stream yields for its optional tag. equals compares all five fields through
 * JceUtil.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DeviceInfo extends JceStruct
        implements Cloneable {

    /**
     * Unlike the lazily built caches in the other structs, this one is filled by the static
     * initializer at the end of the class, so it is already set whenever readFrom uses it.
     */
    static ArrayList<ItemInfo> cache_vItemList;
    /**
     * Defaults to an empty string, so a new instance writes tags 0 to 3 even when none of them was
     * assigned; only a null passed through the constructor or a setter leaves a tag out.
     */
    public String sDeviceName = "";
    public String sFaceIConUrl = "";
    public String sOEMServerUrl = "";
    public String sOEMServerIconUrl = "";
    public ArrayList<ItemInfo> vItemList = null;

    public DeviceInfo() {
    }

    public DeviceInfo(String sDeviceName, String sFaceIConUrl, String sOEMServerUrl, String sOEMServerIconUrl, ArrayList<ItemInfo> vItemList) {
        this.sDeviceName = sDeviceName;
        this.sFaceIConUrl = sFaceIConUrl;
        this.sOEMServerUrl = sOEMServerUrl;
        this.sOEMServerIconUrl = sOEMServerIconUrl;
        this.vItemList = vItemList;
    }

    public String className() {
        return "TRom.DeviceInfo";
    }

    public String fullClassName() {
        return "TRom.DeviceInfo";
    }

    public String getSDeviceName() {
        return this.sDeviceName;
    }

    public void setSDeviceName(String sDeviceName) {
        this.sDeviceName = sDeviceName;
    }

    public String getSFaceIConUrl() {
        return this.sFaceIConUrl;
    }

    public void setSFaceIConUrl(String sFaceIConUrl) {
        this.sFaceIConUrl = sFaceIConUrl;
    }

    public String getSOEMServerUrl() {
        return this.sOEMServerUrl;
    }

    public void setSOEMServerUrl(String sOEMServerUrl) {
        this.sOEMServerUrl = sOEMServerUrl;
    }

    public String getSOEMServerIconUrl() {
        return this.sOEMServerIconUrl;
    }

    public void setSOEMServerIconUrl(String sOEMServerIconUrl) {
        this.sOEMServerIconUrl = sOEMServerIconUrl;
    }

    public ArrayList<ItemInfo> getVItemList() {
        return this.vItemList;
    }

    public void setVItemList(ArrayList<ItemInfo> vItemList) {
        this.vItemList = vItemList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DeviceInfo other = (DeviceInfo) o;
        return (JceUtil.equals(this.sDeviceName, other.sDeviceName)) && (JceUtil.equals(this.sFaceIConUrl, other.sFaceIConUrl)) && (JceUtil.equals(this.sOEMServerUrl, other.sOEMServerUrl)) && (JceUtil.equals(this.sOEMServerIconUrl, other.sOEMServerIconUrl)) && (JceUtil.equals(this.vItemList, other.vItemList));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.sDeviceName != null)
            stream.write(this.sDeviceName, 0);
        if (this.sFaceIConUrl != null)
            stream.write(this.sFaceIConUrl, 1);
        if (this.sOEMServerUrl != null)
            stream.write(this.sOEMServerUrl, 2);
        if (this.sOEMServerIconUrl != null)
            stream.write(this.sOEMServerIconUrl, 3);
        // vItemList defaults to null, so unlike the strings it is left out of the output until a
        // list is assigned.
        if (this.vItemList != null)
            stream.write(this.vItemList, 4);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tags 0 to 4 are read with the same numbers used by writeTo; changing a tag on one side
        // alone breaks the round trip between writeTo and readFrom.
        this.sDeviceName = stream.readString(0, false);
        this.sFaceIConUrl = stream.readString(1, false);
        this.sOEMServerUrl = stream.readString(2, false);
        this.sOEMServerIconUrl = stream.readString(3, false);
        this.vItemList = ((ArrayList) stream.read(cache_vItemList, 4, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sDeviceName, "sDeviceName");
        displayer.display(this.sFaceIConUrl, "sFaceIConUrl");
        displayer.display(this.sOEMServerUrl, "sOEMServerUrl");
        displayer.display(this.sOEMServerIconUrl, "sOEMServerIconUrl");
        displayer.display(this.vItemList, "vItemList");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.sDeviceName, true);
        displayer.displaySimple(this.sFaceIConUrl, true);
        displayer.displaySimple(this.sOEMServerUrl, true);
        displayer.displaySimple(this.sOEMServerIconUrl, true);
        displayer.displaySimple(this.vItemList, false);
    }

    static {
        // The single default ItemInfo in this list is the sample stream.read is given for tag 4;
        // it is built once per class load and shared by all instances.
        cache_vItemList = new ArrayList();
        ItemInfo item = new ItemInfo();
        cache_vItemList.add(item);
    }
}
