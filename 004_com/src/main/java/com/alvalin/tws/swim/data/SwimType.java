/*
 * Maps swim-stroke codes 1 to 4 to localized names read from string resources and looks them up in
 * both directions. A single shared instance is created on first use, taking its context from
 * GlobelDef at that moment. getItem maps a code to its name, and getKey searches the names to find
 * the code.
 */
package com.alvalin.tws.swim.data;

import android.content.Context;

import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.devicemanager.sports.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 泳姿编号与名称的映射
 */
public class SwimType {
    /**
     * Filled by addMap from the constructor, with keys 1 to 4 only.
     */
    private Map<Integer,String> map = null;
    private Context mContext;
    
    /**
     * The outer null test skips locking once the instance exists; the inner test under the g_since
     * lock stops two threads from both constructing it.
     */
    public static SwimType gIntance;
    /**
     * Empty array used only as the lock object.
     */
    private static final byte[] g_since = new byte[0];
    
    private SwimType(){
        map = new HashMap<Integer,String>();
        mContext = GlobelDef.getInstance().getContext();
        
        addMap();
    }
    
    public static SwimType getInstance(){
        if (gIntance == null) {
            synchronized (g_since) {
                if (gIntance == null) {
                    gIntance = new SwimType();
                }
            }
        }
        
        return gIntance;
    }
    
    /**
     * Calling it again re-puts the same four keys, replacing the names with freshly read strings.
     */
    public void addMap(){
        map.put(1, mContext.getResources().getString(R.string.swim_breast));
        map.put(2, mContext.getResources().getString(R.string.swim_free));
        map.put(3, mContext.getResources().getString(R.string.swim_butterfly));
        map.put(4, mContext.getResources().getString(R.string.swim_back));
    }
    
    /**
     * Returns null for any code other than 1 to 4.
     */
    public  String getItem(int key ){
        if (map.containsKey(key))
            return map.get(key);
        else
            return null;
    }
    
    /**
     * Scans at most four entries and returns -1 when no name matches; a null item throws
     * NullPointerException because equals is called on it.
     */
    public int getKey(String item){
        int key = -1;
        Set<Entry<Integer, String>> swimSet = map.entrySet();
        for (Map.Entry<Integer, String> entry : swimSet) {
            if (item.equals(entry.getValue())) {
                key = entry.getKey();
                break;
            }   
        }
        
        return key;
    }
}
