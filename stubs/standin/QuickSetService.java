/*
 * Stand-in for the QuickSet IR service of LG phones (com.uei.control.Service): one binder for
 * control, which keeps each pattern with its frequency, and one for setup, which hands out and
 * validates a session, calls each registered ready callback and always refuses activation, the
 * licence check. Hand them to bindService for the two intents caldenex_Firer binds.
 */
package standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_FireSetup;
import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_dvcControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Two Binder objects answer transactions by code, and each hands any code outside its range to
 * Binder's default handling. The setup calls share two fields: a session counter and the last
 * result code. Each GET_SESSION raises the counter by one, so the first session is 1. VALIDATE
 * answers 0 only for the latest nonzero session, and 6 for anything else.
 */
public class QuickSetService {
    private static final String READY_CALLBACK = "com.uei.control.caldenex_FireSetupCallback";
    private static final int NOT_ACTIVATED = -1;
    private static final int SESSION_EXPIRED = 6;

    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();
    private long session;
    private int lastResultCode;

    public final Binder control = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < caldenex_dvcControl.REGISTER_CALLBACK || code > caldenex_dvcControl.STOP_IR) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(caldenex_dvcControl.DESCRIPTOR);
            if (code == caldenex_dvcControl.SEND_IR_PATTERN) {
                frequencies.add(data.readInt());
                patterns.add(data.createIntArray());
            }
            reply.writeNoException();
            if (code != caldenex_dvcControl.REGISTER_CALLBACK) {
                reply.writeInt(0);
            }
            return true;
        }
    };

    public final Binder setup = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < caldenex_FireSetup.REGISTRE || code > caldenex_FireSetup.ACTIVATE_SERVICE) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(caldenex_FireSetup.DESCRIPTOR);
            if (code == caldenex_FireSetup.REGISTRE) {
                IBinder callback = data.readStrongBinder();
                reply.writeNoException();
                callReady(callback);
            } else if (code == caldenex_FireSetup.UNREGISTRE || code == caldenex_FireSetup.REGISTER_LEARN_CALLBACK) {
                data.readStrongBinder();
                reply.writeNoException();
            } else if (code == caldenex_FireSetup.GET_SESSION) {
                session++;
                lastResultCode = 0;
                reply.writeNoException();
                reply.writeLong(session);
            } else if (code == caldenex_FireSetup.VALIDATE) {
                long asked = data.readLong();
                lastResultCode = (asked != 0 && asked == session) ? 0 : SESSION_EXPIRED;
                reply.writeNoException();
                reply.writeInt(lastResultCode);
            } else if (code == caldenex_FireSetup.LAST_RESULT_CODE) {
                reply.writeNoException();
                reply.writeInt(lastResultCode);
            } else {
                data.readString();
                lastResultCode = NOT_ACTIVATED;
                reply.writeNoException();
                reply.writeInt(0);
            }
            return true;
        }
    };

    private void callReady(IBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(READY_CALLBACK);
            data.writeInt(0);
            callback.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
