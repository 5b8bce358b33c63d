/*
 * Enum-like type with two fixed instances. Each instance stores itself in the __values array at
 * its index while the class initializes. The convert methods scan that array to turn a raw int or
 * a name back into the instance, and the _SUC-style ints give the raw values as constants.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class NotifyMsgResultErrCode implements Serializable {

    public final static int _SUC                     =0;
    public final static int _FAIL_WITH_SAVEMEDIAFILE =1;

    /**
     * This must be declared before the instance constants: static initializers run in text order,
     * and the constructor writes into this array. Its length, 2, equals the number of instances.
     */
    private static NotifyMsgResultErrCode[] __values=new NotifyMsgResultErrCode[2];
    public final static NotifyMsgResultErrCode SUC                     =new NotifyMsgResultErrCode(0, 0,"SUC");
    public final static NotifyMsgResultErrCode FAIL_WITH_SAVEMEDIAFILE =new NotifyMsgResultErrCode(1, 1,"FAIL_WITH_SAVEMEDIAFILE");

    /**
     * Linear scan on value(): convert(1) gives FAIL_WITH_SAVEMEDIAFILE, while convert(5) matches
     * nothing and returns null, or throws AssertionError when assertions are on.
     */
    public static NotifyMsgResultErrCode convert(int value)
    {
       for(int i=0;i<__values.length;i++){
          if(__values[i].value()==value){
             return __values[i];
          }
        }
        assert false;
        return null;
    }

    /**
     * The match is exact and case-sensitive against the name passed to the constructor;
     * convert("SUC") gives SUC.
     */
    public static NotifyMsgResultErrCode convert(String name)
    {
       for(int i=0;i<__values.length;i++){
          if(__values[i].toString().equals(name)){
             return __values[i];
          }
        }
        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * index picks the array slot and value is the code returned by value(); the two are equal for
     * both instances.
     */
    private NotifyMsgResultErrCode(int index,int value,String name)
    {
        __T=name;
        __value=value;
        __values[index]=this;
    }

    private int __value;
    private String __T=new String();
}
