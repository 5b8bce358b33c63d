/*
 * Carries one synced run: start and stop times, step and way point counts, distance, duration,
 * speeds, calories, heart rate figures, a run type, a list of RunningWayPoint entries and a
 * string-to-string map. It converts this data to and from the JCE tagged binary format. writeTo
 * emits tags 0 to 15, and readFrom reads the same tags back. To tell the reader the element types
 * of the list and the map, readFrom relies on two static prototype collections shared by every
 * instance. display and displaySimple render the fields as text, equals compares all sixteen, and
 * the rest are plain accessors.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RunningSyncData extends JceStruct
  implements Cloneable
{
  /**
   * Both prototypes stay null until the first readFrom builds them, and they are then kept in
   * these static fields and reused by every later read on any instance.
   */
  static ArrayList<RunningWayPoint> cache_vtRunningWayPoint;
  static Map<String, String> cache_x_data;
  private static final long serialVersionUID = -7458151240812278215L;
  public long startTime = 0L;
  public long stopTime = 0L;
  public int stepCount = 0;
  public int indoor = 0;
  /**
   * Null by default, and writeTo skips tag 4 while it is null.
   */
  public ArrayList<RunningWayPoint> vtRunningWayPoint = null;
  /**
   * Stored and encoded on its own. Nothing in this class sets it from the size of
   * vtRunningWayPoint.
   */
  public int wayPointCount = 0;
  public float distance = 0.0F;
  public long duration = 0L;
  public float avgSpeed = 0.0F;
  public int calories = 0;
  public int avgHeartRate = 0;
  public int maxHeartRate = 0;
  /**
   * Starts as an empty string rather than null, so a fresh instance still writes tag 12.
   */
  public String rangeHeartRate = "";
  public int runType = 0;
  public float maxSpeed = 0.0F;
  /**
   * Null by default, and writeTo omits tag 15 while it is null.
   */
  public Map<String, String> x_data = null;

  public RunningSyncData()
  {
  }

  /**
   * Arguments follow tag order, with startTime at tag 0 and x_data at tag 15. The list and map
   * references are stored as passed, so later changes the caller makes to them show up here and in
   * the next writeTo.
   */
  public RunningSyncData(long startTime, long stopTime, int stepCount, int indoor, ArrayList<RunningWayPoint> vtRunningWayPoint, int wayPointCount, float distance, long duration, float avgSpeed, int calories, int avgHeartRate, int maxHeartRate, String rangeHeartRate, int runType, float maxSpeed, Map<String, String> x_data)
  {
    this.startTime = startTime;
    this.stopTime = stopTime;
    this.stepCount = stepCount;
    this.indoor = indoor;
    this.vtRunningWayPoint = vtRunningWayPoint;
    this.wayPointCount = wayPointCount;
    this.distance = distance;
    this.duration = duration;
    this.avgSpeed = avgSpeed;
    this.calories = calories;
    this.avgHeartRate = avgHeartRate;
    this.maxHeartRate = maxHeartRate;
    this.rangeHeartRate = rangeHeartRate;
    this.runType = runType;
    this.maxSpeed = maxSpeed;
    this.x_data = x_data;
  }

  /**
   * Tags must stay in step with readFrom. Changing a number would misplace fields when decoding
   * data written before the change.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.startTime, 0);
    stream.write(this.stopTime, 1);
    stream.write(this.stepCount, 2);
    stream.write(this.indoor, 3);
    // Three writes depend on a null check: the list (tag 4), rangeHeartRate (tag 12) and x_data
    // (tag 15). A freshly constructed instance has a null list and map but an empty
    // rangeHeartRate, so it writes 14 of the 16 tags.
    if (this.vtRunningWayPoint != null)
      stream.write(this.vtRunningWayPoint, 4);
    stream.write(this.wayPointCount, 5);
    stream.write(this.distance, 6);
    stream.write(this.duration, 7);
    stream.write(this.avgSpeed, 8);
    stream.write(this.calories, 9);
    stream.write(this.avgHeartRate, 10);
    stream.write(this.maxHeartRate, 11);
    if (this.rangeHeartRate != null)
      stream.write(this.rangeHeartRate, 12);
    stream.write(this.runType, 13);
    stream.write(this.maxSpeed, 14);
    if (this.x_data != null)
      stream.write(this.x_data, 15);
  }

  /**
   * Each primitive read passes isRequire false together with the field's current value, and that
   * value is kept when the tag is absent from the input.
   */
  public void readFrom(JceInputStream stream)
  {
    this.startTime = stream.read(this.startTime, 0, false);
    this.stopTime = stream.read(this.stopTime, 1, false);
    this.stepCount = stream.read(this.stepCount, 2, false);
    this.indoor = stream.read(this.indoor, 3, false);
    // Prototype list that tells the reader the element type
    if (cache_vtRunningWayPoint == null)
    {
      cache_vtRunningWayPoint = new ArrayList();
      RunningWayPoint point = new RunningWayPoint();
      cache_vtRunningWayPoint.add(point);
    }
    // The prototype only tells the reader how to decode the elements. The field then receives the
    // list the reader returns, cast to ArrayList.
    this.vtRunningWayPoint = ((ArrayList)stream.read(cache_vtRunningWayPoint, 4, false));
    this.wayPointCount = stream.read(this.wayPointCount, 5, false);
    this.distance = stream.read(this.distance, 6, false);
    this.duration = stream.read(this.duration, 7, false);
    this.avgSpeed = stream.read(this.avgSpeed, 8, false);
    this.calories = stream.read(this.calories, 9, false);
    this.avgHeartRate = stream.read(this.avgHeartRate, 10, false);
    this.maxHeartRate = stream.read(this.maxHeartRate, 11, false);
    // This read takes no fallback from the current field, so a previous rangeHeartRate does not
    // carry over.
    this.rangeHeartRate = stream.readString(12, false);
    this.runType = stream.read(this.runType, 13, false);
    this.maxSpeed = stream.read(this.maxSpeed, 14, false);
    // Prototype map that tells the reader the key and value types
    if (cache_x_data == null)
    {
      cache_x_data = new HashMap();
      cache_x_data.put("", "");
    }
    // The single empty-key entry put into the prototype marks both key and value as strings. The
    // decoded map from tag 15 is what ends up in x_data.
    this.x_data = ((Map)stream.read(cache_x_data, 15, false));
  }

  public void display(StringBuilder builder, int level)
  {
    // Writes one labelled entry per field, in tag order. The list and map are passed to the
    // displayer as whole objects.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.startTime, "startTime");
    displayer.display(this.stopTime, "stopTime");
    displayer.display(this.stepCount, "stepCount");
    displayer.display(this.indoor, "indoor");
    displayer.display(this.vtRunningWayPoint, "vtRunningWayPoint");
    displayer.display(this.wayPointCount, "wayPointCount");
    displayer.display(this.distance, "distance");
    displayer.display(this.duration, "duration");
    displayer.display(this.avgSpeed, "avgSpeed");
    displayer.display(this.calories, "calories");
    displayer.display(this.avgHeartRate, "avgHeartRate");
    displayer.display(this.maxHeartRate, "maxHeartRate");
    displayer.display(this.rangeHeartRate, "rangeHeartRate");
    displayer.display(this.runType, "runType");
    displayer.display(this.maxSpeed, "maxSpeed");
    displayer.display(this.x_data, "x_data");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.startTime, true);
    displayer.displaySimple(this.stopTime, true);
    displayer.displaySimple(this.stepCount, true);
    displayer.displaySimple(this.indoor, true);
    displayer.displaySimple(this.vtRunningWayPoint, true);
    displayer.displaySimple(this.wayPointCount, true);
    displayer.displaySimple(this.distance, true);
    displayer.displaySimple(this.duration, true);
    displayer.displaySimple(this.avgSpeed, true);
    displayer.displaySimple(this.calories, true);
    displayer.displaySimple(this.avgHeartRate, true);
    displayer.displaySimple(this.maxHeartRate, true);
    displayer.displaySimple(this.rangeHeartRate, true);
    displayer.displaySimple(this.runType, true);
    displayer.displaySimple(this.maxSpeed, true);
    // Only this last call passes false, so no separator trails the final value.
    displayer.displaySimple(this.x_data, false);
  }

  /**
   * Compares all sixteen fields through JceUtil.equals. A null argument returns false without
   * comparing anything.
   */
  public boolean equals(Object other)
  {
    if (other != null)
    {
      RunningSyncData data = (RunningSyncData)other;
      // The chain stops at the first mismatch, checking fourteen fields from startTime to runType.
      // The list and map are compared through JceUtil.equals as objects rather than element by
      // element here.
      if ((JceUtil.equals(this.startTime, data.startTime)) && (JceUtil.equals(this.stopTime, data.stopTime)) && (JceUtil.equals(this.stepCount, data.stepCount)) && (JceUtil.equals(this.indoor, data.indoor)) && (JceUtil.equals(this.vtRunningWayPoint, data.vtRunningWayPoint)) && (JceUtil.equals(this.wayPointCount, data.wayPointCount)) && (JceUtil.equals(this.distance, data.distance)) && (JceUtil.equals(this.duration, data.duration)) && (JceUtil.equals(this.avgSpeed, data.avgSpeed)) && (JceUtil.equals(this.calories, data.calories)) && (JceUtil.equals(this.avgHeartRate, data.avgHeartRate)) && (JceUtil.equals(this.maxHeartRate, data.maxHeartRate)) && (JceUtil.equals(this.rangeHeartRate, data.rangeHeartRate)) && (JceUtil.equals(this.runType, data.runType)))
      {
        // maxSpeed and x_data are checked last. result turns true only when both match.
        boolean speedEqual = JceUtil.equals(this.maxSpeed, data.maxSpeed);
        boolean result = false;
        if (speedEqual)
        {
          boolean extraEqual = JceUtil.equals(this.x_data, data.x_data);
          result = false;
          if (extraEqual)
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
   * className and fullClassName return the same package-qualified string.
   */
  public String className()
  {
    return "TRom.RunningSyncData";
  }

  public String fullClassName()
  {
    return "TRom.RunningSyncData";
  }

  /**
   * Accessors from here on read and write the public fields directly and validate nothing.
   */
  public long getStartTime()
  {
    return this.startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public long getStopTime()
  {
    return this.stopTime;
  }

  public void setStopTime(long stopTime)
  {
    this.stopTime = stopTime;
  }

  public int getStepCount()
  {
    return this.stepCount;
  }

  public void setStepCount(int stepCount)
  {
    this.stepCount = stepCount;
  }

  public int getIndoor()
  {
    return this.indoor;
  }

  public void setIndoor(int indoor)
  {
    this.indoor = indoor;
  }

  /**
   * Returns the stored list itself, so a caller that edits it changes what the next writeTo sends
   * under tag 4.
   */
  public ArrayList<RunningWayPoint> getVtRunningWayPoint()
  {
    return this.vtRunningWayPoint;
  }

  public void setVtRunningWayPoint(ArrayList<RunningWayPoint> vtRunningWayPoint)
  {
    this.vtRunningWayPoint = vtRunningWayPoint;
  }

  public int getWayPointCount()
  {
    return this.wayPointCount;
  }

  public void setWayPointCount(int wayPointCount)
  {
    this.wayPointCount = wayPointCount;
  }

  public float getDistance()
  {
    return this.distance;
  }

  public void setDistance(float distance)
  {
    this.distance = distance;
  }

  public long getDuration()
  {
    return this.duration;
  }

  public void setDuration(long duration)
  {
    this.duration = duration;
  }

  public float getAvgSpeed()
  {
    return this.avgSpeed;
  }

  public void setAvgSpeed(float avgSpeed)
  {
    this.avgSpeed = avgSpeed;
  }

  public int getCalories()
  {
    return this.calories;
  }

  public void setCalories(int calories)
  {
    this.calories = calories;
  }

  public int getAvgHeartRate()
  {
    return this.avgHeartRate;
  }

  public void setAvgHeartRate(int avgHeartRate)
  {
    this.avgHeartRate = avgHeartRate;
  }

  public int getMaxHeartRate()
  {
    return this.maxHeartRate;
  }

  public void setMaxHeartRate(int maxHeartRate)
  {
    this.maxHeartRate = maxHeartRate;
  }

  public String getRangeHeartRate()
  {
    return this.rangeHeartRate;
  }

  public void setRangeHeartRate(String rangeHeartRate)
  {
    this.rangeHeartRate = rangeHeartRate;
  }

  public int getRunType()
  {
    return this.runType;
  }

  public void setRunType(int runType)
  {
    this.runType = runType;
  }

  public float getMaxSpeed()
  {
    return this.maxSpeed;
  }

  public void setMaxSpeed(float maxSpeed)
  {
    this.maxSpeed = maxSpeed;
  }

  /**
   * Returns the stored map itself. Edits made through it alter tag 15 on the next writeTo, and
   * setting it to null removes that tag from the output.
   */
  public Map<String, String> getX_data()
  {
    return this.x_data;
  }

  public void setX_data(Map<String, String> x_data)
  {
    this.x_data = x_data;
  }
}
