/*
 * Binder interface with one call, ready(status), through which a setup service reports its state.
 * Stub is the receiving side. It attaches itself under DESCRIPTOR, answers the interface query
 * with that descriptor, and for transaction code 1 checks the descriptor and passes one int to
 * ready.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface caldenex_FireSetupCallback extends IInterface {

    public void ready(int status) throws RemoteException;

    public static abstract class Stub extends Binder implements caldenex_FireSetupCallback {

        private static final String DESCRIPTOR = "com.uei.control.caldenex_FireSetupCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                return true;
                // Code 1 writes nothing to reply, so the sender gets no data back.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    this.ready(data.readInt());
                    return true;
                }
                default:
                // Other codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

    } // Stub

}
