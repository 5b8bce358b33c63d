package com.tencent.tws.mmOpenApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;

public class WXNotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("MicroMsg.ext.WXNotifyReceiver","onReceive WXNotifyReceiver");

		if (null == context || null == intent) {
			return;
		}
		String notifyType = intent.getStringExtra("EXTRA_EXT_OPEN_NOTIFY_TYPE");
		if (null == notifyType || notifyType.length() <= 0) {
			Log.e("MicroMsg.ext.WXNotifyReceiver","wrong intent extra notifyType");
			return;
		}

		if (notifyType.equals("NEW_MESSAGE")) {
			ArrayList<String> userDatas = intent.getStringArrayListExtra("EXTRA_EXT_OPEN_USER_DATA");
			if (null == userDatas  || userDatas.size() <= 0) {
				Log.e("MicroMsg.ext.WXNotifyReceiver","wrong intent extra userDatas");
				return;
			}
			Log.d("MicroMsg.ext.WXNotifyReceiver","notifyType = " + notifyType);

			for (String userData : userDatas) {
				Log.d("MicroMsg.ext.WXNotifyReceiver","userData = " + userData);

				String[] op = userData.split(",");
				if (null == op || op.length < 3) {
					Log.e("MicroMsg.ext.WXNotifyReceiver","wrong userData");
					return;
				}
				Uri uri;

				uri = Uri.parse("content://com.tencent.mm.plugin.ext.message/unReadMsgs?appid="+AccountManager.getInstance().getWeChatAppId()+"&source=openapi&count=" + op[1]);
				Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{op[0]}, null);
				if (cursor != null && cursor.moveToFirst()) {
					StringBuilder unReadMsgs = new StringBuilder(150);
					do{
						unReadMsgs.append(cursor.getString(0)+", "+cursor.getString(2)+", "+cursor.getString(4)+", "+cursor.getString(5)+", "+ cursor.getString(6)+".\n\n");
					}while(cursor.moveToNext());

					Log.d("MicroMsg.ext.WXNotifyReceiver","unReadMsgs = " + unReadMsgs.toString());
					cursor.close();
				} else {
					Log.e("MicroMsg.ext.WXNotifyReceiver","cursor == null");
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}
}
