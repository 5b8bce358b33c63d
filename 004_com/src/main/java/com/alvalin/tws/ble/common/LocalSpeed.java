/*
 * Pairs the real-time and per-km speed records of one track. Either field stays null when the
 * converter found no data for it.
 */
package com.alvalin.tws.ble.common;

public class LocalSpeed {
  private LocalKmSpeed kmSpeed;
  private LocalRealInspeed realTimeSpeed;

  public LocalKmSpeed getKmSpeed() {
    return kmSpeed;
  }

  public void setKmSpeed(LocalKmSpeed kmSpeed) {
    this.kmSpeed = kmSpeed;
  }

  public LocalRealInspeed getRealTimeSpeed() {
    return realTimeSpeed;
  }

  public void setRealTimeSpeed(LocalRealInspeed realTimeSpeed) {
    this.realTimeSpeed = realTimeSpeed;
  }

}
