/*
 * Shows the bundled policy.html asset full screen in a WebView, with a Loading... dialog while a
 * page loads.
 */
package caldenex.tv_remote.for_daewoo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class caldenex_Policy extends Activity {
WebView webView;
ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_policy);
        webView=findViewById(R.id.web);
        progressDialog=new ProgressDialog(caldenex_Policy.this);
        progressDialog.setMessage("Loading...");
        // Setting a client keeps link navigation inside this WebView; the dialog shows on each
        // page start and is dismissed on each finish, so it also covers pages opened from the
        // policy.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl("file:///android_asset/policy.html");
    }
}
