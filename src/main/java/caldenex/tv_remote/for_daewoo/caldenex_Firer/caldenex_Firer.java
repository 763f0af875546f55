/*
 * Connects an app to an external IR control service. It checks that the required packages are
 * installed, binds a control interface and a setup interface from the same service, and tells a
 * caldenex_FirerCallback when the blaster is ready. Readiness is tracked in flags set by the
 * connection callbacks, the setup ready callback and a background poll thread. initServices, the
 * ready callback and the poll thread can each report readiness, so IRBlasterReady may arrive more
 * than once. hasValidSession guards most setup calls: it renews or retries the session and rebinds
 * when setup is null.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;

/**
 * Binds to the control and setup services and reports readiness to a caldenex_FirerCallback once
 * both are connected and set up.
 */
public class caldenex_Firer {

    /**
     * Class name used for both binds; the package it lives in is chosen at runtime into
     * controlPackage.
     */
    private static final String SERVICE_NAME = "com.uei.control.Service";
    private static final String CONTROL_PACKAGE = "com.uei.lg.quicksetsdk";
    private static final String CONTROL_PACKAGE_MAX = "com.uei.lg.quicksetsdk.maxq616";
    private static final String CONTROL_PACKAGE_LITE = "com.uei.lg.quicksetsdk.lite";
    /**
     * Set by isSdkSupported and null until then, so bindServices needs isSdkSupported to have run
     * first.
     */
    private static String controlPackage;

    /**
     * Result of the latest hasValidSession run; reset to false at the start of each run.
     */
    private boolean sessionValid;
    protected caldenex_dvcControl iControl;
    protected caldenex_FireSetup setup;
    private static final String TAG = "caldenex_Firer";
    private static final String LG_REMOTE_PACKAGE = "com.lge.qremote";
    protected Context mContext;
    protected static boolean debug;
    protected static final String EXTRA_DEVICE_ID = "openSdkDeviceId";
    protected static final String ACTION_DEVICE_ADDED = "com.lge.qremote.action.DeviceAdded";

    @Deprecated public static final String blaster = "android.hardware.irblaster";
    @Deprecated public static final String blstrper = "android.hardware.IRBLASTERpermission";

    /**
     * Receives all readiness, learn and new-device notifications. It is stored by prepareInternals
     * before the services are bound.
     */
    caldenex_FirerCallback firerCallback;


    ServiceConnection controlConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Requests a fresh bind of both services and restarts polling. Connection callbacks
            // run later on the main thread, so clearing iControl and controlConnected after this
            // call doesn't undo the new connection.
            handleServicesDisconnected();
            if (debug) Log.d(TAG, "caldenex_dvcControl disconnected");
            iControl = null;
            controlConnected = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (debug) Log.d(TAG, "caldenex_dvcControl Connected");
            // Being connected is not enough for readiness; the poll thread also needs a stopIR
            // result of 0 to set controlInitialized.
            iControl = new caldenex_dvcControl(service);
            controlConnected = true;

