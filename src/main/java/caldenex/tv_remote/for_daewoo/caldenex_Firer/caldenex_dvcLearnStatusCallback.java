/*
 * Binder callback for learning progress, with two notifications, learnReady and learnComplete,
 * each carrying one int result code. Stub registers itself under DESCRIPTOR, so asInterface
 * returns it directly when it lives in the same process. Across processes, asInterface wraps the
 * binder in Proxy. Proxy writes the token and the code into a Parcel and sends it one-way. The
 * remote Stub's onTransact checks the token, reads the int and calls the matching method.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface caldenex_dvcLearnStatusCallback extends IInterface {

    public void learnComplete(int resultCode) throws RemoteException;

    public void learnReady(int resultCode) throws RemoteException;

    public static abstract class Stub extends Binder implements
	    caldenex_dvcLearnStatusCallback {

	private static final String DESCRIPTOR =
	    "com.uei.control.caldenex_dvcLearnStatusCallback";
	/**
	 * These codes must match on both the Stub and Proxy sides. LEARN_COMPLETE maps to
	 * learnComplete and LEARN_READY to learnReady.
	 */
	static final int LEARN_COMPLETE = IBinder.FIRST_CALL_TRANSACTION + 0;
	static final int LEARN_READY = IBinder.FIRST_CALL_TRANSACTION + 1;

	public Stub() {
	    // This registration lets queryLocalInterface in asInterface find the object in its own
	    // process.
	    attachInterface(this, DESCRIPTOR);
	}

	public static caldenex_dvcLearnStatusCallback asInterface(
		IBinder ibinder) {
	    if (ibinder == null) {
		return null;
	    }
	    // queryLocalInterface returns null for a binder from another process, which sends the call
	    // to the Proxy branch.
	    IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
	    if (iinterface != null
		    && (iinterface instanceof caldenex_dvcLearnStatusCallback)) {
		return (caldenex_dvcLearnStatusCallback) iinterface;
	    } else {
		return new Proxy(ibinder);
	    }
	}

	@Override
	public IBinder asBinder() {
	    return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data,
		Parcel reply, int flag) throws RemoteException {
	    switch (code) {
	    case INTERFACE_TRANSACTION:
		reply.writeString(DESCRIPTOR);
		return true;
	    case LEARN_COMPLETE:
		data.enforceInterface(DESCRIPTOR);
		// Reads the int that Proxy wrote after the interface token.
		this.learnComplete(data.readInt());
		return true;
	    case LEARN_READY:
		data.enforceInterface(DESCRIPTOR);
		this.learnReady(data.readInt());
		return true;
	    }
	    return super.onTransact(code, data, reply, flag);
	}

	private static class Proxy implements
		caldenex_dvcLearnStatusCallback {

	    private IBinder iBinder;

	    Proxy(IBinder ibinder) {
		iBinder = ibinder;
	    }

	    @Override
	    public IBinder asBinder() {
		// Returns the remote binder that calls are sent to.
		return iBinder;
	    }

	    @Override
	    public void learnComplete(int i) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		try {
		    parcel.writeInterfaceToken(DESCRIPTOR);
		    parcel.writeInt(i);
		    // FLAG_ONEWAY makes transact return without waiting for the receiver, so no reply
		    // parcel is passed.
		    iBinder
			.transact(LEARN_COMPLETE, parcel, null,
				FLAG_ONEWAY);
		} finally {
		    // Recycling in finally returns the parcel to the pool even when transact throws.
		    parcel.recycle();
		}
	    }

	    @Override
	    public void learnReady(int i) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		try {
		    parcel.writeInterfaceToken(DESCRIPTOR);
		    parcel.writeInt(i);
		    iBinder
			.transact(LEARN_READY, parcel, null,
				FLAG_ONEWAY);
		} finally {
		    parcel.recycle();
		}
	    }
	}
    }
}
