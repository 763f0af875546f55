/*
 * Wraps the setup service's raw IBinder and turns each call into one blocking transact: the
 * interface token, then any argument, then readException on the reply before a result is read. The
 * three callback registrations share transactBinder. The session, validation, result-code and
 * activation calls each read one value back. The service picks the call by transaction code, so
 * the codes and the order of the writes must match what it expects. Both parcels are recycled in
 * finally blocks, so they return to the pool even when transact or readException throws.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the setup service's binder: sessions, the ready and learn-status callbacks, the last
 * result code and the activation with the service token.
 */
public class caldenex_FireSetup {

    public static final String DESCRIPTOR = "com.uei.control.caldenex_FireSetup";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION: REGISTRE is that value plus 0 and
     * ACTIVATE_SERVICE is that value plus 6. Reordering or inserting a constant changes which
     * remote method each call reaches.
     */
    public static final int REGISTRE = IBinder.FIRST_CALL_TRANSACTION + 0;
    public static final int UNREGISTRE = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int REGISTER_LEARN_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int GET_SESSION = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int VALIDATE = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int LAST_RESULT_CODE = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int ACTIVATE_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 6;

    private IBinder iBinder;

    public caldenex_FireSetup(IBinder ibinder) {
        iBinder = ibinder;
    }

    public void registre(caldenex_FireSetupCallback callback) throws RemoteException {
        // A null callback is sent as a null binder, so the service gets an empty reference instead
        // of the call failing here.
        transactBinder(REGISTRE, callback != null ? callback.asBinder() : null);
    }

    public void unregistre(caldenex_FireSetupCallback callback) throws RemoteException {
        transactBinder(UNREGISTRE, callback != null ? callback.asBinder() : null);
    }

    public void registercallback(caldenex_dvcLearnStatusCallback callback) throws RemoteException {
        transactBinder(REGISTER_LEARN_CALLBACK, callback != null ? callback.asBinder() : null);
    }

    public long getSession() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flags 0 makes a two-way call that waits for the reply. The long is read only after
            // readException has found no remote exception in that reply.
            iBinder.transact(GET_SESSION, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Answers 0 for a valid session, 6 when it has expired.
     */
    public int validate(long session) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(session);
            iBinder.transact(VALIDATE, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int lastResultcode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            iBinder.transact(LAST_RESULT_CODE, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean actservice(String token) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(token);
            iBinder.transact(ACTIVATE_SERVICE, data, reply, 0);
            reply.readException();
            // Any nonzero int from the service counts as true, so 1 and 7 both report success.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one binder argument under the given code and reads no result. All three callback
     * registrations use it.
     */
    private void transactBinder(int code, IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(binder);
            iBinder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