            try {
                iControl.registerCallback(controlCallback);
            } catch (Exception e) {
                // A failed registration is only logged; the service still counts as connected.
                Log.e(TAG, "Register callback failed: " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered in prepareInternals for ACTION_DEVICE_ADDED. A missing extra yields -1, so a
     * device ID of -1 is logged as wrong and never forwarded.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int deviceID = intent.getIntExtra(EXTRA_DEVICE_ID, -1);
                if (deviceID != -1) {
                    Log.i(TAG, "Broadcast received, added device ID broad = " + deviceID);

                    if (firerCallback != null) {
                        firerCallback.newDeviceId(deviceID);
                    } else {
                        Log.e(TAG, "caldenex_FirerCallback is not registered.");
                    }
                } else {
                    Log.e(TAG, "Broadcast received, wrong device ID.");
                }
            }
        }
    };

    /**
     * Only logs device list changes; its asBinder returns null, unlike the Stub-based callbacks
     * here.
     */
    caldenex_dvcControlCallback controlCallback = new caldenex_dvcControlCallback() {
        @Override
        public void devicesChanged() {
            if (debug) Log.d(TAG, " device LIst changed  IControCallback");
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };


    protected boolean controlConnected = false;
    /**
     * Set true by the poll thread once stopIR returns 0, and not reset anywhere in this class.
     */
    public boolean controlInitialized = false;

    /**
     * Registered with the setup service after a successful activation in initServices. Only
     * learnComplete acts: it passes the status straight to the client callback.
     */
    caldenex_dvcLearnStatusCallback learnStatusCallback = new caldenex_dvcLearnStatusCallback.Stub() {
        @Override
        public void learnReady(int status) {

        }

        @Override
        public void learnComplete(int status) {
            if (debug) Log.d(TAG, "learnComplete  ReadyCallback...");

            firerCallback.learnIRCompleted(status);

        }
    };

    /**
     * Registered when the setup service connects. On ready it activates the service, records the
     * setup result code, marks setupReady and unregisters itself, so it runs once per
     * registration.
     */
    public caldenex_FireSetupCallback setupReadyCallback = new caldenex_FireSetupCallback.Stub() {
        @Override
        public void ready(int status) {
            try {
                if (debug) {
                    Log.d(TAG, "QS SDK Services callback: StatusCode = " + status);
                }

                // Activation goes through hasValidSession, so a stale session is renewed first;
                // the boolean result is only logged.
                boolean bVal = activateQuicksetService();
                lastResultCode = getLastResultCodeSetup();
                if (debug){
                    Log.d(TAG, "Activate quicksetservices " + bVal + " : " + lastResultCode);
                }

                setupReady = true;
                if (debug){
                    Log.d(TAG, "Unregistering caldenex_FireSetupCallback...");
                }
                setup.unregistre(setupReadyCallback);
                if (debug) Log.d(TAG, "HW ready callback unregistered.");

                // Fires only if the control service is connected too; otherwise only a
                // still-running poll thread can report readiness.
                if (setupConnected && controlConnected && setupReady) {
                    firerCallback.IRBlasterReady();
                    if (debug) Log.i(TAG, "Blaster ready callback dispatched.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public boolean setupConnected = false;
    /**
     * 1 is the failure default throughout; 0 means success, as the check in the poll loop shows.
     */
    protected int lastResultCode = 1;
    protected caldenex_Funcmore moreFuncs = null;
    public boolean setupReady = false;
    /**
     * Counts retries after result code 9 in hasValidSession, up to 3.
     */
    private int retryCount = 0;
    /**
     * Session ID from the setup service; 0 means none. hasValidSession renews it when validate
     * returns 6.
     */
    protected long session = 0L;

    private ServiceConnection setupConnection  = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (debug) Log.d(TAG, "caldenex_FireSetup disconnected.");
            
            // Only setup state is cleared here, with no rebind; the next hasValidSession that
            // finds setup null triggers the rebind.
            setupConnected = false;
            setupReady = false;
            setup = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (debug) Log.d(TAG, "Connect setup service...");
            
            try {
                setup = new caldenex_FireSetup(service);

                setupConnected = true;
                // getSession goes through hasValidSession, which first validates the old or
                // still-zero session. If that throws, the catch skips registering the ready
                // callback.
                session = getSession();
                lastResultCode = getLastResultCodeSetup();
                if (debug) Log.i(TAG, "Setup service session ID obtained [" + session + "].");

                setup.registre(setupReadyCallback);
                if (debug) Log.d(TAG, "HW ready callback registered.");
                
            } catch (Exception e) {
                if (debug) Log.d(TAG, e.toString());
            }

            // Runs even when the steps above failed; initServices does nothing while setup is
            // null.
            initServices();
        }
    };

    @Deprecated
    public caldenex_Firer() {
        Log.d(TAG, "caldenex_Firer()");
    }

    @SuppressWarnings("deprecation")
    protected caldenex_Firer(Context context, caldenex_FirerCallback callback) {
        if (debug) Log.d(TAG, "caldenex_Firer(context, callback)");
        
        this.mContext = context;
        // Created before binding because the setup connection path reads its token.
        this.moreFuncs = new caldenex_Funcmore();

        prepareInternals(callback);
    }
    
    /**
     * The callback is stored before the bind requests so that connection callbacks can report to
     * it. Polling starts right after binding, and the device-added receiver is registered last.
     */
    public void prepareInternals(caldenex_FirerCallback callback) {
        registerIRBlasterReadyCallback(callback);
        bindServices(mContext);
        pollUntilReady();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DEVICE_ADDED);
        mContext.registerReceiver(receiver, filter);
    }
    
    /**
     * Returns null when the remote app is missing or disabled or when no control package is
     * installed. In those cases isSdkSupported may start an install or enable request, or show a
     * dialog.
     */
    public static caldenex_Firer getIRBlaster(Context context, caldenex_FirerCallback callback) {
        if (isSdkSupported(context)) {
            return new caldenex_Firer(context, callback);
        } else {
            return null;
        }
    }

    public int sendIRPattern(int frequency, int[] pattern) {
        try {
            // The service's code is converted to the external code set. Any exception, such as a
            // null iControl before the connection, gives 1.
            lastResultCode = caldenex_ResultCodeConverter.matchToExternalResultCode(iControl.sendIRPattern(frequency, pattern));
            Log.d(TAG, "Send IR Pattern: " + lastResultCode + " - " + caldenex_ResultCode.getString(lastResultCode));

        } catch (Exception e) {
            lastResultCode = 1;
            e.printStackTrace();
        }

        return lastResultCode;
    }

    public int stopIR() {
        // Starts at 1, so a control that isn't connected returns failure without making a call.
        lastResultCode = 1;

        try {
            if (hasValidControl()) {
                lastResultCode = iControl.stopIR();

                lastResultCode = caldenex_ResultCodeConverter.matchToExternalResultCode(lastResultCode);
            }
            if (debug) {
                Log.d(TAG, "IR stopped, result: " + getResultCodeString(lastResultCode));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Stop IR failed: " + e.getMessage());
        }

        return lastResultCode;
    }

    /**
     * Registers only when the session checks out; exceptions from hasValidSession pass to the
     * caller.
     */
    public void registerLearnIrStatusCallback() throws Exception {
        if (hasValidSession()) {
            setup.registercallback(learnStatusCallback);
        }
    }

    public String getResultCodeString(int code) {
        return caldenex_ResultCode.getString(code);
    }

    /**
     * Returns 1 when there is no valid session or when the call throws.
     */
    public int getLastResultCodeSetup() {
        try {
            if (hasValidSession()) {
                return setup.lastResultcode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Has three outcomes. If the remote app is missing, it asks the update service to download it
     * and returns false. If the app is present but disabled, it asks for it to be enabled and
     * returns false. Otherwise it returns true when at least one control package is installed.
     */
    public static boolean isSdkSupported(Context context) {
        if (!isInstalledApp(context, LG_REMOTE_PACKAGE)) {
            Intent intent = new Intent("com.lge.appbox.commonservice.update");
            intent.putExtra("packagename", LG_REMOTE_PACKAGE);
            intent.putExtra("type", "download");
            context.startService(intent);

            return false;
        } else {
            if (isDisabledApp(context, LG_REMOTE_PACKAGE)) {
                Intent intent = new Intent("com.lge.appbox.commonservice.update");
                intent.putExtra("packagename", LG_REMOTE_PACKAGE);
                intent.putExtra("type", "enable");
                context.startService(intent);

                return false;
            } else {
                // All three packages are probed in turn, so when several are installed the lite
                // one wins, then max, then the full one.
                boolean ctrlPkgExists = false;
                boolean maxPkgExists = false;
                boolean litePkgExists = false;

                try {
                    context.getPackageManager().getPackageInfo(CONTROL_PACKAGE, PackageManager.GET_ACTIVITIES);
                    ctrlPkgExists = true;
                    controlPackage = CONTROL_PACKAGE;
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    if (debug) Log.d(TAG, "services ctrlpkg not available");

                }

                try {
                    context.getPackageManager().getPackageInfo(CONTROL_PACKAGE_MAX, PackageManager.GET_ACTIVITIES);
                    maxPkgExists = true;
                    controlPackage = CONTROL_PACKAGE_MAX;
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    if (debug) Log.d(TAG, "services ctrlpkgmax not available");

                }

                try {
                    context.getPackageManager().getPackageInfo(CONTROL_PACKAGE_LITE, PackageManager.GET_ACTIVITIES);
                    litePkgExists = true;
                    controlPackage = CONTROL_PACKAGE_LITE;
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    if (debug) Log.d(TAG, "services ctrlpkglite not available");

                }

                // The dialog only informs: its button does nothing, and the method still returns
                // false.
                if (!ctrlPkgExists && !maxPkgExists && !litePkgExists) {
                    String model = Build.MODEL;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder
                        .setTitle(model)
                        .setMessage(Html.fromHtml("<b>QuickSetSDK is not installed</b>"))
                        .setCancelable(false)
                        .setPositiveButton(
                            Html.fromHtml("<b>OK</b>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

                return (ctrlPkgExists || maxPkgExists || litePkgExists);
            }
        }
    }

    public void registerIRBlasterReadyCallback(caldenex_FirerCallback callback) {
        firerCallback = callback;
    }

    /**
     * Returns 0 when the session isn't valid; hasValidSession may also throw.
     */
    public long getSession() throws Exception {
        if (hasValidSession()) {
            return setup.getSession();
        }

        return 0;
    }

    @Deprecated public Context getmContext() {
        return mContext;
    }

    @Deprecated public void setmContext(Context ctx) {
        mContext = ctx;
    }

    @Deprecated public static String getCtrlpkg() {
        return controlPackage;
    }

    protected static String getUeiControlPackage() {
        return controlPackage;
    }

    @Deprecated public static String getSvcnm() {
        return SERVICE_NAME;
    }

    protected static String getUeiControlServiceName() {
        return SERVICE_NAME;
    }
    
    /**
     * The two intents differ only in action and use the same package and class. References are
     * cleared first so stale ones aren't used until the new connections arrive.
     */
    public void bindServices(Context context) {
        iControl = null;
        Intent i = new Intent("com.uei.control.caldenex_dvcControl");
        i.setClassName(getUeiControlPackage(), getUeiControlServiceName());
        context.bindService(i, controlConnection, Context.BIND_AUTO_CREATE);

        setup = null;
        Intent i1 = new Intent("com.uei.control.caldenex_FireSetup");
        i1.setClassName(getUeiControlPackage(), getUeiControlServiceName());
        context.bindService(i1, setupConnection, Context.BIND_AUTO_CREATE);

        if (debug) Log.d(TAG, "caldenex_Firer bindServices() ");
    }

    @SuppressWarnings("deprecation")
    private void pollUntilReady() {
        new Thread() {
            @Override
            public void run() {
                boolean exist = false;
                long startTime = System.currentTimeMillis();
                try {
                    mContext.getPackageManager().getPackageInfo(getUeiControlPackage(), PackageManager.GET_ACTIVITIES);
                    exist = true;
                } catch (NameNotFoundException e) {
                    exist = false;
                }
                // Without the control package installed no polling happens, so readiness is never
                // reported from this thread.
                if (exist) {
                    // Poll for up to 10 seconds until both services are connected and ready
                    while (System.currentTimeMillis() - startTime < 10000) {
                        try {
                            if (debug) Log.d(TAG, "Setup service ready [" + setupReady + "] and connected [" + setupConnected + "].");
                            if (debug) Log.d(TAG, "Control service connected [" + controlConnected + "] and initialized [" + controlInitialized + "].");

                            int resultCode = stopIR();
                            if (resultCode == 0) {
                                controlInitialized = true;
                            }

                            if (setupConnected && controlConnected && setupReady && controlInitialized) {
                                firerCallback.IRBlasterReady();
                                return;
                            }

                            sleep(50);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception, including one from the client callback, ends polling
                            // for good.
                            return;
                        }
                    }
                } else if (debug){
                    Log.e(TAG, "No IR blaster SDK found.");
                }

            }
        }.start();
    }

    /**
     * Also called from hasValidSession when setup is null, so a session check can start a rebind
     * and a new poll thread.
     */
    public void handleServicesDisconnected() {
        bindServices(mContext);
        pollUntilReady();
    }

    /**
     * Returns false when there is no valid session or the call throws.
     */
    public boolean activateQuicksetService() {
        try {
            if (hasValidSession()) {
                return setup.actservice(moreFuncs.getMoreFuncsToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public boolean hasValidSession() throws Exception {
        sessionValid = false;
        if (debug) Log.d(TAG, "has ValidSession() start");

        // Recreated when null so that the token check below can run.
        if (moreFuncs == null) {
            moreFuncs = new caldenex_Funcmore();
        }

        if ((moreFuncs != null) && (moreFuncs.getMoreFuncsToken() != null)) {
            // A missing setup triggers a rebind and reports the session as invalid rather than
            // throwing.
            if (setup == null) {
                handleServicesDisconnected();
                return false;
            }
            int resultcode = this.setup.validate(this.session);
            if (resultcode != 0) {
                if (debug) Log.e(TAG, "Invalid session result: " + resultcode);

                if (resultcode == 6) {    // Session Expired.
                    if (debug) Log.i(TAG, "Renew setup session.");

                    session = this.setup.getSession();
                    // A renewed session of 0 means the service issued none, which counts as not
                    // ready.
                    if (session != 0) {
                        sessionValid = true;
                    } else {
                        throw new Exception("caldenex_Firer not ready");
                    }
                } else if (resultcode == 9) {
                    // With 3 retries the worst case waits about 3 s before throwing; retryCount
                    // resets on that final failure and on a valid session.
                    if (retryCount < 3) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        retryCount = (retryCount + 1);
                        // Recursion keeps the retry count in a field.
                        return hasValidSession();
                    } else {
                        this.retryCount = 0;
                        throw new Exception("caldenex_Firer not ready");
                    }
                } else if (resultcode == -1) {
                    if (activateQuicksetService()) {
                        if (debug) Log.d(TAG, "Blaster activated.");
                        return true;
                    } else {
                        if (debug) Log.e(TAG, "Failed to activate blaster. ");
                        throw new Exception("caldenex_Firer not ready");
                    }
                } else {
                    throw new Exception("caldenex_Firer not ready");
                }
            } else {
                sessionValid = true;
                retryCount = 0;
            }
        } else {
            if (debug) Log.w(TAG, "Additional functionalities are not initialized to support setup operations."); 
        }

        return sessionValid;
    }

    private static boolean isInstalledApp(Context context, String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);

            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Also returns false for a package that isn't installed, so isSdkSupported checks installation
     * first.
     */
    private static boolean isDisabledApp(Context context, String packagename) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packagename, 0);
            if (!appInfo.enabled) {
                return true;
            }
        } catch (NameNotFoundException e) {
        }

        return false;
    }

    private boolean hasValidControl() {
        // Both are needed, since iControl and controlConnected are cleared together on disconnect
        // but bindServices clears only iControl.
        return ((iControl != null) && (controlConnected));
    }

    /**
     * Runs once per setup connection. It activates directly through setup rather than through
     * hasValidSession. It registers the learn callback only on success; a failed activation just
     * logs the last setup result code.
     */
    public void initServices(){
        if (setup != null) {
            try {
                if (setup.actservice(moreFuncs.getMoreFuncsToken())){
                    Log.d(TAG, "Activated Quickset.");

                    registerLearnIrStatusCallback();
                } else {
                    logLastResultCode("Failed to activated Quickset ");
                }

                lastResultCode = getLastResultCodeSetup();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(TAG, "caldenex_FireSetup is initialized.");

            // Same condition as the ready callback, without controlInitialized; each path that
            // sees all the flags notifies, so this can repeat the notification.
            if (setupConnected && controlConnected && setupReady ) {
                firerCallback.IRBlasterReady();
            }
        }
    }

    /**
     * Logs nothing when setup is null, and falls back to code 1 if reading the last result code
     * fails.
     */
    private void logLastResultCode(String message) {
        if (setup != null) {
            int resultCode = 1;

            try {
                resultCode = setup.lastResultcode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(TAG, message + " Last result code = " + resultCode + " - " + caldenex_ResultCode.getString(resultCode));
        }
    }
}
