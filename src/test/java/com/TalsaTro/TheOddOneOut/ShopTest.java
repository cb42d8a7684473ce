/*
 * Drives GamePlay's shop against the billing classes under stubs, which connect but end every buy
 * as cancelled. A paid purchase is therefore made by building a Purchase from JSON and passing it
 * to handlePurchase directly. The tests check the pack labels, the notice shown when a pack would
 * pass the token cap, and that a paid purchase changes tokens or ads and reaches the save.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop, through the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** A purchase as the store would report it; only tests make one. */
    private static Purchase paid(String product) throws Exception {
        // A purchaseState of 1 is PURCHASED. The token is made from the product so that each
        // purchase differs.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":1,\"purchaseToken\":\"t-" + product + "\"}", "signature");
    }

    @Test
    public void theShopListsThePacksAndABuyEndsWithNoPurchase() {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        App.tap(game, R.id.plus);
        assertEquals("+400", App.text(game, R.id.jetons5));
        assertEquals("+1200", App.text(game, R.id.jetons25));
        assertEquals("+4400", App.text(game, R.id.jetons50));
        assertEquals("+18000", App.text(game, R.id.jetons100));
        // Before the ads show, there is no remove-ads item.
        assertEquals("no remove-ads item before the ads show", View.GONE, game.findViewById(R.id.itempreums).getVisibility());

        // The flow ends as cancelled, so the toast shows, no item view stays, and Indice remains
        // 0.
        App.tap(game, R.id.buttonj5);
        assertEquals("No purchase was made", App.toast());
        assertNull(game.findViewById(R.id.itemsku));
        assertEquals(0, game.Indice);
    }

    @Test
    public void aPackThatWouldPassTheCapShowsTheCapNotice() {
        // From 99000 tokens, the +1200 pack would pass the 99999 cap, so the notice opens instead
        // of the flow.
        GamePlay game = App.returningPlayer(99000).get();
        App.playMode(game, R.id.btneasy);
        App.tap(game, R.id.plus);
        App.tap(game, R.id.buttonj25);
        assertNotNull(game.findViewById(R.id.buyItemsInfos));
        assertEquals("You can hold at most 99999 tokens (99999)", App.text(game, R.id.infoAchat));
        assertEquals(View.VISIBLE, game.findViewById(R.id.achatItem01).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.achatItem02).getVisibility());
        App.tap(game, R.id.backAchat);

        App.tap(game, R.id.plus);
        App.tap(game, R.id.buttonj100);
        assertNotNull(game.findViewById(R.id.buyItemsInfos));
        App.tap(game, R.id.backAchat);
        App.tap(game, R.id.plus);
        // 99000 + 400 = 99400 stays under the cap, so no notice appears and the flow runs to its
        // cancel.
        App.tap(game, R.id.buttonj5);
        assertNull("400 more still fits: the purchase flow runs", game.findViewById(R.id.buyItemsInfos));
        assertEquals("No purchase was made", App.toast());
    }

    @Test
    public void aPaidPurchaseAddsItsTokensOrTurnsAdsOffAndIsSaved() throws Exception {
        GamePlay game = App.start().get();
        App.playMode(game, R.id.btneasy);
        game.handlePurchase(paid("tokens_4400"));
        // App.idle(3000) gives the posted callbacks time to run before the counts are read.
        App.idle(3000);
        assertEquals(4400, game.Indice);
        // Starting from 0 tokens, the 4400 pack lands both in Indice and in the saved Tokens.
        assertEquals(4400, App.gameSave(game).getInt("Tokens"));

        // remove_ads clears pubActive and writes Pub_Active as false to the Ads entry.
        game.handlePurchase(paid("remove_ads"));
        App.idle(3000);
        assertFalse(game.pubActive);
        assertEquals("Ads are off. Thank you!", App.toast());
        assertFalse(App.save(game).getJSONArray("Ads").getJSONObject(0).getBoolean("Pub_Active"));
    }
}
