package com.TalsaTro.TheOddOneOut;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity: title screen, options, shop, rating prompt, banner and interstitial ads, and save
 * restore, driven by UpdateUI and setButton codes.
 */
@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection"})
public class GamePlay extends Activity implements View.OnClickListener{

    //region V Autre V
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    String savegamejson;
    //endregion

    Boolean OnTitle;
    Vibrator vibrer;
    String CurrentWord;
    long StartTime;
    boolean FromLvlUp;

    //region V Integer V
    int Indice, LVLenCours, interstitialnumber,
            easyMax = 0,
            mediumMax = 0,
            hardMax = 0,
            speMax = 0,
            actualeasy, actualmedium, actualhard, actualspe;
    int State, Rate;
    int TutoExecute = 1;
    int HowtoState;
    int whatisDiplay;

    int totalLeveldone;
    //endregion

    //region V Boolean V
    boolean Music, Sound, Vibration;
    boolean NoCon = false;
    boolean TutoDone;
    boolean GlobalTuto = true;
    boolean Debug = false;
    boolean TryBonus0;
    Boolean PressedNo;
    Boolean pubActive, ShowNoteMe, WHatToDo, isUpToMax999;
    boolean AfterBannerLoaded;
    boolean FromBonusNoteMe;
    //endregion

    //region V StrinG V
    String Position;
    String Tokens;
    String GameSave;
    String string;
    //endregion

    //region V Float V
    float AlphaBord;
    //endregion

    //region V Charactere V
    Character i, s, z, Dolz;
    //endregion

    //region V ArrayList V
    ArrayList<Character> TabStaterep;
    ArrayList<Character> TabStateClav;
    //endregion


    //region Testhookshot Function
    private boolean checkLayout(int id) {
        Boolean isDisplayed = false;
        // True when a view with this id is in the current hierarchy; used to tell which layout is
        // inflated.
        View test = findViewById(id);
        return isDisplayed = test != null;
    }
    //endregion


    /** Le bouton central du titre il change de texte de style etc*/
    private void UpdatecenterBTN() {
        Button what = findViewById(R.id.bonus0);
        // Hidden when no level is done; nothing here makes it visible again.
        if (totalLeveldone == 0){
            what.setVisibility(View.INVISIBLE);
        }
        // Relabelled once HowtoState is at least 1 and more than 10 levels are done, independent
        // of the hide above.
        if (HowtoState>=1 && totalLeveldone >10){
            what.setBackgroundResource(2131099767);
            what.setText(getResources().getString(R.string.ExtraData));
        }
    }

