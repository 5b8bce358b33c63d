/*
 * Wraps a single int, staticHeart, which stays zero until set by the constructor or the setter;
 * toString names it.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/***
 * 
* @Description  静息心率的数值
*
 */
public class DrawStaticHeartData {
    /**
     * 静息心率
     */
    private int staticHeart; 
    
   
    public DrawStaticHeartData() {
        super();
    }

    /**
     * Takes the value exactly as given, with no range check.
     */
    public DrawStaticHeartData(int staticHeart) {
        super();
        this.staticHeart = staticHeart;
    }

    public int getStaticHeart() {
        return staticHeart;
    }

    public void setStaticHeart(int staticHeart) {
        this.staticHeart = staticHeart;
    }

    /**
     * For 62 this returns DrawStaticHeartData{staticHeart=62}.
     */
    @Override
    public String toString() {
        return "DrawStaticHeartData{" +
                "staticHeart=" + staticHeart +
                '}';
    }
}
