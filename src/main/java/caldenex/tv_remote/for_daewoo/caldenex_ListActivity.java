/*
 * Shows the list of remote code names from the accodes asset folder, plus a matching external
 * storage folder, and lets the user open one. onCreate stores this activity in the static mContext
 * before calling caldenex_extras.lst, which reads the assets through getContext, and then hands
 * the names to caldenex_RecyclerViewAdapter. A full-width adaptive banner ad is placed in
 * ad_view_container. The back button and toolbar are sized as fractions of the screen, measured
 * against a 1080 by 1920 layout. Pressing back resets MyUtils.isFromScreen to 0 before leaving.
 */
package caldenex.tv_remote.for_daewoo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class caldenex_ListActivity extends Activity {
    /**
     * Static so caldenex_extras.lst can reach the assets through getContext; it holds this
     * activity instance.
     */
    private static Context mContext;
    /**
     * Replaced in onCreate by the result of caldenex_extras.lst, which is sorted and is null if
     * reading the folder throws.
     */
    ArrayList<String> list = new ArrayList<>();
    RecyclerView recyclerView;
    ImageView btn_back;
    RelativeLayout tool_bar;
    /**
     * Screen size in pixels, read once in onCreate and used only for the layout scaling at its
     * end.
     */
    int screenWidth;
    int screenHeight;
    public caldenex_ListActivity() {

    }

    public static Context getContext() {
        return mContext;
    }

    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_list);
//---------------------------------------------------resolution code-----start-----------------------------------------------------------------
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
//---------------------------------------------------resolution code-----end-----------------------------------------------------------------
        mContext = caldenex_ListActivity.this;

        // The completion listener is empty, so the banner below is requested right away without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });   adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is built in code, given its unit id and attached to the container before
        // loadBanner sets its size and sends the request.
        adView = new AdView(caldenex_ListActivity.this);
        adView.setAdUnitId(getString(R.string.admob_remote_list_banner_id));
        adContainerView.addView(adView);
        loadBanner();

        btn_back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.consol);
        tool_bar= findViewById(R.id.tool_bar);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        // lst reads assets through getContext, so mContext must be assigned earlier in this
        // method.
        list = caldenex_extras.lst("accodes");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        caldenex_RecyclerViewAdapter consolAdapter = new caldenex_RecyclerViewAdapter(this, list);
        recyclerView.setAdapter(consolAdapter);

        //xml size
        RelativeLayout.LayoutParams btn_back_param = new RelativeLayout.LayoutParams(screenWidth*52/1080, screenHeight*50/1920);
        // The params built above scale each reference size by the screen size with integer
        // division: on a 720 by 1280 screen the back button gets 720*52/1080 = 34 by 1280*50/1920
        // = 33 pixels.
        btn_back_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_back.setLayoutParams(btn_back_param);
        // Full screen width; on a 1280-pixel-tall screen the toolbar is 1280*238/1920 = 158 pixels
        // high.
        LinearLayout.LayoutParams tool_par = new LinearLayout.LayoutParams(screenWidth*1080/1080, screenHeight*238/1920);
        tool_bar.setLayoutParams(tool_par);
    }

    private void loadBanner() {
        // The size must be set before loadAd; it is the anchored adaptive size for the current
        // orientation at the full screen width in dp.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, as the adaptive size expects: a 1080-pixel-wide screen at density
        // 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // caldenex_splash_screen sets this shared flag to 1 before opening the home screen;
        // leaving this list sets it back to 0.
        MyUtils.isFromScreen = 0;
        super.onBackPressed();
    }
}
