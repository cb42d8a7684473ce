/*
 * Performs one cold start of the app under Robolectric and prints what appears instead of
 * asserting it. The country of the default locale comes from a system property, MainActivity is
 * built from a launcher intent, and the main looper is drained so that any consent dialog can
 * show; Yes is pressed only when one is showing. GamePlay is then built from the intent
 * MainActivity started, one second of looper time passes, and the resource name of the title image
 * and the Play label are read. Each idle lets queued main-thread work run before the next step
 * reads its outcome.
 */
package com.TalsaTro.TheOddOneOut;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Android's part, played by Robolectric: starts MainActivity as the launcher does, answers the
 * consent dialog with Yes if one comes (run with -Dcountry=FR to be in the EEA), follows the hand-over
 * to GamePlay and prints what the title screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // With no country property this gives en_US.
        Locale.setDefault(new Locale("en", System.getProperty("country", "US")));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, as a start from the
        // launcher would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("Consent dialog: " + ((Button) consent.findViewById(R.id.btn_eu_consent_yes)).getText()
                    + " / " + ((Button) consent.findViewById(R.id.btn_eu_consent_no)).getText() + " -> Yes");
            consent.findViewById(R.id.btn_eu_consent_yes).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Takes the intent MainActivity started, whether or not consent was asked.
        Intent handOver = shadowOf(main).getNextStartedActivity();
        GamePlay game = Robolectric.buildActivity(GamePlay.class, handOver).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Title screen: image "
                + game.getResources().getResourceEntryName(shadowOf(((android.widget.ImageView)
                game.findViewById(R.id.ftitleview)).getDrawable()).getCreatedFromResId())
                + ", play button \"" + ((Button) game.findViewById(R.id.play)).getText() + "\""
                + ", buttons: options, credits, quit, four other games");
    }
}
