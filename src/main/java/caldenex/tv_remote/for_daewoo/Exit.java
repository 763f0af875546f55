package caldenex.tv_remote.for_daewoo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the home screen's back: closes the app by finishing every screen of its task.
 */
public class Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes this screen and every screen below it in the task, so the whole app closes.
        finishAffinity();
    }
}
