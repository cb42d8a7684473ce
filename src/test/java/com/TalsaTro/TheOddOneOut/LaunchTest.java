/*
 * Covers what MainActivity does at launch. It writes savegame.json with four level lists and a
 * GameSave entry, keeps an existing save on later launches and imports an older shared-preferences
 * file. It asks for ad consent only when the default locale is in the EEA, stores the answer and
 * skips the dialog once an answer is stored. Each test sets the locale before launching, because
 * the consent check reads it during the launch.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first launch, the old save's import and ad consent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Asserts the array has the expected length, that every level is blank and not done, and that
     * the ids are distinct and include 1 and the length; returns the ids.
     */
    private static Set<Integer> ids(JSONArray levels, int expected) throws Exception {
        assertEquals(expected, levels.length());
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.getJSONObject(i);
            assertEquals("", level.getString("Rep"));
            assertEquals("", level.getString("Keyboard"));
            assertFalse(level.getBoolean("Done"));
            ids.add(level.getInt("id"));
        }
        assertEquals(expected, ids.size());
        assertTrue(ids.contains(1) && ids.contains(expected));
        return ids;
    }

    @Test
    public void firstLaunchBuildsTheSaveAndALaterLaunchKeepsIt() throws Exception {
        MainActivity main = App.launcher().get();
        JSONObject save = App.save(main);
        JSONArray easy = save.getJSONArray("EasyLevel");
        ids(easy, 450);
        // Only the first 100 easy ids must run 1 to 100 in order; later ones need only be
        // distinct.
        for (int i = 0; i < 100; i++) {
            assertEquals(i + 1, easy.getJSONObject(i).getInt("id"));
        }
        ids(save.getJSONArray("MediumLevel"), 100);
        ids(save.getJSONArray("HardLevel"), 50);
        JSONArray special = save.getJSONArray("SpeLevel");
        ids(special, 54);
        assertEquals(54, special.getJSONObject(53).getInt("id"));
        assertEquals(0, App.gameSave(main).getInt("HowTo"));
        assertTrue(save.getJSONArray("Ads").getJSONObject(0).getBoolean("Pub_Active"));

        // Changes Tokens to 42 in the file itself and launches again; finding 42 afterwards shows
        // that the second launch read the existing save and did not rebuild it.
        save.getJSONArray("GameSave").getJSONObject(0).put("Tokens", 42);
        Files.write(new File(main.getFilesDir(), "savegame.json").toPath(), save.toString().getBytes());
        App.launcher();
        assertEquals(42, App.gameSave(main).getInt("Tokens"));
    }

    @Test
    public void oldVersionSaveIsImportedUpToABadValue() throws Exception {
        // Older preferences, written where Android keeps shared preferences for this package;
        // every value is an int except Vibs, whose "oops" cannot be read as one.
        File old = new File("/data/data/com.TalsaTro.TheOddOneOut/shared_prefs/com.TalsaTro.TheOddOneOut.v2.playerprefs.xml");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "<int name=\"GlobalStarsz\" value=\"77\" />\n<int name=\"Tuto\" value=\"1\" />\n"
                + "<int name=\"TotalLevelDone\" value=\"2\" />\n<int name=\"AdNumber\" value=\"3\" />\n"
                + "<int name=\"DisplayAds\" value=\"1\" />\n<int name=\"Rated\" value=\"0\" />\n"
                + "<int name=\"Music\" value=\"0\" />\n<int name=\"GDPR\" value=\"1\" />\n"
                + "<int name=\"Vibs\" value=\"oops\" />\n<int name=\"Sound\" value=\"0\" />\n</map>\n").getBytes());
        try {
            MainActivity main = App.launcher().get();
            JSONObject game = App.gameSave(main);
            // Per these asserts, GlobalStarsz 77 becomes Tokens, TotalLevelDone 2 lands in
            // speDone, AdNumber 3 in both Position and PubCount, Rated 0 clears dontshowagain, and
            // GDPR 1 gives personalized consent.
            assertEquals(77, game.getInt("Tokens"));
            assertTrue(game.getBoolean("Tuto"));
            assertEquals(2, game.getInt("speDone"));
            assertEquals(3, game.getInt("Position"));
            JSONObject options = App.save(main).getJSONArray("Option").getJSONObject(0);
            assertFalse(options.getBoolean("Music"));
            // Sound comes after Vibs in the file, so it keeps its default true although the old
            // value is 0.
            assertTrue("read after the bad value: not imported", options.getBoolean("Sound"));
            JSONObject ads = App.save(main).getJSONArray("Ads").getJSONObject(0);
            assertEquals(3, ads.getInt("PubCount"));
            assertTrue(ads.getBoolean("Pub_Active"));
            assertFalse(main.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", true));
            assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());
        } finally {
            // Removing the file keeps later launches from importing it.
            old.delete();
        }
    }

    @Test
    public void inTheEeaTheConsentDialogComesFirstAndYesOpensTheGame() {
        // France puts the launch in the EEA, so the dialog shows and nothing is started until it
        // is answered.
        Locale.setDefault(Locale.FRANCE);
        MainActivity main = App.launcher().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Back neither dismisses the dialog nor finishes MainActivity, so the choice cannot be
        // skipped.
        main.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog.findViewById(R.id.btn_eu_consent_yes).performClick();
        App.idle(100);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LoadingScreen).getVisibility());
        assertEquals(GamePlay.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void noStoresNonPersonalizedAndAStoredChoiceIsNotAskedAgain() {
        Locale.setDefault(Locale.GERMANY);
        MainActivity first = App.launcher().get();
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // No stores non-personalized consent and still goes on to the game.
        asked.findViewById(R.id.btn_eu_consent_no).performClick();
        App.idle(100);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(first).getConsentStatus());
        assertTrue(first.isFinishing());

        // The stored choice is found: the latest dialog is still the first one, so no new dialog
        // was created, and GamePlay starts directly.
        MainActivity again = App.launcher().get();
        assertSame(asked, ShadowAlertDialog.getLatestDialog());
        assertEquals(GamePlay.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outsideTheEeaTheGameOpensAtOnce() {
        Locale.setDefault(Locale.US);
        MainActivity main = App.launcher().get();
        // Null because no dialog was created during this launch.
        assertNull(ShadowAlertDialog.getLatestDialog());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GamePlay.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void learnMoreShowsThePolicyLinkAndTheKnownProviders() {
        Locale.setDefault(Locale.ITALY);
        ActivityController<MainActivity> main = App.launcher();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Learn more opens a second dialog on top, and the consent dialog stays showing under it.
        consent.findViewById(R.id.tv_eu_learn_more).performClick();
        App.idle(100);

        AlertDialog more = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(consent, more);
        assertTrue(more.isShowing() && consent.isShowing());
        assertEquals("Privacy policy", shadowOf(more).getTitle().toString());
        // The view of the second dialog is a ScrollView whose first child is a LinearLayout of
        // rows; the first row is the policy text, which carries a URLSpan.
        LinearLayout links = (LinearLayout) ((ScrollView) shadowOf(more).getView()).getChildAt(0);
        TextView policy = (TextView) links.getChildAt(0);
        assertEquals("Picture Words", policy.getText().toString());
        URLSpan[] spans = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals("http://privacy.example/confidentialite_shadows.html", spans[0].getURL());
        // Two rows means the policy row plus one more, with no provider rows added.
        assertEquals("no provider is known to the consent stand-in", 2, links.getChildCount());
    }
}
