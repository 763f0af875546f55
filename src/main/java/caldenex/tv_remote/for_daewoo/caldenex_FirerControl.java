/*
 * Keeps a Messenger-based link to an external IR service component and relays traffic between it
 * and the owner's Handler. start() starts and binds the service. When the connection arrives, the
 * client registers under a fresh UUID and code 8 is posted to the owner. transmitIRCmd then sends
 * command bundles. Replies come back through mMessenger into IncomingHandler, which forwards them
 * via sentMsg. mIsBound and mService are set only by the connection callbacks, so sends work only
 * between onServiceConnected and stop().
 */
package caldenex.tv_remote.for_daewoo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.UUID;

public class caldenex_FirerControl {
    public static final String key_command  = "Command";
    public static final String key_droppable = "Drop";
    public static final String key_id       = "RID";
    public static final String key_result   = "Result";
    public String tag = "caldenex_FirerControl";
    static final String svc_class = "com.htc.cirmodule.CIRControlService";
    static final String svc_path  = "com.htc.cirmodule";
    /**
     * These callbacks are the only place mIsBound becomes true, not doBindService. Until
     * onServiceConnected runs, transmitIRCmd returns null and sendMessageToService only logs.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className , IBinder iBinder) {
            mService = new Messenger(iBinder);
            Log.w(tag , "onServiceConnected register client");
            mIsBound = true;

            Bundle bundle = new Bundle();
            // The registration bundle carries its own random UUID under key_id, separate from the
            // per-command UUIDs made in transmitIRCmd.
            bundle.putSerializable(key_id, UUID.randomUUID());
            // 1: register this client with the CIR service
            sendMessageToService(1, bundle);
            // 8: tell the owner that the service is connected
            sentMsg(8, null, 0, 0);
        }

        // Runs when the connection is lost, not on a normal unbind. Afterwards doUnbindService
        // sees mIsBound false and only logs.
        public void onServiceDisconnected(ComponentName className) {
            Log.w(tag , "onServiceDisconnected");
            mService = null;
            mIsBound = false;
        }
    };
    private Context mContext;
    private Handler mHandler;
    public boolean mIsBound;
    /**
     * Set as replyTo on every outgoing message, so the service's replies arrive in
     * IncomingHandler.
     */
    private final Messenger mMessenger;
    public Messenger mService;

