package com.tencent.tws.phoneside.healthkit.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    
    /**
     * The "#" patterns drop trailing zeros: 3.14159 becomes "3.14", 2.50 becomes "2.5" and 3.0
     * becomes "3". DecimalFormat rounds half-even by default.
     */
    private static DecimalFormat df_two = new DecimalFormat("#.##");
    private static DecimalFormat df_one = new DecimalFormat("#.#");
    
    public static DecimalBuild getDecimalBuild(double d) {
        return new DecimalBuild(d);
    }
    
    public static DecimalBuild getDecimalBuild(float f) {
        return new DecimalBuild(f);
    }
    
    public static class DecimalBuild {
        private int mRemainNumber = 2;
        private double mValue;
        
        private DecimalBuild(double t) {
            mValue = t;
        }
        
        private DecimalBuild(float t) {
            mValue = t;
        }
        
        /**
         * Only 1 selects one digit; any other value, including 0 or 3, keeps two. Returns this so
         * calls can be chained.
         */
        public DecimalBuild remainNumber(int remainNumber) {
            mRemainNumber = remainNumber;
            return this;
        }
        
        @Override
        public String toString() {
            String res = null;
            try {
                res = (mRemainNumber == 1) ? df_one.format(mValue) : df_two.format(mValue);
            } catch (Exception e) {
                // If formatting throws, the unrounded value is returned as text.
                res = String.valueOf(mValue);
            }
            return res;
        }
        
        public double toDouble() {
            double res = mValue;
            try {
                String str = toString();
                // If the formatted text cannot be parsed back, the unrounded value is returned.
                res = Double.parseDouble(str);
            }catch (Exception e) {}
            return res;
        }
    }
}
