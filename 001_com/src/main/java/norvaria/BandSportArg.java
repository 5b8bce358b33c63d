package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct of a band history request: record index and the time range in seconds, on tags 0-2.
 */
public final class BandSportArg extends JceStruct implements Cloneable {
    public int index = 0;
    public int startTime = 0;
    public int endTime = 0;

    public String className() {
        return "norvaria.BandSportArg";
    }

    public BandSportArg() {
    }

    public BandSportArg(int index, int startTime, int endTime) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.index, 0);
        _os.write(this.startTime, 1);
        _os.write(this.endTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.index = _is.read(this.index, 0, false);
        this.startTime = _is.read(this.startTime, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.index, "index");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
    }
}
