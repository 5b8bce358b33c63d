/*
 * Holds one user's running totals, the maxima together with the track ids they came from, the last
 * track's figures and a set of del-prefixed counters, and converts them to and from the JCE tagged
 * binary format. writeTo emits each field under a fixed tag from 0 to 18, and readFrom reads the
 * same tags back in the same order, so the two methods must be changed together. display and
 * displaySimple render the same fields as text, and equals compares all of them. The remaining
 * methods are plain accessors over the public fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunningRecord extends JceStruct
  implements Cloneable
{
  private static final long serialVersionUID = -305322847081039607L;
  /**
   * These initial values matter beyond construction: readFrom hands each numeric field's current
   * value to the reader as its fallback, so on a fresh instance a tag missing from the input
   * leaves the value declared here (for example 0.0 for maxSpeed when tag 9 is absent).
   */
  public String userID = "";
  public int counts = 0;
  public long totalTime = 0L;
  public double totalDistance = 0.0D;
  public int maxCalories = 0;
  public int maxCaloriesTrackid = 0;
  public int totalCalories = 0;
  public double maxDistance = 0.0D;
  public int maxDistance_trackId = 0;
  public double maxSpeed = 0.0D;
  public int maxSpeed_trackId = 0;
  public double lastTrackDistance = 0.0D;
  public int last_trackId = 0;
  public long maxTime = 0L;
  public int maxTime_trackId = 0;
  public int delRunCount = 0;
  public long delDuration = 0L;
  public double delToatalDistance = 0.0D;
  public int delTotalCalories = 0;

  public RunningRecord()
  {
  }

  /**
   * Arguments follow tag order, so the position of an argument is its tag plus one. For example,
   * maxSpeed is the tenth argument and is written under tag 9. A null userID is accepted here, and
   * writeTo then leaves tag 0 out.
   */
  public RunningRecord(String userID, int counts, long totalTime, double totalDistance, int maxCalories, int maxCaloriesTrackid, int totalCalories, double maxDistance, int maxDistance_trackId, double maxSpeed, int maxSpeed_trackId, double lastTrackDistance, int last_trackId, long maxTime, int maxTime_trackId, int delRunCount, long delDuration, double delToatalDistance, int delTotalCalories)
  {
    this.userID = userID;
    this.counts = counts;
    this.totalTime = totalTime;
    this.totalDistance = totalDistance;
    this.maxCalories = maxCalories;
    this.maxCaloriesTrackid = maxCaloriesTrackid;
    this.totalCalories = totalCalories;
    this.maxDistance = maxDistance;
    this.maxDistance_trackId = maxDistance_trackId;
    this.maxSpeed = maxSpeed;
    this.maxSpeed_trackId = maxSpeed_trackId;
    this.lastTrackDistance = lastTrackDistance;
    this.last_trackId = last_trackId;
    this.maxTime = maxTime;
    this.maxTime_trackId = maxTime_trackId;
    this.delRunCount = delRunCount;
    this.delDuration = delDuration;
    this.delToatalDistance = delToatalDistance;
    this.delTotalCalories = delTotalCalories;
  }

  /**
   * The tag numbers identify each field in the encoded bytes. Renumbering a field would make data
   * written before the change decode into the wrong field. Fields are emitted in ascending tag
   * order.
   */
  public void writeTo(JceOutputStream stream)
  {
    // userID is the only reference-typed field, and it is the only write that is skipped. With a
    // null userID the output starts at tag 1.
    if (this.userID != null)
      stream.write(this.userID, 0);
    // Primitive fields are written unconditionally, so zero values are still present in the
    // output.
    stream.write(this.counts, 1);
    stream.write(this.totalTime, 2);
    stream.write(this.totalDistance, 3);
    stream.write(this.maxCalories, 4);
    stream.write(this.maxCaloriesTrackid, 5);
    stream.write(this.totalCalories, 6);
    stream.write(this.maxDistance, 7);
    stream.write(this.maxDistance_trackId, 8);
    stream.write(this.maxSpeed, 9);
    stream.write(this.maxSpeed_trackId, 10);
    stream.write(this.lastTrackDistance, 11);
    stream.write(this.last_trackId, 12);
    stream.write(this.maxTime, 13);
    stream.write(this.maxTime_trackId, 14);
    stream.write(this.delRunCount, 15);
    stream.write(this.delDuration, 16);
    stream.write(this.delToatalDistance, 17);
    stream.write(this.delTotalCalories, 18);
  }

  /**
   * Every numeric read passes isRequire false along with the field's current value, and that value
   * is kept when the tag is absent. Reading a stream that carries only tags 0 and 1 therefore
   * changes userID and counts and leaves the other seventeen fields as they were.
   */
  public void readFrom(JceInputStream stream)
  {
    // Unlike the numeric fields, userID is read without this object's current value as a fallback,
    // so its previous value is replaced by whatever readString returns.
    this.userID = stream.readString(0, false);
    this.counts = stream.read(this.counts, 1, false);
    this.totalTime = stream.read(this.totalTime, 2, false);
    this.totalDistance = stream.read(this.totalDistance, 3, false);
    this.maxCalories = stream.read(this.maxCalories, 4, false);
    this.maxCaloriesTrackid = stream.read(this.maxCaloriesTrackid, 5, false);
    this.totalCalories = stream.read(this.totalCalories, 6, false);
    this.maxDistance = stream.read(this.maxDistance, 7, false);
    this.maxDistance_trackId = stream.read(this.maxDistance_trackId, 8, false);
    this.maxSpeed = stream.read(this.maxSpeed, 9, false);
    this.maxSpeed_trackId = stream.read(this.maxSpeed_trackId, 10, false);
    this.lastTrackDistance = stream.read(this.lastTrackDistance, 11, false);
    this.last_trackId = stream.read(this.last_trackId, 12, false);
    this.maxTime = stream.read(this.maxTime, 13, false);
    this.maxTime_trackId = stream.read(this.maxTime_trackId, 14, false);
    this.delRunCount = stream.read(this.delRunCount, 15, false);
    this.delDuration = stream.read(this.delDuration, 16, false);
    this.delToatalDistance = stream.read(this.delToatalDistance, 17, false);
    this.delTotalCalories = stream.read(this.delTotalCalories, 18, false);
  }

  /**
   * Writes one labelled entry per field, in tag order, with the label spelled exactly as the field
   * name, at the indentation given by level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.userID, "userID");
    displayer.display(this.counts, "counts");
    displayer.display(this.totalTime, "totalTime");
    displayer.display(this.totalDistance, "totalDistance");
    displayer.display(this.maxCalories, "maxCalories");
    displayer.display(this.maxCaloriesTrackid, "maxCaloriesTrackid");
    displayer.display(this.totalCalories, "totalCalories");
    displayer.display(this.maxDistance, "maxDistance");
    displayer.display(this.maxDistance_trackId, "maxDistance_trackId");
    displayer.display(this.maxSpeed, "maxSpeed");
    displayer.display(this.maxSpeed_trackId, "maxSpeed_trackId");
    displayer.display(this.lastTrackDistance, "lastTrackDistance");
    displayer.display(this.last_trackId, "last_trackId");
    displayer.display(this.maxTime, "maxTime");
    displayer.display(this.maxTime_trackId, "maxTime_trackId");
    displayer.display(this.delRunCount, "delRunCount");
    displayer.display(this.delDuration, "delDuration");
    displayer.display(this.delToatalDistance, "delToatalDistance");
    displayer.display(this.delTotalCalories, "delTotalCalories");
  }

  /**
   * Emits the same nineteen values without labels, in the same order as display.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.userID, true);
    displayer.displaySimple(this.counts, true);
    displayer.displaySimple(this.totalTime, true);
    displayer.displaySimple(this.totalDistance, true);
    displayer.displaySimple(this.maxCalories, true);
    displayer.displaySimple(this.maxCaloriesTrackid, true);
    displayer.displaySimple(this.totalCalories, true);
    displayer.displaySimple(this.maxDistance, true);
    displayer.displaySimple(this.maxDistance_trackId, true);
    displayer.displaySimple(this.maxSpeed, true);
    displayer.displaySimple(this.maxSpeed_trackId, true);
    displayer.displaySimple(this.lastTrackDistance, true);
    displayer.displaySimple(this.last_trackId, true);
    displayer.displaySimple(this.maxTime, true);
    displayer.displaySimple(this.maxTime_trackId, true);
    displayer.displaySimple(this.delRunCount, true);
    displayer.displaySimple(this.delDuration, true);
    displayer.displaySimple(this.delToatalDistance, true);
    // Only the final call passes false, so no separator follows the last value.
    displayer.displaySimple(this.delTotalCalories, false);
  }

  /**
   * Equality covers all nineteen fields and compares each one through JceUtil.equals. Two records
   * match only if every field matches.
   */
  public boolean equals(Object other)
  {
    // A null argument skips every comparison and falls through to return false.
    if (other != null)
    {
      RunningRecord record = (RunningRecord)other;
      // The && chain stops at the first differing field, checking seventeen fields in tag order
      // from userID to delDuration.
      if ((JceUtil.equals(this.userID, record.userID)) && (JceUtil.equals(this.counts, record.counts)) && (JceUtil.equals(this.totalTime, record.totalTime)) && (JceUtil.equals(this.totalDistance, record.totalDistance)) && (JceUtil.equals(this.maxCalories, record.maxCalories)) && (JceUtil.equals(this.maxCaloriesTrackid, record.maxCaloriesTrackid)) && (JceUtil.equals(this.totalCalories, record.totalCalories)) && (JceUtil.equals(this.maxDistance, record.maxDistance)) && (JceUtil.equals(this.maxDistance_trackId, record.maxDistance_trackId)) && (JceUtil.equals(this.maxSpeed, record.maxSpeed)) && (JceUtil.equals(this.maxSpeed_trackId, record.maxSpeed_trackId)) && (JceUtil.equals(this.lastTrackDistance, record.lastTrackDistance)) && (JceUtil.equals(this.last_trackId, record.last_trackId)) && (JceUtil.equals(this.maxTime, record.maxTime)) && (JceUtil.equals(this.maxTime_trackId, record.maxTime_trackId)) && (JceUtil.equals(this.delRunCount, record.delRunCount)) && (JceUtil.equals(this.delDuration, record.delDuration)))
      {
        // The last two fields are checked separately. result becomes true only when both
        // delToatalDistance and delTotalCalories match as well.
        boolean distanceEqual = JceUtil.equals(this.delToatalDistance, record.delToatalDistance);
        boolean result = false;
        if (distanceEqual)
        {
          boolean caloriesEqual = JceUtil.equals(this.delTotalCalories, record.delTotalCalories);
          result = false;
          if (caloriesEqual)
            result = true;
        }
        return result;
      }
    }
    return false;
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object result = null;
    try
    {
      Object copy = super.clone();
      result = copy;
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return result;
  }

  /**
   * className and fullClassName return the same package-qualified name, so callers get the same
   * string from either.
   */
  public String className()
  {
    return "TRom.RunningRecord";
  }

  public String fullClassName()
  {
    return "TRom.RunningRecord";
  }

  /**
   * The accessors from here to the end read and write the public fields directly and validate
   * nothing. Code that assigns the fields directly bypasses them with the same effect.
   */
  public String getUserID()
  {
    return this.userID;
  }

  public void setUserID(String userID)
  {
    this.userID = userID;
  }

  public int getCounts()
  {
    return this.counts;
  }

  public void setCounts(int counts)
  {
    this.counts = counts;
  }

  public long getTotalTime()
  {
    return this.totalTime;
  }

  public void setTotalTime(long totalTime)
  {
    this.totalTime = totalTime;
  }

  public double getTotalDistance()
  {
    return this.totalDistance;
  }

  public void setTotalDistance(double totalDistance)
  {
    this.totalDistance = totalDistance;
  }

  public int getMaxCalories()
  {
    return this.maxCalories;
  }

  public void setMaxCalories(int maxCalories)
  {
    this.maxCalories = maxCalories;
  }

  public int getMaxCaloriesTrackid()
  {
    return this.maxCaloriesTrackid;
  }

  public void setMaxCaloriesTrackid(int maxCaloriesTrackid)
  {
    this.maxCaloriesTrackid = maxCaloriesTrackid;
  }

  public int getTotalCalories()
  {
    return this.totalCalories;
  }

  public void setTotalCalories(int totalCalories)
  {
    this.totalCalories = totalCalories;
  }

  public double getMaxDistance()
  {
    return this.maxDistance;
  }

  public void setMaxDistance(double maxDistance)
  {
    this.maxDistance = maxDistance;
  }

  public int getMaxDistance_trackId()
  {
    return this.maxDistance_trackId;
  }

  public void setMaxDistance_trackId(int maxDistance_trackId)
  {
    this.maxDistance_trackId = maxDistance_trackId;
  }

  public double getMaxSpeed()
  {
    return this.maxSpeed;
  }

  public void setMaxSpeed(double maxSpeed)
  {
    this.maxSpeed = maxSpeed;
  }

  public int getMaxSpeed_trackId()
  {
    return this.maxSpeed_trackId;
  }

  public void setMaxSpeed_trackId(int maxSpeed_trackId)
  {
    this.maxSpeed_trackId = maxSpeed_trackId;
  }

  public double getLastTrackDistance()
  {
    return this.lastTrackDistance;
  }

  public void setLastTrackDistance(double lastTrackDistance)
  {
    this.lastTrackDistance = lastTrackDistance;
  }

  public int getLast_trackId()
  {
    return this.last_trackId;
  }

  public void setLast_trackId(int last_trackId)
  {
    this.last_trackId = last_trackId;
  }

  public long getMaxTime()
  {
    return this.maxTime;
  }

  public void setMaxTime(long maxTime)
  {
    this.maxTime = maxTime;
  }

  public int getMaxTime_trackId()
  {
    return this.maxTime_trackId;
  }

  public void setMaxTime_trackId(int maxTime_trackId)
  {
    this.maxTime_trackId = maxTime_trackId;
  }

  public int getDelRunCount()
  {
    return this.delRunCount;
  }

  public void setDelRunCount(int delRunCount)
  {
    this.delRunCount = delRunCount;
  }

  public long getDelDuration()
  {
    return this.delDuration;
  }

  public void setDelDuration(long delDuration)
  {
    this.delDuration = delDuration;
  }

  public double getDelToatalDistance()
  {
    return this.delToatalDistance;
  }

  public void setDelToatalDistance(double delToatalDistance)
  {
    this.delToatalDistance = delToatalDistance;
  }

  public int getDelTotalCalories()
  {
    return this.delTotalCalories;
  }

  /**
   * Setting the value here changes only the in-memory field. It reaches the encoded form on the
   * next writeTo, under tag 18, the last one written.
   */
  public void setDelTotalCalories(int delTotalCalories)
  {
    this.delTotalCalories = delTotalCalories;
  }
}
