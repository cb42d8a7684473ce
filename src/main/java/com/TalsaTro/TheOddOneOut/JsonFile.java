/*
 * Reads a whole text file into one string, either from the app's bundled assets or from its
 * private internal storage. `get()` hands out one shared instance through a soft reference. Lines
 * are joined with no separators. Any failure to open or read the file yields null, which callers
 * use as the sign that a save file does not exist yet.
 */
package com.TalsaTro.TheOddOneOut;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;

public class JsonFile {

    /**
     * A soft reference lets the garbage collector reclaim the cached reader under memory pressure;
     * `get()` then simply builds a new one, since the instance holds no state.
     */
    private static SoftReference<JsonFile> JsonRead = new SoftReference<JsonFile>(null);

    static JsonFile get(){
        JsonFile file = JsonRead.get();
        if (file == null) {
            // Assigning into the local variable inside the constructor call keeps a strong
            // reference, so the new instance cannot be cleared before it is returned.
            JsonRead = new SoftReference<JsonFile>(file = new JsonFile());
        }
        return file;
    }


    String JsonReader(Context ctx, boolean fromAssets, String FileName){


        String ret = null;

        try {
            InputStream inputStream = null;

            // `fromAssets` picks exactly one source: false opens a file by name in internal
            // storage, true opens a packaged asset.
            if(!fromAssets){
                inputStream = ctx.getApplicationContext().openFileInput(FileName);
            }


            if (fromAssets) {
                inputStream = ctx.getApplicationContext().getAssets().open(FileName);
            }


            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // `readLine` drops the line terminators, so a multi-line file comes back as a
                // single line; this is harmless for JSON, whose whitespace is not significant.
                while ( (receiveString = bufferedReader.readLine()) != null )
                {

                    stringBuilder.append(receiveString);

                }

                inputStream.close();
                ret = stringBuilder.toString();

            }
        }
        catch (Exception e) {

        }

        // Stays null when opening or reading threw, for example when `openFileInput` finds no such
        // file.
        return ret;


    }


}
