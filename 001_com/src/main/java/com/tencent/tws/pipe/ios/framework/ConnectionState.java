/*
 * The four connection phases, listed from Disconnected through Scanning and Connecting to Ready.
 */
package com.tencent.tws.pipe.ios.framework;

public enum ConnectionState {
	Disconnected, Scanning, Connecting, Ready
}
