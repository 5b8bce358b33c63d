/*
 * Hand-written enum of 24 exercise constants, each pairing an int code with its constant name as
 * text. Codes run 1 to 12 and then 15 to 26, so after E_DUMB_CURL a code is no longer the array
 * index plus one. Each private constructor call stores its instance at the given slot of values.
 * The two convert methods map a code or a name back to that instance by scanning every slot in
 * order.
 */
package com.tencent.running.data;

import java.io.Serializable;

public final class FitnessDataTypeName implements Serializable
{
    public final static int _E_TYPE_SINGLE = 1;
    public final static int _E_TYPE_ROUND = 2;
    public final static int _E_TYPE_SIT_UPS = 3;
    public final static int _E_TYPE_SQUAT = 4;
    public final static int _E_TYPE_PUSH_UPS = 5;
    public final static int _E_TYPE_DUMBELL = 6;
    public final static int _E_TYPE_JUMPING = 7;
    public final static int _E_ARM_ROWING = 8;
    public final static int _E_ARM_ADEQ = 9;
    public final static int _E_ARM_LIFT = 10;
    public final static int _E_DUMB_PRESS = 11;
    public final static int _E_DUMB_CURL = 12;
    /**
     * Code 15 follows 12, and no constant uses 13 or 14. E_ARM_ABDO therefore sits at index 12,
     * and convert(13) finds no match.
     */
    public final static int _E_ARM_ABDO = 15;
    public final static int _E_ARM_YUJIA_JIANZI = 16;
    public final static int _E_ARM_SHUIZI_PRIM = 17;
    public final static int _E_ARM_QUANSHEN_HUOLI = 18;
    public final static int _E_ARM_JIANZHI_DAZHAN = 19;
    public final static int _E_FAT_REDUCE = 20;
    public final static int _E_ARM_RIPPER = 21;
    public final static int _E_ARM_CORE_POWER_ZERO = 22;
    public final static int _E_ARM_PUSH_UPS = 23;
    public final static int _E_ARM_DUMBELL_INIT = 24;
    public final static int _E_ARM_DUMBELL_CORE = 25;
    public final static int _E_ARM_COMPLETE_PULL = 26;

    /**
     * Runs during static initialization. The index must be unique and below 24, or it overwrites
     * another constant's slot or throws ArrayIndexOutOfBoundsException.
     */
    private FitnessDataTypeName(int __index, int __value, String __text)
    {
        text  = __text;
        code  = __value;
        values[__index] = this;
    }

