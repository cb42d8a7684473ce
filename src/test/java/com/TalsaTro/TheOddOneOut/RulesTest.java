/*
 * Checks GamePlay's scoring and word rules on a freshly started activity: token rewards per mode,
 * how many right letters are told, answer matching, whether a saved keyboard can still spell its
 * word, keyboard building, save validation, interstitial timing and mode ends. Methods are reached
 * by name through App.call, and public fields are set directly just before each call, so each
 * assertion depends on the state written right above it rather than on any play. The @Before
 * method builds a new activity for every test, so fields set in one test do not carry into the
 * next.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that play rests on, each checked at its edges. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private GamePlay game;

    @Before
    public void startTheGame() {
        // App.start() gives the ActivityController, and get() takes the GamePlay it drives.
        game = App.start().get();
    }

    /**
     * Answers and keyboards are handled as lists of Characters, so each test string is split into
     * that form.
     */
    private ArrayList<Character> chars(String s) {
        ArrayList<Character> list = new ArrayList<>();
        for (char c : s.toCharArray()) {
            list.add(c);
        }
        return list;
    }

    /**
     * State is both stored on the game and passed as BonusUp's argument, and actualeasy sets the
     * easy progress that picks the band.
     */
    private int tokensFor(int state, int easyDone) throws Exception {
        game.State = state;
        game.actualeasy = easyDone;
        return (Integer) App.call(game, "BonusUp", state);
    }

    @Test
    public void tokenBandsFollowEasyProgressAndTheOtherModesPayFlat() throws Exception {
        // Easy (state 1) pays 3 at 10 levels done, 5 at 11 and 11 at 101, then falls back to 3 at
        // 370 and 371. States 2, 3 and 4 pay a flat 4, 3 and 4, and state 0 pays nothing.
        assertEquals(3, tokensFor(1, 10));
        assertEquals(5, tokensFor(1, 11));
        assertEquals(11, tokensFor(1, 101));
        assertEquals(3, tokensFor(1, 370));
        assertEquals(3, tokensFor(1, 371));
        assertEquals(4, tokensFor(2, 0));
        assertEquals(3, tokensFor(3, 0));
        assertEquals(4, tokensFor(4, 0));
        assertEquals(0, tokensFor(0, 0));
        // ReturnNextStep and ReturnNextBonus read actualeasy as well: at 30 they give 46 and 9.
        game.actualeasy = 30;
        assertEquals(46, App.call(game, "ReturnNextStep"));
        assertEquals(9, App.call(game, "ReturnNextBonus"));
    }

    @Test
    public void rightLettersAreToldOnlyFromTheMinimumForTheWordsLength() throws Exception {
        // The count is told only once it reaches a minimum that grows with the word. Two letters
        // tell 1. Three letters need 2, with a '$' slot counted as right. Five letters need 3,
        // eight need more than 3, and ten tell 5. An 11-letter word gives 0 even when every letter
        // is right.
        assertEquals(1, App.call(game, "GiveNumberOfGoodLetters", chars("ax"), "ab"));
        assertEquals(0, App.call(game, "GiveNumberOfGoodLetters", chars("axx"), "abc"));
        assertEquals(2, App.call(game, "GiveNumberOfGoodLetters", chars("$bx"), "abc"));
        assertEquals(0, App.call(game, "GiveNumberOfGoodLetters", chars("abxxx"), "abcde"));
        assertEquals(3, App.call(game, "GiveNumberOfGoodLetters", chars("abcxx"), "abcde"));
        assertEquals(0, App.call(game, "GiveNumberOfGoodLetters", chars("abcxxxxx"), "abcdefgh"));
        assertEquals(5, App.call(game, "GiveNumberOfGoodLetters", chars("abcdexxxxx"), "abcdefghij"));
        assertEquals(0, App.call(game, "GiveNumberOfGoodLetters", chars("abcdefghijk"), "abcdefghijk"));
    }

    @Test
    public void anAnswerMatchesLetterByLetterWithRevealedSlotsAsWildcards() throws Exception {
        // A '$' in the answer matches any letter. A shorter answer does not match, and neither do
        // two empty strings.
        assertTrue(game.compare(chars("cat"), "cat", chars("cat")));
        assertTrue(game.compare(chars("c$t"), "cat", chars("c$t")));
        assertFalse(game.compare(chars("cot"), "cat", chars("cot")));
        assertFalse(game.compare(chars("ca"), "cat", chars("ca")));
        assertFalse(game.compare(chars(""), "", chars("")));
        // wordlength passes a '$' in a slot but fails a space there.
        assertTrue((Boolean) App.call(game, "wordlength", chars("c$t"), "cat"));
        assertFalse((Boolean) App.call(game, "wordlength", chars("c t"), "cat"));
    }

    @Test
    public void aSavedStateIsKeptOnlyIfItCanStillSpellTheWord() throws Exception {
        // CurrentWord is set as well as passed in. Open slots need every letter of the word on the
        // keyboard, so a missing 't' or a missing 'c' each fails.
        game.CurrentWord = "cat";
        assertTrue((Boolean) App.call(game, "ChkClav", "cat", chars("   "), chars("xtyacz")));
        assertFalse((Boolean) App.call(game, "ChkClav", "cat", chars("   "), chars("xyacz")));
        assertFalse("every letter counts", (Boolean) App.call(game, "ChkClav", "cat", chars("   "), chars("xyatz")));
        // Slots already filled, here '$' and 'a', need no key, so a keyboard holding only 't' is
        // enough.
        assertTrue((Boolean) App.call(game, "ChkClav", "cat", chars("$a "), chars("1txy")));
        // Two slots for a three-letter word fail even though the keyboard holds the whole word.
        assertFalse("one slot per letter", (Boolean) App.call(game, "ChkClav", "cat", chars("  "), chars("cat")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theKeyboardHasTwelveKeysTheWordFirstThenOtherLetters() throws Exception {
        // The words run from 2 to 10 letters. "strawberry" repeats a letter and leaves only 2
        // extra keys.
        String[] words = {"ab", "sun", "tree", "apple", "garden", "kitchen", "elephant", "blackbird", "strawberry"};
        for (String word : words) {
            List<Character> keys = (List<Character>) App.call(game, "genClavier", word, ReturnCFG.clavLong, "en", false);
            assertEquals(word, 12, keys.size());
            // The word's own letters fill the first keys, in order.
            assertEquals(chars(word), keys.subList(0, word.length()));
            List<Character> extra = keys.subList(word.length(), 12);
            // The remaining keys hold no duplicates, and none of them is a letter of the word.
            assertEquals(extra.size(), new HashSet<>(extra).size());
            for (char c : extra) {
                assertTrue(Character.isLetter(c) && word.indexOf(c) < 0);
            }
        }
    }

    @Test
    public void theSaveIsWrittenOnlyWhenTheWholeDocumentValidates() throws Exception {
        // JsonReader builds the whole save text, and isJSONValid accepts it as built.
        String built = JsonFile.get().JsonReader(game, false, "savegame.json");
        assertTrue(SaveJson.get().isJSONValid(game, built));
        JSONObject shortEasy = new JSONObject(built);
        // Cutting EasyLevel down to 225 entries is enough to make the document invalid.
        while (shortEasy.getJSONArray("EasyLevel").length() > 225) {
            shortEasy.getJSONArray("EasyLevel").remove(225);
        }
        assertFalse(SaveJson.get().isJSONValid(game, shortEasy.toString()));

        // put changes the object read back by App.gameSave, so the Tokens value of 9 reaches
        // SaveJsonObject only through this argument.
        JSONObject gameSave = App.gameSave(game).put("Tokens", 9);
        JSONObject level = new JSONObject().put("id", 1).put("Rep", "").put("Keyboard", "").put("Done", false);
        JSONObject options = new JSONObject().put("Music", true).put("Sound", true).put("Vibration", true);
        JSONObject adsWithoutCount = new JSONObject().put("Pub_Active", true);
        // The Ads object lacks PubCount, so nothing is written and the stored Tokens value stays
        // 0.
        SaveJson.get().SaveJsonObject(game, "savegame.json", "EasyLevel", 0, gameSave, level, options, adsWithoutCount);
        assertEquals(0, App.gameSave(game).getInt("Tokens"));
        // put adds PubCount to the same Ads object. With it present the write goes through and
        // Tokens reads back 9.
        SaveJson.get().SaveJsonObject(game, "savegame.json", "EasyLevel", 0, gameSave, level, options, adsWithoutCount.put("PubCount", 0));
        assertEquals(9, App.gameSave(game).getInt("Tokens"));
    }

    @Test
    public void anInterstitialNeedsTheLongGapBelowTheCountAndTheShortOneFromIt() throws Exception {
        // Easy mode is at 0 levels. At count 3, a gap of 85 s is too short and 95 s is long
        // enough. At count 4, 85 s is already enough but 70 s is not.
        game.State = 1;
        game.actualeasy = 0;
        long now = System.currentTimeMillis();
        game.interstitialnumber = 3;
        game.StartTime = now - 85_000;
        assertFalse((Boolean) App.call(game, "CheckShowInterstitial"));
        game.StartTime = now - 95_000;
        assertTrue((Boolean) App.call(game, "CheckShowInterstitial"));
        game.interstitialnumber = 4;
        game.StartTime = now - 85_000;
        assertTrue((Boolean) App.call(game, "CheckShowInterstitial"));
        game.StartTime = now - 70_000;
        assertFalse((Boolean) App.call(game, "CheckShowInterstitial"));
    }

    @Test
    public void aModeEndsExactlyAtItsMaximum() {
        // In state 2, checkend is true once LVLenCours reaches mediumMax (3) and false at 2. State
        // 0 never ends.
        game.State = 2;
        game.mediumMax = 3;
        game.LVLenCours = 2;
        assertFalse(game.checkend());
        game.LVLenCours = 3;
        assertTrue(game.checkend());
        game.State = 0;
        assertFalse(game.checkend());
        assertEquals(Arrays.asList(4, 3, 3, 3), Arrays.asList(game.easyMax, game.mediumMax, game.hardMax, game.speMax));
    }
}
