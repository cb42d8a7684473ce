/*
 * Persists game progress by reading the save JSON from app-private storage, patching it in memory,
 * checking it and then overwriting the save file. SaveJsonObject swaps whole entries and
 * changejson sets a single int. Both pass the patched text through isJSONValid before WriteToFile,
 * so nothing is written unless it still parses and every section and field the save needs can be
 * read. get() hands out a shared instance held only through a soft reference. A read, parse or
 * lookup failure ends the call without writing anything.
 */
package com.TalsaTro.TheOddOneOut;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveJson {
	private static SoftReference<SaveJson> FinaleSave = new SoftReference<>(null);

	static SaveJson get() {
		SaveJson save = FinaleSave.get();
		if (save == null) {
			FinaleSave = new SoftReference<>(save = new SaveJson());
		}
		return save;
	}

	/**
	 * Replaces entry position of arrayName and slot 0 of GameSave, Option and Ads, then writes
	 * the result only if the whole document validates. The output always goes to the file named by
	 * R.string.savegamejson, whatever name was read.
	 */
	void SaveJsonObject(Context context, String fileName, String arrayName, int position, JSONObject gameState,
                        JSONObject levelEntry, JSONObject options, JSONObject ads) {
		String json = "";
		InputStream inputStream;
		try {
			// openFileInput throws FileNotFoundException, an IOException, when the file is absent,
			// so a missing save makes this call do nothing.
			inputStream = context.openFileInput(fileName);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader br = new BufferedReader(inputStreamReader);
				String receveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				while ((receveString = br.readLine()) != null) {
					stringBuilder.append(receveString);
				}
				inputStream.close();
				json = stringBuilder.toString();
			}
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray(arrayName);
			// org.json's put(index, value) pads the array with nulls when position is past its
			// end. For example, with 3 entries and position 5, indexes 3 and 4 become null.
			jsonArray.put(position, levelEntry);
			jsonObject.put(arrayName, jsonArray);
			JSONArray jsonArray2 = jsonObject.getJSONArray("GameSave");
			jsonArray2.put(0, gameState);
			jsonObject.put("GameSave", jsonArray2);
			JSONArray jsonArray3 = jsonObject.getJSONArray("Option");
			jsonArray3.put(0, options);
			jsonObject.put("Option", jsonArray3);
			JSONArray jsonArray4 = jsonObject.getJSONArray("Ads");
			jsonArray4.put(0, ads);
			jsonObject.put("Ads", jsonArray4);
			// Validation re-parses the full serialized document, so a patch that removed or
			// corrupted a required section is never persisted.
			if (isJSONValid(context, jsonObject.toString())) {
				WriteToFile(context, jsonObject.toString());
			}
		} catch (JSONException | IOException e) {
		}
	}

	/**
	 * Sets one int field on the object at position of arrayName, then writes through the same
	 * validation as SaveJsonObject.
	 */
	void changejson(Context context, String fileName, String arrayName, int position, String key, int val) {
		String json = "";
		InputStream inputStream;
		try {
			inputStream = context.openFileInput(fileName);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader br = new BufferedReader(inputStreamReader);
				String receveString ;
				StringBuilder stringBuilder = new StringBuilder();
				while ((receveString = br.readLine()) != null) {
					stringBuilder.append(receveString);
				}
				inputStream.close();
				json = stringBuilder.toString();
			}
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray(arrayName);
			// get throws JSONException when position is out of range, and that exception lands in
			// the silent catch below.
			JSONObject entry = (JSONObject) jsonArray.get(position);
			// Only key is changed; every other field of the entry stays as it was read.
			entry.put(key, val);
			jsonObject.put(arrayName, jsonArray);
			if (isJSONValid(context, jsonObject.toString())) {
				WriteToFile(context, jsonObject.toString());
			}
		} catch (JSONException | NullPointerException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes to the file named by R.string.savegamejson whatever fileName was read. MODE_PRIVATE
	 * replaces the file's contents rather than appending to them.
	 */
	private void WriteToFile(Context context, String data) {
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					context.getApplicationContext().openFileOutput(
							context.getResources().getString(R.string.savegamejson), Context.MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		} catch (IOException e) {
		}
	}

	// Checks that every section and field the save needs can be read
	public boolean isJSONValid(Context context, String jsonInString) {
		try {
			// Parsing first means malformed text returns false before any lookup.
			new JSONObject(jsonInString);
			String Stars = context.getResources().getString(R.string.Tokens);
			String GameSave = context.getResources().getString(R.string.GameSave);
			String GameSavePosition = context.getResources().getString(R.string.Position);
			// Each giveJsonInfo call parses jsonInString again, so one validation parses the text
			// nine times.
			JSONObject object = giveJsonInfo(jsonInString, GameSave, 0);
			JSONObject object0 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.Option), 0);
            JSONObject object1 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.Ads), 0);
            JSONObject object2 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.TimeStamps), 0);
			// Indexes 225, 50, 35 and 25 must exist, so the easy, medium, hard and special arrays
			// need at least 226, 51, 36 and 26 entries.
			JSONObject object3 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.EasyLevel), 225);
			JSONObject object4 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.MediumLevel), 50);
			JSONObject object5 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.HardLevel), 35);
            JSONObject object6 = giveJsonInfo(jsonInString, context.getResources().getString(R.string.Special), 25);

			// A null here means a section is missing or too short, or an entry is not an object;
			// any of these fails validation.
			if (object != null && object0 != null && object1 != null && object2 != null
                    && object3 != null && object4 != null && object5 != null
                    && object6 != null) {
				// Each getter throws JSONException when its key is absent or has the wrong type,
				// and the catch below turns that into false.
				int EasyLevel = object3.getInt(context.getResources().getString(R.string.id));
				String EasyLevelRep = object3.getString(context.getResources().getString(R.string.Rep));
				String EasyLevelLetter = object3.getString(context.getResources().getString(R.string.Keyboard));
				Boolean EasyLevelWin = object3.getBoolean(context.getResources().getString(R.string.Done));
				int MediumLevel = object4.getInt(context.getResources().getString(R.string.id));
				String MediumLevelRep = object4.getString(context.getResources().getString(R.string.Rep));
				String MediumLevelLetter = object4.getString(context.getResources().getString(R.string.Keyboard));
				Boolean MediumLevelWin = object4.getBoolean(context.getResources().getString(R.string.Done));
				int HardLevel = object5.getInt(context.getResources().getString(R.string.id));
				String HardLevelRep = object5.getString(context.getResources().getString(R.string.Rep));
				String HardLevelLetter = object5.getString(context.getResources().getString(R.string.Keyboard));
				Boolean HardLevelWin = object5.getBoolean(context.getResources().getString(R.string.Done));
                int SpeLevel = object6.getInt(context.getResources().getString(R.string.id));
                String SpeLevelRep = object6.getString(context.getResources().getString(R.string.Rep));
                String SpeLevelLetter = object6.getString(context.getResources().getString(R.string.Keyboard));
                Boolean SpeLevelWin = object6.getBoolean(context.getResources().getString(R.string.Done));
                int positionLevel = object.getInt(GameSavePosition);
				boolean TutoWin = object.getBoolean(context.getResources().getString(R.string.Tuto));
				int EasyRank = object.getInt(context.getResources().getString(R.string.easyDone));
				int MediumRank = object.getInt(context.getResources().getString(R.string.mediumDone));
				int HardRank = object.getInt(context.getResources().getString(R.string.hardDone));
				int SpeRank = object.getInt(context.getResources().getString(R.string.speDone));
				int TokenNumber = object.getInt(Stars);
				int HowToEnddedFirstTime = object.getInt(context.getResources().getString(R.string.HowTo));
				boolean ADON = object1.getBoolean(context.getResources().getString(R.string.Pub_Active));
				// This key is a literal string, unlike the others, which come from string
				// resources.
				int ADCount = object1.getInt("PubCount");
				boolean SoundOn = object0.getBoolean(context.getResources().getString(R.string.Sound));
				boolean MusicOn = object0.getBoolean(context.getResources().getString(R.string.Music));
				boolean VibrationOn = object0.getBoolean(context.getResources().getString(R.string.Vibration));
				// A string concatenation is never null, so this comparison is true once reached;
				// the real test is that every getter above returned without throwing.
				return EasyLevel + EasyLevelRep + EasyLevelLetter + EasyLevelWin + MediumLevel + MediumLevelRep + MediumLevelLetter + HardLevel + HardLevelRep + HardLevelLetter + HardLevelWin + SpeLevel + SpeLevelRep + SpeLevelLetter + SpeLevelWin + positionLevel + TutoWin
						+ EasyRank + MediumRank + HardRank + SpeRank + TokenNumber + ADON + ADCount + SoundOn + MusicOn + VibrationOn + MediumLevelWin + " " + HowToEnddedFirstTime != null;
			} else {
				return false;
			}
		} catch (JSONException e) {
			return false;
		} catch (NullPointerException NULLP) {
			return false;
		}
	}

	/**
	 * Looks up one object from already-read text; returns null when the text, the array or the
	 * index can't be resolved.
	 */
	private JSONObject giveJsonInfo(String json, String arrayNamne, int position) {
		JSONArray jsonArray;
		JSONObject object = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			jsonArray = jsonObject.getJSONArray(arrayNamne);
			object = jsonArray.getJSONObject(position);
		} catch (JSONException e) {
		}

		return object;
	}
}
