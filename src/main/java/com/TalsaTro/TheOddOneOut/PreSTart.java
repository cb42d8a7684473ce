/*
 * Builds the initial save file in internal storage on first run. It copies a base save JSON from
 * the assets, then writes the config version and the per-difficulty level totals into it through
 * `SaveJson`. It then adds four level arrays (easy, medium, hard and special), re-reading the file
 * from disk before each stage and writing it back after. The order matters, because each stage
 * starts from what the previous one wrote. Finally, if a preferences XML from the older version of
 * the app exists, its values are read and a new save is written through `SaveJson`.
 */
package com.TalsaTro.TheOddOneOut;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PreSTart {

    /**
     * A soft-referenced singleton, handled the same way as `JsonFile.get()`; the instance keeps no
     * fields, so recreating it loses nothing.
     */
    private static SoftReference<PreSTart> FirstStart = new SoftReference<PreSTart>(null);

    static PreSTart get(){
        PreSTart start = FirstStart.get();
        if (start == null) {
            FirstStart = new SoftReference<PreSTart>(start = new PreSTart());
        }
        return start;
    }


    /**
     * Overwrites any existing save with the asset base, so it is only safe to call when no save
     * could be read, as `MainActivity` does.
     */
    void VerifyJsonExist(Context ctx) {

        // The save file name, JSON keys and config keys all come from string resources and are
        // passed to the helpers by value.
        String SaveJsonF = ctx.getResources().getString(R.string.savegamejson);
        JsonFile JsonExistState = JsonFile.get();
        ReadJson DataRead = ReadJson.get();
        SaveJson ChangeJsonSave = SaveJson.get();
        String Conf = ctx.getResources().getString(R.string.Conf);
        String BaseSav = ctx.getResources().getString(R.string.BaseSav);
        String GameConfig = ctx.getResources().getString(R.string.GameConfig);
        String config_Ver = ctx.getResources().getString(R.string.config_Ver);
        String GameVer = ctx.getResources().getString(R.string.GameVer);
        String GameSave = ctx.getResources().getString(R.string.GameSave);

        String Easy_Max = ctx.getResources().getString(R.string.Easy_Max);
        String Medium_Max = ctx.getResources().getString(R.string.Medium_Max);
        String Hard_Max = ctx.getResources().getString(R.string.Hard_Max);
        String Spe_Max = ctx.getResources().getString(R.string.Spe_Max);
        String Total_Level_easy = ctx.getResources().getString(R.string.Total_Level_easy);
        String Total_Level_Medium = ctx.getResources().getString(R.string.Total_Level_Medium);
        String Total_Level_Hard = ctx.getResources().getString(R.string.Total_Level_Hard);
        String Total_Level_Spe = ctx.getResources().getString(R.string.Total_Level_Spe);


        String id = ctx.getResources().getString(R.string.id);
        String Rep = ctx.getResources().getString(R.string.Rep);
        String kwd = ctx.getResources().getString(R.string.Keyboard);
        String done = ctx.getResources().getString(R.string.Done);
        String EasyLevel = ctx.getResources().getString(R.string.EasyLevel);
        String MediumLevel = ctx.getResources().getString(R.string.MediumLevel);
        String HardLevel = ctx.getResources().getString(R.string.HardLevel);
        String speLevel = ctx.getResources().getString(R.string.Special);

        /****************************************************************************/
        /**Create first JSON file and verify if a save is existing or not            **/
        /****************************************************************************/


        String JsonGenerique = JsonExistState.JsonReader(ctx, true, BaseSav);
        // Replaces the internal save file with the base JSON read from the assets.
        WriteToFile(ctx, SaveJsonF, JsonGenerique);

        int Config_Ver = DataRead.readIntFromFile(ctx, true, Conf, GameConfig, 0, config_Ver);
        // Each `changejson` call rewrites the save on disk, so these calls must come after the
        // base copy above.
        ChangeJsonSave.changejson(ctx, SaveJsonF, GameVer, 0, GameVer, Config_Ver);

        // The four per-difficulty maxima are read with the same asset flag used for the base file,
        // then stored as level totals under the game-save key.
        int Easy = DataRead.readIntFromFile(ctx, true, Conf, GameConfig, 0, Easy_Max);
        int Medium = DataRead.readIntFromFile(ctx, true, Conf, GameConfig, 0, Medium_Max);
        int Hard = DataRead.readIntFromFile(ctx, true, Conf, GameConfig, 0, Hard_Max);
        int Spe = DataRead.readIntFromFile(ctx, true, Conf, GameConfig, 0, Spe_Max);

        ChangeJsonSave.changejson(ctx, SaveJsonF, GameSave, 0, Total_Level_easy, Easy);
        ChangeJsonSave.changejson(ctx, SaveJsonF, GameSave, 0, Total_Level_Medium, Medium);
        ChangeJsonSave.changejson(ctx, SaveJsonF, GameSave, 0, Total_Level_Hard, Hard);
        ChangeJsonSave.changejson(ctx, SaveJsonF, GameSave, 0, Total_Level_Spe, Spe);



        /****************************************************************************/
        /**Dans le cas d'un nouveau joueur                                          **/
        /****************************************************************************/


        try {


                // The file is read again rather than reused, because the `changejson` calls have
                // changed it on disk since the base copy.
                String JsonLoad = JsonExistState.JsonReader(ctx, false, SaveJsonF);

                JSONObject obj = new JSONObject(JsonLoad);
                JSONArray EasyLevels = new JSONArray();

                /**EasyLevels**/
                int NumberLevelEasy = ReturnCFG.BasculeEasy;

                // The easy ids are split into two lists: the first holds ids 1 to 100 in order,
                // and the second holds the ids after 100, which get shuffled. For example, with
                // `BasculeEasy` at 250, the first list holds ids 1 to 100 and the second 150 ids
                // from 101 to 250. With a value below 100, the second list is empty but all 100
                // fixed ids are still written.
                ArrayList<Integer> EasyLevel1 = new ArrayList<>();
                ArrayList<Integer> EasyLevel2 = new ArrayList<>();
                ArrayList<Integer> EasyLevel0 = new ArrayList<>();

                for (int i = 1; i < 101; i++) {
                    EasyLevel1.add(i);
                }
                for (int i = 101; i < NumberLevelEasy + 1; i++) {
                    EasyLevel2.add(i);
                }
                /**We randomise the levels after the first 100**/
                Collections.shuffle(EasyLevel2);

                int ii;
                // Concatenates the fixed block and the shuffled block, so the first 100 entries
                // always appear in order.
                for (ii = 0; ii < EasyLevel1.size(); ii++) {
                    EasyLevel0.add(EasyLevel1.get(ii));
                }
                for (ii = 0; ii < EasyLevel2.size(); ii++) {
                    EasyLevel0.add(EasyLevel2.get(ii));
                }

                // Every level entry starts with the same shape: its id, an empty answer and an
                // empty keyboard value, and done set to false.
                for (int i = 0; i < EasyLevel0.size(); i++) {
                    JSONObject IdLevel = new JSONObject();
                    IdLevel.put(id, EasyLevel0.get(i));
                    IdLevel.put(Rep, "");
                    IdLevel.put(kwd, "");
                    IdLevel.put(done, false);
                    EasyLevels.put(IdLevel);
                }

                obj.put(EasyLevel, EasyLevels);
                // The whole object is written back so the medium stage can load it, including the
                // new easy array.
                WriteToFile(ctx, SaveJsonF, obj.toString());



                /**MEDIUM*************************************************************************************/
                String JsonLoad1 = JsonExistState.JsonReader(ctx, false, SaveJsonF);
                JSONObject obj1 = new JSONObject(JsonLoad1);
                JSONArray MediumLevels = new JSONArray();

                // Unlike easy, all medium ids from 1 to `BasculeMedium` are shuffled; a total of 0
                // or less gives an empty array.
                int NumberLevelMedium = ReturnCFG.BasculeMedium;
                ArrayList<Integer> MediumLevelIds = new ArrayList<>();
                for (int i = 1; i < NumberLevelMedium + 1; i++) {
                    MediumLevelIds.add(i);
                }
                Collections.shuffle(MediumLevelIds);
                    /**Ecriture dans le Json**/
                    for (int i = 0; i < MediumLevelIds.size(); i++) {
                        JSONObject IdLevel = new JSONObject();
                        IdLevel.put(id, MediumLevelIds.get(i));
                        IdLevel.put(Rep, "");
                        IdLevel.put(kwd, "");
                        IdLevel.put(done, false);
                        MediumLevels.put(IdLevel);
                    }
                obj1.put(MediumLevel, MediumLevels);
                WriteToFile(ctx, SaveJsonF, obj1.toString());


                /**HARD*************************************************************************************/
                String JsonLoad2 = JsonExistState.JsonReader(ctx, false, SaveJsonF);
                JSONObject obj2 = new JSONObject(JsonLoad2);
                JSONArray HardLevels = new JSONArray();


                // Hard levels follow the medium pattern: every id is shuffled, with no fixed
                // prefix.
                int NumberLevelHard = ReturnCFG.BasculeHard;
                ArrayList<Integer> HardLevelIds = new ArrayList<>();
                for (int i = 1; i < NumberLevelHard + 1; i++) {
                    HardLevelIds.add(i);
                }
                Collections.shuffle(HardLevelIds);
                    /**Ecriture dans le Json**/
                    for (int i = 0; i < HardLevelIds.size(); i++) {
                        JSONObject IdLevel = new JSONObject();
                        IdLevel.put(id, HardLevelIds.get(i));
                        IdLevel.put(Rep, "");
                        IdLevel.put(kwd, "");
                        IdLevel.put(done, false);
                        HardLevels.put(IdLevel);
                    }
                    obj2.put(HardLevel, HardLevels);
                    WriteToFile(ctx, SaveJsonF, obj2.toString());



                /**SPE*************************************************************************************/
                String JsonLoad3 = JsonExistState.JsonReader(ctx, false, SaveJsonF);
                JSONObject obj3 = new JSONObject(JsonLoad3);
                JSONArray SpeLevels = new JSONArray();


                // Special levels are not shuffled, so their ids are stored from 1 upward in order.
                int NumberLevelSpe = ReturnCFG.BasculeSpe;
                ArrayList<Integer> SpeLevel = new ArrayList<>();
                for (int i = 1; i < NumberLevelSpe + 1; i++) {
                    SpeLevel.add(i);
                }
                /**Ecriture dans le Json**/
                for (int i = 0; i < SpeLevel.size(); i++) {
                    JSONObject IdLevel = new JSONObject();
                    IdLevel.put(id, SpeLevel.get(i));
                    IdLevel.put(Rep, "");
                    IdLevel.put(kwd, "");
                    if(SpeLevel.get(i) <= 0){
                        IdLevel.put(done, true);
                    }else if(SpeLevel.get(i) > 0){
                        IdLevel.put(done, false);
                    }
                    SpeLevels.put(IdLevel);
                }
                obj3.put(speLevel, SpeLevels);
                // This last write holds all four level arrays, which the migration below may
                // replace.
                WriteToFile(ctx, SaveJsonF, obj3.toString());

            } catch (JSONException ignore) {

            }


    /**************************************************************************************************
     *Verification d'une sauvegarde existante sur l'ancienne version de l'application                *
     **************************************************************************************************/

        String packageName = ctx.getPackageName();
        // The older version of the app stored progress in this preferences XML; its presence alone
        // triggers the migration.
        String path = "/data/data/" + packageName +  "/shared_prefs/" + packageName + ".v2.playerprefs.xml";
        File VerifyOldSave = new File(path);
        if (VerifyOldSave.exists()) {
            // Migration writes a new save through `SaveJson`, after the save built above.
            Recupsav(ctx);
        }

    }

    /**
     * `MODE_PRIVATE` replaces the whole file on every call. An `IOException` is caught and
     * ignored, so callers get no signal that the write failed.
     */
    private void WriteToFile(Context ctx, String SaveName, String data) {
        try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(ctx.getApplicationContext().openFileOutput(SaveName, Context.MODE_PRIVATE));
                outputStreamWriter.write(data);
                outputStreamWriter.close();
        }catch (IOException e) {

        }
    }


    /***************************************************
     *Récupère la sauvegarde de l'ancienne version     *
     * (playerprefs XML) et crée le nouveau save.json  *
     ***************************************************/
    private void  Recupsav(Context ctx){
            // Stays null unless the XML file opens; it is closed in the finally block.
            InputStream fis = null;

    // These defaults survive whenever a key is absent from the XML or parsing stops early.
    int GlobalStars = 0;
    boolean Tutorial = false;

    int LevelChanged = 0;
    boolean MusiBool = true;
    boolean SoundBool = true;
    boolean VibrationBool = true;
    int PubCount = 0;
    boolean DisplayPub = false;

        try {
            // Scratch flag shared by the `Rated` and `GDPR` cases.
            boolean test = false;

            String packageName = ctx.getPackageName();
            String path = "/data/data/" + packageName + "/shared_prefs/" + packageName + ".v2.playerprefs.xml";

            File file = new File(path);

            fis = new FileInputStream(file.getPath());

            XmlPullParser parser = Xml.newPullParser();
            // The root element must be `map`; anything else makes `require` throw, which the outer
            // catch absorbs, leaving every default in place.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(fis, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, "", "map");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only start tags are inspected; text, end tags and other events are skipped.
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // Only `int` entries are read: their `name` attribute selects the setting and
                // their `value` attribute holds the number, so entries of any other type are
                // ignored.
                if (name.equals("int")) {
                    String ValName = parser.getAttributeValue("", "name");
                    String ValResult = parser.getAttributeValue(null, "value");
                    switch (ValName) {
                        case "GlobalStarsz":
                            GlobalStars = Integer.parseInt(ValResult);
                            break;
                        case "Tuto":
                            int val_test = Integer.parseInt(ValResult);
                            // Any nonzero value counts as true; for example, `value="2"` sets
                            // `Tutorial` to true.
                            Tutorial = val_test != 0;
                            break;
                        case "TotalLevelDone":
                            LevelChanged = Integer.parseInt(ValResult);
                            break;
                        case "AdNumber":
                            PubCount = Integer.parseInt(ValResult);
                            break;
                        case "DisplayAds":
                            int val_test2 = Integer.parseInt(ValResult);
                            DisplayPub = val_test2 != 0;
                            break;
                        case "Rated":
                            // A zero `Rated` value resets the rater's "don't show again" flag to
                            // false in its own preferences file.
                            test = Integer.parseInt(ValResult) != 0;
                            if (!test) {
                                SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(ctx.getResources().getString(R.string.apprater), 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean(ctx.getResources().getString(R.string.dontshowagain), false);
                                editor.apply();
                            }
                            break;
                        case "Music":
                            MusiBool = Integer.parseInt(ValResult) != 0;
                            break;
                        case "Sound":
                            SoundBool = Integer.parseInt(ValResult) != 0;
                            break;
                        case "Vibs":
                            VibrationBool = Integer.parseInt(ValResult) != 0;
                            break;
                        case "GDPR":
                            // Nonzero maps to personalized consent and zero to non-personalized;
                            // the choice is stored directly with the consent SDK.
                            test = Integer.parseInt(ValResult) != 0;
                            if (test) {
                                ConsentInformation consentInformation = ConsentInformation.getInstance(ctx);
                                consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                            }
                            else if (!test) {
                                ConsentInformation consentInformation = ConsentInformation.getInstance(ctx);
                                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    /**********************************************
    /**Création du nouveau SAVE.json (V2)Sauvegarde des éléments récupéré sur le xml***/
    /**********************************************
    /**Modification du save.json**/
        String Save = ctx.getResources().getString(R.string.savegamejson);

        // Four objects are filled from the migrated values: game state, current level, settings
        // and ad state.
        JSONObject GSTATE = new JSONObject();
        JSONObject CURRENTGCHAR = new JSONObject();
        JSONObject SETTINGS = new JSONObject();
        JSONObject PUB = new JSONObject();

        /**Insertion GAME STATE**/
        try {
            GSTATE.put(ctx.getResources().getString(R.string.Tuto), Tutorial);
            GSTATE.put(ctx.getResources().getString(R.string.Position), 3);
            GSTATE.put(ctx.getResources().getString(R.string.Tokens), GlobalStars);
            GSTATE.put(ctx.getResources().getString(R.string.easyDone),  0);
            GSTATE.put(ctx.getResources().getString(R.string.mediumDone),  0);
            GSTATE.put(ctx.getResources().getString(R.string.hardDone),  0);
            // The old `TotalLevelDone` count is stored under the special-done key, while the easy,
            // medium and hard done counts start at 0.
            GSTATE.put(ctx.getResources().getString(R.string.speDone),  LevelChanged);
            GSTATE.put(ctx.getResources().getString(R.string.HowTo), 0);

            /**Insertion LEVEL STATE**/
            CURRENTGCHAR.put(ctx.getResources().getString(R.string.id), 0);
            // The current level entry uses the same shape as each level array entry, with id 0.
            CURRENTGCHAR.put(ctx.getResources().getString(R.string.Rep), "");
            CURRENTGCHAR.put(ctx.getResources().getString(R.string.Keyboard), "");
            CURRENTGCHAR.put(ctx.getResources().getString(R.string.Done), false);

            /**Insertion SETTINGS **/
            SETTINGS.put(ctx.getResources().getString(R.string.Music), MusiBool);
            SETTINGS.put(ctx.getResources().getString(R.string.Sound), SoundBool);
            SETTINGS.put(ctx.getResources().getString(R.string.Vibration), VibrationBool);

            /**Insertion PUB**/
            PUB.put(ctx.getResources().getString(R.string.PubCount), PubCount);
            // `DisplayPub` comes from the old `DisplayAds` entry and defaults to false when that
            // entry is missing.
            PUB.put(ctx.getResources().getString(R.string.Pub_Active), DisplayPub);
        } catch (JSONException e) {
        e.printStackTrace();
        }


        SaveJson Reset = SaveJson.get();
        // The four objects go to `SaveJson` together with the save file name and the
        // special-levels key, using the application context.
        Reset.SaveJsonObject(ctx.getApplicationContext(), Save, ctx.getResources().getString(R.string.Special), 0, GSTATE, CURRENTGCHAR, SETTINGS, PUB);

    /**FIN création du nouveau SAVE.json****************(V2)**/
    }
}
