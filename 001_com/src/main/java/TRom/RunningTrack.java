/*
 * Holds a list of TrackInfo records as a JCE struct. It can be written to and read from a JCE
 * stream under tag 0, and rendered as text for logs. writeTo and readFrom must agree on that tag.
 * The list is optional on both sides, so writeTo leaves a null list out of the output. A static
 * one-element list acts as the decode template that readFrom hands to the stream.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunningTrack extends JceStruct implements Cloneable {

    private static final long serialVersionUID = -3567176399155915676L;

    public ArrayList<TrackInfo> tracks;

    public String className() {
        return "RunningTrack";
    }

    public String fullClassName() {
        return "TRom.RunningTrack";
    }

    public RunningTrack() {
        this.tracks = null;
    }

    public RunningTrack(final ArrayList<TrackInfo> tracks) {
        this.tracks = tracks;
    }

    public ArrayList<TrackInfo> getTracks() {
        return this.tracks;
    }

    public void setTracks(final ArrayList<TrackInfo> tracks) {
        this.tracks = tracks;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final RunningTrack runningTrack = (RunningTrack)o;
        return JceUtil.equals(this.tracks, runningTrack.tracks);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy through Object.clone, so the copy shares the same tracks list object with the
     * original. The catch cannot run because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.tracks != null) {
            jceOutputStream.write(this.tracks, 0);
        }
    }

    /**
     * Template passed to readFrom so the stream knows to build a list of TrackInfo elements; it is
     * filled once in the static block below.
     */
    static ArrayList<TrackInfo> cache_tracks;

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.tracks = (ArrayList<TrackInfo>)jceInputStream.read(RunningTrack.cache_tracks, 0, false);
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.tracks, "tracks");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).displaySimple(this.tracks, false);
    }

    static {
        RunningTrack.cache_tracks = new ArrayList<TrackInfo>();
        final TrackInfo element = new TrackInfo();
        RunningTrack.cache_tracks.add(element);
    }
}
