/*
 * Holds shared static settings and helpers: storage paths under the external storage root, mutable
 * selection fields, a Glide placeholder option, folder creation, date arithmetic, a connectivity
 * check and a millisecond-to-clock formatter.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Const {
    public static final String APP_NAME = "Best Ringtone 2018";
    public static final String SelectFilePath = "selectfilepath000";
    /**
     * The paths end with a separator so that file names can be appended directly, as TEMPPath and
     * TEMPMUSIC do.
     */
    public static final String AppPATH = Environment.getExternalStorageDirectory() + File.separator + APP_NAME + File.separator;
    public static final String TEMPPath = AppPATH + "temp" + File.separator;
    public static final String TEMPMUSIC = TEMPPath + "temp.mp3";
    public static final String TEMPVEDIO = TEMPPath + "tempvideo";

    public static int selType;
    public static String selTone;
    public static String selFile;
    public static String selUrl;

    public static RequestOptions albumoption = new RequestOptions().placeholder(R.drawable.empty_place)
            .override(Target.SIZE_ORIGINAL);

    /**
     * The application folder is created before the temp folder because mkdir makes only the last
     * level and the temp folder lies inside it. Without mounted storage, a toast is shown instead.
     */
    public static void initFiles(Context context) {
        if (new Const().isExistsSdcard()) {
            File f = new File(Const.AppPATH);
            if (!f.exists()) {
                f.mkdir();
            }

            f = new File(Const.TEMPPath);
            if (!f.exists()) {
                f.mkdir();
            }
        } else {
            Toast.makeText(context, "ad_no SD Card", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    public static Date addDays(Date d, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(d);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Parses a millisecond count and throws NumberFormatException on non-numeric text. Minutes
     * wrap at 60, so "125000" gives "02:05" and "3725000" also gives "02:05".
     */
    public static String secsToTime(String milli) {
        // Get minutes and seconds
        long seconds = Long.parseLong(milli) / 1000;
        long minutes = seconds / 60;
        return String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    public boolean isExistsSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }
}
