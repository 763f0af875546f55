/*
 * Wraps the control service's IBinder. Each method makes one blocking transact under its code,
 * checks the reply for a remote exception, and recycles both parcels in finally. registerCallback
 * returns nothing, while sendIRPattern and stopIR return the int that the service replies with.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the control service's binder: each call writes the interface token and its arguments,
 * and the reply carries the result code.
 */
public class caldenex_dvcControl {

    public static final String DESCRIPTOR = "com.uei.control.caldenex_dvcControl";
    /**
     * As in the setup proxy, the codes count up from FIRST_CALL_TRANSACTION and must stay in the
     * order the service dispatches on.
     */
    public static final int REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 0;
    public static final int SEND_IR_PATTERN = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int STOP_IR = IBinder.FIRST_CALL_TRANSACTION + 2;

    private IBinder iBinder;

    public caldenex_dvcControl(IBinder ibinder) {
        iBinder = ibinder;
    }

    public void registerCallback(caldenex_dvcControlCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A null callback is sent as a null binder rather than failing before the call.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            iBinder.transact(REGISTER_CALLBACK, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The pattern is in microseconds; the answer is the service's result code.
     */
    public int sendIRPattern(int frequency, int[] pattern) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The frequency is written before the array, and the service reads them in that order.
            // writeIntArray puts the length ahead of the elements and writes a null array as
            // length -1.
            data.writeInt(frequency);
            data.writeIntArray(pattern);
            iBinder.transact(SEND_IR_PATTERN, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public int stopIR() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            iBinder.transact(STOP_IR, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
