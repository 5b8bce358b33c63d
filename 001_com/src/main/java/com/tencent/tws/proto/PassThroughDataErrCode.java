/*
 * Enum-like set of six pass-through result codes. Each instance stores itself in __values at its
 * index while the class initializes, and convert maps a raw int or a name back to the instance.
 * SUC has the value 1 and 0 means no receiver, so a zero code here is a failure.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class PassThroughDataErrCode implements Serializable {

    public final static int _FAIL_WITH_NO_RECEIVER                =0;
    public final static int _SUC                                  =1;
    public final static int _FAIL_WITH_NETWORK                    =2;
    public final static int _FAIL_WITH_API_NO_COMPATIBLE          =3;
    public final static int _FAIL_WITH_REG_APP_NOT_INSTALLED      =4;
    public final static int _FAIL_WITH_REG_APP_SIGNATURE_NO_EQUAL_SEND_APP =5;

    /**
     * Must be declared before the instances and sized to their count. convert calls value() on
     * every slot, so a slot left null by adding a constant without growing this array, or growing
     * it without adding one, would throw.
     */
    private static PassThroughDataErrCode[] __values=new PassThroughDataErrCode[6];
    public final static PassThroughDataErrCode FAIL_WITH_NO_RECEIVER                =new PassThroughDataErrCode(0, 0,"FAIL_WITH_NO_RECEIVER");
    public final static PassThroughDataErrCode SUC                                  =new PassThroughDataErrCode(1, 1,"SUC");
    public final static PassThroughDataErrCode FAIL_WITH_NETWORK                    =new PassThroughDataErrCode(2, 2,"FAIL_WITH_NETWORK");
    public final static PassThroughDataErrCode FAIL_WITH_API_NO_COMPATIBLE          =new PassThroughDataErrCode(3, 3,"FAIL_WITH_API_NO_COMPATIBLE");
    public final static PassThroughDataErrCode FAIL_WITH_REG_APP_NOT_INSTALLED      =new PassThroughDataErrCode(4, 4,"FAIL_WITH_REG_APP_NOT_INSTALLED");
    public final static PassThroughDataErrCode FAIL_WITH_REG_APP_SIGNATURE_NO_EQUAL_SEND_APP =new PassThroughDataErrCode(5, 5,"FAIL_WITH_REG_APP_SIGNATURE_NO_EQUAL_SEND_APP");

    /**
     * Linear scan on value(): convert(2) gives FAIL_WITH_NETWORK, while convert(6) matches nothing
     * and returns null, or throws AssertionError when assertions are on.
     */
    public static PassThroughDataErrCode convert(int value)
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
     * The match is exact and case-sensitive; convert("SUC") gives SUC and convert("suc") gives
     * null.
     */
    public static PassThroughDataErrCode convert(String name)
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
     * For all six codes the index equals the value, so __values[n] holds the code whose value() is
     * n.
     */
    private PassThroughDataErrCode(int index,int value,String name)
    {
        __T=name;
        __value=value;
        __values[index]=this;
    }

    private int __value;
    private String __T=new String();
}
