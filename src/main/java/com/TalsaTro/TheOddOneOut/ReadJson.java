/*
 * Loads a JSON document from app-private storage or from the bundled assets and pulls out either
 * one int field or one whole object from a named array. get() hands out a shared instance that is
 * held only through a soft reference, so the garbage collector may clear it and a later call then
 * builds a new one. Each lookup re-reads and re-parses the whole file. Read or parse failures come
 * back as an empty string, 0 or null rather than as exceptions.
 */
package com.TalsaTro.TheOddOneOut;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadJson {
    private static SoftReference<ReadJson> JsonReader = new SoftReference<>(null);

    static ReadJson get() {
        ReadJson reader = JsonReader.get();
        if (reader == null) {
            // The assignment inside the constructor call both caches the new instance and hands it
            // back, so the caller never sees null.
            JsonReader = new SoftReference<>(reader = new ReadJson());
        }
        return reader;
    }

    // Reads the whole file either from internal storage or from the assets
    private String InputStreamreader(Context context, boolean fromAssets, String json) {
        InputStream inputStream = null;
        String text = "";
        try {
            if (!fromAssets) {
                inputStream = context.openFileInput(json);
            } else if (fromAssets) {
                inputStream = context.getAssets().open(json);
            }
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader br = new BufferedReader(inputStreamReader);
                String receveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                // readLine drops line terminators, so lines are joined with nothing between them;
                // JSON stays valid because a line break there can only be whitespace between
                // tokens.
                while ((receveString = br.readLine()) != null) {
                    stringBuilder.append(receveString);
                }
                inputStream.close();
                text = stringBuilder.toString();
            }
        } catch (IOException e) {
            // A missing file or failed read ends up here and the method returns the empty string,
            // which the callers' JSONObject constructor then rejects.
            e.printStackTrace();
        }
        return text;
    }
    /**
     * Returns key from the object at position in arrayName. It returns 0 when the file can't be
     * parsed or the array, index or key is absent, so a failure looks the same as a stored 0.
     */
    Integer readIntFromFile(Context context, boolean fromAssets, String json, String arrayName, int position, String key) {
        int score = 0;
        JSONArray jsonArray;
        try {
            JSONObject jsonObject = new JSONObject(InputStreamreader(context, fromAssets, json));
            jsonArray = jsonObject.getJSONArray(arrayName);
            JSONObject jObject = jsonArray.getJSONObject(position);
            score = jObject.getInt(key);
        } catch (JSONException e) {
        }
        return score;
    }

    /**
     * Same lookup as readIntFromFile but returns the whole object at position, or null on any
     * parse or lookup failure.
     */
    JSONObject giveJsonInfo(Context context, boolean fromAssets, String json, String arrayNamne, int position,
                            String key) {
        JSONArray jsonArray;
        JSONObject object = null;
        try {
            JSONObject jsonObject = new JSONObject(InputStreamreader(context, fromAssets, json));
            jsonArray = jsonObject.getJSONArray(arrayNamne);
            object = jsonArray.getJSONObject(position);
        } catch (JSONException e) {
        }
        return object;
    }
}
