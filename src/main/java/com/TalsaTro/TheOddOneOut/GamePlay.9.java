package com.TalsaTro.TheOddOneOut;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

 public class GamePlay extends Activity implements View.OnClickListener{

/**
 * The methods below also handle State 4, the special levels.
 */
int State; // State 0=tuto 1= easy 2=medium 3=Hard
long StartTime;
boolean Debug = false;
/**
 * Compared with ReturnGoodinterstitial() to pick which time gap applies in CheckShowInterstitial.
 */
int interstitialnumber;

	
	
		/**
		 * Progress counters. actualeasy sets token bands and the next step; the others only shift
		 * interstitial thresholds.
		 */
		int actualeasy;
		int actualmedium;
		int actualhard;
		
	
	  Character Dolz; // wildcard that matches any letter
	  Character Vide; // empty slot
	
	  Character zero;
	  Character un;
	  Character deux;
	  Character trois;
	  Character quatre;
	  Character cinq;
	  Character six;
	  Character sept;
	  Character huit;
	  Character neuf;
	  
	  Character a;
	  Character b;
	  Character c;
	  Character d;
	  Character e;
	  Character f;
	  Character g;
	  Character h;
	  Character i;
	  Character j;
	  Character k;
	  Character l;
	  Character m;
	  Character n;
	  Character o;
	  Character p;
	  Character q;
	  Character r;
	  Character s;
	  Character t;
	  Character u;
	  Character v;
	  Character w;
	  Character x;
	  Character y;
	  Character z;
	
	/**
	 * Keyed on the State field; the parameter only picks one of three reminders. A level outside 0
	 * to 2, or a State outside 0 to 4, returns 5.
	 */
	private int reminderBonus(int level){
		int returning = 5;
		switch (State) {
		case 0:
			switch (level){
			case 0: returning = ReturnCFG.FirstZeroReminder0; break;
			case 1: returning = ReturnCFG.SecondZEroEasyReminder1; break;
			case 2: returning = ReturnCFG.ThirdZeroEasyReminder2; break;
			}
			break;
		case 1:
			switch (level){
			case 0: returning = ReturnCFG.EasyReminder0; break;
			case 1: returning = ReturnCFG.EasyReminder1; break;
			case 2: returning = ReturnCFG.EasyReminder2; break;
			}
			break;
		case 2:
			switch (level){
			case 0: returning = ReturnCFG.MediumReminder0; break;
			case 1: returning = ReturnCFG.MediumReminder1; break;
			case 2: returning = ReturnCFG.MediumReminder2; break;
			}
			break;
		case 3:
			switch (level){
			case 0: returning = ReturnCFG.HardReminder0; break;
			case 1: returning = ReturnCFG.HardReminder1; break;
			case 2: returning = ReturnCFG.HardReminder2; break;
			}
			break;
		case 4:
			switch (level){
			case 0: returning = ReturnCFG.SpeReminder0; break;
			case 1: returning = ReturnCFG.SpeReminder1; break;
			case 2: returning = ReturnCFG.SpeReminder2; break;
			}
			break;
		}
		return returning;
	}
	
	/**
	 * Token award for a finished level. Only easy scales with actualeasy, using the same bands as
	 * ReturnNextStep and ReturnNextBonus. Change all three together. State 0 awards 0.
	 */
	private int BonusUp(int state) {
		int nb = 0;
		switch (state) {
		case 0:
			break;
		case 1:
			if (actualeasy <= 10) { // 0 to 10
				nb = ReturnCFG.easyTokens0;
			} else if ((actualeasy > 10) && (actualeasy <= 25)) { // 11 to 25
				nb = ReturnCFG.easyTokens1;
			} else if ((actualeasy > 25) && (actualeasy <= 45)) { // 26 to 45
				nb = ReturnCFG.easyTokens2;
			} else if ((actualeasy > 45) && (actualeasy <= 70)) { //46 to 70
				nb = ReturnCFG.easyTokens3;
			} else if ((actualeasy > 70) && (actualeasy <= 100)) { // 71 to 100
				nb = ReturnCFG.easyTokens4;
			} else if ((actualeasy > 100) && (actualeasy <= 135)) { // 101 to 135
				nb = ReturnCFG.easyTokens5;
			} else if ((actualeasy > 135) && (actualeasy <= 175)) { // 136 to 175
				nb = ReturnCFG.easyTokens6;
			} else if ((actualeasy > 175) && (actualeasy <= 220)) { // 176 to 220
				nb = ReturnCFG.easyTokens7;
			} else if ((actualeasy > 220) && (actualeasy <= 270)) { // 221 to 270
				nb = ReturnCFG.easyTokens8;
			} else if ((actualeasy > 270) && (actualeasy <= 320)) { // 271 to 320
				nb = ReturnCFG.easyTokens9;
			} else if ((actualeasy > 320) && (actualeasy <= 370)) { // 321 to 370
				nb = ReturnCFG.easyTokens10;
			} else if (actualeasy > 370) { // above 370
				nb = ReturnCFG.easyTokens11;
			} else {
				nb = ReturnCFG.easyTokensDefault;
			}
			break;
		case 2:
			nb = ReturnCFG.MiddleTokens;
			break;
		case 3:
			nb = ReturnCFG.HardTokens;
			break;
		case 4:
			nb = ReturnCFG.speTokens;
			break;
		}
		return nb;
	}
	
	/**
	 * Kept as a field so the rate message can still be reached after it is shown.
	 */
	Toast toast;
	/**
	 * Threshold for the interstitial count, chosen by State and progress. Easy uses bands of 100
	 * or less, under 200, and 200 or more. Medium splits at 50 and hard below 25. State 0 keeps
	 * the default of 3.
	 */
	private int ReturnGoodinterstitial() {
		int goodinter = 3;
		switch (State) {
		case 1:
			if (actualeasy <= 100) {
				goodinter = ReturnCFG.Nbpubeasy0;
			}else if (actualeasy < 200) {
				goodinter = ReturnCFG.Nbpubeasy1;
			}else{
				goodinter = ReturnCFG.Nbpubeasy2;
			}
			break;
		case 2:
			if (actualmedium <= 50) {
				goodinter = ReturnCFG.NbpubMedium0;
			}else {
				goodinter = ReturnCFG.NbpubMedium1;
			}
			break;
		case 3:
			if (actualhard < 25) {
				goodinter = ReturnCFG.NbpubHard0;				
			}else {
				goodinter = ReturnCFG.NbpubHard1;
			}
			break;
		case 4:
			goodinter = ReturnCFG.NbpubSpe;
			break;
		}
		return goodinter;
		
	}
		
	/**
	 * Uses the same actualeasy bands as BonusUp. Above 370 it falls back to the default.
	 */
	private int ReturnNextStep() {
		int nextstep = ReturnCFG.NextstepDefault;
		if (actualeasy <= 10) { 
			nextstep = ReturnCFG.NextStep0;
		} else if ((actualeasy > 10) && (actualeasy <= 25)) {
			nextstep = ReturnCFG.NextStep1;
		} else if ((actualeasy > 25) && (actualeasy <= 45)) {
			nextstep = ReturnCFG.NextStep2;
		} else if ((actualeasy > 45) && (actualeasy <= 70)) {
			nextstep = ReturnCFG.NextStep3;
		} else if ((actualeasy > 70) && (actualeasy <= 100)) {
			nextstep = ReturnCFG.NextStep4;
		} else if ((actualeasy > 100) && (actualeasy <= 135)) {
			nextstep = ReturnCFG.NextStep5;
		} else if ((actualeasy > 135) && (actualeasy <= 175)) {
			nextstep = ReturnCFG.NextStep6;
		} else if ((actualeasy > 175) && (actualeasy <= 220)) {
			nextstep = ReturnCFG.NextStep7;
		} else if ((actualeasy > 220) && (actualeasy <= 270)) {
			nextstep = ReturnCFG.NextStep8;
		} else if ((actualeasy > 270) && (actualeasy <= 320)) {
			nextstep = ReturnCFG.NextStep9;
		} else if ((actualeasy > 320) && (actualeasy <= 370)) {
			nextstep = ReturnCFG.NextStep10;
		} else if (actualeasy > 370) {
			nextstep = ReturnCFG.NextstepDefault;
		} else {
			nextstep = ReturnCFG.NextstepDefault;
		}
		return nextstep;
	}
	
	/**
	 * Gives the token value of the band after the current one. For example, actualeasy 30 falls in
	 * 26 to 45 and returns easyTokens3. Above 370 it returns easyTokens1.
	 */
	private int ReturnNextBonus() {
		int returnnext = ReturnCFG.easyTokensDefault;
		if (actualeasy <= 10) { // 0 to 10
			returnnext = ReturnCFG.easyTokens1;
		} else if ((actualeasy > 10) && (actualeasy <= 25)) { // 11 to 25
			returnnext = ReturnCFG.easyTokens2;
		} else if ((actualeasy > 25) && (actualeasy <= 45)) { // 26 to 45
			returnnext = ReturnCFG.easyTokens3;
		} else if ((actualeasy > 45) && (actualeasy <= 70)) { //46 to 70
			returnnext = ReturnCFG.easyTokens4;
		} else if ((actualeasy > 70) && (actualeasy <= 100)) { // 71 to 100
			returnnext = ReturnCFG.easyTokens5;
		} else if ((actualeasy > 100) && (actualeasy <= 135)) { // 101 to 135
			returnnext = ReturnCFG.easyTokens6;
		} else if ((actualeasy > 135) && (actualeasy <= 175)) { // 136 to 175
			returnnext = ReturnCFG.easyTokens7;
		} else if ((actualeasy > 175) && (actualeasy <= 220)) { // 176 to 220
			returnnext = ReturnCFG.easyTokens8;
		} else if ((actualeasy > 220) && (actualeasy <= 270)) { // 221 to 270
			returnnext = ReturnCFG.easyTokens9;
		} else if ((actualeasy > 270) && (actualeasy <= 320)) { // 271 to 320
			returnnext = ReturnCFG.easyTokens10;
		} else if ((actualeasy > 320) && (actualeasy <= 370)) { // 321 to 370
			returnnext = ReturnCFG.easyTokens11;
		} else if (actualeasy > 370) { // above 370
			returnnext = ReturnCFG.easyTokens1;
		}else {
			returnnext = ReturnCFG.easyTokensDefault;
		}
		return returnnext;
	}
	  
	/**
	 * Type 0 and type 2 give the same strings and give null for State 0. Type 1 also covers State
	 * 0 and returns the literal "SpeLevel" for State 4 instead of a resource. Any other type
	 * returns null.
	 */
	private String returnTypeString(int type) {
		String returning = null;
		if (type == 0) {
			switch (State) {
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = getResources().getString(R.string.Special);
				break;
			}
		}else if (type == 1) {
			switch (State) {
			case 0:
				returning = getResources().getString(R.string.Tuto);
				break;
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = "SpeLevel";
				break;
			}
		}else if (type == 2) {
			switch (State) {
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = getResources().getString(R.string.Special);
				break;
			}
		}
		return returning;
	}
	
	/**
	 * Opening the asset is the existence test. The finally block closes the stream even after
	 * returning true.
	 */
	boolean AssetExist(String path,Context c) {
        AssetManager assetManager = c.getResources().getAssets();
        InputStream inputStream = null;
   
	        try {
	            inputStream = assetManager.open(path);
	            return true;
	        } catch (IOException e) {
	            return false;
	        } finally {
	            if (inputStream != null) {
	                try {
	                    inputStream.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        } 
	    } 

	
	/**
	 * Below the interstitial count for the current level, the longer max gap must pass. Once the
	 * count is reached, only the shorter min gap is needed. Debug swaps in the D-prefixed gaps.
	 */
	private boolean CheckShowInterstitial(){
	int timedifference = (int) (System.currentTimeMillis() - StartTime);
	int goinAd = ReturnCFG.MinTimeBetwwen1ds;
	int randomnumber = ReturnCFG.MaxTimeBetwwen1ds;
	if (Debug) {
		goinAd = ReturnCFG.DMinTimeBetwwen1ds;
		randomnumber = ReturnCFG.DMaxTimeBetwwen1ds;
	}
	// Both branches compare against the same threshold, so exactly one applies.
	boolean goinad = ((interstitialnumber >= ReturnGoodinterstitial()) && (timedifference > goinAd)) || ((interstitialnumber < ReturnGoodinterstitial()) && (timedifference >= randomnumber));
	return goinad;
	}


		/**
		 * Counts positional matches, with Dolz matching anything, and returns the count only when
		 * it reaches the minimum for the word's length. Otherwise it returns 0. A 5-letter word
		 * with 2 matches gives 0; with 3 it gives 3. Lengths outside 2 to 10 always give 0.
		 * Solution needs at least word1.length() non-null entries.
		 */
		private int GiveNumberOfGoodLetters(ArrayList<Character> char1, String word1) {
		ArrayList<Character> Solution = char1;
		String test = word1;
		int goodletters = 0;
		for (int i = 0; i < word1.length(); i++) {
				if ((test.charAt(i) == (Solution.get(i)))|| (Solution.get(i)).equals(Dolz)) {
					goodletters = goodletters + 1;
				}
		}
		switch (word1.length()) {
		case 2:
			if (goodletters >= 1) {
				return goodletters;
			}
			return 0;
		case 3:
			if (goodletters >= 2) {
				return goodletters;
			}
			return 0;
		case 4:
			if (goodletters >= 2) {
				return goodletters;
			}
			return 0;
		case 5:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 6:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 7:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 8:
			if (goodletters >= 4) {
				return goodletters;
			}
			return 0;
		case 9:
			if (goodletters >= 4) {
				return goodletters;
			}
			return 0;
		case 10:
			if (goodletters >= 5) {
				return goodletters;
			}
			return 0;
		}
		return 0;// Default mode with fewer than 2 or more than 10 letters
	}

	/**
	 * True only when the word fills exactly as many slots as the keyboard holds and each letter
	 * equals Solution's letter at that position or the Dolz wildcard. Solution needs at least
	 * test.length() non-null entries.
	 */
	public boolean compare(ArrayList<Character> Solution, String test, ArrayList<Character> repeatedworld) {
		int wordsize = test.length();
		int arraysize = repeatedworld.size();
		if (wordsize == arraysize) {
			for (int i = 0; i < test.length(); i++) {
				if (!((test.charAt(i) == (Solution.get(i)))|| (Solution.get(i)).equals(Dolz))) {
					return false;
				}
			}
		} else {
			return false;
		}
		// an empty word never counts as a match
		return wordsize > 0;
	}

	/**
	 * Counts the slots that are not Vide. True only when the typed word has exactly that many
	 * letters. A null word gives false.
	 */
	private boolean wordlength(ArrayList<Character> repeatedworld, String test) {
		int i, j = 0;

		for (i = 0; i < repeatedworld.size(); i++) {
			Character result = repeatedworld.get(i);
			if (!result.equals(Vide))
				j++;
		}
		if ((test != null) && (test.length() == j))
			return true;
		else
			return false;
	}

	/**
	 * Builds the on-screen letter set: the word's letters in order, then extra letters from a
	 * shuffled pool of the alphabet minus the word's letters. The word must have 2 to 10 letters
	 * and difficulty must be 0 to 3, or no extras are added. Shuffled only when random is true.
	 */
	private ArrayList<Character> genClavier(String motsol, int difficult, String likely, Boolean random) {

		// These arrays read the letter fields at call time, so the fields must be set before the
		// first call.
		Character[] GoodFormat = { zero, un, deux, trois, quatre, cinq, six, sept, huit, neuf };
		int Goodformatlenght = GoodFormat.length;
		Character[] Alphabet = { a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z };
		int Alphabetlenght = Alphabet.length;
		int NombreSup = 1;
		String mot = motsol;
		int difficulty = difficult;
		int size = mot.length();
		Boolean RandomizedWorld = random;

		ArrayList<Character> Repeatedworld = new ArrayList<Character>();
		ArrayList<Character> alf2 = new ArrayList<Character>();
		// Fill the pool with the alphabet
		for (int i = 0; i < Alphabetlenght; i++) {
			alf2.add(Alphabet[i]);
		}
		// Remove the word's letters from the pool
		for (int k = 0; k < size; k++) {
			char result = mot.charAt(k);
			for (int i = 0; i < alf2.size(); i++) {
				if (result == alf2.get(i)) {
					alf2.remove(i);
				}
			}
		}
		// Remove the digits from the pool
		for (int G = 0; G < Goodformatlenght; G++) {
			for (int i = 0; i < alf2.size(); i++) {
				if (GoodFormat[G] == (alf2.get(i))) {
					alf2.remove(i);
				}
			}
		}

		// Shuffle the remaining letters
		Collections.shuffle(alf2);

		// Add the letters of the word
		for (int j = 0; j < size; j++) {
			Repeatedworld.add(mot.charAt(j));
		}
		// Add extra letters depending on word size and difficulty
		switch (size) {
		case 2:

			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (1 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < 2 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 3 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 4 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 3:

			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < ( NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < 1 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 2 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 3 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 4:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 1 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 2 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 5:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 1 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 1 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;
		case 6:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 1 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 7:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 1 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 2 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 1 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 8:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 2 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 1 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 2 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 9:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 3 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 2 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 3 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		case 10:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 2 + NombreSup * 4; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 3 + NombreSup * 5; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 4 + NombreSup * 6; i++) {
					Repeatedworld.add(alf2.get(i));
				}
			}
			break;

		}
		// Without shuffling, the answer sits in the first slots.
		if (RandomizedWorld)
			Collections.shuffle(Repeatedworld);

		return Repeatedworld;
	}

	/**
	 * The start flag picks the short duration; otherwise the message stays longer.
	 */
	private void MessageOnRate(boolean start) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflate the rate message layout
		View toastRoot = inflater.inflate(R.layout.ratemelayout, (ViewGroup) findViewById(R.id.ratemesg));
		TextView text = (TextView) toastRoot.findViewById(R.id.text);
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		if (start) {
			toast.setDuration(Toast.LENGTH_SHORT);	
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
		}
		text.setTypeface(null, Typeface.BOLD);
		// Adding the two gravity flags works because they set separate bits.
		text.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
		text.setText(getResources().getString(R.string.Ongoogle));
		toast.setView(toastRoot);
		toast.show();
	}
}
