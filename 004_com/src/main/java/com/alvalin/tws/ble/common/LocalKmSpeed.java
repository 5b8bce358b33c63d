/*
 * Serializable holder for one track's km_list values and the user they belong to. The fixed
 * serialVersionUID keeps stored copies readable after compatible field changes.
 */
package com.alvalin.tws.ble.common;

import java.io.Serializable;

public class LocalKmSpeed implements Serializable {
  private static final long serialVersionUID = 3427259137086996786L;
  private int trackid;
  private String userId;
  private int[] value;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public int getTrackid() {
    return trackid;
  }

  public void setTrackid(int trackid) {
    this.trackid = trackid;
  }

  /**
   * Returns the stored array itself, so changes made by the caller show through.
   */
  public int[] getValue() {
    return value;
  }

  public void setValue(int[] value) {
    this.value = value;
  }
}
