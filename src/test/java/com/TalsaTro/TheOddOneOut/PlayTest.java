/*
 * Plays GamePlay through its modes as a player would. A mode opens at its saved progress, letters
 * move between keys and slots, a full wrong word is rejected, and a right one pays tokens, after
 * which lvlup loads the next level until the middle screen ends the mode. Special levels switch
 * between one- and four-picture layouts and show a solution picture. assertLevelShown checks the
 * slots, keys and pictures of a level, and the French run walks all four modes to their end.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Playing the modes, the levels and the special levels. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * unlockMedium is static, so a value set by one test would lock medium mode in later tests
     * unless it is reset here.
     */
    @After
    public void unlockAgain() {
        ReturnCFG.unlockMedium = 0;
    }

    private static int visible(GamePlay game, int[] ids) {
        int count = 0;
        for (int id : ids) {
            count += game.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /** The level on screen: its pictures, one slot per letter, 12 keys that hold the word. */
    private static void assertLevelShown(GamePlay game) {
        String word = game.CurrentWord;
        assertEquals(word.length(), visible(game, game.repid));
        assertEquals(12, visible(game, game.btnid));
        // Works on a copy and removes the letter of each empty slot once, so a letter that occurs
        // twice in the word needs two keys.
        List<Character> letters = new ArrayList<>(game.TabStateClav);
        for (int slot = 0; slot < word.length(); slot++) {
            if (game.TabStaterep.get(slot).equals(game.Vide)) {
                assertTrue(word + " " + letters, letters.remove((Character) word.charAt(slot)));
            }
        }
        // With btnimg0 visible the level uses the four-picture layout and img4 is checked;
        // otherwise the single picture bsimg0 is checked.
        int pictures = game.findViewById(R.id.btnimg0).getVisibility() == View.VISIBLE ? R.id.img4 : R.id.bsimg0;
        assertNotNull(((ImageButton) game.findViewById(pictures)).getDrawable());
    }

    @Test
    public void aModeOpensAtItsProgressAndLockedOrFinishedModesDoNot() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        assertEquals("sun", game.CurrentWord);
        assertEquals(Arrays.asList("levels/sun1.jpg", "levels/sun2.jpg", "levels/sun3.jpg", "levels/sun4.jpg"), game.levelimage);
        assertLevelShown(game);
        assertEquals("0 tokens     Level 1", App.text(game, R.id.btnind));

        game.onBackPressed();
        App.tap(game, R.id.buttonoption);
        // Medium now needs five finished levels, more than this save has, so its card shows the
        // locked background and a tap only toasts.
        ReturnCFG.unlockMedium = 5;
        App.tap(game, R.id.play);
        assertEquals(R.drawable.fndlocked, App.resOf(game.findViewById(R.id.medium).getBackground()));
        App.tap(game, R.id.btnmedium);
        assertEquals("Finish 5 levels to unlock this mode", App.toast());
        assertNull(game.findViewById(R.id.globalscene));
    }

    @Test
    public void spellingTheWordWinsTokensAndGoesOnToTheMiddleScreen() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        assertEquals(Arrays.asList(game.Dolz, game.Vide, game.Vide), game.TabStaterep);

        int n = game.TabStateClav.indexOf('n');
        // n goes into slot 1, the first empty slot, and tapping rep1 returns it to the same key.
        game.findViewById(game.btnid[n]).performClick();
        assertEquals(Arrays.asList(game.Dolz, 'n', game.Vide), game.TabStaterep);
        game.findViewById(R.id.rep1).performClick();
        assertEquals(Arrays.asList(game.Dolz, game.Vide, game.Vide), game.TabStaterep);
        assertEquals((Character) 'n', game.TabStateClav.get(n));

        game.findViewById(game.btnid[game.TabStateClav.indexOf('u')]).performClick();
        // Fills slot 2 with the first letter key other than n; n is the right letter there, so the
        // full word is now wrong.
        for (int k = 0; k < 12; k++) {
            char key = game.TabStateClav.get(k);
            if (Character.isLetter(key) && key != 'n') {
                game.findViewById(game.btnid[k]).performClick();
                break;
            }
        }
        assertNotNull("shakes", game.findViewById(R.id.rep0).getAnimation());
        App.idle(100);
        // A wrong full word shakes slot 0, vibrates for 300 ms and toasts how many slots are
        // right, here s and u.
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("2 letters are in the right place", App.toast());
        game.findViewById(R.id.rep2).performClick();

        App.spell(game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.Nextbtnlayout).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnimg1).getVisibility());
        App.tap(game, R.id.GetYourBonusBtn);
        assertEquals(3, game.Indice);
        assertEquals(View.VISIBLE, game.findViewById(R.id.win_layout).getVisibility());
        assertEquals("+3", App.text(game, R.id.xxtokens));
        assertEquals("3 tokens a level now; from level 11, 5 tokens a level", App.text(game, R.id.TextNextstep));
        App.tap(game, R.id.lvlup);
        assertEquals("cat", game.CurrentWord);
        assertLevelShown(game);

        // Three more wins finish the four easy levels and open the middle screen.
        App.winLevel(game);
        App.winLevel(game);
        App.winLevel(game);
        assertNotNull(game.findViewById(R.id.middle));
        App.tap(game, R.id.dlbtn);
        assertNotNull(game.findViewById(R.id.MenuMain));
        assertEquals("Continue", App.text(game, R.id.play));
        App.tap(game, R.id.play);
        // A finished mode's card reads 4/4 on the green background, and tapping it opens no game
        // scene.
        assertEquals("Easy 4/4", App.text(game, R.id.btneasy));
        assertEquals(R.drawable.fndopaverde, App.resOf(game.findViewById(R.id.easy).getBackground()));
        App.tap(game, R.id.btneasy);
        assertNull("a finished mode does nothing", game.findViewById(R.id.globalscene));
    }

    @Test
    public void specialLevelsExplainThemselvesAndShowTheSolution() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btnspe);
        // Speciallevel counts from 0. The first special level uses one picture (btnimg1) with a
        // shadow image and a toast, the second uses four pictures (btnimg0), and the third uses
        // one again, after which the middle screen appears.
        assertEquals(0, game.Speciallevel);
        assertEquals("Find the word that the shadow hides", App.toast());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnimg1).getVisibility());
        assertEquals(Arrays.asList("levels/dog_shadow.jpg"), game.levelimage);
        assertLevelShown(game);
        Drawable shadow = ((ImageButton) game.findViewById(R.id.bsimg0)).getDrawable();
        App.spell(game);
        assertNotSame("the solution picture replaces the shadow", shadow,
                ((ImageButton) game.findViewById(R.id.bsimg0)).getDrawable());
        App.tap(game, R.id.GetYourBonusBtn);
        App.tap(game, R.id.lvlup);

        assertEquals(1, game.Speciallevel);
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnimg0).getVisibility());
        assertLevelShown(game);
        App.winLevel(game);
        assertEquals(2, game.Speciallevel);
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnimg1).getVisibility());
        App.winLevel(game);
        assertNotNull(game.findViewById(R.id.middle));
    }

    @Test
    public void everyModePlaysEveryLevelInFrench() {
        // Both the locale and the resource qualifiers are set to French, so the words come from
        // the French data.
        Locale.setDefault(Locale.CANADA_FRENCH);
        RuntimeEnvironment.setQualifiers("fr");
        GamePlay game = App.start().get();
        int[] modes = {R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe};
        List<String> words = new ArrayList<>();
        for (int mode : modes) {
            App.playMode(game, mode);
            // Each mode is played until the middle screen appears, then dlbtn returns to the menu
            // for the next mode.
            while (game.findViewById(R.id.middle) == null) {
                assertLevelShown(game);
                words.add(game.CurrentWord);
                App.winLevel(game);
            }
            App.tap(game, R.id.dlbtn);
        }
        // 13 words: 4 easy ones first and 3 special ones last, leaving 6 for medium and hard;
        // totalLeveldone counts all 13.
        assertEquals(13, words.size());
        assertEquals(Arrays.asList("soleil", "chat", "arbre", "poisson"), words.subList(0, 4));
        assertEquals(Arrays.asList("chien", "oiseau", "clé"), words.subList(10, 13));
        assertEquals(13, game.totalLeveldone);
    }
}
