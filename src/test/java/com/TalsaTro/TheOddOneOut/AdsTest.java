/*
 * Checks the banner and the interstitial in GamePlay. The banner's first child is an AdView and
 * stays visible while the solved level is on screen, and collecting the bonus hides it. On lvlup
 * an interstitial is shown, which shows up as the interstitial count dropping back to zero and the
 * start time being reset.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner, the interstitial and (in HintTest) the rewarded ad, through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theBannerShowsOnTheSolutionViewAndAnInterstitialBetweenLevels() {
        MainActivity main = App.launcher().get();
        // The mode progress fields are written to the save before GamePlay is built, so GamePlay
        // starts from that progress.
        for (String done : new String[]{"easyDone", "mediumDone", "hardDone"}) {
            SaveJson.get().changejson(main, "savegame.json", "GameSave", 0, done, 1);
        }
        SaveJson.get().changejson(main, "savegame.json", "GameSave", 0, "speDone", 2);
        GamePlay game = App.game(main).get();
        App.playMode(game, R.id.btneasy);
        LinearLayout banner = game.findViewById(R.id.Adbanner);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        App.spell(game);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        App.tap(game, R.id.GetYourBonusBtn);
        assertEquals(View.GONE, banner.getVisibility());

        // Backdates the start time by 100 seconds; the last assert checks that lvlup reset it to
        // within a minute of now.
        game.StartTime = System.currentTimeMillis() - 100_000;
        int before = game.interstitialnumber;
        App.tap(game, R.id.lvlup);
        assertTrue(before > 0);
        assertEquals("shown: the count starts again", 0, game.interstitialnumber);
        assertTrue(System.currentTimeMillis() - game.StartTime < 60_000);
    }
}
