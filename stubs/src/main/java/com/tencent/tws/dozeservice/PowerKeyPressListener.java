// Stands in for the watch ROM's doze service API (its AIDL callback PowerKeyPressListener), which the phone build does not hold.
package com.tencent.tws.dozeservice;

/** Power key callback a client hands the doze service; the phone code only passes it on, so it carries no calls here. */
public interface PowerKeyPressListener extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.dozeservice.PowerKeyPressListener {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.qdozeservice.PowerKeyPressListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.dozeservice.PowerKeyPressListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.dozeservice.PowerKeyPressListener))) {
				return ((com.tencent.tws.dozeservice.PowerKeyPressListener) iin);
			}
			return new com.tencent.tws.dozeservice.PowerKeyPressListener.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.dozeservice.PowerKeyPressListener {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
		}
	}
}
