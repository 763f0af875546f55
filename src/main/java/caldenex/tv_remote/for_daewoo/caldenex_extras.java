/*
 * Loads code names and JSON files, preferring a copy under external storage over the bundled
 * assets. lst merges the names from both places for the list screen, while getjsonstring reads one
 * file as text and getjson parses it. The helpers reach the assets through the static contexts of
 * caldenex_ListActivity and caldenex_Remote_Activity, so those activities must set them first.
 * Underscores in stored names become spaces for display, and getjsonstring reverses that when
 * locating a file.
 */
package caldenex.tv_remote.for_daewoo;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class caldenex_extras {
    /**
     * Returns null if the file cannot be read or its text cannot be parsed as JSON.
     */
    public static JSONObject getjson(String name, String folder) {
        JSONObject jsonObject = null;
        try {
            String jsonstring = getjsonstring(name, folder);
            if (jsonstring != null) {
                jsonObject = new JSONObject(jsonstring);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Error", "caldenex_extras:" + e.getMessage());
        }
        return jsonObject;
    }

    public static String getjsonstring(String name, String folder) {

        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();

            // Maps a displayed name back to its file name, so Model A becomes Model_A. The folder
            // is joined to it with no separator, so folder must end with a slash to point inside a
            // directory.
            String filestring = name.replace(" ", "_");
            File file = new File(path + "/" + folder + filestring);
            InputStream inputStream;
            if (file.exists()) {
                inputStream = new FileInputStream(file);
            } else {
                inputStream = caldenex_Remote_Activity.getContext().getAssets().open(folder + filestring);
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are appended without their line breaks, which JSON parsing tolerates as
                // whitespace.
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStream.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            // On any failure a dialog is shown and null is returned, which getjson passes on as a
            // null result.
            MessageBox("Error reading file", "Error reading file, check JSON format\n" + name);
            e.printStackTrace();
        }


        return null;
    }

    public static void MessageBox(String title, String message) {
        new AlertDialog.Builder(caldenex_Remote_Activity.getContext()).setTitle(title).setMessage(message).show();
    }

    public static ArrayList<String> lst(String folder) {
        ArrayList<String> myList = new ArrayList<>();
        try {
            AssetManager am = caldenex_ListActivity.getContext().getAssets();
            String[] assetNames = am.list(folder);
            for (String assetName : assetNames) {
                myList.add(assetName.replace("_", " "));
            }
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();

            File file = new File(path + "/" + folder);
            if (file.exists()) {
                String[] fileNames = file.list();
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        myList.add(fileName.replace("_", " "));
                    }
                }
            }
            // A name found in both the assets and external storage appears twice. Sorting uses
            // natural String order, so uppercase names come before lowercase ones.
            Collections.sort(myList);


            return myList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", "==>>" + e.getMessage());
        }
        return null;
    }

}
