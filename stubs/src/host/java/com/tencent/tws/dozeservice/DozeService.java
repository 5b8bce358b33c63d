// Stands in for the watch ROM's doze system service API (its AIDL interface DozeService), which the phone build does not hold; compiled with the app, as it names the app's IScreenStatusChangedListener.
package com.tencent.tws.dozeservice;

/** The doze service: auto screen-off timeout, doze mode listeners, action guards, screen and power key callbacks. */
public interface DozeService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.dozeservice.DozeService {
		/** Same descriptor family as the ROM's IScreenStatusChangedListener. */
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.qdozeservice.DozeService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.dozeservice.DozeService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.dozeservice.DozeService))) {
				return ((com.tencent.tws.dozeservice.DozeService) iin);
			}
			return new com.tencent.tws.dozeservice.DozeService.Stub.Proxy(obj);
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
			if (code < TRANSACTION_registerModeListener || code > TRANSACTION_removePowerKeyListener) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
			case TRANSACTION_registerModeListener:
				this.registerModeListener(com.tencent.tws.dozeservice.DozeModeListener.Stub.asInterface(data.readStrongBinder()),
						data.readLong(), data.readInt());
				break;
			case TRANSACTION_registerModeListenerWithFlags:
				this.registerModeListenerWithFlags(com.tencent.tws.dozeservice.DozeModeListener.Stub.asInterface(data.readStrongBinder()),
						data.readLong(), data.readInt(), data.readInt());
				break;
			case TRANSACTION_unregisterModeListener:
				this.unregisterModeListener(com.tencent.tws.dozeservice.DozeModeListener.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_setDozeMode:
				this.setDozeMode(data.readInt());
				break;
			case TRANSACTION_setDozeTimeout:
				this.setDozeTimeout(data.readLong());
				break;
			case TRANSACTION_notifyPackageState:
				this.notifyPackageState(data.readStrongBinder(), data.readString(), (0 != data.readInt()));
				break;
			case TRANSACTION_registerCallback:
				this.registerCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_unregisterCallback:
				this.unregisterCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_addPowerKeyListener:
				this.addPowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener.Stub.asInterface(data.readStrongBinder()));
				break;
			default:
				this.removePowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener.Stub.asInterface(data.readStrongBinder()));
				break;
			}
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements com.tencent.tws.dozeservice.DozeService {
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

			/** A parcel with the interface token written, for the call's arguments. */
			private android.os.Parcel start() {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				return _data;
			}

			/** Sends the call and waits for the service's answer, rethrowing its exception. */
			private void call(int code, android.os.Parcel _data) throws android.os.RemoteException {
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			private static android.os.IBinder binderOf(android.os.IInterface listener) {
				return ((listener != null)) ? (listener.asBinder()) : (null);
			}

			@Override
			public void registerModeListener(com.tencent.tws.dozeservice.DozeModeListener listener, long timeoutMillis, int frequency) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				_data.writeLong(timeoutMillis);
				_data.writeInt(frequency);
				call(Stub.TRANSACTION_registerModeListener, _data);
			}

			@Override
			public void registerModeListenerWithFlags(com.tencent.tws.dozeservice.DozeModeListener listener, long timeoutMillis, int frequency, int priority) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				_data.writeLong(timeoutMillis);
				_data.writeInt(frequency);
				_data.writeInt(priority);
				call(Stub.TRANSACTION_registerModeListenerWithFlags, _data);
			}

			@Override
			public void unregisterModeListener(com.tencent.tws.dozeservice.DozeModeListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				call(Stub.TRANSACTION_unregisterModeListener, _data);
			}

			@Override
			public void setDozeMode(int token) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeInt(token);
				call(Stub.TRANSACTION_setDozeMode, _data);
			}

			@Override
			public void setDozeTimeout(long timeout) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeLong(timeout);
				call(Stub.TRANSACTION_setDozeTimeout, _data);
			}

			@Override
			public void notifyPackageState(android.os.IBinder token, java.lang.String name, boolean on) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(token);
				_data.writeString(name);
				_data.writeInt(((on) ? (1) : (0)));
				call(Stub.TRANSACTION_notifyPackageState, _data);
			}

			@Override
			public void registerCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				call(Stub.TRANSACTION_registerCallback, _data);
			}

			@Override
			public void unregisterCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				call(Stub.TRANSACTION_unregisterCallback, _data);
			}

			@Override
			public void addPowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				call(Stub.TRANSACTION_addPowerKeyListener, _data);
			}

			@Override
			public void removePowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = start();
				_data.writeStrongBinder(binderOf(listener));
				call(Stub.TRANSACTION_removePowerKeyListener, _data);
			}
		}

		static final int TRANSACTION_registerModeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_registerModeListenerWithFlags = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_unregisterModeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_setDozeMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_setDozeTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_notifyPackageState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_addPowerKeyListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_removePowerKeyListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
	}

	/** Registers a doze mode listener with its screen-off timeout and frequency. */
	public void registerModeListener(com.tencent.tws.dozeservice.DozeModeListener listener, long timeoutMillis, int frequency) throws android.os.RemoteException;

	/** Registers a doze mode listener with a priority as well. */
	public void registerModeListenerWithFlags(com.tencent.tws.dozeservice.DozeModeListener listener, long timeoutMillis, int frequency, int priority) throws android.os.RemoteException;

	public void unregisterModeListener(com.tencent.tws.dozeservice.DozeModeListener listener) throws android.os.RemoteException;

	/** A client's answer that the action of this token is done. */
	public void setDozeMode(int token) throws android.os.RemoteException;

	/** The auto screen-off timeout. */
	public void setDozeTimeout(long timeout) throws android.os.RemoteException;

	/** A named action guard held (on) or let go (off), with the client's token. */
	public void notifyPackageState(android.os.IBinder token, java.lang.String name, boolean on) throws android.os.RemoteException;

	public void registerCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener listener) throws android.os.RemoteException;

	public void unregisterCallback(com.tencent.tws.dozeservice.IScreenStatusChangedListener listener) throws android.os.RemoteException;

	public void addPowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener listener) throws android.os.RemoteException;

	public void removePowerKeyListener(com.tencent.tws.dozeservice.PowerKeyPressListener listener) throws android.os.RemoteException;
}
