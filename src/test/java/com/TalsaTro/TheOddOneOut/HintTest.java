/*
 * Exercises the hint button in easy mode: its price, what it changes in the slots, the refusals
 * and the rewarded video. It then covers the free hint offered once after the first level, picture
 * zoom, and how Back behaves across overlays, the back panel and a solved level. GamePlay is
 * reached through App, which starts it from MainActivity and lets looper time pass between taps.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Hints, the first-level tutorial, zoom and Back. */
@RunWith(RobolectricTestRunner.class)
public class HintTest {

    @Test
    public void aHintCostsTheModesPriceAndTakesAMisplacedLetterBackFirst() {
        // 50 tokens and a 44-token hint leave 6 in Indice after one purchase, so a second purchase
        // must fail.
        GamePlay game = App.returningPlayer(50).get();
        App.playMode(game, R.id.btneasy);
        int n = game.TabStateClav.indexOf('n');
        // Puts n into slot 1, the first empty one, where the word needs another letter, so the
        // hint has a misplaced letter to take back.
        game.findViewById(game.btnid[n]).performClick();
        assertEquals(Arrays.asList(game.Dolz, 'n', game.Vide), game.TabStaterep);

        App.tap(game, R.id.bonus0);
        assertEquals("Reveal a letter for 44 tokens", App.text(game, R.id.oui));
        App.tap(game, R.id.oui);
        assertEquals(6, game.Indice);
        // One hint both empties the misplaced slot 1 and fills slot 2.
        assertEquals(Arrays.asList(game.Dolz, game.Vide, game.Dolz), game.TabStaterep);
        assertEquals("the key no longer points to the emptied slot", game.Dolz, game.TabStateClav.get(n));
        assertNull(game.findViewById(R.id.usebonus));

        App.tap(game, R.id.bonus0);
        App.tap(game, R.id.oui);
        // With 6 tokens left, the nan panel opens with its shop and free-token rows visible.
        assertNotNull("too few tokens", game.findViewById(R.id.nan));
        assertEquals(View.VISIBLE, game.findViewById(R.id.NoStarsShoplayout).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.nanjetonsgratos).getVisibility());
        App.tap(game, R.id.BackNan);
        assertNull(game.findViewById(R.id.nan));

        App.tap(game, R.id.bonus0);
        // non closes the hint panel without touching slot 1.
        App.tap(game, R.id.non);
        assertNull(game.findViewById(R.id.usebonus));
        assertEquals(game.Vide, game.TabStaterep.get(1));

        App.tap(game, R.id.bonus0);
        App.tap(game, R.id.freevids);
        // The video pays a letter without charging tokens, so Indice stays at 6.
        assertEquals("a rewarded video pays a letter", game.Dolz, game.TabStaterep.get(1));
        assertEquals(6, game.Indice);
    }

    @Test
    public void afterTheFirstLevelTheBubbleShowsTheHintButtonOnce() throws Exception {
        ActivityController<GamePlay> controller = App.start();
        GamePlay game = controller.get();
        App.playMode(game, R.id.btneasy);
        App.winLevel(game);
        assertNotNull(game.findViewById(R.id.Infobulle));
        assertEquals("Stuck? This button reveals a letter", App.text(game, R.id.Bubulle));
        assertEquals(View.VISIBLE, game.findViewById(R.id.bonus0).getVisibility());
        assertEquals(Arrays.asList(game.Dolz, game.Vide, game.Vide), game.TabStaterep);

        App.tap(game, R.id.bonus0);
        assertNull(game.findViewById(R.id.Infobulle));
        assertEquals("Reveal a letter", App.text(game, R.id.oui));
        App.tap(game, R.id.oui);
        assertEquals(Arrays.asList(game.Dolz, game.Dolz, game.Vide), game.TabStaterep);
        assertEquals(3, game.Indice);
        controller.pause();
        App.idle(100);
        assertEquals(1, App.gameSave(game).getInt("HowTo"));

        controller.resume();
        App.winLevel(game);
        assertNull(game.findViewById(R.id.Infobulle));
    }

    @Test
    public void aPictureZoomsAndATapOrBackClosesIt() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        App.tap(game, R.id.img2);
        assertEquals(View.VISIBLE, game.findViewById(R.id.zoom).getVisibility());
        assertNotNull(((ImageButton) game.findViewById(R.id.zimg)).getDrawable());
        App.tap(game, R.id.zimg);
        assertEquals(View.GONE, game.findViewById(R.id.zoom).getVisibility());
        App.tap(game, R.id.img4);
        // Back closes a zoom opened from img4 just as a tap on zimg does.
        game.onBackPressed();
        assertEquals(View.GONE, game.findViewById(R.id.zoom).getVisibility());
    }

    @Test
    public void backInTheGameOpensTheBackPanelClosesOverlaysAndWaitsOutTheWin() throws Exception {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        App.tap(game, R.id.plus);
        game.onBackPressed();
        assertNull(game.findViewById(R.id.itemsku));

        game.onBackPressed();
        assertNotNull(game.findViewById(R.id.onbackbutton));
        App.tap(game, R.id.buttonbacktogame);
        assertNull(game.findViewById(R.id.onbackbutton));

        App.spell(game);
        // While the solved word is on screen, Back only toasts and the back panel stays closed.
        game.onBackPressed();
        assertEquals("Bonus", App.toast());
        assertNull(game.findViewById(R.id.onbackbutton));

        App.tap(game, R.id.GetYourBonusBtn);
        App.tap(game, R.id.lvlup);
        // After lvlup, Back and the option button leave the game scene for the main menu, with
        // easyDone saved as 1.
        game.onBackPressed();
        App.tap(game, R.id.buttonoption);
        assertNotNull(game.findViewById(R.id.MenuMain));
        assertNull(game.findViewById(R.id.globalscene));
        assertEquals(1, App.gameSave(game).getInt("easyDone"));
        assertTrue(game.OnTitle);
    }
}