    /**
     * Starts as a new empty String, but the constructor always replaces it.
     */
    private String text = new String();
    private int code;
    /**
     * Must be declared above the constants, because their constructors write into it. The size 24
     * must match the number of constants: a slot left unfilled stays null, and convert would throw
     * NullPointerException when it reached that slot.
     */
    private static FitnessDataTypeName[] values = new FitnessDataTypeName[24];
    public final static FitnessDataTypeName E_TYPE_SINGLE   =new FitnessDataTypeName(0,_E_TYPE_SINGLE,"E_TYPE_SINGLE");
    public final static FitnessDataTypeName E_TYPE_ROUND   =new FitnessDataTypeName(1,_E_TYPE_ROUND,"E_TYPE_ROUND");
    public final static FitnessDataTypeName E_TYPE_SIT_UPS   =new FitnessDataTypeName(2,_E_TYPE_SIT_UPS,"E_TYPE_SIT_UPS");
    public final static FitnessDataTypeName E_TYPE_SQUAT   =new FitnessDataTypeName(3,_E_TYPE_SQUAT,"E_TYPE_SQUAT");
    public final static FitnessDataTypeName E_TYPE_PUSH_UPS   =new FitnessDataTypeName(4,_E_TYPE_PUSH_UPS,"E_TYPE_PUSH_UPS");
    public final static FitnessDataTypeName E_TYPE_DUMBELL   =new FitnessDataTypeName(5,_E_TYPE_DUMBELL,"E_TYPE_DUMBELL");
    public final static FitnessDataTypeName E_TYPE_JUMPING   =new FitnessDataTypeName(6,_E_TYPE_JUMPING,"E_TYPE_JUMPING");
    public final static FitnessDataTypeName E_ARM_ROWING   =new FitnessDataTypeName(7,_E_ARM_ROWING,"E_ARM_ROWING");
    public final static FitnessDataTypeName E_ARM_ADEQ   =new FitnessDataTypeName(8,_E_ARM_ADEQ,"E_ARM_ADEQ");
    public final static FitnessDataTypeName E_ARM_LIFT   =new FitnessDataTypeName(9,_E_ARM_LIFT,"E_ARM_LIFT");
    public final static FitnessDataTypeName E_DUMB_PRESS   =new FitnessDataTypeName(10,_E_DUMB_PRESS,"E_DUMB_PRESS");
    public final static FitnessDataTypeName E_DUMB_CURL   =new FitnessDataTypeName(11,_E_DUMB_CURL,"E_DUMB_CURL");
    public final static FitnessDataTypeName E_ARM_ABDO   =new FitnessDataTypeName(12,_E_ARM_ABDO,"E_ARM_ABDO");
    public final static FitnessDataTypeName E_ARM_YUJIA_JIANZI   =new FitnessDataTypeName(13,_E_ARM_YUJIA_JIANZI,"E_ARM_YUJIA_JIANZI");
    public final static FitnessDataTypeName E_ARM_SHUIZI_PRIM   =new FitnessDataTypeName(14,_E_ARM_SHUIZI_PRIM,"E_ARM_SHUIZI_PRIM");
    public final static FitnessDataTypeName E_ARM_QUANSHEN_HUOLI   =new FitnessDataTypeName(15,_E_ARM_QUANSHEN_HUOLI,"E_ARM_QUANSHEN_HUOLI");
    public final static FitnessDataTypeName E_ARM_JIANZHI_DAZHAN   =new FitnessDataTypeName(16,_E_ARM_JIANZHI_DAZHAN,"E_ARM_JIANZHI_DAZHAN");
    public final static FitnessDataTypeName E_FAT_REDUCE   =new FitnessDataTypeName(17,_E_FAT_REDUCE,"E_FAT_REDUCE");
    public final static FitnessDataTypeName E_ARM_RIPPER   =new FitnessDataTypeName(18,_E_ARM_RIPPER,"E_ARM_RIPPER");
    public final static FitnessDataTypeName E_ARM_CORE_POWER_ZERO   =new FitnessDataTypeName(19,_E_ARM_CORE_POWER_ZERO,"E_ARM_CORE_POWER_ZERO");
    public final static FitnessDataTypeName E_ARM_PUSH_UPS   =new FitnessDataTypeName(20,_E_ARM_PUSH_UPS,"E_ARM_PUSH_UPS");
    public final static FitnessDataTypeName E_ARM_DUMBELL_INIT   =new FitnessDataTypeName(21,_E_ARM_DUMBELL_INIT,"E_ARM_DUMBELL_INIT");
    public final static FitnessDataTypeName E_ARM_DUMBELL_CORE   =new FitnessDataTypeName(22,_E_ARM_DUMBELL_CORE,"E_ARM_DUMBELL_CORE");
    public final static FitnessDataTypeName E_ARM_COMPLETE_PULL   =new FitnessDataTypeName(23,_E_ARM_COMPLETE_PULL,"E_ARM_COMPLETE_PULL");

    /**
     * Compares codes in slots 0 to 23 in order. For example, convert(15) stops at slot 12 and
     * returns E_ARM_ABDO. An unknown code such as 13 reaches the end, where assert false throws
     * only when assertions are enabled; otherwise the method returns null, so callers must check
     * for it.
     */
    public static FitnessDataTypeName convert(int __value)
    {
        for( int i=0; i<values.length; i++)
        {
            if(values[i].value()==__value)
            {
                return values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive text, such as "E_DUMB_CURL". equals is called on the
     * stored text, so a null argument never matches and ends at the same assert or null.
     */
    public static FitnessDataTypeName convert(java.lang.String _value)
    {
        for( int i=0; i<values.length; i++)
        {
            if(values[i].toString().equals(_value))
                return values[i];
        }
        assert false;
        return null;
    }

    /**
     * Returns the numeric code, not the array position; for E_ARM_ABDO that is 15, not 13.
     */
    public int value()
    {
        return code;
    }

    /**
     * Returns the constant's name, which is what convert(String) compares against.
     */
    public java.lang.String toString()
    {
        return text;
    }
}
