/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.tws.voiceservice.plugin;

public class VoiceServicePluginManager {
}
