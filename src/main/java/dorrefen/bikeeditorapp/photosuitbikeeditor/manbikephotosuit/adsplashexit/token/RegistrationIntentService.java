/*
 * Background service that, for each intent, sends the app's package name as the token through
 * TokenJSONParser and stops itself when the parser calls OnTokenReceived. If sending throws, it
 * stores false under the sent-token key in the default shared preferences.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.token;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals;

public class RegistrationIntentService extends IntentService implements TokenJSONParser.TokenListener {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    private void sendRegistrationToServer(String token) {

        new TokenJSONParser().sendToken(this, token);

    }

    @Override
    public void OnTokenReceived(boolean retVal) {
        // Stops the service whatever retVal is, so a failed send is not retried here.
        stopSelf();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {

            String package_name = getPackageName();

            sendRegistrationToServer(package_name);

            Log.e("dev's","onHandleIntent: "+package_name);

        } catch (Exception e) {
            // Mark the registration as not sent if anything goes wrong.
            sharedPreferences.edit().putBoolean(Globals.SENT_TOKEN_TO_SERVER, false).apply();
        }
    }
}
