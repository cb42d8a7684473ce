/*
 * Checks the rating prompt in GamePlay and the rows of the win panel: the stars, a low or a high
 * rating, the in-app review, share and no thanks. Setting the static NoteMe0 to 1 makes the prompt
 * appear after the first win, and it is set back to 49 after each test. Each reward adds 150
 * tokens to the 3 the first level pays, giving 153.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rating prompt, the in-app review, share and "no thanks". */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * The five star views in order, used to check which ones are gold.
     */
    private static final int[] STARS = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};

    @After
    public void defaultThreshold() {
        ReturnCFG.NoteMe0 = 49;
    }

    /** The first level won with the first NoteMe threshold set to 1 level. */
    private static ActivityController<GamePlay> atTheFirstThreshold() {
        ReturnCFG.NoteMe0 = 1;
        ActivityController<GamePlay> controller = App.start();
        App.playMode(controller.get(), R.id.btneasy);
        App.winLevel(controller.get());
        return controller;
    }

    /**
     * Consumes the next started intent, so each call checks a new start.
     */
    private static void assertStore(GamePlay game) {
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.TalsaTro.TheOddOneOut", store.getDataString());
    }

    @Test
    public void starsLightUpToThePressedOneAndALowRatingThanksWithTheBonus() {
        GamePlay game = atTheFirstThreshold().get();
        assertEquals("Do you like the game? Rate it!", App.text(game, R.id.infoGame));
        assertEquals(View.VISIBLE, game.findViewById(R.id.Onestar).getVisibility());
        App.tap(game, R.id.TwoStarsButton);
        // Confirming before any star is chosen only changes the message.
        assertEquals("Choose your stars first", App.text(game, R.id.infoGame));

        App.tap(game, R.id.star1);
        // Pressing star1 lights stars 0 and 1 and leaves the other three white.
        for (int i = 0; i < 5; i++) {
            assertEquals(i <= 1 ? R.drawable.goldratestar : R.drawable.whiteratestar, App.imageOf(game, STARS[i]));
        }
        App.tap(game, R.id.TwoStarsButton);
        // Two stars pays the 150 at once and thanks the player, without opening the store or the
        // nan panel.
        assertEquals(153, game.Indice);
        assertEquals("Thank you!", App.toast());
        assertNull(game.findViewById(R.id.nan));
    }

    @Test
    public void aHighRatingOpensTheStoreAndPaysOnReturn() {
        ActivityController<GamePlay> controller = atTheFirstThreshold();
        GamePlay game = controller.get();
        App.tap(game, R.id.star3);
        // Four stars opens the store; the 150 tokens are paid only when GamePlay resumes, so
        // Indice is still 3 until pause and resume.
        App.tap(game, R.id.TwoStarsButton);
        assertStore(game);
        assertEquals(3, game.Indice);
        controller.pause().resume();
        assertEquals(153, game.Indice);
    }

    @Test
    public void theReviewShareAndNoThanksRowsOfTheWinPanel() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        App.spell(game);
        App.tap(game, R.id.GetYourBonusBtn);
        assertEquals(View.VISIBLE, game.findViewById(R.id.NoteMyGame).getVisibility());
        assertEquals("Rate the game and get 150 tokens", App.text(game, R.id.NoteTxt));
        App.tap(game, R.id.NoteBonus);
        assertEquals("the review stand-in completes", 153, game.Indice);
        assertEquals("Thank you!", App.toast());
        assertFalse(game.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", true));

        // Sharing adds another 150 (153 to 303), opens the store page and hides the notme row.
        App.tap(game, R.id.share_btn);
        assertEquals(303, game.Indice);
        assertStore(game);
        assertEquals(View.GONE, game.findViewById(R.id.notme).getVisibility());

        App.tap(game, R.id.lvlup);
        App.spell(game);
        App.tap(game, R.id.GetYourBonusBtn);
        // On the next win, nothx records the refusal in ShowNoteMe and PressedNo.
        App.tap(game, R.id.nothx);
        assertFalse(game.ShowNoteMe);
        assertTrue(game.PressedNo);
    }
}
