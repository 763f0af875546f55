/*
 * Drives a full-screen TV remote screen that sends infrared codes and shows banner and
 * interstitial ads. onCreate loads the named remote's JSON map of function names to code strings,
 * picks one of four transmit paths from the device manufacturer, release and stored preferences,
 * then wires and sizes the buttons. Each button click passes a fixed function name to
 * SendIRFunction, which looks up the code string and hands it to sendIRCode. sendIRCode converts
 * Pronto hex when needed, splits out carrier frequency and timings, and sends through the chosen
 * path. The same branch test appears in onCreate and sendIRCode, so both must stay in step or a
 * send reaches a sender object that was never set up.
 */
package caldenex.tv_remote.for_daewoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_Firer;
import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_FirerCallback;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class caldenex_Remote_Activity extends Activity {

    /**
     * Compat sender, created and started only on the manufacturer-specific pre-M branch;
     * sendIRCode uses it under the same test and passes the timings without scaling.
     */
    caldenex_ConsumerIrManagerCompat mCIR;
    /**
     * Platform IR service, fetched only on API 19 and up in the general branch; it stays null on
     * every other path.
     */
    ConsumerIrManager CIR;
    RelativeLayout ch_down_lay, ch_up_lay, down_btn_lay, ok_btn_lay, up_btn_lay, right_btn_lay, left_btn_lay,
            vol_up_lay, vol_down_lay,tool_bar;
    ImageView zero, one, two, three, four,
            five, six, seven, eight, nine,
            power, ok, mute, av, menu, exit,
            up_arrow, down_arrow, right_arrow, left_arrow,
            vol_plus, ch_plus, vol_minus, ch_minus,btn_back,
            red, green, yellow, blue,
            back, play, stop, backward, forward, record;
    LinearLayout ch_lay, vl_lay,main_remote,round;
    String savedRemote,manufacturer;
    /**
     * True only when the platform service exists and reports an emitter; while false, the general
     * branch sends through the reflective irda path instead.
     */
    public boolean hasIrEmitter = false;

    /**
     * Stored flag that keeps a matching pre-M device off the firer path; LGIRst2 below forces that
     * path on any device the first manufacturer test did not already take.
     */
    boolean LGIRst = false;
    boolean LGIRst2 = false;

    /**
     * Set in onCreate when the release is 4.4.3, 4.4.4 or API 21 and up and the IRst preference is
     * off; sendIRCode then turns carrier-cycle counts into microseconds before transmit.
     */
    boolean needsPatternScaling = false;

    /**
     * The reflective service and its method are looked up again on every send in that path, so
     * these fields hold only the latest lookup.
     */
    Object irdaService;
    String release;
    Method writeIrSend;

    /**
     * Static handle to the latest created instance, read through getContext; it is null until the
     * first onCreate runs.
     */
    private static Context mContext;
    private caldenex_Firer mIR;

    JSONObject currentRemote = null;

    SharedPreferences preferences;
    int screenWidth, screenHeight,currentapiVersion;

    boolean mIR_ready = false;

    /**
     * Readiness callback given to the firer; only IRBlasterReady does anything, and it sets
     * mIR_ready.
     */
    public caldenex_FirerCallback mIrBlasterReadyCallback = new caldenex_FirerCallback() {
        @Override
        public void newDeviceId(int id) {
        }

        @Override
        public void IRBlasterReady() {
            // when this is called you can use the library.
            Log.d("IR", "caldenex_Firer is really ready");
            mIR_ready = true;
        }

        @Override
        public void learnIRCompleted(final int id) {

        }
    };
  AdView adView;
    InterstitialAd interstitialAd;
    private FrameLayout adContainerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_remote);
        // Pixel sizes kept for SetSize, which scales every button against a 1080 by 1920
        // reference.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Loaded first so onBackPressed has an interstitial object even when onCreate returns
        // early below.
        loadInterstitial();
        MobileAds.initialize(caldenex_Remote_Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is built in code and added to the container; loadBanner then sets its
        // size before requesting an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_remote_banner_id));
        adContainerView.addView(adView);
        loadBanner();
        Intent intent=this.getIntent();
         // Keys in this store: port1 locks portrait, LGIRst and LGIRst2 steer the firer path, IRst
         // disables pattern scaling, and vib (default true) enables the tap vibration.
         preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        savedRemote = preferences.getString("ACRemote", "Den  tv");
        // The remote loaded is the one named by the acname extra, which replaces the value read
        // from preferences just above.
        savedRemote = intent.getStringExtra("acname");

        if (preferences.getBoolean("port1", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LGIRst = preferences.getBoolean("LGIRst", false);
        LGIRst2 = preferences.getBoolean("LGIRst2", false);
        mContext = this;

        // On failure currentRemote stays null, and every later button press then fails quietly
        // inside SendIRFunction.
        loadCurrentRemote(savedRemote);

        currentapiVersion = Build.VERSION.SDK_INT;

        manufacturer = Build.MANUFACTURER;

        // First transmit path: the compat sender for this manufacturer on releases before M;
        // sendIRCode repeats this exact test.
        if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {


            try {
                // A failure here only shows a toast; mCIR may then be null, and each later send
                // fails inside the catch in sendIRCode.
                mCIR = caldenex_ConsumerIrManagerCompat.createInstance(getApplicationContext());
                mCIR.start();
            }catch(Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(),".Your Device has IR blaster? ", Toast.LENGTH_LONG).show();
            }

        } else {
             // Second path: the firer library, chosen for a matching pre-M device unless LGIRst is
             // set, or for any device when LGIRst2 is set.
             if ((manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !LGIRst) || (LGIRst2)) {

                 mIR = null;
                 // getIRBlaster is only tried when the SDK reports support, so mIR stays null
                 // otherwise and the check below catches it.
                 if (caldenex_Firer.isSdkSupported(this)) {
                     mIR = caldenex_Firer.getIRBlaster(this, mIrBlasterReadyCallback);
                 }
                 if (mIR == null) {
                     Log.e("IR", "No IR Blaster in this device");
                     Toast.makeText(getApplicationContext(),"Your Device has IR blaster? ", Toast.LENGTH_LONG).show();
                     // Returning here skips init and SetSize, so the buttons get no listeners and
                     // keep their layout sizes.
                     return;
                 }

            } else {


                // ConsumerIrManager exists only from API 19, so hasIrEmitter stays false on older
                // releases and sends go to the reflective path.
                if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                    CIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

                    if (CIR != null) {
                        hasIrEmitter = CIR.hasIrEmitter();
                    }

                    // The toast only warns; the send path is still chosen per press in sendIRCode
                    // from hasIrEmitter.
                    if (!hasIrEmitter) {
                        Toast.makeText(getApplicationContext(), "Maybe your device has no IR emitter.", Toast.LENGTH_SHORT).show();
                    }

                }
                release = Build.VERSION.RELEASE;
                boolean IRst= preferences.getBoolean("IRst", false);

                // Release strings are compared exactly, so for example "4.4.2" falls through
                // unless the API level is 21 or higher.
                if ((release.equals("4.4.3"))||(release.equals("4.4.4"))||(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP)) {
                    if (!IRst) {
                        needsPatternScaling=true;

                    }

                }

            }
        }
        // init must run first because SetSize sets layout parameters on the views that init finds.
        init();
        SetSize();




    }
    /**
     * Finds every button view and attaches a listener that sends one fixed function name; each
     * name must match a key in the remote's JSON object or the press sends nothing.
     */
    private void init() {


        ch_down_lay = findViewById(R.id.ch_down_lay);
        ch_up_lay = findViewById(R.id.ch_up_lay);
        down_btn_lay = findViewById(R.id.down_btn_lay);
        ok_btn_lay = findViewById(R.id.ok_btn_lay);
        up_btn_lay = findViewById(R.id.up_btn_lay);
        right_btn_lay = findViewById(R.id.right_btn_lay);
        left_btn_lay = findViewById(R.id.left_btn_lay);
        main_remote = findViewById(R.id.main_remote);
        vol_up_lay = findViewById(R.id.vol_up_lay);

        vol_down_lay = findViewById(R.id.vol_down_lay);

        zero = findViewById(R.id.zero);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        power = findViewById(R.id.power);
        ok = findViewById(R.id.ok);
        mute = findViewById(R.id.mute);
        av = findViewById(R.id.av);
        menu = findViewById(R.id.menu);
        exit = findViewById(R.id.exit);
        up_arrow = findViewById(R.id.up_arrow);
        down_arrow = findViewById(R.id.down_arrow);
        right_arrow = findViewById(R.id.right_arrow);
        left_arrow = findViewById(R.id.left_arrow);
        round=findViewById(R.id.round);
        ch_lay = findViewById(R.id.ch_lay);

        vl_lay = findViewById(R.id.vl_lay);

        vol_plus = findViewById(R.id.vol_plus);
        vol_minus = findViewById(R.id.vol_minus);
        ch_minus = findViewById(R.id.ch_minus);
        ch_plus = findViewById(R.id.ch_plus);

        red = findViewById(R.id.red);
        green = findViewById(R.id.green);
        blue = findViewById(R.id.blue);
        yellow = findViewById(R.id.yellow);

        back = findViewById(R.id.back);
        play = findViewById(R.id.play);
        stop = findViewById(R.id.stop);
        forward = findViewById(R.id.forward);
        record = findViewById(R.id.record);
        backward = findViewById(R.id.backward);
        btn_back = findViewById(R.id.back_btn);
        tool_bar=findViewById(R.id.tool_bar);

        // Routing through onBackPressed lets the on-screen back button show the interstitial just
        // like the system back key.
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num0");
            }
        });
        one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num1");

            }
        });
        two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SendIRFunction("num2");
            }
        });
        three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num3");
            }
        });
        four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num4");
            }
        });
        five.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num5");
            }
        });
        six.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num6");
            }
        });
        seven.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num7");
            }
        });
        eight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num8");
            }
        });
        nine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("num9");
            }
        });
        power.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("power");
            }
        });
        mute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("mute");
            }
        });
        av.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("tvav");
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("menu");
            }
        });
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("exit");
            }
        });
        // Volume, channel, arrow and OK listeners sit on the surrounding layouts rather than the
        // inner images, so the whole layout area responds to a tap.
        vol_up_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("volUp");
            }
        });
        vol_down_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("volDown");
            }
        });

        ch_up_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("chanUp");
            }
        });
        ch_down_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("chanDown");
            }
        });
        up_btn_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("up");
            }
        });
        down_btn_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("down");
            }
        });
        right_btn_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("right");
            }
        });
        left_btn_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("left");
            }
        });
        red.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("red");
            }
        });
        green.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("green");
            }
        });
        yellow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("yellow");
            }
        });
        blue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("blue");
            }
        });
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("back");
            }
        });
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("play");
            }
        });
        stop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("stop");
            }
        });
        ok_btn_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("ok");
            }
        });
        // Keys are plain strings in the remote data, so this button sends "rewind" and the forward
        // button sends "fastforward", whatever the field names say.
        backward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("rewind");
            }
        });
        record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("record");
            }
        });
        forward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIRFunction("fastforward");
            }
        });

    }
    /**
     * Every size is a fraction of the 1080 by 1920 reference, computed in integer math that
     * multiplies first and truncates; with a 720 px wide screen the remote body is 720 * 793 /
     * 1080 = 528 px and the power button 123 px square.
     */
    private void SetSize() {
        // --------------------- Main Linear Layout Size

        LinearLayout.LayoutParams Lmain = new LinearLayout.LayoutParams(screenWidth * 793 / 1080, LinearLayout.LayoutParams.MATCH_PARENT);
        Lmain.gravity = Gravity.CENTER;
        main_remote.setLayoutParams(Lmain);

        //--------------power layout----------------

        RelativeLayout.LayoutParams Rp = new RelativeLayout.LayoutParams(screenWidth * 185 / 1080, screenWidth * 185 / 1080);

        power.setLayoutParams(Rp);

        //-------------Mute layout------------------

        RelativeLayout.LayoutParams Rm = new RelativeLayout.LayoutParams(screenWidth * 160 / 1080, screenWidth * 160 / 1080);

        mute.setLayoutParams(Rm);
        av.setLayoutParams(Rm);

        //-------------Number layout-----------------

        RelativeLayout.LayoutParams Rnum = new RelativeLayout.LayoutParams(screenWidth * 219/ 1080, screenHeight * 157 / 1920);

        zero.setLayoutParams(Rnum);
        one.setLayoutParams(Rnum);
        two.setLayoutParams(Rnum);
        three.setLayoutParams(Rnum);
        four.setLayoutParams(Rnum);
        five.setLayoutParams(Rnum);
        six.setLayoutParams(Rnum);
        seven.setLayoutParams(Rnum);
        eight.setLayoutParams(Rnum);
        nine.setLayoutParams(Rnum);

        //----------------Exit Layout-----------------

        RelativeLayout.LayoutParams Rexit = new RelativeLayout.LayoutParams(screenWidth * 166 / 1080, screenWidth * 166 / 1080);

        exit.setLayoutParams(Rexit);
        back.setLayoutParams(Rexit);

        //------------Menu layout-------------------

        RelativeLayout.LayoutParams Rmenu = new RelativeLayout.LayoutParams(screenWidth * 219 / 1080, screenHeight * 157 / 1920);

        menu.setLayoutParams(Rmenu);
        play.setLayoutParams(Rmenu);
        stop.setLayoutParams(Rmenu);
        backward.setLayoutParams(Rmenu);
        record.setLayoutParams(Rmenu);
        forward.setLayoutParams(Rmenu);

        //------------Ok Layout---------------------

        RelativeLayout.LayoutParams Rok = new RelativeLayout.LayoutParams(screenWidth * 150 / 1080, screenWidth * 150 / 1080);

        ok.setLayoutParams(Rok);

        //-----------up/down arrows layout---------------------------

        RelativeLayout.LayoutParams Rupdown = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenWidth * 70 / 1080);
        Rupdown.addRule(RelativeLayout.CENTER_IN_PARENT);

        down_arrow.setLayoutParams(Rupdown);
        up_arrow.setLayoutParams(Rupdown);

        //-----------------left/right arrows layout-------------------------

        RelativeLayout.LayoutParams Rleftright = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenWidth * 70 / 1080);

        left_arrow.setLayoutParams(Rleftright);
        right_arrow.setLayoutParams(Rleftright);

        //-------------------dpad layout----------------------

        LinearLayout.LayoutParams Lup = new LinearLayout.LayoutParams(screenWidth * 308 / 1080, screenWidth * 308 / 1080);
        // The round D-pad holder is a square 308/1080 of the screen width.
        round.setLayoutParams(Lup);

        //-------------------ok layout----------------------
        RelativeLayout.LayoutParams Rokk = new RelativeLayout.LayoutParams(screenWidth * 52 / 1080, screenHeight * 50 / 1920);
        Rokk.addRule(RelativeLayout.CENTER_IN_PARENT);

        //------------Channel & Volume Layout-----------------------

        LinearLayout.LayoutParams Lch = new LinearLayout.LayoutParams(screenWidth * 101 / 1080, screenHeight * 351 / 1920);
        // The side margins of 20/1080 of the width apply to both the channel and volume columns,
        // which share these params.
        Lch.setMargins(screenWidth * 20 / 1080, 0, screenWidth * 20 / 1080, 0);
        ch_lay.setLayoutParams(Lch);
        vl_lay.setLayoutParams(Lch);

        RelativeLayout.LayoutParams Rplusmin = new RelativeLayout.LayoutParams(screenWidth * 44 / 1080, screenWidth * 44 / 1080);
        Rplusmin.addRule(RelativeLayout.CENTER_IN_PARENT);

        ch_plus.setLayoutParams(Rplusmin);
        ch_minus.setLayoutParams(Rplusmin);
        vol_plus.setLayoutParams(Rplusmin);
        vol_minus.setLayoutParams(Rplusmin);

        //-------------color layout-----------------------------

        RelativeLayout.LayoutParams Rc = new RelativeLayout.LayoutParams(screenWidth * 85 / 1080, screenWidth * 85 / 1080);

        red.setLayoutParams(Rc);
        green.setLayoutParams(Rc);
        blue.setLayoutParams(Rc);
        yellow.setLayoutParams(Rc);

        //--------------back<------------------------------
        RelativeLayout.LayoutParams Rback = new RelativeLayout.LayoutParams(screenWidth * 52 / 1080, screenHeight * 50 / 1920);
        Rback.addRule(RelativeLayout.CENTER_IN_PARENT);

        btn_back.setLayoutParams(Rback);

        //---------------Toolbar layout----------------------------
        LinearLayout.LayoutParams Llineartop = new LinearLayout.LayoutParams(screenWidth * 1080/ 1080, screenHeight * 238 / 1920);

        tool_bar.setLayoutParams(Llineartop);
    }


    /**
     * Takes the member named rName from the object caldenex_extras returns and uses rName as the
     * window title; any exception is logged and leaves currentRemote unchanged.
     */
    private void loadCurrentRemote(String rName){

        try{
            JSONObject json =  caldenex_extras.getjson(rName, "accodes/");
            currentRemote = json.getJSONObject(rName);
            Log.e("hello","=>"+currentRemote);
            setTitle(rName);

        } catch (Exception e){
            Log.e("Error:","msg:" + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * A null currentRemote or a missing key throws inside the try, so nothing is sent and the
     * device does not vibrate, since the vibration happens in sendIRCode.
     */
    public void SendIRFunction(String functionName){

        try{
            String ir_string = currentRemote.getString(functionName);
            sendIRCode(ir_string);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the sender with the same tests used in onCreate; every path except the reflective
     * one splits the code on commas into a frequency and an int pattern.
     */
    public void sendIRCode(String ir_timing_code){

        // ir_timing_code is expected in "carrFreq,timing1,timing2,..." format; pronto codes are converted first

        if (preferences.getBoolean("vib", true)){
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(40);
        }

        // Only strings starting with "0000 " are treated as Pronto; a parse error in the
        // conversion escapes this method and is caught in SendIRFunction.
        if (ir_timing_code.startsWith("0000 ")){
            ir_timing_code = convertProntoHexStringToIntString(ir_timing_code);
        }

        if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

        try {

            String[] ir_timing = ir_timing_code.split(",");
            // The array is one shorter than the parts because the first part is the frequency; a
            // code holding only a frequency yields an empty pattern.
            int[] convertedArray = new int[ir_timing.length - 1];
            int freq = Integer.parseInt(ir_timing[0]);

            for (int i = 0; i < ir_timing.length - 1; i++) {
                convertedArray[i] = Integer.parseInt(ir_timing[i + 1]);
            }

            mCIR.transmit(freq, convertedArray);
            Log.e("INT", "=>"+freq);

        } catch(Exception e) {
            e.printStackTrace();
            Log.e(" IR ", "Error HTC IR transmitting.");
            Toast.makeText(getApplicationContext(), "Error IR transmitting.Your Device has IR blaster ?", Toast.LENGTH_SHORT).show();
        }

        } else {

            // LGE
            if ((manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !LGIRst) || (LGIRst2)) {


                try {

                    // This path always converts counts to microseconds, for example 22 cycles at
                    // 38000 Hz gives 22 * 1000000 / 38000 = 578.9, truncated to 578.
                    String[] ir_timing = ir_timing_code.split(",");
                    int[] convertedArray = new int[ir_timing.length - 1];
                    int freq = Integer.parseInt(ir_timing[0]);
                    int i;
                    for (i = 0; i < ir_timing.length - 1; i++) {
                        convertedArray[i] = Integer.parseInt(ir_timing[i + 1]);
                    }

                    for (i = 0; i < convertedArray.length; i++) {
                        convertedArray[i] = (int) (convertedArray[i] * 1000000F / freq);
                    }
                    Log.e("INT", "=>"+freq);
                    mIR.sendIRPattern(freq, convertedArray);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error IR transmitting...", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Needs both API 19 and a reported emitter; otherwise the send goes to the
                // reflective service even on newer releases.
                if (currentapiVersion >= Build.VERSION_CODES.KITKAT && hasIrEmitter) {

                    try {

                        String[] ir_timing = ir_timing_code.split(",");
                        int[] convertedArray = new int[ir_timing.length - 1];
                        int freq = Integer.parseInt(ir_timing[0]);

                        for (int i = 0; i < (ir_timing.length-1); i++)
                        {
                            convertedArray[i] = Integer.parseInt(ir_timing[i + 1]);
                        }
                        // ---------- pattern scaling ---------------

                        if (needsPatternScaling) {

                            // A separate array holds the microsecond values, for example 341
                            // cycles at 38028 Hz gives 341000000 / 38028 = 8967.
                            int[] scaledArray = new int[convertedArray.length];
                            int i;

                            for (i = 0; i < scaledArray.length; i++) {
                                scaledArray[i] = (int) (convertedArray[i] * 1000000F / freq);
                            }



                            convertedArray = scaledArray;

                        }
                        //  ----------- end pattern scaling ---------------


                        Log.e("INT", "=>"+convertedArray);

                        CIR.transmit(freq, convertedArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(" IR ", "Error transmitting."+ e.getMessage());
                        Toast.makeText(getApplicationContext(), "Error IR transmitting.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //Samsung
                    try {
                        // The reflective call passes the whole code string, already converted from
                        // Pronto if needed, instead of split integers; a null service or missing
                        // method ends in the catch and a toast.
                        irdaService = getSystemService("irda");
                        writeIrSend = irdaService.getClass().getMethod("write_irsend", String.class);
                        writeIrSend.invoke(irdaService, ir_timing_code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Samsung IR ", "Error IR transmitting...");
                        Toast.makeText(getApplicationContext(), "Error transmitting IR signal... Your device has IR ?", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }


    }



    /**
     * Returns the instance saved by the latest onCreate, or null if none has run.
     */
    public static Context getContext(){
        return mContext;
    }


    /**
     * Word 1 is the carrier word and words 2 and 3 are skipped, so timing words start at index 4;
     * for example "0000 006D 0002 0000 0155 00AA" becomes "38028,341,170,", and the trailing comma
     * is harmless because split drops trailing empty strings.
     */
    public String convertProntoHexStringToIntString(String pHexStr){
        String[] ir_timing_pronto = pHexStr.split(" ");
        StringBuilder finalString = new StringBuilder();

        //get carrier freq from pronto code
        finalString.append(getFrequency(ir_timing_pronto[1]) + ",");

        //get rest of values from pronto code
        for (int i = 4; i < ir_timing_pronto.length; i++){
            int newNum = Integer.parseInt(ir_timing_pronto[i], 16);
            finalString.append(newNum + ",");
        }

        return finalString.toString();
    }

    /**
     * Converts the Pronto frequency word to Hz as 1,000,000 / (word * 0.241246). For example,
     * "006D" = 109 gives 1,000,000 / 26.2958 = 38028.9, truncated to 38028 Hz.
     */
    public static String getFrequency(String pHexString){
        // A zero word makes the double division give Infinity, and the int cast turns that into
        // Integer.MAX_VALUE rather than throwing.
        double word = Integer.parseInt(pHexString, 16);

        return String.valueOf((int) (1000000 / (word * 0.241246)));
    }

    @Override
    public void onBackPressed() {

        if (interstitialAd.isLoaded()) {
            // The listener is set before show so that closing the ad finishes the activity;
            // without it the user would come back to the remote.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            // With no loaded ad, the default back handling runs and finish is called as well.
            super.onBackPressed();
            finish();
        }

    }

    /**
     * The adaptive size must be set on the view before loadAd; the request comes from ConsentSDK
     * so it follows the stored consent choice.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner, for example 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Requested once per onCreate; onBackPressed shows it only if it has finished loading by then.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_remote_fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }
}
