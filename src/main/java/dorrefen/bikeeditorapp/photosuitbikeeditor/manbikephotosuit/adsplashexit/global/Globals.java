/*
 * Keeps process-wide static state for the splash, exit and token features: two app lists, path
 * strings, key names, a connectivity check and typed SharedPreferences getters and setters.
 * Getters accept a null context and fall back to 0, an empty string or false. Setters use the
 * context directly and write with commit. The lists and most strings are non-final statics that
 * any caller can change.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.model.AppList;

import java.util.ArrayList;

/**
 * Holds process-wide static state and SharedPreferences helpers. Every helper reads and writes one
 * preferences file named by the app_name string resource, opened with MODE_PRIVATE.
 */
public class Globals {

    // Exit json
    public static final String EXIT_JSON = "exit_json";
    /**
     * Mutable and shared across the process. It starts empty and is never filled in this class, so
     * readers see whatever another class last put in it.
     */
    public static ArrayList<AppList> exitAppList = new ArrayList<AppList>();
    public static String exitstr = "app_link/100_piper_app_exit";

    // Splash json
    public static final String SPLASH_JSON = "splash_json";
    public static ArrayList<AppList> splashAppList = new ArrayList<AppList>();
    public static String splashstr = "app_link/100_piper_app_splash";

    // Token json
    public static String APP_ID = "570";
    /**
     * These are key names. RegistrationIntentService writes SENT_TOKEN_TO_SERVER through the
     * default preferences, not through the helpers below.
     */
    public static final String TOKEN = "token";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    // link io
    public static String strURL = "http://appservice.example/app/service/";
    public static String accountLink;
    public static String strToken = "GS/100_piper_app";
    public static String privacyPolicy;

    /**
     * True only when an active network exists and reports connected. getActiveNetworkInfo returns
     * null when there is none, and the null check turns that into false. The result is boxed but
     * never null.
     */
    public static Boolean CheckNet(final Context _context){

        Boolean blnResult = false;

        ConnectivityManager connectivityManager = (ConnectivityManager)

                _context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if ((networkInfo != null) && (networkInfo.isConnected())){

            blnResult = true;

        }else{

            blnResult = false;

        }

        return blnResult;

    }

    /**
     * A null context gives 0, the same as a missing key, so callers can't tell the two apart. A
     * non-int value stored under the key makes getInt throw ClassCastException.
     */
    public static int getPrefInt(final Context _context, final String _strKey){

        final SharedPreferences pref;

        int value = 0;

        if (_context != null) {

            pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

            value = pref.getInt(_strKey, 0);

        }

        return value;

    }

    /**
     * Unlike the getters, this needs a non-null context. commit writes synchronously on the
     * calling thread, and its success flag is dropped; the other two setters do the same.
     */
    public static void setPrefInt(final Context _context, final String _strKey, final int _value){

        final SharedPreferences pref;

        final SharedPreferences.Editor editor;

        pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

        editor = pref.edit();

        editor.putInt(_strKey, _value);

        editor.commit();

    }

    public static void setPrefBoolean(final Context _context, final String _strKey, final boolean _value){

        final SharedPreferences pref;

        final SharedPreferences.Editor editor;

        pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

        editor = pref.edit();

        editor.putBoolean(_strKey, _value);

        editor.commit();

    }

    public static void setPrefString(final Context _context, final String _strKey, final String _strValue){

        final SharedPreferences pref;

        final SharedPreferences.Editor editor;

        pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

        editor = pref.edit();

        editor.putString(_strKey, _strValue);

        editor.commit();

    }

    public static String getPrefString(final Context _context, final String _strKey){

        String strValue = "";

        final SharedPreferences pref;

        if (_context != null) {

            pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

            strValue = pref.getString(_strKey, "");

        }

        return strValue;
    }

    /**
     * Defaults to false for a null context or a missing key, so a stored false and an unset key
     * look the same.
     */
    public static boolean getPrefBoolean(final Context _context, final String _strKey){
        final SharedPreferences pref;
        boolean value = false;

        if (_context != null) {
            pref = _context.getSharedPreferences(_context.getString(R.string.app_name), Context.MODE_PRIVATE);

            value =pref.getBoolean(_strKey , false);
        }
        return value;
    }

}
