/*
 * The network I/O here blocks the calling thread. The method sends a URL-encoded form, collects
 * the whole reply in memory and parses it as one JSON object. It reports to the listener once,
 * after every path through the try.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.token;

import android.content.Context;
import android.util.Log;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the app's token with the server at Globals.strURL + Globals.strToken. The context must
 * be the TokenListener that hears how it went.
 */
public class TokenJSONParser {

    public interface TokenListener {
        void OnTokenReceived(boolean retVal);
    }

    /**
     * Posts Globals.APP_ID and the token as a form and reads the JSON answer. Only an answer with
     * "success": true stores the token and sets SENT_TOKEN_TO_SERVER; a refusal or an unreachable
     * server leaves both as they were.
     */
    public void sendToken(Context context, String token) {
        // This stays false unless the server confirms, so every failure path reports false.
        boolean sent = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Globals.strURL + Globals.strToken).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Both values are URL-encoded, so characters such as & or = in the token can't break
            // the form.
            String form = "app_id=" + URLEncoder.encode(Globals.APP_ID, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws an IOException for an HTTP error status, which is caught below
            // and reported as false.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // optBoolean gives false when the key is missing, so an answer without success counts
            // as a refusal. A reply that is not JSON throws JSONException instead.
            if (new JSONObject(answer.toString("UTF-8")).optBoolean("success")) {
                Globals.setPrefString(context, Globals.TOKEN, token);
                Globals.setPrefBoolean(context, Globals.SENT_TOKEN_TO_SERVER, true);
                sent = true;
            }
        } catch (IOException | JSONException e) {
            Log.e("TokenJSONParser", "token not sent", e);
        }
        ((TokenListener) context).OnTokenReceived(sent);
    }
}
