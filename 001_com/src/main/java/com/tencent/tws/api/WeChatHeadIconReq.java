package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Asks for the head icons of WeChat contacts, by open id, at the given size.
 */
public class WeChatHeadIconReq implements Parcelable {

    private ArrayList<String> vecOpenIds;

    private String strSelfOpenId;

    private int nIconSize;

    private int nIconHeight;

    private int nIconWidth;

    public WeChatHeadIconReq(ArrayList<String> openIds, String selfOpenId, int iconSize, int iconHeight, int iconWidth) {
        vecOpenIds = openIds;
        strSelfOpenId = selfOpenId;
        nIconSize = iconSize;
        nIconHeight = iconHeight;
        nIconWidth = iconWidth;
    }

    public ArrayList<String> getVecOpenIds() {
        return vecOpenIds;
    }

    public String getStrSelfOpenId() {
        return strSelfOpenId;
    }

    public int getnIconSize() {
        return nIconSize;
    }

    public int getnIconHeight() {
        return nIconHeight;
    }

    public int getnIconWidth() {
        return nIconWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(vecOpenIds);
        dest.writeString(strSelfOpenId);
        dest.writeInt(nIconSize);
        dest.writeInt(nIconHeight);
        dest.writeInt(nIconWidth);
    }

    public static final Creator<WeChatHeadIconReq> CREATOR = new Creator<WeChatHeadIconReq>() {
        @Override
        public WeChatHeadIconReq createFromParcel(Parcel source) {
            return new WeChatHeadIconReq(source.createStringArrayList(), source.readString(),
                    source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public WeChatHeadIconReq[] newArray(int size) {
            return new WeChatHeadIconReq[size];
        }
    };
}
