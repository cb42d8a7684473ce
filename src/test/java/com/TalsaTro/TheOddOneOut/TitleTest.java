/*
 * Exercises the title screen: the mode picker, the options, the credits, the links to other games,
 * quitting, and each language's title art and key letters. Every test starts GamePlay through
 * App.start and drives it with taps and onBackPressed. It reads views, toasts, the saved Option
 * entry and Robolectric shadows of system services.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import java.security.Permission;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The title screen and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

    @Test
    public void titleShowsNewThenTheFourModesAndBackReturns() {
        GamePlay game = App.start().get();
        // English gets the titreen title art.
        assertEquals(R.drawable.titreen, App.imageOf(game, R.id.ftitleview));
        assertEquals("New", App.text(game, R.id.play));

        App.tap(game, R.id.play);
        assertEquals(View.VISIBLE, game.findViewById(R.id.triptic).getVisibility());
        // Each label shows 0 done out of that mode's maximum: 4, 3, 3 and 3.
        assertEquals("Easy 0/4", App.text(game, R.id.btneasy));
        assertEquals("Medium 0/3", App.text(game, R.id.btnmedium));
        assertEquals("Hard 0/3", App.text(game, R.id.btnhard));
        assertEquals("Special 0/3", App.text(game, R.id.btnspe));
        assertEquals(R.drawable.fndspeopen, App.resOf(game.findViewById(R.id.spe).getBackground()));

        App.tap(game, R.id.bk3);
        assertEquals(View.GONE, game.findViewById(R.id.triptic).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.menumenu0).getVisibility());
        App.tap(game, R.id.play);
        // The first Back closes the mode picker.
        game.onBackPressed();
        assertEquals(View.GONE, game.findViewById(R.id.triptic).getVisibility());
        // On the title, Back only shows a toast and leaves the app running.
        game.onBackPressed();
        assertEquals("on the title Back only tells", "Bonus", App.toast());
    }

    @Test
    public void optionsToggleAreSavedAndComeBack() throws Exception {
        ActivityController<GamePlay> controller = App.start();
        GamePlay game = controller.get();
        App.tap(game, R.id.ioptions);
        assertEquals(View.VISIBLE, game.findViewById(R.id.optionMenu).getVisibility());
        assertEquals(R.drawable.ticon, App.imageOf(game, R.id.tic00));
        // Tapping tic00 and tic20 turns Music and Vibration off, while tic10 stays on.
        App.tap(game, R.id.tic00);
        App.tap(game, R.id.tic20);
        assertEquals(R.drawable.ticoff, App.imageOf(game, R.id.tic00));
        assertEquals(R.drawable.ticon, App.imageOf(game, R.id.tic10));
        assertEquals(R.drawable.ticoff, App.imageOf(game, R.id.tic20));
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records a 200 ms vibration from the taps.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        App.tap(game, R.id.optionback);
        assertEquals(View.GONE, game.findViewById(R.id.optionMenu).getVisibility());

        // The pause saves the options, which are read back from the Option entry.
        controller.pause();
        App.idle(100);
        JSONObject options = App.save(game).getJSONArray("Option").getJSONObject(0);
        assertFalse(options.getBoolean("Music"));
        assertTrue(options.getBoolean("Sound"));
        assertFalse(options.getBoolean("Vibration"));

        // With no vibrator, the next start hides the vibs row, while the saved ticks come back.
        shadowOf(vibrator).setHasVibrator(false);
        GamePlay again = App.start().get();
        App.tap(again, R.id.ioptions);
        assertEquals(R.drawable.ticoff, App.imageOf(again, R.id.tic00));
        assertEquals(R.drawable.ticon, App.imageOf(again, R.id.tic10));
        assertEquals(View.GONE, again.findViewById(R.id.vibs).getVisibility());
    }

    @Test
    public void creditsOpenAndClose() {
        GamePlay game = App.start().get();
        App.tap(game, R.id.icreditZ);
        assertEquals(View.VISIBLE, game.findViewById(R.id.framecreditz).getVisibility());
        App.tap(game, R.id.credzbkbtn);
        assertEquals(View.GONE, game.findViewById(R.id.framecreditz).getVisibility());
        App.tap(game, R.id.icreditZ);
        // Back closes the credits as well as their own button does.
        game.onBackPressed();
        assertEquals(View.GONE, game.findViewById(R.id.framecreditz).getVisibility());
    }

    @Test
    public void eachOtherGameOpensItsAddress() {
        GamePlay game = App.start().get();
        int[] buttons = {R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch};
        String[] addresses = {"shadows", "odd-one", "zoom", "touch"};
        for (int i = 0; i < buttons.length; i++) {
            App.tap(game, buttons[i]);
            // Each tap starts an ACTION_VIEW intent carrying that game's link.
            Intent view = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://games.example/" + addresses[i], view.getDataString());
        }
    }

    @Test
    public void quitEndsTheApp() {
        GamePlay game = App.start().get();
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into an exception that carries its status, so the test
        // survives to see 0. The empty checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.findViewById(R.id.QuitButton).performClick();
            fail("the process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored even when the assertions fail.
            System.setSecurityManager(before);
        }
        // Besides exiting, the activity was also finished.
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachLanguageHasItsTitleAndKeyLetters() {
        // Each case gives a language, one letter special to it and the drawable its key uses. "ja"
        // has no such letter and falls back to English.
        String[][] cases = {{"fr", "é", "lettrefr7"}, {"es", "ñ", "lettrees6"}, {"de", "ß", "lettrede1"},
                {"it", "ù", "lettreit3"}, {"pt", "ç", "lettrept5"}, {"ja", null, null}};
        for (String[] c : cases) {
            // Both the default Locale and the resource qualifiers are switched, so the game and
            // its resources agree on the language.
            Locale.setDefault(new Locale(c[0], "US"));
            RuntimeEnvironment.setQualifiers(c[0]);
            GamePlay game = App.start().get();
            String lang = c[1] == null ? "en" : c[0];
            assertEquals(lang, game.CurrentLang);
            assertEquals(game.getResources().getIdentifier("titre" + lang, "drawable", game.getPackageName()),
                    App.imageOf(game, R.id.ftitleview));
            if (c[1] == null) {
                assertNull(game.ClavButtonMap.get('é'));
                // The English map holds 27 keys and no 'é'.
                assertEquals(27, game.ClavButtonMap.size());
            } else {
                assertEquals(game.getResources().getIdentifier(c[2], "drawable", game.getPackageName()),
                        (int) game.ClavButtonMap.get(c[1].charAt(0)));
            }
        }
    }
}
