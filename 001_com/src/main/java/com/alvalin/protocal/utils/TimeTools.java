package com.alvalin.protocal.utils;

/**
 * The protocol models' name for the band time helpers.
 */
public class TimeTools extends com.alvalin.tws.band.btcore.utils.TimeTools {
}
