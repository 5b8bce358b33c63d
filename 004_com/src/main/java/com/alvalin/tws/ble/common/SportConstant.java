/*
 * Holds the table and column names and the CREATE TABLE statements for the local steps, km-speed,
 * real-time speed, real-time heart and waypoint tables. Each statement is built once by
 * String.format when the class loads. IF NOT EXISTS lets a statement run on every open without
 * failing when the table is already there. The literal column names such as trackId and userId are
 * repeated in each statement, so a rename has to touch every one.
 */
package com.alvalin.tws.ble.common;

public class SportConstant {

  public static final String WAYPOINT_TABLE_NAME = "ble_sport_gps";
  public static final String RT_HEART_TABLE = "real_heart";

  public static final String STEPS_TABLE_NAME = "ble_steps";
  public static final String STEPS_VALUE = "steps_value";


  public static final String RT_INSPEED_TABLE = "real_inspeed";
  public static final String KMSPEED_TABLE_NAME = "ble_sport_inspeed";
  public static final String KMSPEED_VALUE = "km_speed";
  public static final String TOTAL_DATA_SIZE = "total_data_size";
  /**
   * The data array column, used in both the heart table and the real-time speed table.
   */
  public static final String HEART_DATA = "heart_data";
  public static final String TIME_STAMPS = "time_stamp";
  public static final String INTERAL_DATA = "intervel_data";


  /**
   * Each %s is filled in order from the arguments. Adding a column needs both a new fragment and a
   * new argument: a missing argument throws MissingFormatArgumentException, while an extra one is
   * silently ignored.
   */
  public static final String CREATE_STEPS_TABLE = String.format(
      "CREATE TABLE IF NOT EXISTS %s ("
          + "%s INTEGER PRIMARY KEY,"
          + "%s INTEGER NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s INTEGER ,"
          + "%s INTEGER ,"
          + "%s INTEGER ,"
          + "%s INTEGER"
          + ");",
      STEPS_TABLE_NAME,
      "_id",
      "trackId",
      "userId",
      TIME_STAMPS,
      STEPS_VALUE,
      TOTAL_DATA_SIZE,
      INTERAL_DATA);


  /**
   * Has only track, user and value columns; unlike the real-time tables, there is no device_id or
   * timestamp column.
   */
  public static final String CREATE_KMSPEED_TABLE = String.format(
      "CREATE TABLE IF NOT EXISTS %s ("
          + "%s INTEGER PRIMARY KEY,"
          + "%s INTEGER NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s INTEGER"
          + ");",
      KMSPEED_TABLE_NAME,
      "_id",
      "trackId",
      "userId",
      KMSPEED_VALUE);

  /**
   * Same column layout as the heart table below; only the table name differs.
   */
  public static final String CREATE_INSPEED_TABLE = String.format(
      "CREATE TABLE IF NOT EXISTS %s ("
          + "%s INTEGER PRIMARY KEY,"
          + "%s INTEGER NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s LONG ,"
          + "%s INTEGER ,"
          + "%s INTEGER ,"
          + "%s INTEGER"
          + ");",
      RT_INSPEED_TABLE,
      "_id",
      "trackId",
      "userId",
      "device_id",
      TIME_STAMPS,
      HEART_DATA,
      TOTAL_DATA_SIZE,
      INTERAL_DATA);

  public static final String CREATE_TABLE_RT_HEART = String.format(
      "CREATE TABLE IF NOT EXISTS %s ("
          + "%s INTEGER PRIMARY KEY,"
          + "%s INTEGER NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s TEXT NOT NULL,"
          + "%s LONG ,"
          + "%s INTEGER ,"
          + "%s INTEGER ,"
          + "%s INTEGER"
          + ");",
      RT_HEART_TABLE,
      "_id",
      "trackId",
      "userId",
      "device_id",
      TIME_STAMPS,
      HEART_DATA,
      TOTAL_DATA_SIZE,
      INTERAL_DATA);

  /**
   * Only _id is constrained here; the track, user and device columns may be NULL, unlike the NOT
   * NULL columns in the other tables.
   */
  public static final String CREATE_TABLE_WAYPOINT = String.format(
      "CREATE TABLE IF NOT EXISTS %s ("
          + "%s INTEGER PRIMARY KEY,"
          + "%s INTEGER ,"
          + "%s TEXT ,"
          + "%s TEXT ,"
          + "%s DOUBLE ,"
          + "%s DOUBLE ,"
          + "%s DOUBLE ,"
          + "%s INTEGER "
          + ");",
      WAYPOINT_TABLE_NAME,
      "_id",
      "trackId",
      "userId",
      "device_id",
      "latitude",
      "longitude",
      "altitude",
      "deliver_status");
}
