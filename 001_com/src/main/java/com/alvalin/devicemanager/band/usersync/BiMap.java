/*
 * Keeps a one-to-one mapping that can be looked up from either side. Two hash maps share the same
 * Entry objects, so each pair is reachable by its key and by its value, and put and both removals
 * keep the two maps in step.
 */
package com.alvalin.devicemanager.band.usersync;

import java.util.HashMap;

public class BiMap<K, V> {
    private HashMap<K, Entry> keyToEntry = new HashMap<>();
    private HashMap<V, Entry> valueToEntry = new HashMap<>();


    class Entry {
        K key;
        V value;
        public Entry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public void setKey(K key) {
            this.key = key;
        }

        public void setValue(V value) {
            this.value = value;
        }
    }

    public boolean containsKey(K k) {
        return keyToEntry.containsKey(k);
    }

    public boolean containsValue(V v) {
        return valueToEntry.containsKey(v);
    }

    public V getValue(K k) {
        Entry entry = keyToEntry.get(k);
        if (entry == null) {
            return null;
        }

        return entry.getValue();
    }

    public K getKey(V v) {
        Entry entry = valueToEntry.get(v);
        if (entry == null) {
            return null;
        }

        return entry.getKey();
    }

    /**
     * Null keys or values are refused with false. Any existing pair holding k or v is dropped
     * first. With {a→1, b→2}, put(a, 2) removes both pairs and leaves only a→2.
     */
    public boolean put(K k, V v) {
        if (k == null || v == null) {
            return false;
        }
        Entry entry = new Entry(k, v);
        if (containsKey(k)) {
            removeByKey(k);
        }

        if (containsValue(v)) {
            removeByValue(v);
        }

        keyToEntry.put(k, entry);
        valueToEntry.put(v, entry);
        return true;
    }

    /**
     * Removes the pair from both maps and returns its value, or null if k was absent.
     */
    public V removeByKey(K k) {
        Entry entry = keyToEntry.remove(k);
        if (entry == null) {
            return null;
        }
        valueToEntry.remove(entry.getValue());
        return entry.getValue();
    }

    public K removeByValue(V v) {
        Entry entry = valueToEntry.remove(v);
        if (entry == null) {
            return null;
        }
        keyToEntry.remove(entry.getKey());
        return entry.getKey();
    }
}
