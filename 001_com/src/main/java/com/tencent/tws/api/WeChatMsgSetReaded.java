package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Marks WeChat messages as read, by message id.
 */
public class WeChatMsgSetReaded implements Parcelable {

    private ArrayList<String> m_vecMsgIds;

    public WeChatMsgSetReaded(ArrayList<String> msgIds) {
        m_vecMsgIds = msgIds;
    }

    public ArrayList<String> getMsgIds() {
        return m_vecMsgIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(m_vecMsgIds);
    }

    public static final Creator<WeChatMsgSetReaded> CREATOR = new Creator<WeChatMsgSetReaded>() {
        @Override
        public WeChatMsgSetReaded createFromParcel(Parcel source) {
            return new WeChatMsgSetReaded(source.createStringArrayList());
        }

        @Override
        public WeChatMsgSetReaded[] newArray(int size) {
            return new WeChatMsgSetReaded[size];
        }
    };
}
