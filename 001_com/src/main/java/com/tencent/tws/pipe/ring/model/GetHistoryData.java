/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.tencent.tws.pipe.ring.model;

public class GetHistoryData {
}
