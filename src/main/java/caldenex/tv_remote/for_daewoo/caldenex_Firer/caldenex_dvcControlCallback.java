/*
 * Binder callback interface with one notification, devicesChanged, which takes no arguments. Stub
 * is the receiving side: its onTransact checks the interface token and then calls devicesChanged
 * on the subclass.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface caldenex_dvcControlCallback extends IInterface {

    public void devicesChanged() throws RemoteException;

    public static abstract class Stub extends Binder implements
	    caldenex_dvcControlCallback {

	private static final String DESCRIPTOR =
		"com.uei.control.caldenex_dvcControlCallback";
	/**
	 * A sender must use this code for its call to reach devicesChanged.
	 */
	static final int DEVICES_CHANGED = IBinder.FIRST_CALL_TRANSACTION + 0;

	@Override
	public IBinder asBinder() {
	    return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data,
		Parcel reply, int flag) throws RemoteException {
	    // INTERFACE_TRANSACTION replies with the descriptor. DEVICES_CHANGED takes no arguments and
	    // writes no reply. Any other code goes to the Binder default.
	    switch (code) {
	    case INTERFACE_TRANSACTION:
		reply.writeString(DESCRIPTOR);
		return true;
	    case DEVICES_CHANGED:
		// enforceInterface throws SecurityException if the incoming parcel does not start with
		// DESCRIPTOR.
		data.enforceInterface(DESCRIPTOR);
		this.devicesChanged();
		return true;
	    }
	    return super.onTransact(code, data, reply, flag);
	}
    }
}
