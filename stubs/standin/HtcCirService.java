/*
 * Stand-in for HTC's CIR service (com.htc.cirmodule/com.htc.cirmodule.CIRControlService), a
 * system service of HTC phones: it takes register (1), transmit (4) and unregister (2), keeps
 * each command it is sent and answers a transmit with 2 (MSG_RET_TRANSMIT_IR). Hand
 * messenger.getBinder() to bindService for that component.
 */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HtcCirService {
    public final List<Serializable> commands = new ArrayList<>();
    public final List<Integer> received = new ArrayList<>();

    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(msg.what);
            if (msg.what == 4) {
                commands.add(msg.getData().getSerializable("Command"));
                try {
                    msg.replyTo.send(Message.obtain(null, 2));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    });
}
