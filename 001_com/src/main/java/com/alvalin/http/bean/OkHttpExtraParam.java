/*
 * Carries extra client settings alongside the converted OkHttp client: a list of converted
 * connection specs and an SSL parameter, each null until its setter runs.
 */
package com.alvalin.http.bean;

import HttpData.ConnectionSpec;
import HttpData.SSLParcelParam;

import java.util.ArrayList;

public class OkHttpExtraParam {
    private ArrayList<ConnectionSpec> mConnectionSpecBuilders = null;
    private SSLParcelParam mSSLParcelParam;

    public void setSSLParcelParam(SSLParcelParam param){
        this.mSSLParcelParam = param;
    }
    public SSLParcelParam getSSLParcelParam(){
        return mSSLParcelParam;
    }
    /**
     * Keeps the given list itself, so later changes to that list show here.
     */
    public void setConnectSpecList(ArrayList<ConnectionSpec> connectionList){
        this.mConnectionSpecBuilders = connectionList;
    }
    public ArrayList<ConnectionSpec> getConnectSpecList(){
        return  mConnectionSpecBuilders;
    }
}
