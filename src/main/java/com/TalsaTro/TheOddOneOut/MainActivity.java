/*
 * Acts as the app's launch screen, shown full screen and in portrait. On every start it first
 * makes sure a save file exists, then asks the ads consent SDK for the user's consent status.
 * Depending on the answer and the user's region, it either shows a non-cancelable consent dialog
 * or goes straight to the loading screen. Every path, including consent lookup failures, ends in
 * `LaunchLoadingScreen`, which opens the gameplay activity and finishes this one. `mEuDialog` is
 * kept so that lifecycle callbacks and the button handlers can close whichever consent dialog is
 * showing.
 */
package com.TalsaTro.TheOddOneOut;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.List;



public class MainActivity extends Activity {

    /**
     * The consent dialog most recently built by `showMyConsentDialog`; it is null until then and
     * is cancelled on pause, on destroy and before leaving the screen.
     */
    private AlertDialog mEuDialog;
    /**
     * Set to true when the stored or chosen consent is non-personalized, and false for
     * personalized.
     */
    public boolean mShowNonPersonalizedAdRequests;
    /**
     * Policy page shown as the first link in the more-info dialog.
     */
    String URLPolicy = "http://privacy.example/confidentialite_shadows.html";



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /*request window to be full screen*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The no-title feature is requested before `setContentView`, because the platform rejects
        // feature requests once content has been set.
        setContentView(R.layout.activity_main);

    }

    @Override
    protected void onStart() {
        // The save file is prepared before the consent check, because the consent callbacks may
        // launch gameplay right away and the game expects the save to exist.
        PreStartGame();
        checkConsentStatus();
        super.onStart();
    }

    private void PreStartGame() {

        JsonFile JsonExistState = JsonFile.get();

        // A null read means `savegame.json` could not be opened from internal storage, which is
        // treated as a first launch.
        if(JsonExistState.JsonReader(getApplicationContext(), false, "savegame.json") == null){
            /**Initialisation**/
            PreSTart FirstStart = PreSTart.get();
            // Builds the complete initial save and migrates an older save if one is found.
            FirstStart.VerifyJsonExist(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        // The dialog is cancelled when leaving the foreground; `onStart` runs the consent check
        // again, which shows a new dialog if consent is still unknown.
        if (mEuDialog != null) {
            mEuDialog.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {

        if (mEuDialog != null && mEuDialog.isShowing()) {
            mEuDialog.cancel();
        }

        super.onDestroy();

    }


    /**
     * Back presses are ignored entirely, so the user cannot leave before consent is settled and
     * gameplay starts.
     */
    @Override
    public void onBackPressed() {
        //Bloquer touche retour
    }

    /**
     * `finish()` removes this screen right after starting gameplay, so pressing back from gameplay
     * does not come back here.
     */
    private void LaunchMainMenu() {
        Intent GamePlay = new Intent(this, GamePlay.class);
        startActivityForResult(GamePlay, 0);
        finish();
    }


    private void LaunchLoadingScreen() {

        // Clears a still-visible consent dialog, because this method can also be reached from the
        // consent callbacks and the fallback path, not only from the dialog buttons.
        if (mEuDialog != null && mEuDialog.isShowing()) {
                mEuDialog.cancel();
        }

        LinearLayout GoToGame = (LinearLayout) findViewById(R.id.LoadingScreen);
        // The loading layout is made visible before the switch, so it covers the screen while
        // gameplay starts.
        GoToGame.setVisibility(View.VISIBLE);
        LaunchMainMenu();
    }

    /**
     * This method checks the current consent status.
     */
    private void checkConsentStatus() {
        // Any exception from the consent SDK falls through to the catch below, which continues to
        // the game without asking for consent.
        try{
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The publisher accounts whose consent status is requested.
        String[] publisherIds = {"pub-xxxxxxxxxxxxxxxx"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                    // Show consent settings UI and prompt for an explicit consent decision.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        // Only users in the EEA or an unknown location whose status is `UNKNOWN`
                        // are asked; passing false means the dialog offers no close button.
                        showMyConsentDialog(false);
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.PERSONALIZED) {
                        // Consent already given: skip showing UI
                        mShowNonPersonalizedAdRequests = consentStatus == ConsentStatus.NON_PERSONALIZED;
                        // A stored personalized or non-personalized choice is reused without
                        // showing any UI.
                        LaunchLoadingScreen();
                    }
                } else {
                    // Outside the EEA, no consent prompt is needed and the game starts at once.
                    LaunchLoadingScreen();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                LaunchLoadingScreen();
            }
        });
    }catch (Exception e) {
            // On a failed lookup the game still starts, leaving `mShowNonPersonalizedAdRequests`
            // unchanged.
            LaunchLoadingScreen();
        }
    }

    /**
     * Inflates the consent layout into a dialog the user cannot dismiss by tapping outside or
     * pressing back. When `canCancel` is true, a close button with a null listener is added, which
     * only dismisses the dialog. The buttons are wired after `show()`; this works because
     * `dialogView` was already inflated.
     */
    public void showMyConsentDialog(boolean canCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.eu_consent, null);
        builder.setView(dialogView).setCancelable(false);
        if (canCancel) {
            builder.setPositiveButton(R.string.dialog_close, null);
        }

        mEuDialog = builder.create();

        // Showing a dialog on an activity that is already finishing is skipped.
        if (!this.isFinishing()) {
            mEuDialog.show();
        }
        // You can customize your consent message.
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_eu_consent_yes);
        Button btn_no = (Button) dialogView.findViewById(R.id.btn_eu_consent_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Provides personalized ads and closes dialog.
                mEuDialog.cancel();
                // You should specify a user's consent choice.
                ConsentInformation.getInstance(MainActivity.this)
                        .setConsentStatus(ConsentStatus.PERSONALIZED);
                // Yes records personalized consent with the SDK, and then the game starts.
                mShowNonPersonalizedAdRequests = false;
                LaunchLoadingScreen();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Provides non-personalized ads and closes dialog.
                mEuDialog.cancel();
                // You should specify a user's consent choice.
                ConsentInformation.getInstance(MainActivity.this)
                        .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                // No records non-personalized consent, so later ad requests can be made
                // non-personalized.
                mShowNonPersonalizedAdRequests = true;

                LaunchLoadingScreen();
            }
        });

        TextView learnMore = (TextView) dialogView.findViewById(R.id.tv_eu_learn_more);
        learnMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a second dialog on top; the consent dialog stays open beneath it.
                euMoreInfoDialog();
            }
        });
    }

    /**
     * Builds a scrollable dialog listing first the app's own policy link, then a header, then one
     * policy link per ad provider known to the consent SDK.
     */
    private void euMoreInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        TextView tvLink;
        // Scroll view is required if the content does not fit the screen.
        ScrollView scroll = new ScrollView(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are given in pixels, not density-independent units.
        lParams.setMargins(40, 20, 40, 20);

        tvLink = new TextView(this);
        tvLink.setText(Html.fromHtml("<a href=" + URLPolicy + ">" + getResources().getString(R.string.app_name) + "</a>"));
        // `Html.fromHtml` creates the link span, and `LinkMovementMethod` is what makes it respond
        // to taps.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        linearLayout.addView(tvLink, lParams);

        tvLink =  new TextView(this);
        tvLink.setText(R.string.google_partners);
        tvLink.setPadding(40,40,40,20);
        linearLayout.addView(tvLink);

        // With an empty provider list, the dialog shows only the policy link and the header.
        List<AdProvider> adProviderList = ConsentInformation.getInstance(this).getAdProviders();

        for (AdProvider provider : adProviderList) {
            String htmlLink = "<a href=" + provider.getPrivacyPolicyUrlString() + ">" +
                    provider.getName() + "</a>";
            tvLink = new TextView(this);
            tvLink.setText(Html.fromHtml(htmlLink));
            tvLink.setMovementMethod(LinkMovementMethod.getInstance());
            linearLayout.addView(tvLink, lParams);
        }

        scroll.addView(linearLayout);
        builder.setTitle(R.string.privacy_policy)
                .setView(scroll)
                .setPositiveButton(R.string.dialog_close, null);


        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
