/*
 * Loads the classpath resource assets/util once, at construction, and hands its bytes out later as
 * a string. The constructor calls readToken to open the stream, then parseToken to read it whole,
 * pass the bytes through caldenex_VencrClass.vencr and keep a non-empty result in mBuffer.
 * getMoreFuncsToken then turns mBuffer into a string with
 * caldenex_Helper.getEncryptedStringBase64. If the resource is missing or reading fails, mBuffer
 * stays null and the getter returns null.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.util.Log;

import caldenex.tv_remote.for_daewoo.caldenex_Helper;
import caldenex.tv_remote.for_daewoo.caldenex_VencrClass;

import java.io.IOException;
import java.io.InputStream;

/**
 * Read in additional resources to initialize additional functionalities.
 *
 */
class caldenex_Funcmore {
    private final static String TAG = "Initializer";
    private caldenex_Helper mHelper = null;
    private byte[] mBuffer = null;
    private static boolean mLOG;
    IOException e;



    public caldenex_Funcmore() {
	mHelper = new caldenex_Helper();
	InputStream stream = readToken();
	// readToken returns null when the resource is not found, and then nothing is parsed.
	if (stream != null) {
	    parseToken(stream);
	} else if (mLOG) {
	    Log
		.d(
		   TAG,
		   "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
	}
    }



    /**
     * @return null if initialization failed.
     */
    public String getMoreFuncsToken() {
	String value = null;
	// mBuffer is null unless parseToken stored a non-empty array.
	if (mBuffer != null) {
	    value = mHelper.getEncryptedStringBase64(mBuffer);
	}
	return value;
    }



    private void parseToken(InputStream is) {
	if (mLOG) {
	    Log.d(TAG, "parseToken start");
	}
	byte[] array = null;
	try {
	    // The array is sized from available(), and a single read fills it.
	    array = new byte[is.available()];
	    try {
		is.read(array);
		is.close();
		array = caldenex_VencrClass.vencr(array);
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	} catch (IOException ex) {
	    e = ex;
	    e.printStackTrace();
	    if (mLOG) {
		Log.d(TAG, "parseToken fail");
	    }
	}

	// A null or empty result leaves mBuffer null, so getMoreFuncsToken returns null.
	if (array != null && array.length > 0) {
	    mBuffer = array;
	} else if (mLOG) {
	    Log
		.w(
		   TAG,
		   "Token of additional functionalities had initialization problem.");
	}

	if (mLOG) {
	    Log.d(TAG, "parseToken OK");
	}
    }



    public InputStream readToken() {
	// get current thread's class loader
	ClassLoader cl = Thread.currentThread()
	    .getContextClassLoader();
	if (cl == null) {
	    // if current thread's class loader is null, then fall back
	    // to the class loader of java.lang.Class
	    cl = Class.class.getClassLoader();
	}

	return cl.getResourceAsStream("assets/util");
    }
}
