package com.tencent.running.utils;

import java.text.DecimalFormat;

/**
 * 
 * 统一数字保留，格式化这件事
 * 
 */
public class NumberFormatUtils {

    private static DecimalFormat df_two = new DecimalFormat("#.##");
    private static DecimalFormat df_one = new DecimalFormat("#.#");

    public static class DecimalBuild {

        private double mValue;
        private int mRemainNumber = 2;

        private DecimalBuild(double value) {
            mValue = value;
        }

        private DecimalBuild(float value) {
            mValue = value;
        }

        public DecimalBuild remainNumber(int remainNumber) {
            mRemainNumber = remainNumber;
            return this;
        }

        @Override
        public String toString() {
            String res = null;
            try {
                // Only 1 selects one decimal place; any other count, including the default 2, uses
                // two. The # patterns drop trailing zeros, so 3.456 gives "3.46" and 2.50 gives
                // "2.5".
                res = mRemainNumber == 1 ? df_one.format(mValue) : df_two.format(mValue);
            } catch (Exception e) {
                res = String.valueOf(mValue);
            }
            return res;
        }

        public double toDouble() {
            double res = mValue;
            try {
                String string = toString();
                // Parsing the formatted text gives back the rounded number, so 3.456 becomes 3.46.
                // If the text cannot be parsed, the unrounded value is returned instead.
                res = Double.parseDouble(string);
            } catch (Exception e) {
                res = mValue;
            }
            return res;
        }
    }

    public static DecimalBuild getDecimalBuild(double value) {
        return new DecimalBuild(value);
    }

    public static DecimalBuild getDecimalBuild(float value) {
        return new DecimalBuild(value);
    }
}
