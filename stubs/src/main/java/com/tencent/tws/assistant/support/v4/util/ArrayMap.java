// Stands in for the phone ROM's support ArrayMap: a plain hash map.
package com.tencent.tws.assistant.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