    /**
     * Forwards reply codes 7, 1, 6 and 2 unchanged (what, data, arg1, arg2) to the owner's
     * Handler, and passes other codes to the base Handler. Its no-argument Handler constructor
     * binds to the constructing thread's Looper, so the outer constructor must run on a thread
     * that has one.
     */
    class IncomingHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    Log.w(tag , "Got <MSG_RET_DISCARD>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    super.handleMessage(msg);
                    break;
                case 1:
                    Log.w(tag , "Got <MSG_RET_LEARN_IR>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    break;
                case 6:
                    Log.w(tag , "Got <MSG_RET_CANCEL>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    break;
                case 2:
                    Log.w(tag , "Got <MSG_RET_TRANSMIT_IR>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * With a null context, both mContext and mHandler stay null, so start, stop and transmitIRCmd
     * only log and return. A non-null context with a null handler is accepted; forwarded replies
     * are then only logged by sentMsg.
     */
    public caldenex_FirerControl(Context context, Handler handler) {
        this.mContext = null;
        this.mHandler = null;
        this.mIsBound = false;
        this.mMessenger = new Messenger(new IncomingHandler());
        this.mService = null;
        if (context != null) {
            this.mContext = context;
            this.mHandler = handler;
        }
    }

    public void start() {
        if (this.mContext == null || this.mIsBound) {
            Log.e(this.tag , "Cannot start because null context or is bound already!");
            return;
        }
        // Started as well as bound, so the service keeps running across unbinds until
        // stopCIRService is called.
        startCIRService();
        doBindService();
    }

    public void stop() {
        if (this.mContext == null) {
            Log.e(this.tag , "Cannot stop because null context!");
            return;
        }
        // Unregisters and unbinds before stopService, so the unregister message reaches a live
        // service.
        doUnbindService();
        stopCIRService();
    }

    /**
     * Returns the UUID sent under key_id for this command, or null when not yet connected. z is
     * stored under key_droppable. A null cmdPkg throws NullPointerException in the log line before
     * anything is sent.
     */
    public UUID transmitIRCmd(caldenex_HtcFirerData cmdPkg , boolean z) {
        if (this.mContext == null || !this.mIsBound) {
            Log.e(this.tag , "Cannot transmitIRCmd because null context or not bound yet!");
            return null;
        }
        UUID randomUUID;
        // Locking on this serialises building and sending, so concurrent callers don't interleave
        // their sends.
        synchronized (this) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(key_command, cmdPkg);
            randomUUID = UUID.randomUUID();
            bundle.putSerializable(key_id, randomUUID);
            Log.w(this.tag , "Control(L&S): UUID=" + randomUUID);
            Log.w(this.tag , "transmitIRCmd: drop=" + z + " {" + cmdPkg.getRepeatCount() + " and " + cmdPkg.getFrequency() + " and " + cmdPkg.getFrame().length + "}");
            bundle.putBoolean(key_droppable, z);
            // 4: transmit IR command
            sendMessageToService(4, bundle);
        }
        return randomUUID;
    }

    private void startCIRService() {
        Intent intent = new Intent();
        intent.setClassName(svc_path , svc_class);
        Log.w(this.tag , "StartCIRService");
        this.mContext.startService(intent);
    }

    private void stopCIRService() {
        Intent intent = new Intent();
        intent.setClassName(svc_path , svc_class);
        Log.w(this.tag , "StopCIRService");
        this.mContext.stopService(intent);
    }

    /**
     * Failures are not reported to the caller. When unbound or without a service it only logs, and
     * a RemoteException is printed and swallowed.
     */
    public void sendMessageToService(int what, Bundle data) {
        if (!this.mIsBound) {
            Log.e(this.tag , "sendMessageToService: mIsBound false");
        } else if (this.mService != null) {
            try {
                Message message = Message.obtain(null, what);
                if (data != null) {
                    message.setData(data);
                }
                message.replyTo = this.mMessenger;
                Log.w(this.tag , "sendMessageToService: " + what);
                this.mService.send(message);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        } else {
            Log.e(this.tag , "sendMessageToService: mService null");
        }
    }

    /**
     * Builds the message from what, arg1 and arg2, attaches data only when non-null, and queues it
     * on the owner's Handler.
     */
    public void sentMsg(int what, Bundle data, int arg1, int arg2) {
        if (this.mHandler != null) {
            Message obtain = Message.obtain(null, what, arg1, arg2);
            if (data != null) {
                obtain.setData(data);
            }
            Log.w(this.tag , "sentMsg: " + what + " and " + arg1 + " and " + arg2);
            this.mHandler.sendMessage(obtain);
            return;
        }
        Log.e(this.tag , "sentMsg: mHandler null");
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The return value of bindService is ignored,
     * and success shows up only through onServiceConnected.
     */
    public void doBindService() {
        if (this.mContext != null) {
            Intent intent = new Intent();
            intent.setClassName(svc_path , svc_class);
            Log.w(this.tag , "doBindService");
            this.mContext.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Sends unregister code 2, then unbinds and clears mIsBound even if the send failed. mService
     * is left as it is, but the cleared flag blocks further sends.
     */
    public void doUnbindService() {
        if (this.mIsBound) {
            if (this.mService != null) {
                try {
                    // 2: unregister this client from the CIR service
                    Message obtain = Message.obtain(null, 2);
                    obtain.replyTo = this.mMessenger;
                    Log.w(this.tag , "doUnbindService: send unregister");
                    this.mService.send(obtain);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            } else {
                Log.w(this.tag , "doUnbindService: mService null");
            }
            this.mContext.unbindService(this.connection);
            this.mIsBound = false;
            return;
        }
        Log.e(this.tag , "doUnbindService: mIsBound false");
    }
}
