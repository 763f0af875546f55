/*
 * Checks that the list merges sets from assets with files under accodes in external storage and
 * sorts them by shown name. It also checks that tapping a row opens the remote with that name as
 * the acname extra, and that the back button resets the screen flag to 0 and finishes.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Test
    public void listsAssetAndExternalSetsSortedAndOpensTheTappedOne() throws Exception {
        File external = new File(Environment.getExternalStorageDirectory(), "accodes");
        external.mkdirs();
        // The file name uses an underscore, while the row must show the name Acme Box.
        try (FileWriter writer = new FileWriter(new File(external, "Acme_Box"))) {
            writer.write("{\"Acme Box\":{}}");
        }
        Application app = RuntimeEnvironment.getApplication();
        caldenex_Home_Activity home = Robolectric.buildActivity(caldenex_Home_Activity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        caldenex_ListActivity list = Robolectric.buildActivity(caldenex_ListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        RecyclerView rows = list.findViewById(R.id.consol);
        // Measuring and laying out by hand makes RecyclerView create and bind its rows, because no
        // window draws them in this test.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.ic_item)).getText().toString());
        }
        assertEquals(Arrays.asList("Acme Box", "Daewoo TV"), shown);

        // In sorted order, index 1 is Daewoo TV, so the started intent must carry that name.
        rows.getChildAt(1).findViewById(R.id.ic_item).performClick();
        Intent remote = shadowOf(app).getNextStartedActivity();
        assertEquals(caldenex_Remote_Activity.class.getName(), remote.getComponent().getClassName());
        assertEquals("Daewoo TV", remote.getStringExtra("acname"));

        // Setting 1 first shows that back writes 0 rather than leaving the value unchanged.
        MyUtils.isFromScreen = 1;
        list.findViewById(R.id.back).performClick();
        assertEquals(0, MyUtils.isFromScreen);
        assertTrue(list.isFinishing());
    }
}
