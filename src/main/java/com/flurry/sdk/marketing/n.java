package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.flurry.sdk.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json util
 */

public final class n {

    private static final String TAG = n.class.getCanonicalName();

    private n() {}

    /**
     * Returns null only when the asset cannot be opened. Content that is not valid JSON throws
     * JSONException.
     */
    public static JSONObject a(@NonNull String fileName, @NonNull Context context) throws JSONException {
        StringBuilder builder = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = context.getApplicationContext().getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String receiveString;
            builder= new StringBuilder();

            // readLine drops line breaks, so lines are joined with no separator. JSON whitespace
            // between tokens is unaffected.
            while ((receiveString = bufferedReader.readLine()) != null) {
                builder.append(receiveString);
            }
        } catch (IOException e) {
            db.e(TAG, "File not found");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        JSONObject flurryNotificationConfig = null;

        if (builder != null) {
            flurryNotificationConfig = new JSONObject(builder.toString());
        }
        return flurryNotificationConfig;
    }

    /*
    * Adapt Bundle to json object
    *
    * @param bundle with key-value parameters
    * @return json with parameters on correspond position
    */

    public static JSONObject a(Bundle message) throws JSONException {
        // A null bundle gives an empty object, not null.
        if (message == null) {
            return new JSONObject();
        }

        Map<String, String> parameters = new HashMap<>();

        for (String key : message.keySet()) {
            // Non-String values return null from getString, so they are left out.
            if (message.getString(key) != null) {
                parameters.put(key, message.getString(key));
            }
        }
        return a(parameters);
    }

    /*
     * Convert Map to JSONObject, checking for complex data types like arrays or objects.
     * If these data types are found, they are added to the JSONObject in their original
     * object/array form instead of being added as strings.
     *
     * @param parameters map of key, value pairs to add to json
     * @return json filled with parameters
     */
    public static JSONObject a(Map<String, String> parameters) throws JSONException {

        JSONObject wrapper = new JSONObject();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = entry.getKey();
            String orignialValue = entry.getValue();

            // Each value is tried first as an array, then as an object, and kept as a string
            // otherwise. For example, "[1,2]" becomes a JSONArray, "{\"a\":1}" a JSONObject, and
            // "123" or "abc" stays a string.
            try {
                wrapper.put(key, new JSONArray(entry.getValue()));
            } catch (JSONException jsonException) {
                try {
                    wrapper.put(key, new JSONObject(orignialValue));
                } catch (JSONException orignialException) {
                    wrapper.put(key, orignialValue);
                }
            }
        }
        return wrapper;
    }
}