    //region Systeme d'interstitial Admod
    private void LoadInterstitial(){
        // Shown only past ReturnCFG.displaypub completed levels, with ads on and
        // CheckShowInterstitial agreeing. Showing resets the counter and restarts the StartTime
        // clock. When no ad is loaded yet, a load is requested instead and the ad can only appear
        // on a later call.
        if (totalLeveldone > ReturnCFG.displaypub && pubActive && CheckShowInterstitial()){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(GamePlay.this);
                WHatToDo = false;
                interstitialnumber = 0;
                StartTime = System.currentTimeMillis();
            } else {
                Load_Interstitial();
            }
        }
    }

    //endregion


    /** Vibreur bluid4 demande au systeme de vibrer lors de particulier action*/
    @SuppressLint("MissingPermission")
    private void ShakeIt(){
        if (Vibration){
            // 300 ms pulse, only when the Vibration option is on.
            vibrer.vibrate(300);
        }
    }

    //region Shop
    public void updateAchat (int whatii){
        LinearLayout token20 =  findViewById(R.id.achatItem01);
        LinearLayout token100 = findViewById(R.id.achatItem02);
        LinearLayout token200 = findViewById(R.id.achatItem03);
        LinearLayout delAd = findViewById(R.id.achatItem04);
        TextView uptomax = findViewById(R.id.infoAchat);

        if (isUpToMax999){
            // The format string receives ReturnCFG.nbindiceMax twice.
            uptomax.setText(String.format(getResources().getString(R.string.upto999),ReturnCFG.nbindiceMax,ReturnCFG.nbindiceMax));
        }
        // Cases 0 to 3 only hide the other three items and leave the kept one at its current
        // visibility. Case 4 is the only one that makes items visible; any other value changes
        // nothing.
        switch (whatii){
            case 0 :
                token100.setVisibility(View.GONE);
                token200.setVisibility(View.GONE);
                delAd.setVisibility(View.GONE);
                break;
            case 1:
                token20.setVisibility(View.GONE);
                token200.setVisibility(View.GONE);
                delAd.setVisibility(View.GONE);
                break;
            case 2:
                token20.setVisibility(View.GONE);
                token100.setVisibility(View.GONE);
                delAd.setVisibility(View.GONE);
                break;
            case 3:
                token20.setVisibility(View.GONE);
                token100.setVisibility(View.GONE);
                token200.setVisibility(View.GONE);
                break;
            case 4:
                token20.setVisibility(View.VISIBLE);
                token100.setVisibility(View.VISIBLE);
                token200.setVisibility(View.VISIBLE);
                delAd.setVisibility(View.VISIBLE);
                break;

        }
    }

    // thetype 0, 1, 2 and 4 add whatiget through bonusPlusMinus, and 3 turns ads off. Every path
    // ends with a save, so the purchase is stored even when no UI refresh follows.
    public void consumeItem (int thetype, int whatiget){
        switch (thetype){
            case 0:
                bonusPlusMinus(true, 0, whatiget);
                break;
            case 1:
                bonusPlusMinus(true, 0, whatiget);
                break;
            case 2:
                bonusPlusMinus(true, 0, whatiget);
                break;
            case 3:
                SaveJson.get();
                // In the level-up case FromLvlUp is cleared only when the win layout is on screen,
                // and then the refresh after the switch also runs. If the layout is absent,
                // FromLvlUp stays true and both the ads flag change and the refresh are skipped.
                if (FromLvlUp){
                    if (checkLayout(R.id.win_layout)){
                        LinearLayout bushjet = findViewById(R.id.Winitempreums);
                        bushjet.setVisibility(View.GONE);
                        pubActive = false;
                        info(10,1, 6, thetype, getResources().getString(R.string.stopads));
                        setButton(14, Boolean.FALSE);
                        FromLvlUp = false;
                    }
                }else if(!FromLvlUp){
                    setButton(0, Boolean.TRUE);
                    pubActive = false;
                    info(10,1, 6, thetype, getResources().getString(R.string.stopads));
                    FromLvlUp = false;
                }

                break;
            case 4:
                bonusPlusMinus(true, 0, whatiget);
                break;
        }
        new SaveGame(this).execute();
        if (!FromLvlUp){
            UpdateUI(101, null, 0);
            setButton(0, Boolean.TRUE);
        }
    }
    //endregion


    /** Check bonus a faire pour le tuto*/
    private void StatinBonus() {

        // Skipped when the first reply slot already holds Dolz.
        if (!TabStaterep.get(0).equals(Dolz)){
            // The tutorial path runs when totalLeveldone equals TutoExecute (1 by default) while
            // HowtoState is 0 and GlobalTuto is on. Otherwise the bonus is offered for levels 0 to
            // 9.
            if (TutoExecute == totalLeveldone && HowtoState == 0 && GlobalTuto){
                UpdateUI(0, null, 0);
                UpdateUI(8000, null,0);
                TryBonus0 = true;
                bonus0(true);
                setButton(0, Boolean.FALSE);
                setButton(21, Boolean.TRUE);
                whatisDiplay = 5;
            }else{
                if (totalLeveldone >= 0 && totalLeveldone < 10 ){
                    bonus0(true);
                }
            }
        }
    }


    //region Bdd
    /** V recuperation d un drawable a partir de son nom*/
    public Drawable DrawableRes(String whatii){
        String path = "@drawable/"+whatii;
        // The drawable is looked up by name at run time. An unknown name gives id 0, and
        // getDrawable then throws Resources.NotFoundException.
        int res = getResources().getIdentifier(path, null, getPackageName());
        Drawable ToReturn = getResources().getDrawable(res);
        return ToReturn;
    }

    /** Anim de la transition du titre au mainmenu*/
    private void MainMenuTransition(){
        FrameLayout FromMenu = findViewById(R.id.MenuMain);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);
        // Keeps the menu at zero alpha after the fade so it does not reappear before the next
        // screen.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setButton(17, Boolean.FALSE);
                NoCon = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    Handler h = new Handler();
                    // Posted so the layout switch and game load run after the animation callback
                    // returns, not inside it.
                    h.post(new Runnable() {
                        public void run() {
                            UpdateUI(1001, null, 0);
                            Loading();
                        }
                    });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (FromMenu != null){
            FromMenu.startAnimation(anim);
        }else{
            // Without the menu view there is nothing to fade, so the same steps run at once.
            UpdateUI(1001, null, 0);
            Loading();
        }


    }

    /** Lance le chargement du jeu et la banniere*/
    private void Loading() {
        // Order: loading screen first, then the game load task, then the banner.
        UpdateUI(5000, null, 0);
        new LaunchGame(this).execute();
        CreateBanner();

    }

    /** V systeme d'option V : met a jour les coches des options */
    public void MajOption() {
        Vibrator vibro =  (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Indexes 0, 1 and 2 pair Music, Sound and Vibration with tic00, tic10 and tic20. IMG[1]
        // marks an option that is on, IMG[0] one that is off.
        Boolean[] boutonOBJ = {Music, Sound, Vibration};
        int[] button =  {R.id.tic00, R.id.tic10, R.id.tic20};
        int[] IMG= {2131099991, 2131099992};
        int Select = 0;

        for (int i = 0; i < 3; i++) {
            if (boutonOBJ[i]){
                Select = 1;
            }
            else{
                Select = 0;
            }
            int IMGselec = IMG[Select];
            ImageButton btn = (ImageButton) findViewById(button[i]);
            btn.setImageDrawable(getResources().getDrawable(IMGselec));
        }
        // The vibration row is hidden on devices without a vibrator.
        if (!vibro.hasVibrator()){
            View vib = findViewById(R.id.vibs);
            vib.setVisibility(View.GONE);
        }
    }

    /** Maj visuel d'un des boutons d'option sonore */
    private void OptionButtonUpdate (int whatii){
        int[] button =  {R.id.tic00, R.id.tic10, R.id.tic20};
        // whatii must be 0 to 2. The flags are read at call time, so change the option before
        // calling.
        Boolean[] boutonOBJ = {Music, Sound, Vibration};
        int[] IMG= {2131099991, 2131099992};
        int Select = 0;
        ImageButton btn = (ImageButton) findViewById(button[whatii]);
        if (boutonOBJ[whatii]){
            Select = 1;
        }
        else if (!boutonOBJ[whatii]){
            Select = 0;
        }
        int IMGselec = IMG[Select];
        btn.setImageDrawable(getResources().getDrawable(IMGselec));
    }

    //endregion

    //region V BACK HOME V
    /** Retour au titre*/
    private void BackTomain(){
        // The win layout is closed before the title UI is restored.
        if (checkLayout(R.id.win_layout)){
            LayoutInflater(5, false);
        }
        // Reset so CreateBanner builds a new banner when the game loads again.
        AfterBannerLoaded=false;
        UpdateUI(601, null, 0);
        DisableInfobull();
        UpdateUI(5001, null, 0);
        OnTitle = true;
        NoCon =false;
        AlphaBord = 0f;
        whatisDiplay = 0;
        // Progress is saved before the title screen is shown.
        new SaveGame(this).execute();
        UpdateUI(1000, null, 0);
        setButton(15, null);
    }

    /** Retour au titre depuis le milieu*/
    private void BackToMainFromTheMiddle() {
        UpdateUI(6001, null, 0);
        OnTitle = true;
        NoCon =false;
        AlphaBord = 0f;
        whatisDiplay = 0;
        new SaveGame(this).execute();
        UpdateUI(1000, null, 0);
        setButton(15, null);
    }

    private void GoToTheMiddle() {
        if (checkLayout(R.id.win_layout)){
            LayoutInflater(5, false);
        }
        // Set before the middle screen is shown; BackToMainFromTheMiddle clears it.
        NoCon = true;
        UpdateUI(5001, null, 0);
        UpdateUI(6000, null, 0);
        setButton(19, Boolean.TRUE);
    }
    //endregion

    //region V OTHER BUTTON ACTION V

    /** Passe a la prochaine difficulte non terminee si la courante est finie.*/
    private void ReminderCheck() {
        // State codes are 1 easy, 2 medium, 3 hard and 4 spe, the same mapping checkend and
        // GoodBonus use.
        Boolean AllPartFull =  actualeasy>=easyMax && actualmedium>=mediumMax && actualhard>=hardMax && actualspe>=speMax;
        boolean CheckedButtOK= false;
        if (AllPartFull){
            OnTitle = true;
        }else if (State != 0){
            switch (State) {
                case 1:
                    CheckedButtOK = actualeasy >= easyMax;
                    break;
                case 2:
                    CheckedButtOK = actualmedium >= mediumMax;
                    break;
                case 3:
                    CheckedButtOK = actualhard >= hardMax;
                    break;
                case 4:
                    CheckedButtOK = actualspe >= speMax;
                    break;
            }
        }else{
            OnTitle = true;
            CheckedButtOK = false;
        }
        // When the current difficulty is complete, move to the first unfinished one in easy,
        // medium, hard, spe order. A State above 4 leaves CheckedButtOK false and changes nothing.
        if (CheckedButtOK){
            if (actualeasy < easyMax){
                State = 1;
            }else if (actualmedium < mediumMax){
                State = 2;
            }else if (actualhard < hardMax){
                State = 3;
            }else if (actualspe < speMax){
                State = 4;
            }else{
                OnTitle = true;
            }
        }

    }

    //endregion

    //region Systeme de pub par banniere
    private void CreateBanner() {
        if (!AfterBannerLoaded){
            int[] WhatiToReturn = {R.id.Adbanner, R.id.WinAdBanner};
            LinearLayout whatii = findViewById(WhatiToReturn[0]);

            mAdView = new AdView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // The banner goes into R.id.Adbanner. Its size and unit id are set before loadAd,
            // which AdView requires.
            whatii.addView(mAdView, param);
            mAdView.setAdSize(getAdSize());
            String Goodad = getResources().getString(R.string.AdUnit);

            if (Debug) {
                // Used instead of R.string.AdUnit when Debug is on.
                Goodad = "ca-app-pub-3940256099942544/6300978111";
            }
            mAdView.setAdUnitId(Goodad);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            if (mAdView != null) {
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdImpression() {
                    }
                });
            }
        }
    }

    /** Taille de banniere adaptative calculee en "dp" a partir de la largeur de l'ecran*/
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // Pixels to dp: 1080 px at density 2.625 gives 411 dp, the width the adaptive banner size
        // is computed from.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //endregion






    //region V RATING SYSTEM V
    private void LaunchNoteRate(){
        int[] WhichStar = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
        int[] WhichImg = {R.drawable.whiteratestar, R.drawable.goldratestar};
        int currentstar;
        for (int i = 0; i < WhichStar.length; i++) {
            ImageButton btn = findViewById(WhichStar[i]);
            // Rate is a zero-based star index, and every star up to and including it turns gold.
            // Rate 0 lights one star, Rate 4 all five, and a negative Rate none.
            if (i <= Rate){
                currentstar = 1;
            }else{
                currentstar = 0;
            }
            btn.setImageDrawable(getResources().getDrawable(WhichImg[currentstar]));
        }

    }

    private boolean NoteMePourLagloire(){
        // Exact equality: the prompt is due only when totalLeveldone lands on one of the twelve
        // NoteMe thresholds while ShowNoteMe is set. Passing a threshold without equalling it
        // skips that prompt.
        return totalLeveldone == ReturnCFG.NoteMe0 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe1 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe2 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe3 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe4 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe5 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe6 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe7 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe8 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe9 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe10 && ShowNoteMe ||
                totalLeveldone == ReturnCFG.NoteMe11 && ShowNoteMe;
    }

    private void ValidRate() {
        // Rate 0 or 1 (one or two gold stars) records the rating and grants ReturnCFG.noteMeBonus.
        // Higher ratings set FromBonusNoteMe and go to DontForgetUs and noteMoi. Both paths clear
        // ShowNoteMe.
        if (Rate < 2){
            ShowNoteMe = false;
            Noted();
            GiveBonusRate();
        }else if (Rate >= 2){
            ShowNoteMe = false;
            FromBonusNoteMe = true;
            DontForgetUs();
            noteMoi();
        }
        UpdateUI(41, null, 0);
        setButton(0, Boolean.TRUE);
    }

    private void GiveBonusRate() {
        FromBonusNoteMe = false;
        bonusPlusMinus(false, 0, ReturnCFG.noteMeBonus);
        info(12, 1, 6, 0, getResources().getString(R.string.thank_you));
    }

    private void DontForgetUs() {
        MessageOnRate(false);
        MessageOnRate(false);
        MessageOnRate(true);
    }
    //endregion


    //region title && System Sav
    private void titleRecupSav() {
        ReadJson playersave = ReadJson.get();
        if (playersave ==null){
            playersave = ReadJson.get();
        }
        JSONObject theplayersave = playersave.giveJsonInfo(getApplicationContext(),false, savegamejson, GameSave,0,"titleRecupSav");
        JSONObject theoption = playersave.giveJsonInfo(getApplicationContext(),false,savegamejson, getResources().getString(R.string.Option),0,"titleRecupSav");
        JSONObject theconstruction= playersave.giveJsonInfo(getApplicationContext(),true,getResources().getString(R.string.Conf), getResources().getString(R.string.GameConfig),0,"titleRecupSav");
        JSONObject theconObject = playersave.giveJsonInfo(getApplicationContext(),false, savegamejson, getResources().getString(R.string.Ads),0,"titleRecupSav");
        SharedPreferences settings = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        final String PREF_voir;
        PREF_voir = getResources().getString(R.string.dontshowagain);
        Boolean RateDesactive = settings.getBoolean(PREF_voir, true);
        // The prompt is enabled when the dontshowagain preference is true or absent (default true)
        // and No was not pressed. Nothing here sets ShowNoteMe back to false.
        if (RateDesactive && !PressedNo){
            ShowNoteMe = true;
        }
        try {
            State = theplayersave.getInt(Position);
            if (theplayersave != null){
                Indice = theplayersave.getInt(Tokens);
                HowtoState = theplayersave.getInt(getResources().getString(R.string.HowTo));
                TutoDone = theplayersave.getBoolean(getResources().getString(R.string.Tuto));
                actualeasy = theplayersave.getInt(getResources().getString(R.string.easyDone));
                actualmedium = theplayersave.getInt(getResources().getString(R.string.mediumDone));
                actualhard = theplayersave.getInt(getResources().getString(R.string.hardDone));
                actualspe = theplayersave.getInt(getResources().getString(R.string.speDone));
            }else if (theplayersave == null){
                TutoDone = true;
                actualeasy = 0;
                actualmedium = 0;
                actualhard = 0;
                actualspe =0;
            }

            if (theconObject != null){
                pubActive = theconObject.getBoolean(getResources().getString(R.string.Pub_Active));
                interstitialnumber = theconObject.getInt("PubCount");
            }else{
                pubActive = false;
                interstitialnumber = 0;
            }
            if (theconstruction != null){
                easyMax = theconstruction.getInt(getResources().getString(R.string.Easy_Max));
                mediumMax = theconstruction.getInt(getResources().getString(R.string.Medium_Max));
                hardMax = theconstruction.getInt(getResources().getString(R.string.Hard_Max));
                speMax = theconstruction.getInt(getResources().getString(R.string.Spe_Max));
            }else if (theconstruction == null){
                // Fallback maxima. UrgenceSav uses the same four numbers, so change both together.
                easyMax = 450;
                mediumMax = 100;
                hardMax = 50;
                speMax = 54;
            }

            if (theoption != null){
                Sound = theoption.getBoolean(getResources().getString(R.string.Sound));
                Music = theoption.getBoolean(getResources().getString(R.string.Music));
                Vibration = theoption.getBoolean(getResources().getString(R.string.Vibration));
            }else if (theoption == null){
                Sound = true;
                Music = true;
                Vibration = true;
            }

            // Sum of the four progress counters. With the default maxima and everything finished
            // this is 450 + 100 + 50 + 54 = 654. The ad, tutorial, rating and centre-button
            // thresholds all compare against it.
            totalLeveldone = actualeasy + actualmedium + actualhard + actualspe;

        } catch (JSONException e) {
        } catch (NullPointerException e){
        // Only a NullPointerException, such as a missing player save, falls back to the
        // SharedPreferences copy. A JSONException stops reading at the failing key and keeps the
        // values assigned before it.
        UrgenceSav();
        }
    }

    /** Restaure la sauvegarde depuis les SharedPreferences quand le JSON est illisible*/
    private void UrgenceSav() {
        PreSTart AgainRepair = PreSTart.get();
        if (AgainRepair == null){
            AgainRepair = PreSTart.get();
        }
        // Makes sure the JSON save exists again before values are rebuilt from the preference
        // copy.
        AgainRepair.VerifyJsonExist(getApplicationContext());

        SharedPreferences settings= getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        // Each key falls back to the value already in the field when the preference was never
        // written, so a missing backup keeps what was read before.
        int SecTokens = settings.getInt(getResources().getString(R.string.Tokens),Indice);
        int SeceasyDone = settings.getInt(getResources().getString(R.string.easyDone),actualeasy);
        int SecmediumDone = settings.getInt(getResources().getString(R.string.mediumDone), actualmedium);
        int SechardDone = settings.getInt(getResources().getString(R.string.hardDone), actualhard);
        int SecspeDone = settings.getInt(getResources().getString(R.string.speDone), actualspe);
        boolean SecpubActive = settings.getBoolean(getResources().getString(R.string.Pub_Active),pubActive);

        TutoDone = true;
        Indice = SecTokens ;
        actualeasy = SeceasyDone;
        actualmedium = SecmediumDone;
        actualhard = SechardDone;
        actualspe = SecspeDone;
        pubActive = SecpubActive;

        // The counter, maxima and options are not kept in preferences, so they return to their
        // defaults.
        interstitialnumber = 0;
        easyMax = 450;
        mediumMax = 100;
        hardMax = 50;
        speMax = 54;

        Sound = true;
        Music = true;
        Vibration = true;
    }

    //endregion

    //region OteerReminderTOUCHIT
    private boolean CheckLevelDoneForReminder(){
        // True while any difficulty is below its maximum. False only when all four are complete,
        // the opposite of AllPartFull in ReminderCheck.
        boolean isNotFull;
        isNotFull = (actualeasy <easyMax) ||
                (actualmedium <mediumMax) ||
                (actualhard <hardMax) ||
                (actualspe <speMax);
        return isNotFull;
    }
    //endregion

    //region Sav Prefs
    private void PutInPrefs(){
        // Writes the same six keys UrgenceSav reads back; keep the two lists in step. apply()
        // updates memory at once and writes to disk later.
        SharedPreferences settings= getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        SharedPreferences.Editor editor;
        editor = settings.edit();
        editor.putInt(getResources().getString(R.string.Tokens),Indice);
        editor.putInt(getResources().getString(R.string.easyDone),actualeasy);
        editor.putInt(getResources().getString(R.string.mediumDone), actualmedium);
        editor.putInt(getResources().getString(R.string.hardDone), actualhard);
        editor.putInt(getResources().getString(R.string.speDone), actualspe);
        editor.putBoolean(getResources().getString(R.string.Pub_Active),pubActive);
        editor.apply();
    }
    //endregion



    //region V W - CORE - D V
    /** Verifie que les lettres disponibles permettent encore de former le mot courant*/
    private Boolean CheckClav() {
        Boolean IsGood;
        ArrayList<Character> localtableau1 = new ArrayList<>();
        ArrayList<Character> localtabclav = new ArrayList<>();
        StringBuilder LocalCheckString = new StringBuilder();


        for (int i = 0; i < CurrentWord.length(); i++) {
            localtableau1.add(CurrentWord.charAt(i));
        }

        // The pool holds every letter already placed in TabStaterep. For each Dolz slot inside the
        // word's length it also holds the word's own letter at that index, so those positions
        // count as covered. Other non-letter entries are ignored.
        for (int i = 0; i < TabStaterep.size(); i++) {
            if (Character.isLetter(TabStaterep.get(i))){
                localtabclav.add(TabStaterep.get(i));
            }else if (TabStaterep.get(i).equals(Dolz) && i < CurrentWord.length()){
                localtabclav.add(CurrentWord.charAt(i));
            }
        }
        // Keyboard entries go into the same pool; only letters count.
        for (int i = 0; i < TabStateClav.size(); i++) {
            if (Character.isLetter(TabStateClav.get(i))){
                localtabclav.add(TabStateClav.get(i));
            }
        }

        // Greedy match: each letter of CurrentWord takes the first unused pool letter, which is
        // then overwritten with '0' so it cannot be used twice. The rebuilt string equals
        // CurrentWord only if every letter found a partner. With CurrentWord "ABA" and pool [A, B]
        // the result is "AB", so the check fails.
        for (int i = 0; i < localtableau1.size(); i++) {
            for (int j = 0; j < localtabclav.size(); j++) {
                if (localtableau1.get(i).equals(localtabclav.get(j))){
                    LocalCheckString.append((localtabclav.get(j)));
                    localtabclav.set (j, '0');
                    break;
                }
            }
        }

        if (Objects.equals(CurrentWord, LocalCheckString.toString())){
            IsGood = true;
        }else{
            IsGood = false;
        }

        return IsGood;
    }

    Boolean checkend() {
        // Sentinel for a State outside 1 to 4. The result is true only when LVLenCours exactly
        // equals the maximum of the current difficulty.
        int leveltoreach = 999999;
        Boolean Isit;
        Isit = false;

        switch (State){
            case 1:
                leveltoreach = easyMax;
                break;
            case 2:
                leveltoreach = mediumMax;
                break;
            case 3:
                leveltoreach = hardMax;
                break;
            case 4:
                leveltoreach = speMax;
                break;
        }
        if (leveltoreach == LVLenCours){
            Isit = true;
        }
        return Isit;
    }

    int GoodBonus() {
        // Stays 0 when State is not 1 to 4.
        int bonuscontext = 0;
        switch (State){
            case 1:
                bonuscontext = ReturnCFG.Easybonus0Down;
                break;
            case 2:
                bonuscontext = ReturnCFG.Mediumbonus0Down;
                break;
            case 3:
                bonuscontext = ReturnCFG.Hardbonus0Down;
                break;
            case 4:
                bonuscontext = ReturnCFG.Spebonus0Down;
                break;
        }
        return bonuscontext;
    }

    //endregion
}
