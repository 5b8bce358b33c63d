// Stands in for the component SDK's QUA builder: the app's identity string sent with WUP requests.
package qrom.component.wup;

import android.content.Context;

import qrom.component.wup.qua.QRQuaFactoryImpl;

public class QRomQuaFactory {

	public static String buildQua(Context context) {
		return "PK=" + context.getPackageName() + "&SN=" + QRQuaFactoryImpl.getAppSnVer(context)
				+ "&VN=" + QRQuaFactoryImpl.getAppVNForDay(context) + "&BN=" + QRQuaFactoryImpl.getAppBN(context);
	}
}
