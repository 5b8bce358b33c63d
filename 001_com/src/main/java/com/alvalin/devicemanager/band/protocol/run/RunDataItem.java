/*
 * Represents one record of five ints, written as a JCE struct at tags 0 through 4, and serves as
 * the element type of the list in BandHistoryRunDataRsp. writeTo always writes all five fields.
 * readFrom reads each one as optional, so a missing tag keeps that field's current value. The tag
 * numbers tie the wire format to these fields, so writeTo and readFrom must be changed together.
 * equals and clone both treat the five ints as the whole state of the record.
 */
package com.alvalin.devicemanager.band.protocol.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunDataItem
  extends JceStruct
  implements Cloneable
{
  /**
   * Tag 0 on the wire. Its name is also the label that display prints and the base of its getter
   * and setter names, so renaming it changes those too.
   */
  public int timestatp = 0;
  public int steps = 0;
  public int duration = 0;
  public int distance = 0;
  public int avgHeartRate = 0;
  
  /**
   * Fields are identified on the wire by tag number, not by write position, and all five are
   * written even when they are zero.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(this.timestatp, 0);
    out.write(this.steps, 1);
    out.write(this.duration, 2);
    out.write(this.distance, 3);
    out.write(this.avgHeartRate, 4);
  }
  
  /**
   * Each read falls back to the field's existing value when its tag is absent. Reading into a
   * reused instance can therefore keep values from an earlier record, for example an old distance
   * when tag 3 is missing.
   */
  public void readFrom(JceInputStream in)
  {
    this.timestatp = in.read(this.timestatp, 0, false);
    this.steps = in.read(this.steps, 1, false);
    this.duration = in.read(this.duration, 2, false);
    this.distance = in.read(this.distance, 3, false);
    this.avgHeartRate = in.read(this.avgHeartRate, 4, false);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.timestatp, "timestatp");
    displayer.display(this.steps, "steps");
    displayer.display(this.duration, "duration");
    displayer.display(this.distance, "distance");
    displayer.display(this.avgHeartRate, "avgHeartRate");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    // Only the last call passes false, so the five values are printed with separators between them
    // and none after the final one.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.timestatp, true);
    displayer.displaySimple(this.steps, true);
    displayer.displaySimple(this.duration, true);
    displayer.displaySimple(this.distance, true);
    displayer.displaySimple(this.avgHeartRate, false);
  }
  
  public RunDataItem() {}
  
  /**
   * The parameter order matches the tag order 0 to 4, the same order that writeTo uses.
   */
  public RunDataItem(int timestatp, int steps, int duration, int distance, int avgHeartRate)
  {
    this.timestatp = timestatp;
    this.steps = steps;
    this.duration = duration;
    this.distance = distance;
    this.avgHeartRate = avgHeartRate;
  }
  
  public String className()
  {
    return "com.alvalin.devicemanager.band.protocol.run.RunDataItem";
  }
  
  public String fullClassName()
  {
    return "com.alvalin.devicemanager.band.protocol.run.RunDataItem";
  }
  
  public int getTimestatp()
  {
    return this.timestatp;
  }
  
  public void setTimestatp(int timestatp)
  {
    this.timestatp = timestatp;
  }
  
  public int getSteps()
  {
    return this.steps;
  }
  
  public void setSteps(int steps)
  {
    this.steps = steps;
  }
  
  public int getDuration()
  {
    return this.duration;
  }
  
  public void setDuration(int duration)
  {
    this.duration = duration;
  }
  
  public int getDistance()
  {
    return this.distance;
  }
  
  public void setDistance(int distance)
  {
    this.distance = distance;
  }
  
  public int getAvgHeartRate()
  {
    return this.avgHeartRate;
  }
  
  public void setAvgHeartRate(int avgHeartRate)
  {
    this.avgHeartRate = avgHeartRate;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    RunDataItem other = (RunDataItem)obj;
    
    // Two records are equal only when all five ints match. A difference of one step is enough to
    // make them unequal.
    return (JceUtil.equals(this.timestatp, other.timestatp)) && (JceUtil.equals(this.steps, other.steps)) && (JceUtil.equals(this.duration, other.duration)) && (JceUtil.equals(this.distance, other.distance)) && (JceUtil.equals(this.avgHeartRate, other.avgHeartRate));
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
    Object copy = null;
    try
    {
      // The fields are all primitive ints, so the shallow copy from Object.clone is fully
      // independent of the original.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }
}
