/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.alvalin.devicemanager.common.ota.misc;

public class MiscHolder {
}
