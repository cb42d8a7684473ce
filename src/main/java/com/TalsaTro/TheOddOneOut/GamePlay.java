/*
 * Runs a picture-and-word guessing game inside one Activity. Each level supplies a word and a
 * comma-separated list of pictures; the player moves letters from a shuffled keyboard into answer
 * slots, and tokens earned per solved level pay for revealed letters. onCreate prepares the
 * letters, strings, ads and billing; onResume restores the save with titleRecupSav and draws the
 * title; picking a mode runs MainMenuTransition, Loading and LaunchGame, after which RecupLevel
 * reads the level and its saved board and StartGame rebuilds the screen. UpdateUI and setButton
 * take numeric codes that inflate, show or remove overlays and wire or freeze buttons, and onClick
 * routes every tap into them. whatisDiplay, OnTitle and CurrentTitlemenu record which screen is
 * showing, so onBackPressed can close the matching one. Progress goes to JSON through SaveGame and
 * to SharedPreferences through PutInPrefs, and rewarded videos, purchases and reminder
 * notifications all end up adjusting the token count Indice.
 */
package com.TalsaTro.TheOddOneOut;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * Game screen Activity; it also receives clicks as a View.OnClickListener.
 *
 * Game screen state lives in two lists. TabStaterep is one entry per answer slot: a letter, Vide
 * when empty, or Dolz when revealed. TabStateClav is one entry per keyboard key: an unused letter,
 * Dolz when hidden, or a digit char naming the answer slot that took its letter.
 *
 * Activity for the play screen, its overlays and the title menu. whatisDiplay records which
 * overlay is open, and each closing case sets it back to 0.
 *
 * Activity that handles every game button itself; setButton registers it as the click listener on
 * each screen's buttons.
 *
 * Main activity: title screen, options, shop, rating prompt, banner and interstitial ads, and save
 * restore, driven by UpdateUI and setButton codes.
 */
@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection"})
public class GamePlay extends Activity implements View.OnClickListener {
    // CheckCompileMode sets Debug and AutoLevel to false again during onCreate, so those are the
    // values that hold at runtime. When AutoLevel is true, StartGame calls TestCurrentlevel,
    // nextLevel runs LevelUp at once, and LevelUp calls PassLevel. CheatCode is set only by the
    // credits back button while Debug is on, and SaveGame then writes a forced special count.
    // GlobalTuto gates every tutorial step that compares HowtoState and TutoExecute. SubTuto
    // decides whether Play sends the player straight into the tutorial mode.
    boolean Debug = false, AutoLevel = false, CheatCode = false, GlobalTuto = true, SubTuto = false;
    // Value of totalLeveldone at which the bonus tutorial runs: StatinBonus forces the guided
    // reveal, and the lvlup click opens the tutorial bubble, when totalLeveldone equals it while
    // HowtoState is still 0.
    int TutoExecute = 1;
    // True while the title fades into the game and while the middle screen is up; onBackPressed
    // then only shows a toast and returns, so back cannot interrupt Loading. StartGame, BackTomain
    // and BackToMainFromTheMiddle clear it.
    boolean NoCon = false;

    // LaunchSpe is set when the special mode is picked from the menu; StartGame consumes it on the
    // first special level to show the category explanation. Rated becomes true after any star tap;
    // the rating confirm button refuses to validate until then and shows a blinking reminder
    // instead.
    Boolean LaunchSpe = false, Rated = false;
    boolean FromBonusNoteMe = false;
    // Index of the last tapped star, 0 to 4; stars with an index up to and including it are drawn
    // gold. ValidRate treats 0 and 1 as a low rating that pays the bonus at once, and 2 or more as
    // a rating worth sending to the store.
    int Rate = 0;
    // NoteLaunched keeps the rating panel from opening a second time until BackNan clears it.
    // LaunchNote asks the next UpdateUI(40) to open that panel instead of the help panel.
    // RewardBonusOk is raised when a rewarded video reports its reward and is read only when the
    // video is dismissed, which then reveals one letter for free.
    boolean ValidStar = false, NoteLaunched = false, LaunchNote = false, RewardBonusOk = false;
    // BonusNoteMe makes onResume re-wire the win panel buttons. WHatToDo decides whether lvlup and
    // PassLevel may show the special-mode explanation: LevelUp and a shown interstitial clear it,
    // and whatToDo sets it. In special mode a dismissed interstitial calls whatToDo, so the
    // explanation comes after the ad.
    Boolean BonusNoteMe = false, WHatToDo = true;
    // GiveBonusReminder is raised in onResume after a notification launch and consumed by
    // LaunchGame to pay the reminder bonus. DayBonus is set by LaunchGame when
    // currentBonusreminder is 1 or more; StartGame then clears it and reveals one letter for free
    // on the level it builds.
    boolean GiveBonusReminder = false, DayBonus = false;
    // AfterBanner lets the win panel show its banner block while ads are active. CreateBanner
    // builds an AdView only while AfterBannerLoaded is false; BackTomain resets it.
    boolean AfterBanner = false, AfterBannerLoaded = false;
    // Copy of LevelUp's argument; the lvlup click tries to show an interstitial only when the
    // previous LevelUp was called with true.
    Boolean loadAd = false;
    // TutoDone is read from and written to the save. While it is false and no level is done, the
    // title's play button reads New instead of Continue, and UpdateUI(2) blinks the first key.
    boolean TutoDone = true;
    // Step counter of the bonus tutorial. It stays 0 until the tutorial reveal through the oui
    // button raises it to 1. The bonus button click checks whether it is below 3, and
    // UpdatecenterBTN restyles that button once it is 1 or more and more than ten levels are done.
    int HowtoState = 1;
    // ShowNoteMe allows rating offers. titleRecupSav sets it from the dontshowagain preference
    // unless PressedNo is true; the no-thanks button sets PressedNo for the session.
    Boolean PressedNo = false, ShowNoteMe = false;
    /**
     * The methods below also handle State 4, the special levels.
     */
    // State 0=tuto 1= easy 2=medium 3=Hard
    int Indice = 0, State = 0;
    // Ads-enabled flag, restored from the save and cleared by the no-ads purchase. It gates
    // interstitials, both banners, and the ad-free offer on the win panel and in the shop.
    Boolean pubActive = false;
    // Done flag of the saved level entry: RecupLevel resets it to false and then reads it, and
    // SaveGame writes false for it.
    Boolean Done;
    // totalLeveldone is the sum of the four per-mode counters, recomputed in titleRecupSav and
    // incremented by LevelUp; it drives unlocks, tutorial steps and ad pacing. bonusSize holds the
    // reminder bonus paid by LaunchGame.
    int totalLeveldone = 0, bonusSize;
    boolean Music = false, Sound = false, Vibration = false;
    // True while a no-ads purchase started from the win panel is pending. consumeItem,
    // handlePurchase and FaildPurchase read it to restore the win panel rather than the shop, and
    // then clear it.
    boolean FromLvlUp;
    // Speciallevel is the Cat value of a special level from the level config: 1 keeps the
    // four-picture grid, and any other value uses the single large picture with the bottom bonus
    // button. The four Max values are level counts per mode, read from the game config or taken
    // from ReturnCFG's Bascule values.
    int Speciallevel = 0, easyMax, mediumMax, hardMax, speMax;
    // LVLenCours is the zero-based index of the level being played in the current mode, and also
    // the key of its save entry; LaunchGame copies it from the mode counter. LvlId is the level's
    // id in the level config, taken from the save entry or derived from LVLenCours once past the
    // Bascule count.
    int LVLenCours, LvlId;
    // clavier keeps the last list produced by genClavier. TabStaterep and TabStateClav hold the
    // board described in the class comment; SaveGame stores them as strings and RecupLevel
    // rebuilds them character by character.
    ArrayList<Character> clavier = new ArrayList<>(), TabStaterep = new ArrayList<>(), TabStateClav = new ArrayList<>();
    // CurrentWord starts as a string resource name from the level config, and StartGame swaps it
    // for that resource's text; ExplWord keeps the name as read. Position is the save key under
    // which the mode number is stored.
    String CurrentWord, ExplWord, Position;
    // Picture names of the current level as split from the comma list in UpdateUI(400), four
    // entries for the four grid pictures.
    String[] Explanation = {"", "", "", ""};
    // Set when a token pack would push Indice past the cap; updateAchat then shows the cap message
    // on the purchase info panel.
    Boolean isUpToMax = false;
    // fromgameplay picks which back-press path closes overlay 1. TryBonus0 makes UpdateUI(8) show
    // the tutorial version of the bonus panel, with only the Reveal button and the glove.
    boolean fromgameplay = false, TryBonus0 = false;
    // Target alpha of the game scene. 0 means the scene has not faded in yet: StartGame then sets
    // it to 1 and animates over 1.5 s. UpdateUI(5000) applies it to a newly added scene, and
    // returning to the title resets it to 0.
    float AlphaBord = 0;

    Vibrator vibrer;

    // True while the title menu is visible. LaunchGame sets it false in its background step, and
    // onResume and onBackPressed branch on it.
    Boolean OnTitle = true;
    // True once billing has connected; a failed connection, a disconnect or missing product
    // details set it false, which hides the shop block of the bonus panel.
    boolean BoutiqueActive = true;
    // string is the resource type name handed to getIdentifier when a level's word or picture list
    // is looked up by name. achat00 to achat04 are the product ids requested from billing and
    // matched in handlePurchase; prix0 to prix4 are the texts put on the five shop buttons.
    String string,CurrentLang,img0,prix0,achat00,achat01,achat02,achat03,achat04,prix1,prix2,prix3,prix4;
    // The SkuDetails for every product
    SkuDetails Item0, Item1, Item2, Item3, Item4;
    BillingClient billingClient;
    // Noprice switches the shop buttons to a neutral background. mIsPremium is set by CheckNoAds
    // when the no-ads product is owned. bonusreminder marks a launch from a reminder notification
    // until onResume starts loading.
    boolean Noprice = false, mIsPremium = false , bonusreminder = false;
    // Compared with 1 by the share button, which then writes the raised balance into the win panel
    // counter before the reward is added.
    int fromLvlUp =0;
    // Set to 2 on a notification launch. LaunchGame pays reminderBonus tokens when it is below 1,
    // and otherwise sets DayBonus for a free reveal.
    int currentBonusreminder;
    // alreadyExplained limits the special-mode explanation toast to one per level;
    // FadeIntGlobalSCene clears it when the next level starts. onTuto shows the glove hand on the
    // win panel.
    Boolean alreadyExplained = false, onTuto = false;
    // whatisDiplay is the code of the overlay now open and tells onBackPressed what to close.
    // CurrentTitlemenu is 0 for the main title menu, 1 for level choice, 2 for options and 3 for
    // credits. Whatthebonus is 1 for a video reveal and 2 for a token reveal. The actual counters
    // are the levels finished per mode, which is also the index of the next level to play.
    int whatisDiplay = 0, CurrentTitlemenu = 0, Whatthebonus = 0, actualspe, actualeasy, actualmedium, actualhard;
    // True from onCreate until the first onPause, so onResume reads the save from disk only on a
    // fresh start and keeps the in-memory state on later resumes.
    boolean Onstart = false;
    /**
     * 1 * 60000 = 60000 ms, one minute.
     * interstitialnumber is compared with ReturnGoodinterstitial() to pick which time gap applies in CheckShowInterstitial.
     */
    int minute = 1 * 60000, rolling, interstitialnumber, tagReward;

    // Wall-clock time in ms of the launch or of the last shown interstitial; CheckShowInterstitial
    // measures the gap from it.
    long StartTime;

    // Each ad field is set by its load callback and set back to null once the ad is dismissed or
    // fails, so a non-null value means an ad is ready to show.
    private  RewardedAd mRewardedAd;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    // Letter-to-drawable maps for the three looks of a letter: a keyboard key, a filled answer
    // slot and a revealed slot. GetallChar fills the 26 base letters, X, and the current
    // language's accented letters. A letter with no entry gives null, which cannot be unboxed into
    // UpdateKeyboard's int parameter.
    Map<Character, Integer> ClavButtonMap = new HashMap<>();
    Map<Character, Integer> RepButtonMap = new HashMap<>();
    Map<Character, Integer> BonusButtonMap = new HashMap<>();
    // Primitive letters that GetallChar copies into the Character fields below; the digit chars
    // name answer slots inside TabStateClav.
    char CDolz = '$', CVide = ' ', Czero = '0', Cun = '1', Cdeux = '2', Ctrois = '3', Cquatre = '4', Ccinq = '5', Csix = '6', Csept = '7', Chuit = '8', Cneuf = '9', Ca =  'a', Cb =  'b', Cc =    'c', Cd = 'd', Ce = 'e', Cf =  'f', Cg = 'g', Ch = 'h', Ci =  'i', Cj =   'j', Ck =  'k', Cl = 'l', Cm =    'm', Cn = 'n', Co = 'o', Cp = 'p', Cq =  'q', Cr = 'r', Cs =  's', Ct =  't', Cu =  'u', Cv = 'v', Cw =   'w', Cx = 'x', Cy =  'y', Cz =    'z',
            Cé = 'é', Cà = 'à', Cç = 'ç', Cè = 'è', Cê = 'ê', Câ = 'â', Cô = 'ô', Cœ = 'œ', Cí = 'í', Cá = 'á', Có = 'ó', Cù = 'ù', Cú = 'ú', Cñ = 'ñ',Cß = 'ß',
            CX = 'X',
            Cü = 'ü', Cä = 'ä', Cö = 'ö', Cã = 'ã', Cõ = 'õ';
    /**
     * Vide and Dolz are sentinels compared with equals(); they must not collide with any letter or
     * with the digit markers below. Vide is the empty slot; Dolz the wildcard that matches any letter.
     * The ten digit markers map to answer slots 0-9, so an answer can have at most ten letters.
     */
    Character Vide, Dolz, X,
            zero, un, deux, trois, quatre, cinq, six, sept, huit, neuf, a, b, c, d, e, f, g, h, i, j, k, l, m,
            n, o, p, q, r, s, t, u, v, w, x, y, z, ß, à, á, â, ã,
            ä, ç, è, é, ê, í, ñ, ó, ô, õ, ö, ù, ú, ü, œ;

    // Asset paths of the current level's pictures, inserted by UpdateUI(400) and cleared by
    // UpdateUI(9000) after the solution picture is taken from the list.
    ArrayList<String> levelimage = new ArrayList<>();
    // Resource-loaded names: the save file and its section keys, the mode and token keys, and the
    // interstitial and rewarded ad unit ids.
    String GameSave,Tokens,savegamejson, Interstitial, Rewarded;
    // recupLvlMap is the level's entry in the level config, read for Lvl_Word, img0 and Cat.
    // RecupCurrentSav is the saved state of the same level, with id, Rep, Keyboard and Done.
    JSONObject recupLvlMap,RecupCurrentSav;

    // Button ids in index order: position i of btnid shows TabStateClav[i], and position i of
    // repid shows TabStaterep[i]. This is why a board is limited to twelve keys and ten slots.
    int[]   btnid = {R.id.lettre0, R.id.lettre1, R.id.lettre2,R.id.lettre3, R.id.lettre4, R.id.lettre5, R.id.lettre6,R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10,R.id.lettre11},
            repid = {R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9};

    // Last custom toast built by info or MessageOnRate; building a new one replaces the reference
    // without cancelling the previous toast.
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, otherwise Android throws; the
        // window is then made fullscreen and locked to portrait.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // globallayout provides the sceneglobal container into which LayoutInflater adds and
        // removes the screens and overlays.
        setContentView(R.layout.globallayout);
        CheckCompileMode();

        ///////////LANGUAGE CHECK
        CurrentLang = Locale.getDefault().getLanguage();
        if ( CurrentLang.equals(getResources().getString(R.string.fr))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.en))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.es))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.de))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.it))){
        }
        else if ( CurrentLang.equals(getResources().getString(R.string.pt))){
        } else {CurrentLang = getResources().getString(R.string.en); }
        // GetallChar switches on CurrentLang, so it must run after the language is settled.
        GetallChar();

        // Strings must be loaded before LoadAdAndInappBilling, which reads the rewarded ad unit
        // and the five product ids from these fields.
        GetAllStringGame();
        // The initialization callback is empty, and the ad loads below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        LoadAdAndInappBilling();
        // The interstitial gap timer starts at launch.
        StartTime =System.currentTimeMillis();
        Onstart = true;
        vibrer = (Vibrator) getSystemService(VIBRATOR_SERVICE); //gets the vibrater
        // Runs last, so a notification launch can switch the game from the title to direct play
        // before onResume.
        CheckForBonusReminder(savedInstanceState);
    }

    // Starts the billing connection, then requests one interstitial and one rewarded ad.
    private void LoadAdAndInappBilling(){
        InitInAppBilling();
        LoadAd();
    }

    // Only a fresh start is inspected; a restored instance keeps its state. Any extras on the
    // launch intent count as a reminder launch, and the reminder notification supplies them
    // through its one flag. The title is then skipped, currentBonusreminder becomes 2, and
    // onResume later starts loading with GiveBonusReminder set.
    private void CheckForBonusReminder(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {// - EXTRAS NULL -
            } else { OnTitle = false; currentBonusreminder =2; bonusreminder = true; extras.clear();}
        } else {// - SAVE IS NOT NULL -
        }
    }
    // Forces the debug switches off on every start.
    private void CheckCompileMode()  {
        Debug = false;
        AutoLevel = false;
    }


    // Boxes the primitive letters into the Character fields and builds the three drawable maps.
    // The 26 base letters and X are mapped for every language, and the switch on CurrentLang adds
    // that language's accented letters. Words containing another language's accents would
    // therefore have keys without drawables.
    private void GetallChar() {
        Dolz = CDolz;
        Vide = CVide;
        zero = Czero;
        un = Cun;
        deux = Cdeux;
        trois = Ctrois;
        quatre = Cquatre;
        cinq = Ccinq;
        six = Csix;
        sept = Csept;
        huit = Chuit;
        neuf = Cneuf;
        a = Ca;
        b = Cb;
        c = Cc;
        d = Cd;
        e = Ce;
        f = Cf;
        g = Cg;
        h = Ch;
        i = Ci;
        j = Cj;
        k = Ck;
        l = Cl;
        m = Cm;
        n = Cn;
        o = Co;
        p = Cp;
        q = Cq;
        r = Cr;
        s = Cs;
        t = Ct;
        u = Cu;
        v = Cv;
        w = Cw;
        x = Cx;
        y = Cy;
        z = Cz;
        é = Cé;
        à = Cà;
        ç = Cç;
        è = Cè;
        ê = Cê;
        â = Câ;
        ô = Cô;
        œ = Cœ;
        í = Cí;
        á = Cá;
        ó = Có;
        ù = Cù;
        ú = Cú;
        ñ = Cñ;
        X = CX;
        ß = Cß;
        ü = Cü;
        ä = Cä;
        ö = Cö;
        ã = Cã;
        õ = Cõ;

        ClavButtonMap.put(a, R.drawable.lettrea);
        ClavButtonMap.put(b, R.drawable.lettreb);
        ClavButtonMap.put(b, R.drawable.lettreb);
        ClavButtonMap.put(c, R.drawable.lettrec);
        ClavButtonMap.put(d, R.drawable.lettred);
        ClavButtonMap.put(e, R.drawable.lettree);
        ClavButtonMap.put(f, R.drawable.lettref);
        ClavButtonMap.put(g, R.drawable.lettreg);
        ClavButtonMap.put(h, R.drawable.lettreh);
        ClavButtonMap.put(i, R.drawable.lettrei);
        ClavButtonMap.put(j, R.drawable.lettrej);
        ClavButtonMap.put(k, R.drawable.lettrek);
        ClavButtonMap.put(l, R.drawable.lettrel);
        ClavButtonMap.put(m, R.drawable.lettrem);
        ClavButtonMap.put(n, R.drawable.lettren);
        ClavButtonMap.put(o, R.drawable.lettreo);
        ClavButtonMap.put(p, R.drawable.lettrep);
        ClavButtonMap.put(q, R.drawable.lettreq);
        ClavButtonMap.put(r, R.drawable.lettrer);
        ClavButtonMap.put(s, R.drawable.lettres);
        ClavButtonMap.put(t, R.drawable.lettret);
        ClavButtonMap.put(u, R.drawable.lettreu);
        ClavButtonMap.put(v, R.drawable.lettrev);
        ClavButtonMap.put(w, R.drawable.lettrew);
        ClavButtonMap.put(x, R.drawable.lettrex);
        ClavButtonMap.put(y, R.drawable.lettrey);
        ClavButtonMap.put(z, R.drawable.lettrez);

        RepButtonMap.put(a, R.drawable.lettreba);
        RepButtonMap.put(b, R.drawable.lettrebb);
        RepButtonMap.put(b, R.drawable.lettrebb);
        RepButtonMap.put(c, R.drawable.lettrebc);
        RepButtonMap.put(d, R.drawable.lettrebd);
        RepButtonMap.put(e, R.drawable.lettrebe);
        RepButtonMap.put(f, R.drawable.lettrebf);
        RepButtonMap.put(g, R.drawable.lettrebg);
        RepButtonMap.put(h, R.drawable.lettrebh);
        RepButtonMap.put(i, R.drawable.lettrebi);
        RepButtonMap.put(j, R.drawable.lettrebj);
        RepButtonMap.put(k, R.drawable.lettrebk);
        RepButtonMap.put(l, R.drawable.lettrebl);
        RepButtonMap.put(m, R.drawable.lettrebm);
        RepButtonMap.put(n, R.drawable.lettrebn);
        RepButtonMap.put(o, R.drawable.lettrebo);
        RepButtonMap.put(p, R.drawable.lettrebp);
        RepButtonMap.put(q, R.drawable.lettrebq);
        RepButtonMap.put(r, R.drawable.lettrebr);
        RepButtonMap.put(s, R.drawable.lettrebs);
        RepButtonMap.put(t, R.drawable.lettrebt);
        RepButtonMap.put(u, R.drawable.lettrebu);
        RepButtonMap.put(v, R.drawable.lettrebv);
        RepButtonMap.put(w, R.drawable.lettrebw);
        RepButtonMap.put(x, R.drawable.lettrebx);
        RepButtonMap.put(y, R.drawable.lettreby);
        RepButtonMap.put(z, R.drawable.lettrebz);

        BonusButtonMap.put(a, R.drawable.lettrevba);
        BonusButtonMap.put(b, R.drawable.lettrevbb);
        BonusButtonMap.put(b, R.drawable.lettrevbb);
        BonusButtonMap.put(c, R.drawable.lettrevbc);
        BonusButtonMap.put(d, R.drawable.lettrevbd);
        BonusButtonMap.put(e, R.drawable.lettrevbe);
        BonusButtonMap.put(f, R.drawable.lettrevbf);
        BonusButtonMap.put(g, R.drawable.lettrevbg);
        BonusButtonMap.put(h, R.drawable.lettrevbh);
        BonusButtonMap.put(i, R.drawable.lettrevbi);
        BonusButtonMap.put(j, R.drawable.lettrevbj);
        BonusButtonMap.put(k, R.drawable.lettrevbk);
        BonusButtonMap.put(l, R.drawable.lettrevbl);
        BonusButtonMap.put(m, R.drawable.lettrevbm);
        BonusButtonMap.put(n, R.drawable.lettrevbn);
        BonusButtonMap.put(o, R.drawable.lettrevbo);
        BonusButtonMap.put(p, R.drawable.lettrevbp);
        BonusButtonMap.put(q, R.drawable.lettrevbq);
        BonusButtonMap.put(r, R.drawable.lettrevbr);
        BonusButtonMap.put(s, R.drawable.lettrevbs);
        BonusButtonMap.put(t, R.drawable.lettrevbt);
        BonusButtonMap.put(u, R.drawable.lettrevbu);
        BonusButtonMap.put(v, R.drawable.lettrevbv);
        BonusButtonMap.put(w, R.drawable.lettrevbw);
        BonusButtonMap.put(x, R.drawable.lettrevbx);
        BonusButtonMap.put(y, R.drawable.lettrevby);
        BonusButtonMap.put(z, R.drawable.lettrevbz);
        // The same accented letter can use a different drawable per language; for example é maps
        // to lettrefr7 in French and to lettrees5 in Spanish. Only the current language's set is
        // loaded.
        switch (CurrentLang) {

            case "fr":
                ClavButtonMap.put(é, R.drawable.lettrefr7);
                ClavButtonMap.put(à, R.drawable.lettrefr6);
                ClavButtonMap.put(è, R.drawable.lettrefr3);
                ClavButtonMap.put(œ, R.drawable.lettrefr8);
                ClavButtonMap.put(â, R.drawable.lettrefr5);
                ClavButtonMap.put(ê, R.drawable.lettrefr4);
                ClavButtonMap.put(ô, R.drawable.lettrefr9);
                ClavButtonMap.put(X, R.drawable.lettrefr0);

                RepButtonMap.put(é, R.drawable.lettrebfr7);
                RepButtonMap.put(à, R.drawable.lettrebfr6);
                RepButtonMap.put(è, R.drawable.lettrebfr3);
                RepButtonMap.put(œ, R.drawable.lettrebfr8);
                RepButtonMap.put(â, R.drawable.lettrebfr5);
                RepButtonMap.put(ê, R.drawable.lettrebfr4);
                RepButtonMap.put(ô, R.drawable.lettrebfr9);
                RepButtonMap.put(X, R.drawable.lettrebfr0);

                BonusButtonMap.put(é, R.drawable.lettrevbfr7);
                BonusButtonMap.put(à, R.drawable.lettrevbfr6);
                BonusButtonMap.put(è, R.drawable.lettrevbfr3);
                BonusButtonMap.put(œ, R.drawable.lettrevbfr8);
                BonusButtonMap.put(â, R.drawable.lettrevbfr5);
                BonusButtonMap.put(ê, R.drawable.lettrevbfr4);
                BonusButtonMap.put(ô, R.drawable.lettrevbfr9);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                break;

            case "en":
                ClavButtonMap.put(X, R.drawable.lettrefr0);
                RepButtonMap.put(X, R.drawable.lettrebfr0);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                break;

            case "es":
                ClavButtonMap.put(X, R.drawable.lettrefr0);
                ClavButtonMap.put(á, R.drawable.lettrees1);
                ClavButtonMap.put(í, R.drawable.lettrees2);
                ClavButtonMap.put(ó, R.drawable.lettrees3);
                ClavButtonMap.put(ù, R.drawable.lettrees4);
                ClavButtonMap.put(é, R.drawable.lettrees5);
                ClavButtonMap.put(ñ, R.drawable.lettrees6);
                ClavButtonMap.put(ú, R.drawable.lettrees7);
                RepButtonMap.put(X, R.drawable.lettrebfr0);
                RepButtonMap.put(á, R.drawable.lettrebes1);
                RepButtonMap.put(í, R.drawable.lettrebes2);
                RepButtonMap.put(ó, R.drawable.lettrebes3);
                RepButtonMap.put(ù, R.drawable.lettrebes4);
                RepButtonMap.put(é, R.drawable.lettrebes5);
                RepButtonMap.put(ñ, R.drawable.lettrebes6);
                RepButtonMap.put(ú, R.drawable.lettrebes7);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                BonusButtonMap.put(á, R.drawable.lettrevbes1);
                BonusButtonMap.put(í, R.drawable.lettrevbes2);
                BonusButtonMap.put(ó, R.drawable.lettrevbes3);
                BonusButtonMap.put(ù, R.drawable.lettrevbes4);
                BonusButtonMap.put(é, R.drawable.lettrevbes5);
                BonusButtonMap.put(ñ, R.drawable.lettrevbes6);
                BonusButtonMap.put(ú, R.drawable.lettrevbes7);
                break;

            case "de":
                ClavButtonMap.put(X, R.drawable.lettrefr0);
                ClavButtonMap.put(ß, R.drawable.lettrede1);
                ClavButtonMap.put(ü, R.drawable.lettrede2);
                ClavButtonMap.put(ä, R.drawable.lettrede3);
                ClavButtonMap.put(ö, R.drawable.lettrede4);
                RepButtonMap.put(X, R.drawable.lettrebfr0);
                RepButtonMap.put(ß, R.drawable.lettrebde1);
                RepButtonMap.put(ü, R.drawable.lettrebde2);
                RepButtonMap.put(ä, R.drawable.lettrebde3);
                RepButtonMap.put(ö, R.drawable.lettrebde4);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                BonusButtonMap.put(ß, R.drawable.lettrevbde1);
                BonusButtonMap.put(ü, R.drawable.lettrevbde2);
                BonusButtonMap.put(ä, R.drawable.lettrevbde3);
                BonusButtonMap.put(ö, R.drawable.lettrevbde4);
                break;

            case "pt":
                ClavButtonMap.put(X, R.drawable.lettrefr0);
                ClavButtonMap.put(ã, R.drawable.lettrept1);
                ClavButtonMap.put(ê, R.drawable.lettrept2);
                ClavButtonMap.put(á, R.drawable.lettrept3);
                ClavButtonMap.put(â, R.drawable.lettrept4);
                ClavButtonMap.put(ç, R.drawable.lettrept5);
                ClavButtonMap.put(ó, R.drawable.lettrept6);
                ClavButtonMap.put(é, R.drawable.lettrept7);
                ClavButtonMap.put(ú, R.drawable.lettrept8);
                ClavButtonMap.put(í, R.drawable.lettrept9);
                ClavButtonMap.put(õ, R.drawable.lettrept10);
                ClavButtonMap.put(ô, R.drawable.lettrept11);
                RepButtonMap.put(X, R.drawable.lettrebfr0);
                RepButtonMap.put(ã, R.drawable.lettrebpt1);
                RepButtonMap.put(ê, R.drawable.lettrebpt2);
                RepButtonMap.put(á, R.drawable.lettrebpt3);
                RepButtonMap.put(â, R.drawable.lettrebpt4);
                RepButtonMap.put(ç, R.drawable.lettrebpt5);
                RepButtonMap.put(ó, R.drawable.lettrebpt6);
                RepButtonMap.put(é, R.drawable.lettrebpt7);
                RepButtonMap.put(ú, R.drawable.lettrebpt8);
                RepButtonMap.put(í, R.drawable.lettrebpt9);
                RepButtonMap.put(õ, R.drawable.lettrebpt10);
                RepButtonMap.put(ô, R.drawable.lettrebpt11);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                BonusButtonMap.put(ã, R.drawable.lettrevbpt1);
                BonusButtonMap.put(ê, R.drawable.lettrevbpt2);
                BonusButtonMap.put(á, R.drawable.lettrevbpt3);
                BonusButtonMap.put(â, R.drawable.lettrevbpt4);
                BonusButtonMap.put(ç, R.drawable.lettrevbpt5);
                BonusButtonMap.put(ó, R.drawable.lettrevbpt6);
                BonusButtonMap.put(é, R.drawable.lettrevbpt7);
                BonusButtonMap.put(ú, R.drawable.lettrevbpt8);
                BonusButtonMap.put(í, R.drawable.lettrevbpt9);
                BonusButtonMap.put(õ, R.drawable.lettrevbpt10);
                BonusButtonMap.put(ô, R.drawable.lettrevbpt11);
                break;

            case "it":
                ClavButtonMap.put(X, R.drawable.lettrefr0);
                ClavButtonMap.put(à, R.drawable.lettreit1); //à
                ClavButtonMap.put(è, R.drawable.lettreit2);//è
                ClavButtonMap.put(ù, R.drawable.lettreit3);//ù
                ClavButtonMap.put(é, R.drawable.lettreit4);//é
                RepButtonMap.put(X, R.drawable.lettrebfr0);
                RepButtonMap.put(à, R.drawable.lettrebit1);
                RepButtonMap.put(è, R.drawable.lettrebit2);
                RepButtonMap.put(ù, R.drawable.lettrebit3);
                RepButtonMap.put(é, R.drawable.lettrebit4);
                BonusButtonMap.put(X, R.drawable.lettrevbfr0);
                BonusButtonMap.put(à, R.drawable.lettrevbit1);
                BonusButtonMap.put(è, R.drawable.lettrevbit2);
                BonusButtonMap.put(ù, R.drawable.lettrevbit3);
                BonusButtonMap.put(é, R.drawable.lettrevbit4);
                break;

        }
    }

    //---------------------------------------------------------------------------------------------------
    private void GetAllStringGame() {
        // Caches the resource strings used as product ids, ad unit ids, save file and key names,
        // and the resource type name for level lookups; later code compares and concatenates these
        // fields instead of reading the resources again.
        achat00 = getResources().getString(R.string.achat00);
        achat01 = getResources().getString(R.string.achat01);
        achat02 = getResources().getString(R.string.achat02);
        achat03 = getResources().getString(R.string.achat03);
        achat04 = getResources().getString(R.string.achat04);
        Rewarded = getResources().getString(R.string.Rewarded);
        Interstitial = getResources().getString(R.string.Interstitial);
        savegamejson = getResources().getString(R.string.savegamejson);
        GameSave = getResources().getString(R.string.GameSave);
        Tokens = getResources().getString(R.string.Tokens);
        Position = getResources().getString(R.string.Position);
        string = getResources().getString(R.string.string);
    }

    // Requests one interstitial and one rewarded ad; each then reloads itself from its own
    // callbacks.
    private void LoadAd() {
        Load_Interstitial();
        Load_Reward();
    }

    // Every dismissal starts the next load, so one interstitial is normally pending. A failed load
    // or a failed show only clears the field, and LoadInterstitial asks for a new ad the next time
    // one is due.
    private void Load_Interstitial() {
        Interstitial = getResources().getString(R.string.Interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Interstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The new load reports back later on the main thread, so clearing the
                        // field just after this call does not discard the ad being loaded.
                        Load_Interstitial();
                        // In special mode the explanation toast waits until the ad is gone.
                        if (State == 4)
                            whatToDo();
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }


    // The video's reward is applied on dismissal, not when it is earned: onUserEarnedReward in
    // LoadReward only raises RewardBonusOk, and dismissal then reveals one letter for free and
    // requests the next video. A video closed without the reward just clears the field, and the
    // next LoadReward shows the help panel instead.
    private void Load_Reward() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, Rewarded, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (RewardBonusOk) {
                            RewardBonusOk = false;
                            bonus0(true);
                            Load_Reward();
                        }
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    // Schedules 24 reminder notifications with request codes 1 to 24. The first fires after 23
    // hours (82,800,000 ms), and the one at index i fires after i+1 days. Index 1 waits 2 days,
    // and index 23 waits 24 days (2,073,600,000 ms), which still fits in an int. onPause calls
    // this on every pause while a mode is unfinished; an equal PendingIntent makes AlarmManager
    // replace the earlier alarm instead of adding one.
    public void reminder() {
        int [] time = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
        String notificationText = getResources().getString(R.string.NewLetterBonus);
        for(int i =0; i < time.length; i++ ){
            // All the reminders share one channel id; getNotification re-creates that channel,
            // which only updates it when it already exists.
            Notification notification = getNotification(notificationText, "My_Channel_" +"0"+"0");
            // first reminder after 23 hours, the others one per day
            int delay;
            if(i == 0)delay = (time[i])*  82800000;
            else delay = (time[i])*  3600000*24;
            scheduleNotification(notification, delay, i);

        }
    }

    // Request code interval+1 gives each reminder its own PendingIntent, and cancelAllAlarm
    // rebuilds codes 1 to 24 to find them again. The alarm clock is elapsed time since boot,
    // including sleep, and the WAKEUP type wakes the device to deliver it. A NullPointerException,
    // such as a missing AlarmManager on the pre-KitKat path, drops that one reminder silently.
    private void scheduleNotification(Notification notification, int delay, int interval) {
        try {
            Intent notificationIntent = new Intent( this, NotificationPublisher.class);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION,
                    notification);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        this,
                        (interval + 1),
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        this,
                        (interval + 1),
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            long futureInMillis = SystemClock.elapsedRealtime() + delay;
            AlarmManager alarmManager = (AlarmManager) this
                    .getSystemService(this.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (alarmManager != null) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
                }
            } else {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
            }
        } catch (NullPointerException e) {

        }
    }

    // Builds the reminder notification; tapping it opens GamePlay with the one extra that
    // CheckForBonusReminder detects. From Android O a channel is created first and its id given to
    // the builder; older versions use the builder without a channel. The content intent's request
    // code is the current time cast to int, so successive notifications get separate
    // PendingIntents.
    private Notification getNotification(String content, String id) {
        Intent intent = new Intent(this, GamePlay.class);
        intent.putExtra("one", true);

        NotificationManager notificationManager ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Channel Name"+id;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    id, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent pending = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
            Notification.Builder builder = new Notification.Builder(this, id);
            Notification.BigTextStyle style = new Notification.BigTextStyle(builder)
                    .bigText(content)
                    .setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setSummaryText(content);

            builder.setStyle(style)
                    .setContentIntent(pending)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.tilth))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setChannelId(id)
                    .setAutoCancel(true);
            return builder.build();

        }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Return the old way
            PendingIntent pending = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
            Notification.Builder builder = new Notification.Builder(this);
            Notification.BigTextStyle style = new Notification.BigTextStyle(builder)
                    .bigText(content)
                    .setBigContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setSummaryText(content);
            builder.setStyle(style)
                    .setContentIntent(pending)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.tilth))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSmallIcon(R.drawable.ampoulew)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.tilth));
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                builder.setSmallIcon(R.drawable.ampoulew);
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.tilth));
            }
            return builder.build();

    }
        return null;
    }
    public void cancelAllAlarm(Notification notification) {

        Intent notIntent = new Intent( this, NotificationPublisher.class);
        notIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(this.ALARM_SERVICE);
        if(getApplicationContext()!=null){
            // Request codes 1 to 24, one per reminder that reminder() schedules. Intent extras take
            // no part in PendingIntent matching, so the passed notification does not affect which
            // alarm is found.
            for (int i = 1; i <= 24; i++) {
                try {
                    PendingIntent sender=null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        sender = PendingIntent.getBroadcast(this, i, notIntent, PendingIntent.FLAG_IMMUTABLE);
                    }else {
                        sender = PendingIntent.getBroadcast(this, i, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    if (sender != null) {
                        // Cancelling the PendingIntent as well as the alarm makes the next
                        // reminder() call build a fresh one. Any exception stops the loop, leaving
                        // the remaining codes scheduled.
                        sender.cancel();
                        alarmManager.cancel(sender);
                    }

                }catch (Exception e) {
                    return;
                }

            }
        }

    }


    // Animates the win panel counter from the balance before the reward to the balance after it
    // over 1.5 s; with Indice 30 and tagReward 3 it counts 27, 28, 29, 30. The evaluator rounds
    // the interpolated float, so at fraction 0.5 the value is round(28.5) = 29. At or above the
    // cap the counter blinks instead of counting.
    public void countBonusUp()  {
        final int StartIndice = Indice - tagReward;
        final int EndIndice = Indice;
        final int MaxIndice = ReturnCFG.nbindiceMax;
        // At the maximum the counter blinks; below it, it counts up.
        if (Indice>=MaxIndice) {
            Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
            TextView btnind = findViewById(R.id.jbonus1);
            btnind.startAnimation(blinkAnimation);
        } else if (Indice<MaxIndice) {
            ValueAnimator animator = new ValueAnimator();
            animator.setObjectValues(StartIndice, EndIndice);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    TextView text = (TextView)findViewById(R.id.jbonus1 );
                    if( text!= null) {
                        text.setText(String.valueOf(animation.getAnimatedValue()));
                    }
                }
            });
            animator.setEvaluator(new TypeEvaluator<Integer>() {

                @Override
                public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                    return Math.round(startValue + (endValue - startValue) * fraction);

                }

            });

            animator.setDuration(1500);
            animator.start();

        }

    }
    // Builds the board for the level RecupLevel just loaded; it runs from
    // RecupLevel.onPostExecute, and the board work happens only while the game scene is inflated.
    // It resolves the word and resets the slots and keys. It keeps the saved board only when
    // CheckClav and ChkClav accept it, and otherwise generates a fresh keyboard. It then loads the
    // pictures, updates the header, fades the scene in, and applies the tutorial, special-mode and
    // daily reveals.
    private void StartGame() {
        if(checkLayout(R.id.globalscene)) {
            // CurrentWord arrives as a string resource name. When that resource exists its
            // localized text replaces the name; otherwise SaveCurrentLevel substitutes the mode's
            // fallback word and picture list.
            if (CheckREssExist(CurrentWord, string)) {
                CurrentWord = getResources().getString(getResourceId(CurrentWord, string, getPackageName()));

            } else if (CheckREssExist(CurrentWord, string) == false) {
                SaveCurrentLevel();
            }
            // Every new level starts on the picture grid; case 9000 left the solution view up.
            ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.INVISIBLE);
            if (State == 4) {
                Button btn = (Button) findViewById(R.id.bonus0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btn.getLayoutParams();
                params.gravity = Gravity.CENTER;
                btn.setLayoutParams(params);
            }
            if(totalLeveldone>0){
                ((Button)findViewById(R.id.bonus0)).setVisibility(View.VISIBLE);

            }
            // Slots up to ReturnCFG.globaltabsize are shown and blanked before the word length
            // trims them.
            for (int i = 0; i < ReturnCFG.globaltabsize; i++) {
                ((ImageButton) findViewById(repid[i])).setVisibility(View.VISIBLE);
                resetRepButton(i);
            }
            // All twelve keys are made visible again, undoing the hiding done for the previous
            // level.
            for (int i = 0; i < btnid.length; i++)
                resetClavButton(i);
            // When the saved letters can no longer spell the word, both lists are emptied so that
            // the branch below generates a new keyboard.
            if (!CheckClav()) {
                TabStateClav.clear();
                TabStaterep.clear();
            }
            // Hides the slots past the end of the word: for a 5-letter word the loop hides slots 9
            // down to 5 and leaves slots 0 to 4.
            for (int i = 9; i >= CurrentWord.length(); i--)
                repVisiButton(i);
            // GenNewClav receives 11, the last key index, and hides keys from there down to the
            // generated keyboard's size.
            if (TabStateClav.isEmpty()) {
                GenNewClav(11);
                SetClav();
            } else if (!TabStateClav.isEmpty()) {
                // ChkClav confirms, slot by slot, that each missing letter is still on a key. Only
                // then are the saved keys drawn, and recupSate redraws the used, hidden and filled
                // positions.
                if (ChkClav(CurrentWord, TabStaterep, TabStateClav)) {
                    for (int i = 11; i >= TabStateClav.size(); i--)
                        clavVisiButton(i);
                    SetClav();
                    recupSate();
                } else if (!ChkClav(CurrentWord, TabStaterep, TabStateClav)) {
                    TabStateClav.clear();
                    TabStaterep.clear();
                    GenNewClav(11);
                    SetClav();
                }

            }

            // Loads the level pictures, in the grid or the special single-picture layout depending
            // on State and Speciallevel.
            UpdateUI( 400, null, 0);

            ((TextView) findViewById(R.id.btnind)).setText(String.format(getResources().getString(R.string.HeadString),Indice,getResources().getString(R.string.levelNumber),  + (LVLenCours+1)));
            // The plus and level-choice buttons appear once at least one level is done.
            if(totalLeveldone>0)UpdateUI(3, null, 0);


            // First level after the title: the scene fades in over 1.5 s and back is allowed
            // again.
            if (AlphaBord == 0) {
                AlphaBord = 1;
                NoCon = false;
                if(checkLayout(R.id.globalscene)) {
                    LinearLayout layout = (LinearLayout) findViewById(R.id.globalscene);
                    layout.setVisibility(View.VISIBLE);
                    layout.animate().alpha(AlphaBord).setDuration(1500);
                }

            }

            // Free reveal, or the guided tutorial reveal, on the first three levels; not in
            // tutorial mode.
            if(totalLeveldone<=2 && State!=0){
                StatinBonus();
            }
            // The first level of special mode shows its explanation when the mode was just chosen
            // from the menu.
            if(State==4 && totalLeveldone==0) {
                WHatToDo=true;
                if(LaunchSpe){
                    LaunchSpe=false;
                    whatToDo();

                }
            }
            // A day bonus from a notification reveals one letter on the level just built.
            if(DayBonus){
                DayBonus=false;
                bonus0(true);
            }
            // A saved board that was already full is judged right away, so a full wrong answer
            // shakes again and a full right one completes.
            if(wordlength(TabStaterep, CurrentWord)) CheckStateRepToWin();

        }

        // Debug auto-play presses the right keys as soon as the board is ready.
        if(AutoLevel){
            TestCurrentlevel();

        }
    }

    // Supplies a fallback word and picture list for the mode when the level's word name has no
    // string resource. In State 4, a category-1 level gets the easy fallback word with the
    // SpeFailImgodd picture; other special categories get the special fallback and Speciallevel
    // drops to 0. State 0 keeps its values.
    private void SaveCurrentLevel() {
        switch (State) {
            case 4:
                if (Speciallevel == 1) {
                    CurrentWord = getResources().getString(R.string.easyFailWord);
                    img0 = getResources().getString(R.string.SpeFailImgodd);
                } else {
                    CurrentWord = getResources().getString(R.string.speFailWord);
                    img0= getResources().getString(R.string.SpeFailImgshadow);
                    Speciallevel=0;
                }
                break;

            case 1:
                CurrentWord = getResources().getString(R.string.easyFailWord);
                img0= getResources().getString(R.string.easyFailImg);
                break;

            case 2:
                CurrentWord = getResources().getString(R.string.mediumFailWord);
                img0 = getResources().getString(R.string.MediumFailImg);
                break;

            case 3:
                CurrentWord = getResources().getString(R.string.hardFailWord);
                img0= getResources().getString(R.string.HardFailImg);
                break;
        }

    }


    // Appends a fresh keyboard and one Vide slot per word letter, so both lists must be empty
    // beforehand. Keys from ClavLimit down to the keyboard's size are then hidden: a 9-key
    // keyboard with ClavLimit 11 hides keys 11, 10 and 9.
    private void GenNewClav(int ClavLimit) {
        // ReturnCFG.clavLong is the difficulty that decides how many decoy letters join the word's
        // letters.
        clavier = genClavier(CurrentWord, ReturnCFG.clavLong, CurrentLang, true);

        for (int i = 0; i < clavier.size(); i++)
            TabStateClav.add(clavier.get(i));

        for (int i = 0; i < CurrentWord.length(); i++)
            TabStaterep.add(Vide);

        for (int i = ClavLimit; i >= TabStateClav.size(); i--)
            clavVisiButton(i);


    }

    // Checks whether the saved answer and keyboard state can still spell the current word
    private boolean ChkClav(String currentWord, ArrayList<Character> tabRep, ArrayList<Character> tabClav) {
        // ValClav is reset to true at each slot. A slot holding its right letter, or Dolz, passes.
        // Otherwise one matching key is taken from a working copy of the keyboard and removed so
        // it cannot serve twice: an unused letter key, or a digit key whose slot holds that
        // letter. Example: word cat, slots c, Vide, Vide, keys 0, a, t, x passes because a and t
        // are still free. An empty word returns false, and so does any exception, such as a digit
        // beyond the slot list.
        boolean ValClav = false;
        try {
            ArrayList<Character> listwithchar = new ArrayList<Character>(tabClav);
            // A slot count different from the word length means the saved board belongs to another
            // word.
            if (!(currentWord.length() == tabRep.size()))
                return ValClav = false;

            else if ((currentWord.length() == tabRep.size())) {
                for (int i = 0; i < currentWord.length(); i++) {
                    ValClav = true;
                    if (!(currentWord.charAt(i) == tabRep.get(i)) && tabRep.get(i) != Dolz) {
                        ValClav = false;
                        for (int j = 0; j < listwithchar.size(); j++) {
                            if (Character.isLetter(listwithchar.get(j))) {
                                if (listwithchar.get(j) == currentWord.charAt(i)) {
                                    listwithchar.remove(j);
                                    ValClav = true;
                                    break;
                                }

                            } else if (!Character.isLetter(listwithchar.get(j))) {
                                if (!(listwithchar.get(j).equals(Dolz))) {
                                    // a digit on the keyboard points to the answer slot holding its letter
                                    int cmp = Integer.parseInt(String.valueOf(listwithchar.get(j)));
                                    if (tabRep.get(cmp).equals(currentWord.charAt(i))) {
                                        ValClav = true;
                                        listwithchar.remove(j);
                                        break;

                                    }
                                }
                            }
                        }
                        if (!ValClav) return false;
                    }
                }
            }
        }catch (Exception e){return false;}

        return ValClav;
    }

    // Draws every key that still holds a letter; digit and Dolz keys are left to recupSate.
    // Positions past the twelve buttons are skipped.
    private void SetClav() {
        for (int i = 0; i < TabStateClav.size(); i++) {
            if (Character.isLetter(TabStateClav.get(i))) {
                if (i < btnid.length) UpdateKeyboard(ClavButtonMap.get(TabStateClav.get(i)),btnid[i]);
            }
        }
    }

    // i is a drawable id and Idb a view id; a missing map entry reaches here as null and fails on
    // unboxing.
    private void UpdateKeyboard(int i,int Idb) {
        Drawable drawable= getResources().getDrawable(i);
        ImageButton btn = (ImageButton) findViewById(Idb);
        btn.setImageDrawable(drawable);

    }

    private void HideButton(int i) {
        ImageButton btn = (ImageButton) findViewById(i);
        btn.setVisibility(View.INVISIBLE);
    }

    // Redraws a restored board. Keys consumed by a reveal (Dolz) are hidden, and keys lent to a
    // slot (digits) show the empty key. Slots with a letter use the slot drawable. Revealed slots
    // store Dolz rather than a letter, so they take their letter from CurrentWord and use the
    // revealed drawable.
    private void recupSate() {

        for (int i = 0; i < TabStateClav.size(); i++) {

            if (Character.isLetter(TabStateClav.get(i)) == false || TabStateClav.get(i).equals(Dolz)) {
                if (TabStateClav.get(i).equals(Dolz)) HideButton(btnid[i]);
                else if (!Character.isLetter(TabStateClav.get(i)) && !TabStateClav.get(i).equals(Dolz))
                    UpdateKeyboard(R.drawable.clavempty, btnid[i]);
            }
        }
        for (int j = 0; j < TabStaterep.size(); j++) {
            if (Character.isLetter(TabStaterep.get(j) )|| TabStaterep.get(j).equals(Dolz)) {
                if (Character.isLetter(TabStaterep.get(j)) ) {
                    UpdateKeyboard( RepButtonMap.get(TabStaterep.get(j)),repid[j]);

                }
                else if (TabStaterep.get(j).equals(Dolz)) {
                    UpdateKeyboard( BonusButtonMap.get(CurrentWord.charAt(j)),repid[j]);
                }
            }

        }
    }

    // Moves key i's letter into the first empty slot and writes that slot's digit into the key, so
    // pressedrep can give the letter back. Taps on hidden or lent keys, on an index past the
    // keyboard, or on a full board do nothing. Example: with slots c, Vide, Vide, Vide and key 5
    // holding a, slot 1 gets a and key 5 gets the digit 1.
    public void pressedButton(int i) {
        if (TabStateClav.size()> i && TabStateClav.get(i).equals(Dolz)==false && Character.isLetter(TabStateClav.get(i)) && !wordlength(TabStaterep, CurrentWord)) {
            UpdateKeyboard(R.drawable.clavempty,btnid[i]);
            for (int j = 0; j < TabStaterep.size(); j++)
                if (TabStaterep.get(j).equals(Vide)) {
                    UpdateKeyboard( RepButtonMap.get(TabStateClav.get(i)),repid[j]);
                    TabStaterep.set(j, TabStateClav.get(i));
                    // the keyboard slot remembers which answer slot took its letter
                    char[] tabkey = {zero, un, deux, trois,
                            quatre, cinq, six, sept,
                            huit, neuf};
                    // The ten digits cover slots 0 to 9, matching the ten answer buttons.
                    TabStateClav.set(i, tabkey[j]);
                    // Placing the last letter triggers the win or wrong-answer handling.
                    CheckStateRepToWin();
                    return;
                }
        }
    }


    // Returns slot i's letter to the key that lent it, found by the digit naming slot i, and
    // empties the slot. Empty slots and revealed Dolz slots ignore taps, so a reveal cannot be
    // undone.
    public void pressedrep(int i) {
        if (TabStaterep.size()>i && TabStaterep.get(i).equals(Vide) == false && TabStaterep.get(i).equals(Dolz) == false) {
            UpdateKeyboard(R.drawable.lettreempty,repid[i]);
            Character c = TabStaterep.get(i);
            TabStaterep.set(i, Vide);
            char[] tabkey = {zero, un, deux, trois,
                    quatre, cinq, six, sept,
                    huit, neuf};
            for (int j = 0; j < TabStateClav.size(); j++) {
                if (TabStateClav.get(j).equals(tabkey[i])) {
                    UpdateKeyboard(ClavButtonMap.get(c),btnid[j]);
                    TabStateClav.set(j, c);

                    break;
                }
            }
        }
    }

	
	//check state keyboard
	private void CheckStateRepToWin()
	{
		//id
		int repid[]={R.id.rep0,R.id.rep1,R.id.rep2,R.id.rep3,R.id.rep4
					 ,R.id.rep5,R.id.rep6,R.id.rep7,R.id.rep8
					 ,R.id.rep9};
 	    //start
		boolean found2=compare(TabStaterep,CurrentWord,TabStaterep);
 	    // A match, with every slot right and Dolz counting as right, locks the board and blinks
 	    // the slots, and nextLevel runs when the blink ends. In special mode with a category other
 	    // than 1, the single picture also flips and its solution picture replaces it.
 	    if(found2==true)
 	    {
 	    	// Overlay code 5 makes back show a toast instead of closing anything while the win
 	    	// animation runs.
 	    	whatisDiplay=5;//control dans le onback
 	    	setButton(0, false);
 	    	 Animation anim1 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.blink );

 	    	for(int i=0; i < CurrentWord.length(); i++)
 	    	{
 	    		((ImageButton) findViewById(repid[i])).startAnimation( anim1 );
 	    	}

 	    	 anim1.setAnimationListener( new Animation.AnimationListener() {
	    	           @Override
					public void onAnimationStart( Animation animation ) {
	    	        	// Only special levels with the single picture flip it; grid levels keep
	    	        	// their pictures.
	    	        	if(State==4&&Speciallevel!=1){//img affichage du coup
	    	        	final View view = findViewById(R.id.btnimg1);
	                	ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 360f);
	                	anim.setDuration(150);
	                	anim.setInterpolator(new AccelerateDecelerateInterpolator());
	                	anim.start();
	                	anim.addListener(new Animator.AnimatorListener() {
	                		@Override
	                		public void onAnimationStart(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationRepeat(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationCancel(Animator animation) {

	                		}
	                		@Override
	                		public void onAnimationEnd(Animator animation) {

	                			// The end of the flip posts the image load, so it runs after the
	                			// animator callback has returned.
	                			new Handler().post(new Runnable() {
	                				@Override
	                				public void run() {
	                					// The solution picture's asset path is levels/, then the
	                					// sol string, the level's picture name and the jpg suffix.
	                					// Without the img0 resource, a fixed sp00 file in the same
	                					// folder is shown.
	                					if(CheckREssExist(img0,string)){
	                						String solString=getResources().getString(getResourceId(img0,
	                								string,getPackageName()));

	                						String format=getResources().getString(R.string.jpg);
	                						String dir="levels/";
	                						String dir2=getResources().getString(R.string.sol);
	                						dir=dir+dir2;

	                						String Path=dir+solString+format;
	                						
	                						LoadImage(0,Path,R.id.bsimg0);
	                					}
	                					else if(!CheckREssExist(img0,string)){

	                						String format=getResources().getString(R.string.jpg);
	                						String dir="levels/";
	                						String dir2=getResources().getString(R.string.sol);
	                						String dir3="sp00";
	                						dir=dir+dir2+dir3;

	                						String Path=dir+format;
	                					
	                					
	                						LoadImage(0,Path,R.id.bsimg0);
	                					}
	                			
	                				}});


	                		}
	                	});
	    	        	}
	    	           }
	    	           @Override
					public void onAnimationRepeat( Animation animation ) {
	    	               
	    	           }
	    	           @Override
					public void onAnimationEnd( Animation animation ) {
	    	        	   // nextLevel is posted so it runs after the animation framework has
	    	        	   // finished this callback.
	    	        	   new Handler().post(new Runnable() {
	    						@Override
	    						public void run() {
	    							nextLevel();
	    						}});  
	    	           }
 	               });

 	    }
 	    else if(found2==false)
 	    {
 	    	// A full but wrong board shakes the slots, vibrates when that option is on, and may
 	    	// report how many letters are right.
 	    	found2=wordlength(TabStaterep, CurrentWord);
 	    	if(found2==true)
 	    	{
 	 	    	Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake );
 	 	    	//start vibrate
 	 	    	ShakeIt();
 	 	    	for(int i=0 ; i < CurrentWord.length(); i++)
 	    	    {
 	    	    	if(i<repid.length){
 	 	    		((ImageButton) findViewById(repid[i])).startAnimation( anim1 );
 	    	    	
 	    	    	}
 	    	    }
 	 	    	 anim1.setAnimationListener( new Animation.AnimationListener() {
 		    	           @Override
						public void onAnimationStart( Animation animation ) {
 		            // GiveNumberOfGoodLetters returns 0 below its threshold, so the toast appears
 		            // only when enough letters are in place. English uses a plain message; the
 		            // other languages use the variant that mentions accents.
 		            int NbGoodGuess=GiveNumberOfGoodLetters(TabStaterep,CurrentWord);
 		    	         if(NbGoodGuess!=0){
 		    	           	String ExtraString=getResources().getString(
        							R.string.ExtraData);
 		    	           	if(CurrentLang
        			    			.equals(getResources().getString(R.string.en)))
        			    	{
 		    	           	ExtraString=getResources()
        			    			.getString(R.string.NumberGoodLetters);
        			    	}
        			    	else if(!CurrentLang
            			    			.equals(getResources().getString(R.string.en)))
            			    {
            			    	ExtraString=getResources()
            			    			.getString(R.string.NumberGoodLettersPlusAccent);
            			    }
 		    	           	String s=String.format(ExtraString, NbGoodGuess);
                        int icon = 12;
		        			int duration=1;
		        			int CurrentlangState=6;
		    	           	// Icon 12, long duration, and type 6 so the formatted text is shown as
		    	           	// is.
		    	           	info(icon,( duration),  CurrentlangState,0, s);
 		    	    		}


 		    	           }

 		    	           @Override
						public void onAnimationRepeat( Animation animation ) {

 		    	           }

 		    	           @Override
						public void onAnimationEnd( Animation animation ) {
    						}
 	    	               });

 	    	}
 	    }
 	
	}
	////////////////////////////////
	
	
	/*
	 * ****RESET REP CLAV****
	 */
	public void resetRepButton(int i) {
		// The empty-slot drawable is named in a string resource and resolved with a null type, so
		// that string must carry the type/name form.
		String drawableName=getResources().getString(R.string.Drawable_LetterEmpty);
		int relativeID=getResources().getIdentifier(drawableName, null, getPackageName());

		((ImageButton) findViewById(repid[i])).setImageDrawable(getResources().getDrawable(relativeID));

	}
	public void resetClavButton(int i) {
		((ImageButton) findViewById(btnid[i])).setVisibility(View.VISIBLE);
	}	
	// GONE rather than INVISIBLE, so hidden slots give up their width and the remaining ones are
	// laid out together.
	public void repVisiButton(int i) {
		((ImageButton) findViewById(repid[i])).setVisibility(View.GONE);
	}
	public void clavVisiButton(int i) {
		((ImageButton) findViewById(btnid[i])).setVisibility(View.GONE);
	}	

	
	/*
	 * ****FIN RESET REP CLAV****
	 */
	/*
	 * ****LOAD IMAGES****
	 */	
	//type 0=ImageButton 1=ImageView
	private void LoadImage(int type, String path, int viewId)
	{
		// Opens the asset and decodes it, then checks again that the asset opens before setting it
		// on an ImageButton (type 0) or an ImageView (type 1). A missing asset throws IOException
		// on open and leaves the view unchanged.
		try {
			InputStream stream = getAssets().open(path);
			Drawable drawable = Drawable.createFromStream(stream, null);
			if(AssetExist(path, getApplicationContext())){
				if(type==0){
					((ImageButton) findViewById(viewId)).setImageDrawable(drawable);
				}
				if(type==1){
					((ImageView) findViewById(viewId)).setImageDrawable(drawable);
				}
			}
			stream.close();
		} catch (IOException e) {
		}
	}
	
	// getIdentifier returns 0 when the name is unknown; -1 comes back only when the lookup itself
	// throws.
	private int getResourceId(String pVariableName, String pResourcename, String pPackageName)
	{
	    try {
	        return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
	    } catch (Exception e) {
	        return -1;
	    }
	}

	// True when a resource of that type and name exists in this package.
	private Boolean CheckREssExist(String pVariableName, String pResourcename)
	{
	    try {
	        return getApplicationContext().getResources().getIdentifier(pVariableName, pResourcename,
	        		getApplicationContext().getPackageName()) != 0;
	    } catch (Exception e) {
	        return false;
	    }

	}
	
	/**
	 * Custom info toasts.
	 * 
	 * @param i 		Information icon
	 * @param duration 	Length (0=short 1=long) 
	 * @param x 		Type of message (0=tokens, 1=shadow, 2=sherlock, 3=zoom, 6=custom text)
	 * @param n         Number of tokens shown for type 0
	 * @param s			Custom text
	 */
	public void info(int i, int duration, int x, int n,String s) {
		// No toast while the activity is finishing.
		if (isFinishing()){
			return;
		}
		
		String message=null;
		// Icons are indexed by i from 0 to 12. Callers use 1 for failed purchases, 2 for refused
		// back presses, 4 to 6 for the special categories, 8 and 9 for free and paid tokens, 10
		// for no ads, and 12 for general notices.
		int[] icons = {
			     R.drawable.lum,
			     R.drawable.warn,
			     R.drawable.noback,
			     R.drawable.na,
			     R.drawable.lumshadow,
			     R.drawable.lumintrus,
			     R.drawable.lumzoom,
			     R.drawable.lumzoom,
			     R.drawable.freebonus,
			     R.drawable.tunzpay,
			     R.drawable.stopads,
			     R.drawable.consent,
			     R.drawable.nfo
			};
			// Type 0 formats n tokens and the balance into numberoftocken, types 1 to 3 use fixed
			// texts, and 6 shows s. Other values leave the message null, which the TextView shows
			// as empty.
			if(x!=-1){
				switch(x) {
				case 0:message=Integer.toString(Indice);
				String tmpET2=Integer.toString(n);
				message = String.format(getString(R.string.numberoftocken), tmpET2, message);
				break;
				case 1:message=getString(R.string.shadowlevel);break;
				case 2:message=getString(R.string.sherlock);break;
				case 3:message=getString(R.string.zoom);break;
				case 6:message=s;break;
				}
			}

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
		                               (ViewGroup) findViewById(R.id.custom_toast_layout_id));
		// Icon 2 drops the toast's background colour.
		if(i==2){
			layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

			}
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(icons[i]);
		
		TextView text = (TextView) layout.findViewById(R.id.text);
		
		toast=new Toast(getApplicationContext());
		// Duration 0 is short and 1 is long; both are centred vertically.
		if(duration==0){

			toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		else if(duration==1){
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		text.setTypeface(null, Typeface.BOLD);
		text.setGravity(Gravity.CENTER);
		text.setText(message);
		toast.setView(layout);
		toast.show();		
		
		
	}
	// Reveals one letter. With x true the reveal is free; with x false it costs GoodBonus() tokens
	// and is refused when Indice is below that, opening the help panel instead. The first empty
	// slot i receives Dolz and shows its letter in the revealed style. If that letter already sits
	// in a wrong slot, that slot is emptied and its lent key hidden; otherwise the first unused
	// key with the letter is hidden. Example: word tree with slots t, e, Vide, Vide gives i 2 and
	// letter e. Slot 1 holds e where r belongs, so it is emptied, the key holding 1 becomes Dolz,
	// and slot 2 shows e.
	public void bonus0(Boolean x) {
	// A full board first gives one letter back through PrepareHelp, so that a slot is free.
	if(x==true||Indice>=GoodBonus()){	
		 PrepareHelp();	 
	}
		boolean NoFree=(x==false&&Indice<GoodBonus());
	 char tabchiffre[]={zero,un,deux,trois,quatre,cinq,six,sept,huit,neuf};
	 if(NoFree){
	UpdateUI(9,null,0);//bonusgone
	UpdateUI(40,null,0);//helplayer
	setButton(8,null);
	 }else{
		 UpdateUI(21,null,0);
	
		 for(int i=0; i < TabStaterep.size(); i++)
			{
			 
			 // Only the first empty slot is handled; the breaks below end the loop after one
			 // reveal.
			 if(TabStaterep.get(i).equals(Vide))
			 {  
				 //Lettre deplacable
				 char lettre=CurrentWord.charAt(i);
				//compter si la même lettre est déjà ok
				 int nb=0;
				 // Slots holding the letter where it does not belong can be moved instead of
				 // spending a key.
				 for(int j=0; j < TabStaterep.size(); j++)
				 {
			     if(TabStaterep.get(j).equals(lettre)&&
			    		 !TabStaterep.get(j)
			    		 .equals(CurrentWord.charAt(j))) 
			      {
					nb=nb+1;
			      }
				 }
				 if(nb>0){
				 for(int j=0; j < TabStaterep.size(); j++)
				  {
					//premier déplacé
					if(TabStaterep.get(j).equals(lettre)&&!
							TabStaterep.get(j).equals
							(CurrentWord.charAt(j)))
		   			  {
						UpdateKeyboard(R.drawable.lettreempty, repid[j]);
						TabStaterep.set(j,Vide);
						for(int k=0; k < TabStateClav.size(); k++)
						 {
							if(TabStateClav
									.get(k)
									.equals(tabchiffre[j])){
								// The lent key is hidden rather than returned, since its letter
								// now lives in the revealed slot.
								TabStateClav.set(k,Dolz);
								break;
							}

						 }
	   			 		TabStaterep.set(i,Dolz);
	   			 		UpdateBonusKeyboard(BonusButtonMap.get(CurrentWord.charAt(i)), repid[i]);
	   			 		if(!x){
	   			 		 // Paid reveals deduct GoodBonus() and close the bonus panel.
	   			 		 bonusPlusMinus(false, 1, GoodBonus());//minus 1=checkindice
	   						UpdateUI(9,null,0);//bonusgone
	   			 		}
	   						// Re-enables the board, then checks whether the reveal completed the
	   						// word.
	   						setButton(0,true);//starinput
						CheckStateRepToWin();
						break;
					   }
				   	
				  }	
				 break;	
				}
				else if(nb==0){
				//clav
					for(int j=0; j < TabStateClav.size(); j++)
				 {
						// No misplaced copy exists, so the first key still showing the letter is
						// consumed and hidden.
						if(TabStateClav
								.get(j)
								.equals(lettre))
						{
							TabStateClav.set(j,Dolz);
								UpdateKeyboard(R.drawable.clavempty, btnid[j]);
	                    break;
						}
					 }
	   			 		 TabStaterep.set(i,Dolz);
	   			 		UpdateBonusKeyboard(BonusButtonMap.get(CurrentWord.charAt(i)), repid[i]);
	   			 		if(!x){
	   			 		 bonusPlusMinus(false, 1, GoodBonus());//minus 1=checkindice
	   						UpdateUI(9,null,0);//bonusgone
	   			 		}
	   						setButton(0,true);//starinput
						CheckStateRepToWin();
						break;
	   			  
				}	
			 }
			  
			}
		
	}
	}
	// Sets drawable i on view v and blinks it to mark the reveal.
	private void UpdateBonusKeyboard(int i,int v) {
		 Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink );
		 ImageButton btn=  ((ImageButton) findViewById(v));
		 btn.setImageDrawable(getResources().getDrawable(i));
		 btn.startAnimation( anim1 );
	}
	// When every slot is filled, returns the letter of the first slot that is not revealed to its
	// key, so bonus0 finds an empty slot. Boards with a free slot are left alone.
	private void PrepareHelp() {
			boolean found=wordlength(TabStaterep, CurrentWord);
			if(found==true)
			{
				for(int i=0; i < CurrentWord.length(); i++)
			   {
			   if(!(TabStaterep.get(i).equals(Dolz)))
			     {
					pressedrep(i);
					break;
	            }
			   }
			}
			
	}
	/**
	 * i selects the operation: 0 adds Bon, capped by capIndice, with a toast; 1 subtracts Bon. y
	 * picks the toast icon, freebonus when false and tunzpay when true.
	 */
	private void bonusPlusMinus(boolean y,int i,int Bon) {
		// Adding goes through capIndice, which clamps the balance and animates the header; the
		// toast appears only for a positive Bon.
		if(i==0)
		{
			Indice=Indice+Bon;
			capIndice(Bon);
		if(Bon>0){
			if(y==false){
				info(8,(1),0,Bon,
				getResources().getString(
						R.string.ExtraData));
			}else if(y==true){
				info(9,(1),0,Bon,
				getResources().getString(
						R.string.ExtraData));
			}
		}
		}
		else if(i==1)
		{
			// Subtracting floors the balance at 0 and animates the header down from the old value.
			Indice=Indice-Bon;
			if(Indice<0){
				Indice=0;
				refraicheBonus(-Bon);
			}
			refraicheBonus(-Bon);
		}
	}
	// Animates the header from Indice-difP to Indice over 0.5 s. A deduction passes a negative
	// difP, so a balance going from 10 to 7 counts 10 down to 7. The text is written only while
	// the game scene exists.
	private void refraicheBonus(int difP){
		int start = Indice;
		final int CurrentLevelNumber=LVLenCours+1;
		ValueAnimator valueAnimator = new ValueAnimator(); 
		valueAnimator.setObjectValues(start-difP,start);
	    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

	        @Override
	        public void onAnimationUpdate(ValueAnimator animation) {
	        	if(checkLayout(R.id.globalscene)){
	        	((TextView)findViewById(R.id.btnind)).setText
	        	(animation.getAnimatedValue()+"     "+
	        	getResources().getString(R.string.levelNumber)+" "+CurrentLevelNumber);
	        	}
	        }
	    });
	    valueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
	        @Override
	        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
	            return Math.round(startValue + (endValue - startValue) * fraction);
	        }
	    });
	    valueAnimator.setDuration(500);
	    valueAnimator.start();

	}
	
	// Clamps Indice to ReturnCFG.nbindiceMax, then animates the header by l.
	public void capIndice(int l)
	{
		
		if(Indice>ReturnCFG.nbindiceMax){
			Indice=ReturnCFG.nbindiceMax;
			refraicheBonus(l);
			}
		
		else
		{
			refraicheBonus(l);
		}
	}
	// Switches the board to the solution view, locks it and wires the get-bonus button; the player
	// continues from there through GetYourBonusBtn. Under AutoLevel the same LevelUp sequence runs
	// at once.
	public void nextLevel()
	{
		UpdateUI(9000,null,0);
		setButton(0,false);
		setButton(22,false);
		if(AutoLevel){
			
			LevelUp(true);
			UpdateUI(9001,null,0);
			UpdateUI(70,null,0);
			setButton(2,false);
			setButton(0,false);
		}
		
	}

		 // Back never calls the superclass here, so it does not close the activity; QuitButton is
		 // the way out. During transitions and on the middle screen it shows a toast. On the title
		 // it steps back through the submenus. In game it closes whatever overlay whatisDiplay
		 // names, and code 0 opens the in-game back menu.
		 @Override
			public void onBackPressed() {//Depend de la page

				 if(NoCon==true){
	          		info(2,1,6,0,getResources().getString(R.string.ExtraData));
	          		return;

			    }
				 if(OnTitle==true){
					 switch(CurrentTitlemenu)
					 {
					 // On the main title menu, back only shows a toast.
					 case 0:info(2,1,6,0,getResources().getString(R.string.ExtraData));
					 break;
					 case 1:UpdateUI(2001,null,0);break;
					 case 2:
						 UpdateUI(3001,null,0);
						 setButton(17,true);
						 break;
					 case 3:
						 UpdateUI(4001,null,0);
						 setButton(17,true);
						 break;
					 }
				 }
			else if(OnTitle==false){
				
				switch(whatisDiplay)
			{
			case 0:
					UpdateUI(600,null,0);
					break;

				case 1:
						UpdateUI(6,null,0);
						if(fromgameplay==true){
 			        		fromgameplay=false;
 			        		UpdateUI(5,null,0);
 			        		UpdateUI(6,null,0);
 			        	}
 			        	else if(fromgameplay==false){
 			        		 UpdateUI(601,null,0);
 			        		 setButton(0,true);
 			        	}

 			        		setButton(0,true);
 			        	
 			        	break;

					case 2:
					       UpdateUI(11,null,0);
 			        		setButton(0,true);
					break;
					case 3:
					       UpdateUI(41,null,0);
 			        		setButton(0,true);
					       break;
					       
					case 4:
					       UpdateUI(51,null,0);
 			        		setButton(0,true);
					       break;
					       
					// Code 5 marks screens that back must not close, such as the win animation and
					// tutorial steps.
					case 5:
						 info(2,(1),6,0,getResources().getString(
								 R.string.ExtraData));
 			        	break;
					case 6:
						 UpdateUI(101,null,0);
 			        		setButton(0,true);	
 			        	break; 
					case 7:
						UpdateUI(201,null,0);
						setButton(0,true);
 			        	break;
					case 8:
						       UpdateUI(601,null,0);
							setButton(0,true);
						break;
						
				case 9:
				
					setButton(0,true);	
					UpdateUI(9,null,0);
					break;
					
				case 11:
					DeZoom();
					break;
					}
					
         }
		 }
		
	@Override
	public void onDestroy() {
	    super.onDestroy();

	}
			
			// Saves the game, reschedules the reminders when a mode is unfinished, and pauses the
			// banner. Exceptions are swallowed so that super.onPause still runs, which Android
			// requires.
			@Override
			protected void onPause() {
				// Clearing Onstart stops the next onResume from reloading the save over the
				// in-memory state.
				Onstart=false;
      try{
				//save
				new SaveGame(this).execute();
				//reminder
				boolean y=CheckLevelDoneForReminder();
				if(y==true){
				reminder();
				}
				if (mAdView != null) {
					mAdView.pause();
				}

      }
      catch(Exception e)
      {
      
      }
      super.onPause();
			
}

			@Override
			protected void onStop() {
				super.onStop();
				
			}
			
			// Applies a pending rating bonus, resumes the banner, cancels pending reminders, reads
			// the save on a fresh start, and rebuilds the title submenu that was open. Outside the
			// title, ReminderCheck may move to an unfinished mode, and after a notification
			// launch, loading starts with the reminder bonus armed.
			@Override
			protected void onResume() {
    try{
				
	       //recheck note me
	     if(FromBonusNoteMe==true){
	    	// Returning from the store after a rating of two stars or more pays the rating bonus.
	    	FromBonusNoteMe=false;
	    	GiveBonusRate();
	     }
	     if (mAdView != null) {
				mAdView.resume();
			}
	     // A throwaway notification is built because cancelAllAlarm takes one. The player is
	     // active, so pending reminders are dropped, and onPause schedules them again.
	     Notification UnN=getNotification(getResources().getString(R.string.ExtraData),
	  			getResources().getString(R.string.ExtraData));
	  	
	  	cancelAllAlarm(UnN );

	  	if(Onstart==true){

	  		// Only a fresh start reads the save.
	  		titleRecupSav();

	  	}
	  	if(OnTitle==true){
		switch(CurrentTitlemenu)
		 {
		 case 0:UpdateUI(1000,null,0);
		 setButton(15,null);
		 
		 break;
		 case 1:
			 UpdateUI(2000,null,0);break;
		 case 2:
			 UpdateUI(1000,null,0);
			 UpdateUI(3000,null,0);
			 
			 setButton(16,null);
			 setButton(17,false);
			 break;
		 case 3:
			 UpdateUI(1000,null,0);
			 UpdateUI(4000,null,0);
			 setButton(18,null);
			 setButton(17,false);
			 break;
		 }
		}
	  	else if(OnTitle==false){
	  		 	// After leaving the game, the mode may switch to the first unfinished one, or the
	  		 	// title may be flagged.
	  		 	ReminderCheck();
	     if(bonusreminder){
	    	 // Loading leads to LaunchGame, which reads GiveBonusReminder to pay the reminder
	    	 // bonus.
	    	 Loading();
	    	 bonusreminder=false;
	    	 GiveBonusReminder=true;

	     }	
		      
		      if(BonusNoteMe==true)
               {
            	   BonusNoteMe=false;
            	   setButton(2,false);
               }
	       }
	  	}catch(Exception e)
	      {
	      
	      }
						
			super.onResume();
			
			    }
			/**
			 * Dezoom
			 **/
			private void DeZoom(){
				// Hides the zoom overlay, unlocks the board and clears the overlay code.
				LinearLayout L=(LinearLayout) findViewById(R.id.zoom);
				L.setVisibility(View.GONE);
				setButton(0,true);
				whatisDiplay=0;	
			}
			// Flips the tapped picture for 250 ms, then shows picture i of the level's list
			// enlarged in the zoom overlay, and sets overlay code 11 so back closes it. The list
			// is the img0 string resource split on commas, or easyFailImage when img0 has no
			// resource; i runs from 0 to 3 for the four grid pictures.
			private void ZoomImg(int objId, final int i) {
				
				// The board is locked during the flip, so a second tap cannot start another zoom.
				setButton(0,false);
			    final View view = findViewById(objId);
		    	ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 360f);
		    	anim.setDuration(250);
		    	anim.setInterpolator(new AccelerateDecelerateInterpolator());
		    	anim.start();
		    	anim.addListener(new Animator.AnimatorListener() {
		    		@Override
		    		public void onAnimationStart(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationRepeat(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationCancel(Animator animation) {

		    		}
		    		@Override
		    		public void onAnimationEnd(Animator animation) {
		    		
		    			new Handler().post(new Runnable() {
		    				@Override
		    				public void run() {
		    	    		setButton(6,null);
		    	    		LinearLayout L=(LinearLayout) findViewById(R.id.zoom);
		    	    		L.setVisibility(View.VISIBLE);
		    	    		
		    	    		String extraIMgs=getResources().getString(R.string.easyFailImage);
		    	    		if(State==4){
		    	    		if(CheckREssExist(img0,string)){	
		    	    			 extraIMgs=getResources().getString(getResourceId(img0,
													string,getPackageName()));
		    	    		}
		    	    		}
		    	    		else if(State!=4){
			    	    		if(CheckREssExist(img0,string)){
			    	    			 extraIMgs=getResources().getString(getResourceId(img0,
														string,getPackageName()));
			    	    		}
			    	    		}
		    	    			 String[] ExtraIMgList = extraIMgs.split(",");
		    	    			
			    	    			String Path=getResources().getString(R.string.Levels);
				    				Path+=ExtraIMgList[i]+getResources().getString(R.string.jpg);
				    				LoadImage(1,Path,R.id.zimg);
		    	    			 whatisDiplay=11;

		    				}});

			    	}
	    		});
		    	
			}


    // Performs one screen change selected by info; newdraw and id are read only by the drawable
    // and view codes 300, 500 and 900. Most codes come in pairs that open and close an overlay,
    // usually through LayoutInflater plus an update of whatisDiplay. Any exception, typically a
    // view missing because its overlay is not inflated, ends the call silently, so callers cannot
    // tell whether the change happened.
    public void UpdateUI(int info,String newdraw, int id) {
        try {
            // One fade-out animation shared by the closing cases.
            Animation Stop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
            switch (info)
            {
                // Shows the game scene, attaches the board's click listener and adjusts the bonus
                // button.
                case 0: {
                    LinearLayout scene = (LinearLayout) findViewById(R.id.globalscene);
                    scene.setVisibility(View.VISIBLE);
                    setButton(1,null);
                    UpdatecenterBTN();
                }break;
                // Closes the tutorial bubble: it fades out and is hidden after the fade, the first
                // key stops blinking, and the keyboard glove is hidden.
                case 1: {
                    RelativeLayout BonusPanel = (RelativeLayout) findViewById(R.id.Infobulle);
                    if (BonusPanel != null && BonusPanel.isShown()){
                        BonusPanel.startAnimation(Stop);
                        Stop.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {}
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final Handler handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BonusPanel.setVisibility(View.GONE);
                                    }
                                });
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                        });
                        LayoutInflater(0,false);
                    }
                    ((ImageButton) findViewById(R.id.lettre0)).clearAnimation();
                    ((LinearLayout) findViewById(R.id.Gloveclav)).setVisibility(View.INVISIBLE);

                } break;
                case 2: {
                    if (!TutoDone) {
                        ((ImageButton) findViewById(R.id.lettre0)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkloop));
                        whatisDiplay = 5;
                    }break;
                } case 3: {
                    //Update Boutons PlancheGamePlay
                    ((Button) findViewById(R.id.plus)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.btnindlvlchoice)).setVisibility(View.VISIBLE);
                    return;
                }
                case 4: {
                    ((LinearLayout) findViewById(R.id.globalscene)).setVisibility(View.GONE);
                    return;
                }
                // Opens the bonus panel unless it is already present. In the tutorial it offers
                // only Reveal, with the glove, and uses code 5 so back cannot close it. Otherwise
                // the button shows the reveal price, the shop block is hidden when billing is off,
                // and the code is 9.
                case 8:
                {
                    if (!checkLayout(R.id.usebonus)) {
                        LayoutInflater(1,true);
                        if (TryBonus0){
                            FrameLayout framebonus = (FrameLayout) findViewById(R.id.usebonus);
                            ((TextView) findViewById(R.id.oui)).setText(getResources().getString(R.string.Reveal));
                            ((LinearLayout) findViewById(R.id.NoteMeBonus)).setVisibility(View.GONE);
                            ((LinearLayout) findViewById(R.id.shoplayout)).setVisibility(View.GONE);
                            ((LinearLayout) findViewById(R.id.Back)).setVisibility(View.GONE);
                            ((LinearLayout) findViewById(R.id.Glovecontainer)).setVisibility(View.VISIBLE);
                            framebonus.setVisibility(View.VISIBLE);
                            whatisDiplay = 5;
                            break;
                        }

                        if (!TryBonus0){
                            ((TextView)findViewById(R.id.oui)).setText(String.format(getResources().getString(R.string.owntokens),GoodBonus()));
                            FrameLayout framebonus = (FrameLayout) findViewById(R.id.usebonus);
                            if (!BoutiqueActive) {
                                LinearLayout shoplayout = (LinearLayout) findViewById(R.id.shoplayout);
                                shoplayout.setVisibility(View.GONE);
                            }
                            framebonus.setVisibility(View.VISIBLE);
                            whatisDiplay = 9;
                            break;
                        }
                    }break;
                }case 9:
                {
                    // Closes the bonus panel and removes its layout.
                    if (checkLayout(R.id.usebonus)) {
                        LinearLayout shoplayout = (LinearLayout) findViewById(R.id.shoplayout);
                        shoplayout.setVisibility(View.GONE);
                        ((FrameLayout) findViewById(R.id.usebonus)).setVisibility(View.GONE);
                        LayoutInflater(1,false);
                        whatisDiplay = 0;
                    }break;
                }case 40: {
                    LayoutInflater(3,true);
                    final FrameLayout fl = (FrameLayout) findViewById(R.id.nan);
                    LinearLayout jetons = (LinearLayout) findViewById(R.id.nanjetonspay);
                    final LinearLayout NoRating = (LinearLayout) findViewById(R.id.NoStarsShoplayout);
                    final LinearLayout jetonsgratos = (LinearLayout) findViewById(R.id.nanjetonsgratos);
                    final TextView infos = (TextView) findViewById(R.id.infoGame);
                    whatisDiplay = 3;
                    if (LaunchNote && !NoteLaunched) {
                        NoteLaunched = true;
                        LaunchNote = false;
                        jetonsgratos.setVisibility(View.GONE);
                        jetons.setVisibility(View.GONE);
                        infos.setText(getResources().getString(R.string.NoteTheapp));
                        LinearLayout One = (LinearLayout)findViewById(R.id.Onestar);
                        ValidStar = false;
                        ((Button) findViewById(R.id.BackNan)).setText(getResources().getString(R.string.ratebtn2));
                        LaunchNoteRate();
                        ((LinearLayout) findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                        One.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Whatthebonus 2 means a token reveal was asked for.
                    if (Indice < GoodBonus() && Whatthebonus == 2){
                        fl.setVisibility(View.VISIBLE);
                        NoRating.setVisibility(View.VISIBLE);
                        whatisDiplay = 3;
                        break;
                    }
                    if (mRewardedAd == null){
                        setButton(0,false);
                        setButton(8,null);
                        infos.setText(R.string.nobonusvidsLoaded);
                        jetons.setVisibility(View.GONE);
                        jetonsgratos.setVisibility(View.GONE);
                        fl.setVisibility(View.VISIBLE);
                        NoRating.setVisibility(View.VISIBLE);
                        whatisDiplay = 3;
                       break;
                    }

                }return;
                // Closes the help panel and restores the buttons and texts that the rating variant
                // changed.
                case 41: {
                    if (checkLayout(R.id.nan)){
                        ValidStar = false;
                        FrameLayout nan = (FrameLayout) findViewById(R.id.nan);
                        LinearLayout njp = (LinearLayout) findViewById(R.id.nanjetonspay);
                        LinearLayout njg = (LinearLayout) findViewById(R.id.nanjetonsgratos);
                        njg.setVisibility(View.VISIBLE);
                        njp.setVisibility(View.VISIBLE);
                        LinearLayout One = (LinearLayout) findViewById(R.id.Onestar);
                        LinearLayout Two = (LinearLayout) findViewById(R.id.TwoStars);
                        ((Button) findViewById(R.id.BackNan)).setText(getResources().getString(R.string.Retour));
                        One.setVisibility(View.GONE);
                        Two.setVisibility(View.GONE);
                        nan.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(3,false);
                        break;
                    }return;
                }
                // Purchase info panel, opened when a pack would push the balance past the cap.
                case 50: {
                    LayoutInflater(4,true);
                    whatisDiplay = 4;
                    FrameLayout buyItemsInfos = (FrameLayout) findViewById(R.id.buyItemsInfos);
                    buyItemsInfos.setVisibility(View.VISIBLE);
                }break;
                case 51: {
                    if (checkLayout(R.id.buyItemsInfos)){
                        FrameLayout bii = (FrameLayout) findViewById(R.id.buyItemsInfos);
                        bii.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(4,false);
                        break;
                    }return;
                }
                // Win panel: an optional next-tier message in easy mode, the ad-free offer, the
                // rating offer and the banner, followed by the reward text and the count-up to the
                // new balance. Code 5 keeps back from closing it.
                case 70:
                {
                    if (!checkLayout(R.id.win_layout)) LayoutInflater(5,true);
                    LinearLayout ins = (LinearLayout) findViewById(R.id.InfoNextStep);

                    if (onTuto){
                        FrameLayout glovehand = (FrameLayout) findViewById(R.id.GloveBoxe);
                        glovehand.setVisibility(View.VISIBLE);
                    }

                    if (totalLeveldone > 0 && State == 1) {
                        // The next-tier hint appears only while the easy count is below NextStep4.
                        if (actualeasy < ReturnCFG.NextStep4) {
                            ins.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.TextNextstep)).setText(String.format(getResources().getString(R.string.NextstepBonus), BonusUp(State), ReturnNextStep(), ReturnNextBonus()));
                        }
                    }
                    // The ad-free offer needs ads on and totalLeveldone past both displaypub and
                    // ShowPreums, and then either no rating offer allowed or totalLeveldone past
                    // displayNoteMax.
                    if (pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && !ShowNoteMe || pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && totalLeveldone > ReturnCFG.displayNoteMax) {
                        LinearLayout pub = (LinearLayout) findViewById(R.id.Winitempreums);
                        pub.setVisibility(View.VISIBLE);
                    }
                    // The rating offer needs ShowNoteMe, no rating panel opened yet, and
                    // totalLeveldone under displayNoteMax, plus either totalLeveldone past
                    // displayNoteMe or a balance under 44.
                    if (ShowNoteMe && totalLeveldone > ReturnCFG.displayNoteMe && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched || ShowNoteMe && Indice < 44 && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched) {
                        LinearLayout noteMe = (LinearLayout) findViewById(R.id.NoteMyGame);
                        Button notebtn = (Button)findViewById(R.id.NoteBonus);
                        TextView infos = (TextView) findViewById(R.id.NoteTxt);
                        infos.setText(String.format(getResources().getString(R.string.NoteApp),ReturnCFG.noteMeBonus));
                        notebtn.setText(getResources().getString(R.string.ExtraData));
                        notebtn.setBackgroundResource(R.drawable.notebonusbg);
                        noteMe.setVisibility(View.VISIBLE);
                    }

                    LinearLayout ab = (LinearLayout) findViewById(R.id.WinAdBanner);
                    if(AfterBanner && pubActive){
                        ab.setVisibility(View.VISIBLE);
                    }
                    FrameLayout youWin = (FrameLayout) findViewById(R.id.win_layout);
                    TextView infosreward = (TextView) findViewById(R.id.xxtokens);
                    TextView indicevalue = (TextView) findViewById(R.id.jbonus1);
                    infosreward.setText(String.format(getResources().getString(R.string.plusbonustokens), tagReward));
                    indicevalue.setText(String.valueOf(Indice));
                    countBonusUp();

                    whatisDiplay = 5;
                    youWin.setVisibility(View.VISIBLE);
                }break;
                // Fades the win panel out and hides its optional blocks after the fade, so the
                // next win starts from a clean panel.
                case 71:
                {
                    if(checkLayout(R.id.win_layout)){
                        final FrameLayout youWin = (FrameLayout) findViewById(R.id.win_layout);
                        youWin.startAnimation(Stop);
                        Stop.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {}
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final Handler handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        youWin.setVisibility(View.INVISIBLE);
                                        ((LinearLayout)findViewById(R.id.InfoNextStep)).setVisibility(View.GONE);
                                        ((LinearLayout)findViewById(R.id.InfoUnlockMode)).setVisibility(View.GONE);
                                        ((LinearLayout)findViewById(R.id.Winitempreums)).setVisibility(View.GONE);
                                        ((LinearLayout)findViewById(R.id.NoteMyGame)).setVisibility(View.GONE);
                                        ((LinearLayout)findViewById(R.id.WinAdBanner)).setVisibility(View.GONE);
                                        ((LinearLayout)findViewById(R.id.notme)).setVisibility(View.GONE);
                                    }

                                });
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        ((ImageView) findViewById(R.id.glovebtn)).setVisibility(View.GONE);
                        whatisDiplay = 0;
                    }break;
                }
                // Shop: each pack button shows its price text, with a label giving the token
                // amount from ReturnCFG. The ad-free item is hidden while ads are off or too few
                // levels are done.
                case 100:{
                    LayoutInflater(6,true);
                    FrameLayout sku = (FrameLayout) findViewById(R.id.itemsku);
                    LinearLayout Preums = (LinearLayout) findViewById(R.id.itempreums);
                    Button J5 = (Button)findViewById(R.id.buttonj5);
                    Button J25 = (Button)findViewById(R.id.buttonj25);
                    Button J50 = (Button)findViewById(R.id.buttonj50);
                    Button J100 = (Button)findViewById(R.id.buttonj100);
                    Button preums = (Button)findViewById(R.id.btnpreums);
                    TextView prices5 = (TextView)findViewById(R.id.jetons5);
                    TextView prices25 = (TextView)findViewById(R.id.jetons25);
                    TextView prices50 = (TextView)findViewById(R.id.jetons50);
                    TextView prices100 = (TextView)findViewById(R.id.jetons100);

                    if (Noprice){
                        J100.setBackgroundResource(R.drawable.playpausestop);
                        J5.setBackgroundResource(R.drawable.playpausestop);
                        J25.setBackgroundResource(R.drawable.playpausestop);
                        J50.setBackgroundResource(R.drawable.playpausestop);
                        preums.setBackgroundResource(R.drawable.playpausestop);
                    }
                    if (!pubActive || totalLeveldone <= ReturnCFG.displaypub ){
                        Preums.setVisibility(View.GONE);
                    }
                    J5.setText(prix0);
                    J25.setText(prix1);
                    J50.setText(prix2);
                    preums.setText(prix3);
                    J100.setText(prix4);
                    prices25.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat1));
                    prices50.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat2));
                    prices100.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat4));
                    prices5.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat0));

                    sku.setVisibility(View.VISIBLE);

                    whatisDiplay = 6;
                }break;
                // Closes the shop and restores the ad-free block for its next opening.
                case 101:{
                    if (checkLayout(R.id.itemsku)){
                        FrameLayout sku = (FrameLayout) findViewById(R.id.itemsku);
                        LinearLayout preums = (LinearLayout) findViewById(R.id.itempreums);
                        preums.setVisibility(View.VISIBLE);
                        sku.setVisibility(View.INVISIBLE);
                        whatisDiplay = 0;
                        LayoutInflater(6,false);
                    }return;
                }
                // In-game back menu with return and title buttons; the board is locked while it
                // shows.
                case 600:{
                    whatisDiplay = 8;
                    LayoutInflater(7,true);
                    setButton(9,false);
                    FrameLayout onbb = (FrameLayout) findViewById(R.id.onbackbutton);
                    onbb.setVisibility(View.VISIBLE);
                    if (checkLayout(R.id.globalscene)){
                        setButton(0,false);
                    }
                }break;
                case 601:{
                    if (checkLayout(R.id.onbackbutton)){
                        FrameLayout onbb = (FrameLayout) findViewById(R.id.onbackbutton);
                        onbb.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(7,false);
                    }return;
                }
                case 950:{
                    LinearLayout notme = (LinearLayout) findViewById(R.id.notme);
                    notme.setVisibility(View.GONE);
                }break;
                case 951:{
                    LinearLayout noteme = (LinearLayout) findViewById(R.id.freenoteme);
                    noteme.setVisibility(View.GONE);
                }break;
                // Adds the title menu unless it is already present; the title image name is titre
                // followed by the language code.
                case 1000:{
                    if (!checkLayout(R.id.MenuMain)){
                        LayoutInflater(8,true);
                        CurrentTitlemenu = 0;
                        ImageView titimg = (ImageView) findViewById(R.id.ftitleview);
                        titimg.setImageDrawable(DrawableRes("titre"+CurrentLang));
                        Button play = (Button) findViewById(R.id.play);
                        if (!TutoDone && totalLeveldone == 0){
                            play.setText(getResources().getString(R.string.Nouveau));
                        }else play.setText(getResources().getString(R.string.Continuer));
                    }return;
                }case 1001:{
                    if (checkLayout(R.id.MenuMain)){
                        LayoutInflater(8,false);
                    }
                }break;
                // Level choice: each mode shows its done and maximum counts. Backgrounds are set
                // in order, so a finished medium or hard mode shows as finished even below its
                // unlock count; the special mode shows as locked, open or finished.
                case 2000:{
                    //*****************Niveau
                    if (checkLayout(R.id.MenuMain)){
                        LinearLayout mm0 = (LinearLayout) findViewById(R.id.menumenu0),triptic = (LinearLayout) findViewById(R.id.triptic), fourmode = (LinearLayout) findViewById(R.id.horizonmenuc);
                        TextView easy = (TextView) findViewById(R.id.btneasy);
                        easy.setText(String.format(getResources().getString(R.string.lvleasy),actualeasy,easyMax));
                        TextView medium = (TextView) findViewById(R.id.btnmedium);
                        medium.setText(String.format(getResources().getString(R.string.lvlmedium),actualmedium,mediumMax));
                        TextView hard = (TextView) findViewById(R.id.btnhard);
                        hard.setText(String.format(getResources().getString(R.string.lvlhard),actualhard,hardMax));
                        TextView spe = (TextView) findViewById(R.id.btnspe);
                        spe.setText(String.format(getResources().getString(R.string.lvlspe),actualspe,speMax));
                        LinearLayout ve = (LinearLayout) findViewById(R.id.easy);
                        LinearLayout vm = (LinearLayout) findViewById(R.id.medium);
                        LinearLayout vh = (LinearLayout) findViewById(R.id.hard);
                        LinearLayout vs= (LinearLayout) findViewById(R.id.spe);

                        if (actualeasy >= easyMax){
                            ve.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }
                        if (totalLeveldone < ReturnCFG.unlockMedium){
                            vm.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndlocked, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndlocked));
                        }
                        if (actualmedium >= mediumMax){
                            vm.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }
                        if (totalLeveldone < ReturnCFG.unlockHard){
                            vh.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndlocked, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndlocked));
                        }

                        if (actualhard >= hardMax){
                            vh.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }

                        if (totalLeveldone < ReturnCFG.unlockSpe){
                            vs.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndlocked, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndlocked));
                        }else if (actualspe < speMax){
                            vs.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndspeopen, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndspeopen));
                        }

                        if (actualspe >= speMax){
                            vs.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }
                        mm0.setVisibility(View.GONE);
                        triptic.setVisibility(View.VISIBLE);
                        fourmode.setVisibility(View.GONE);
                    }
                }break;
                case 2001:{
                    if (checkLayout(R.id.MenuMain)){
                        LinearLayout mm0 = (LinearLayout) findViewById(R.id.menumenu0),triptic = (LinearLayout) findViewById(R.id.triptic), fourmode = (LinearLayout) findViewById(R.id.horizonmenuc);
                        mm0.setVisibility(View.VISIBLE);
                        triptic.setVisibility(View.GONE);
                        fourmode.setVisibility(View.VISIBLE);
                        CurrentTitlemenu = 0;
                    }
                }break;
                // Sets a drawable, named in type/name form, on view id.
                case 300:{
                    int id2 = getResources().getIdentifier(newdraw,null,getPackageName());
                    ImageButton but = (ImageButton) findViewById(id);
                    but.setImageDrawable(getResources().getDrawable(id2));
                }break;
                // Loads the level pictures. Outside the tutorial, img0's resource text is split on
                // commas, and each name becomes an asset path in levelimage and an entry in
                // Explanation. Grid modes load up to four pictures, and easy and medium also load
                // them into the explanation images. Special levels of category 1 use the grid;
                // other categories hide it, show one large picture and move the bonus button to
                // the bottom.
                case 400:
                {
                    String[] img = null;
                    if (State !=0 ) {
                        String getlevel = null;
                        if (CheckREssExist(img0, string)) getlevel = getResources().getString(getResourceId(img0, string, getPackageName()));
                        else if (!CheckREssExist(img0, string)) getlevel = getResources().getString(R.string.easyFailImage);
                        img = getlevel.split(",");



                        // levelimage must be empty here, which the clear in UpdateUI(9000)
                        // provides after each solved level, so path i stays picture i.
                        for (int i = 0; i < img.length; i++) {
                            levelimage.add(i, getResources().getString(R.string.Levels) + img[i] + getResources().getString(R.string.jpg));
                            Explanation[i] = img[i];
                        }

                    }
                    int[] ImgEntite = {R.id.img1, R.id.img2, R.id.img3, R.id.img4}, explain={R.id.imgexpl0,R.id.imgexpl1,R.id.imgexp2,R.id.imgexpl3};
                    if(!(State == 4)){
                        for (int i = 0; i < ImgEntite.length; i++) {
                            if (i < levelimage.size()) {
                                LoadImage(0, levelimage.get(i), ImgEntite[i]);
                                if (State == 1 || State == 2) LoadImage(1, levelimage.get(i), explain[i]);
                            }
                        }
                    }else if (State == 4){
                        if (Speciallevel == 1){
                            for (int i = 0; i < ImgEntite.length; i++) {
                                if (i < levelimage.size())
                                    LoadImage(0, levelimage.get(i), ImgEntite[i]);
                            }
                            break;
                        }
                        if (Speciallevel != 1) {
                            ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.INVISIBLE);
                            ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.VISIBLE);
                            Button bonus = (Button) findViewById(R.id.bonus0);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bonus.getLayoutParams();
                            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                            bonus.setLayoutParams(layoutParams);
                            LoadImage(0, levelimage.get(0), R.id.bsimg0);
                        }
                    }
                }break;
                // Adds the game scene if absent and sets its alpha to AlphaBord, which is 0 before
                // the first fade-in.
                case 5000:{
                    if (!checkLayout(R.id.globalscene)){
                        LayoutInflater(9,true);
                        LinearLayout scene = (LinearLayout)findViewById(R.id.globalscene);
                        scene.setAlpha(AlphaBord);
                    }
                }break;
                case 5001:{
                    if (checkLayout(R.id.globalscene)){
                        LayoutInflater(9,false);
                    }
                    return;
                }case 6000:{
                    // Middle screen, shown when a mode is finished.
                    LayoutInflater(10,true);
                }break;
                case 6001:{
                    if (checkLayout(R.id.middle)){
                        LayoutInflater(10,false);
                    }return;
                }
                // Options panel, with its ticks refreshed from the current settings.
                case 3000:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.optionMenu);
                    MajOption();
                    op.setVisibility(View.VISIBLE);
                }break;
                case 3001:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.optionMenu);
                    op.setVisibility(View.GONE);
                    CurrentTitlemenu =1;
                }break;
                case 4000:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.framecreditz);
                    op.setVisibility(View.VISIBLE);
                }break;
                case 4001:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.framecreditz);
                    op.setVisibility(View.GONE);
                    CurrentTitlemenu = 1;
                }break;
                // Shows the scene again and restyles the bonus button.
                case 5:
                {
                    if (checkLayout(R.id.globalscene)) {
                        ((LinearLayout) findViewById(R.id.globalscene)).setVisibility(View.VISIBLE);
                        UpdatecenterBTN();
                    }
                }break;
                case 11:
                {
                    if (checkLayout(R.id.freetokens)){
                        FrameLayout FT = (FrameLayout)findViewById(R.id.freetokens);
                        FT.setVisibility(View.GONE);
                        whatisDiplay = 0;
                        LayoutInflater(0,false);
                    }return;
                }case 7001:{
                    LinearLayout Noteme = (LinearLayout) findViewById(R.id.NoteMyGame);
                    Noteme.setVisibility(View.GONE);
                }break;
                case 500:{
                    ImageButton ib = (ImageButton) findViewById(id);
                    ib.setVisibility(View.INVISIBLE);
                }break;
                // Blinking hand of the bonus tutorial.
                case 8000:{
                    FrameLayout hand = (FrameLayout) findViewById(R.id.Hand);
                    Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkloop);
                    hand.startAnimation(blink);
                }break;
                // Ends the hand hint and shows the keyboard rows again.
                case 8001:{
                    ((LinearLayout) findViewById(R.id.clav1)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.clav2)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.Gloveclav)).setVisibility(View.GONE);
                    FrameLayout hand = (FrameLayout) findViewById(R.id.Hand);
                    hand.setVisibility(View.GONE);
                    hand.clearAnimation();
                }break;
                case 900:{
                    Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    int id2 = getResources().getIdentifier(newdraw,null,getPackageName());
                    ImageButton but = (ImageButton) findViewById(id);
                    but.setImageDrawable(getResources().getDrawable(id2));
                    but.startAnimation(blink);
                }break;
                //PLANCHEJEU
                case 9000:
                {
                    //Cacher le bloc Jetons HEADER ET BOD
                    Button b1 = (Button) findViewById(R.id.btnindlvlchoice);
                    // Solution view: the keyboard and header buttons go away and the next block
                    // appears, with the banner when ads are on, or enlarged to weight 20 when they
                    // are off. The picture at the index NewZoom gives for this level is shown
                    // large, and levelimage is then cleared for the next level.
                    b1.setVisibility(View.GONE);
                    ((Button) findViewById(R.id.plus)).setVisibility(View.GONE);
                    FrameLayout plusFrame = (FrameLayout) findViewById(R.id.btnplus);
                    plusFrame.setVisibility(View.GONE);

                    LinearLayout containerjetonheader = (LinearLayout) findViewById(R.id.clav1);
                    LinearLayout containerplancheheader = (LinearLayout) findViewById(R.id.clav2);
                    containerjetonheader.setVisibility(View.GONE);
                    containerplancheheader.setVisibility(View.GONE);

                    //Activer le bloc suivant explaination et ad
                    LinearLayout sverif = (LinearLayout) findViewById(R.id.Nextbtnlayout);
                    sverif.setVisibility(View.VISIBLE);
                    //AdsActive
                    if (pubActive) {
                        LinearLayout Adbanner = (LinearLayout) findViewById(R.id.Adbanner);
                        mAdView.setVisibility(View.VISIBLE);
                        Adbanner.setVisibility(View.VISIBLE);
                    } else if (!pubActive) {
                        //Si pas de pub (si pas d'adbanner actif)
                        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) sverif.getLayoutParams();
                        parms.weight = 20f;
                        sverif.setLayoutParams(parms);
                    }

                    //AFFICHER LE BUTTON DE VALIDATION
                    ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.VISIBLE);
                    //Index de l'image a afficher pour chaque niveau
                    int[] NewZoom = {
                            2,3,1,2,0,0,2,3,3,1,0,3,0,3,1,0,3,3,3,2,
                            3,0,2,1,3,2,0,2,0,3,3,0,1,2,3,1,1,0,2,3,
                            2,0,1,1,2,3,3,2,0,3,3,0,1,2,0,1,2,1,3,1,
                            0,3,0,1,3,1,0,3,2,0,1,2,0,3,1,1,2,0,1,3,
                            0,3,0,0,2,0,1,3,1,0,2,1,1,0,1,2,1,1,0,3,
                            3,1,0,2,3,0,1,3,2,3,3,0,1,3,2,0,2,1,1,0,
                            3,1,2,0,2,1,1,3,0,1,2,1,0,3,1,3,0,2,3,1,
                            0,3,1,2,1,0,3,0,1,3,1,1,0,1,3,1,0,3,0,1,
                            2,3,1,2,1,0,2,0,1,3,3,2,1,0,0,1,0,2,3,0,2
                    };
                    // NewZoom is indexed by LVLenCours, so it needs an entry for every level index
                    // the mode reaches.
                    LoadImage(0, levelimage.get(NewZoom[LVLenCours]), R.id.bsimg0);
                    levelimage.clear();
                }break;
                case 9001:
                {
                    //Afficher le bloc Jetons HEADER ET BOD
                    ((Button) findViewById(R.id.btnindlvlchoice)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.plus)).setVisibility(View.VISIBLE);
                    // Restores the playing layout after the solution view.
                    FrameLayout plusFrame = (FrameLayout) findViewById(R.id.btnplus);
                    plusFrame.setVisibility(View.VISIBLE);

                    LinearLayout containerjetonheader = (LinearLayout) findViewById(R.id.clav1);
                    LinearLayout containerplancheheader = (LinearLayout) findViewById(R.id.clav2);
                    containerjetonheader.setVisibility(View.VISIBLE);
                    containerplancheheader.setVisibility(View.VISIBLE);

                    //Cacher le bloc suivant explaination et ad
                    LinearLayout Adbanner = (LinearLayout) findViewById(R.id.Adbanner);
                    mAdView.setVisibility(View.GONE);
                    Adbanner.setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.Nextbtnlayout)).setVisibility((View.GONE));
                    ((LinearLayout) findViewById(R.id.explaination)).setVisibility((View.GONE));
                }break;
                case 9003:
                {
                    // Etoiles de notation : dorees jusqu'a Rate, blanches ensuite
                    int[] stars = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
                    int[] starDrawables = {R.drawable.whiteratestar, R.drawable.goldratestar};
                    // With Rate 2, stars 0, 1 and 2 are gold.
                    for (int i = 0; i < stars.length; i++) {
                        ((ImageButton) findViewById(stars[i])).setImageDrawable(i <= Rate ? getResources().getDrawable(starDrawables[1]) : getResources().getDrawable(starDrawables[0]));
                    }
                }break;
                // Shows the confirm row the first time a star is accepted in this opening of the
                // panel.
                case 9004:
                {
                    if (!ValidStar) {
                        ValidStar = true;
                        ((LinearLayout) findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                    }
                }break;
                // Blinking reminder to pick stars before confirming.
                case 9005:
                {
                    TextView infos = (TextView) findViewById(R.id.infoGame);
                    infos.setText(getResources().getString(R.string.PlzRateBefore));
                    Animation rateBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rateblink);
                    rateBlink.setDuration(2000L);
                    infos.startAnimation(rateBlink);
                }break;
                default:
                {
                }break;
            }
        }catch(Exception e){return;}

    }


	// Opens the bonus tutorial bubble, adding its layout if absent, with the hand and the
	// TutoBonus0 text, and hides both keyboard rows and the keyboard glove.
	private void manageInfobulle() {
		LinearLayout clav1 = (LinearLayout) findViewById(R.id.clav1);
		LinearLayout clav2 = (LinearLayout) findViewById(R.id.clav2);
		LinearLayout gloveClav = (LinearLayout) findViewById(R.id.Gloveclav);

			if (checkLayout(R.id.Infobulle) != true) {
				LayoutInflater(0, true);
			}
			RelativeLayout infobulle = (RelativeLayout) findViewById(R.id.Infobulle);
			TextView bubulle = (TextView) findViewById(R.id.Bubulle);
			LinearLayout doit = (LinearLayout) findViewById(R.id.doit);
			FrameLayout hand = (FrameLayout) findViewById(R.id.Hand);
			LinearLayout main = (LinearLayout) findViewById(R.id.infobulleinside0);
				bubulle.setText(getResources().getString(R.string.TutoBonus0));
				doit.setVisibility(View.GONE);
				hand.setVisibility(View.VISIBLE);
				main.setGravity(Gravity.BOTTOM);

			infobulle.setVisibility(View.VISIBLE);

			clav1.setVisibility(View.INVISIBLE);
			clav2.setVisibility(View.INVISIBLE);
			gloveClav.setVisibility(View.GONE);
	}

	// Removes the bubble layout if it is present.
	private void DisableInfobull() {
		if (checkLayout(R.id.Infobulle) == true) {
			LayoutInflater(0, false);
		}
	}

	// Groups button operations by id. Some cases attach this activity as the click listener for a
	// screen's buttons; others set their clickable state to yes. Listener cases ignore yes, so
	// callers pass null there. Clickable cases unbox it, and a null there throws and is swallowed
	// like a missing view.
	public void setButton(int id, Boolean yes) {
		try {
			switch (id) {
			// Locks or unlocks the whole board: pictures, slots, keys, header buttons and,
			// separately, the first key.
			case 0:
				if (checkLayout(R.id.globalscene)) {
					final int[] images = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg };
					final int[] rep = { R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5,
							R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9 };
					// lettre0 is left out of this list and handled on its own below.
					final int[] lett = { R.id.lettre1, R.id.lettre2, R.id.lettre3, R.id.lettre4, R.id.lettre5,
							R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10, R.id.lettre11 };
					for (int i = 0; i < images.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(images[i]);
						currentButtonii.setClickable(yes);
					}
					for (int i = 0; i < rep.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(rep[i]);
						currentButtonii.setClickable(yes);
					}
					for (int i = 0; i < lett.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(lett[i]);
						currentButtonii.setClickable(yes);
					}
					final int button[] = { R.id.btnindlvlchoice, R.id.bonus0, R.id.plus };
					for (int i = 0; i < button.length; i++) {
						Button currentButtonii = (Button) findViewById(button[i]);
						currentButtonii.setClickable(yes);
					}
					final int zbutton[] = { R.id.lettre0 };
					for (int i = 0; i < zbutton.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(zbutton[i]);
						currentButtonii.setClickable(yes);
					}
				}
				break;
			// Attaches the listener to every board view, the zoomed and solution images included.
			case 1:
				if (checkLayout(R.id.globalscene)) {
					final int[] images = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bsimg0, R.id.bsimg1, R.id.Zoomedimg };
					final int[] rep = { R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5,
							R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9 };
					final int[] lett = { R.id.lettre0, R.id.lettre1, R.id.lettre2, R.id.lettre3, R.id.lettre4,
							R.id.lettre5, R.id.lettre6, R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10,
							R.id.lettre11 };
					for (int i = 0; i < images.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(images[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					for (int i = 0; i < rep.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(rep[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					for (int i = 0; i < lett.length; i++) {
						ImageButton currentButtonii = (ImageButton) findViewById(lett[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
					final int button[] = { R.id.btnindlvlchoice, R.id.bonus0, R.id.plus };
					for (int i = 0; i < button.length; i++) {
						Button currentButtonii = (Button) findViewById(button[i]);
						currentButtonii.setOnClickListener(GamePlay.this);
					}
				}
				break;
			// Win panel buttons: continue, share, rating, no thanks, the ad-free offer and the
			// rating bonus.
			case 2:
				final int win[] = { R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums,
						R.id.NoteBonus };
				for (int i = 0; i < win.length; i++) {
					Button winii = (Button) findViewById(win[i]);
					winii.setOnClickListener(GamePlay.this);
				}
				break;
			// Bonus panel buttons: reveal, cancel, video, rating bonus and shop.
			case 3:
				final int gmover[] = { R.id.oui, R.id.non, R.id.freevids, R.id.BonusNoteMe, R.id.ShopBtn };
				for (int i = 0; i < gmover.length; i++) {
					Button gmoverii = (Button) findViewById(gmover[i]);
					gmoverii.setOnClickListener(GamePlay.this);
				}
				break;
			case 4:
				final int Magasin[] = { R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100,
						R.id.btnpreums, R.id.backmag, R.id.Freesku };
				for (int i = 0; i < Magasin.length; i++) {
					Button Magasinii = (Button) findViewById(Magasin[i]);
					Magasinii.setOnClickListener(GamePlay.this);
				}
				break;
			case 5:
				final int bns[] = { R.id.btnbns0, R.id.btnbns1, R.id.btnbns2, R.id.freeback };
				for (int i = 0; i < bns.length; i++) {
					Button bnsii = (Button) findViewById(bns[i]);
					bnsii.setOnClickListener(GamePlay.this);
				}
				break;
			case 6:
				ImageButton zimg = (ImageButton) findViewById(R.id.zimg);
				zimg.setOnClickListener(GamePlay.this);
				break;
			case 7:
				final int nuggetbuy[] = { R.id.Buy01, R.id.Buy02, R.id.Buy03, R.id.Buy04, R.id.backAchat };
				for (int i = 0; i < nuggetbuy.length; i++) {
					Button nuggetbuyii = (Button) findViewById(nuggetbuy[i]);
					nuggetbuyii.setOnClickListener(GamePlay.this);
				}
				break;
			case 8:
				final int NotYetStars[] = { R.id.goBuytockens, R.id.gofreetockens, R.id.BackNan, R.id.NoStarsShopBtn,
						R.id.TwoStarsButton };
				for (int i = 0; i < NotYetStars.length; i++) {
					Button NotYetStarsii = (Button) findViewById(NotYetStars[i]);
					NotYetStarsii.setOnClickListener(GamePlay.this);
				}
				final int stars[] = { R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4 };
				for (int i = 0; i < stars.length; i++) {
					ImageButton starsii = (ImageButton) findViewById(stars[i]);
					starsii.setOnClickListener(GamePlay.this);
				}
				break;
			case 9:
				final int backMenu[] = { R.id.buttonbacktogame, R.id.buttonoption };
				for (int i = 0; i < backMenu.length; i++) {
					Button backMenuii = (Button) findViewById(backMenu[i]);
					backMenuii.setOnClickListener(GamePlay.this);
				}
				break;
			// Locks or unlocks the five shop purchase buttons while a purchase is being started.
			case 11:
				final int buyButtons[] = { R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100, R.id.btnpreums };
				for (int i = 0; i < buyButtons.length; i++) {
					Button buyButtonsii = (Button) findViewById(buyButtons[i]);
					buyButtonsii.setClickable(yes);
				}
				break;
			case 12:
				if (checkLayout(R.id.win_layout)) {
					final int levelup[] = { R.id.Winbtnpreums };
					for (int i = 0; i < levelup.length; i++) {
						Button levelupii = (Button) findViewById(levelup[i]);
						levelupii.setClickable(yes);
					}
				}
				break;
			case 14:
				final int zimages[] = { R.id.img1, R.id.img2, R.id.img3, R.id.img4 };
				for (int i = 0; i < zimages.length; i++) {
					ImageButton currentButtonii = (ImageButton) findViewById(zimages[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				break;
			// Title menu listeners for play, the mode buttons, back and the icon buttons.
			case 15:
				final int buttons[] = { R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3 };
				for (int i = 0; i < buttons.length; i++) {
					Button currentButtonii = (Button) findViewById(buttons[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				final int Ibuttons[] = { R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch };
				for (int i = 0; i < Ibuttons.length; i++) {
					ImageButton currentButtonii = (ImageButton) findViewById(Ibuttons[i]);
					currentButtonii.setOnClickListener(GamePlay.this);
				}
				break;
			case 16:
				final int ticks[] = { R.id.tic00, R.id.tic10, R.id.tic20 };
				for (int i = 0; i < ticks.length; i++) {
					ImageButton ticksii = (ImageButton) findViewById(ticks[i]);
					ticksii.setOnClickListener(GamePlay.this);
				}
				Button bckbtn = (Button) findViewById(R.id.optionback);
				bckbtn.setOnClickListener(GamePlay.this);
				break;
			// Locks or unlocks the same title buttons while a submenu is open.
			case 17:
				if (checkLayout(R.id.MenuMain)) {
					final int menus[] = { R.id.play, R.id.btneasy, R.id.btnmedium, R.id.btnhard, R.id.btnspe, R.id.bk3 };
					for (int i = 0; i < menus.length; i++) {
						Button menusii = (Button) findViewById(menus[i]);
						menusii.setClickable(yes);
					}
					final int Imenus[] = { R.id.ioptions, R.id.icreditZ, R.id.QuitButton, R.id.BtnPicsnShadows, R.id.BtnNinja, R.id.BtnZoom, R.id.BtnTouch };
					for (int i = 0; i < Imenus.length; i++) {
						ImageButton imenusii = (ImageButton) findViewById(Imenus[i]);
						imenusii.setClickable(yes);
					}
				}
				break;
			case 18:
				Button credbk = (Button) findViewById(R.id.credzbkbtn);
				credbk.setOnClickListener(GamePlay.this);
				break;
			case 19:
				final int middle[] = { R.id.dlbtn, R.id.share_btn, R.id.gonoteme, R.id.nothx };
				for (int i = 0; i < middle.length; i++) {
					Button middleii = (Button) findViewById(middle[i]);
					middleii.setOnClickListener(GamePlay.this);
				}
				break;
			case 20:
				final int winButtons[] = { R.id.lvlup, R.id.share_btn, R.id.gonoteme, R.id.nothx, R.id.Winbtnpreums,
						R.id.NoteBonus };
				for (int i = 0; i < winButtons.length; i++) {
					Button winButtonsii = (Button) findViewById(winButtons[i]);
					winButtonsii.setClickable(yes);
				}
				break;
			case 21:
				Button BonusBtn = (Button) findViewById(R.id.bonus0);
				BonusBtn.setClickable(yes);
				break;
			// Get-your-bonus button of the solution view.
			case 22:
				Button Bonusend = (Button) findViewById(R.id.GetYourBonusBtn);
				Bonusend.setOnClickListener(GamePlay.this);
				break;
			case 23:
				Button Bonusendbtn = (Button) findViewById(R.id.GetYourBonusBtn);
				Bonusendbtn.setClickable(yes);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// a missing or differently typed view leaves the remaining buttons of the group untouched
		}
	}

	// Empties both board lists; RecupLevel calls this before refilling them from the save.
	private void ClearAll() {
		TabStaterep.clear();
		TabStateClav.clear();
	}


    // Routes every tap by view id. Most cases combine UpdateUI codes that open or close overlays
    // with setButton codes that lock or unlock the screen beneath.
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Continue from the win panel. Unless the mode is finished, it may show an
            // interstitial, the special explanation, the tutorial bubble and, at the configured
            // level counts, the rating panel. A finished mode goes to the middle screen instead,
            // cancelling reminders once totalLeveldone reaches speMax. The win panel is then
            // locked and faded out.
            case R.id.lvlup:
                if(!checkend()){
                    if(loadAd){
                        LoadInterstitial();
                    }
                    if(State==4 && WHatToDo) {
                        whatToDo();
                    }
                    if(HowtoState==0 && GlobalTuto && totalLeveldone==TutoExecute){
                        manageInfobulle();
                    }
                    if((NoteMePourLagloire())){
                        setButton(0, FALSE);
                        LaunchNote =true;
                        UpdateUI(40, null, 0);
                        setButton(8, TRUE);
                    }
                    else if(!NoteMePourLagloire()){
                        setButton(0, TRUE);
                    }
                }
                else if(checkend()){
                    if(totalLeveldone>=speMax){

                        cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData),getResources().getString(R.string.ExtraData)));
                    }
                    GoToTheMiddle();
                }
                setButton(20, FALSE);
                UpdateUI(71,null,0);
                break;
            case R.id.lettre0:
                pressedButton(0);
                break;
            case R.id.lettre1:
                pressedButton(1);
                break;
            // In State 0 the even buttons lettre2 to lettre10 map to keys 1 to 5; other modes map
            // button n to key n.
            case R.id.lettre2:
                if (State == 0) {
                    pressedButton(1);
                } else {
                    pressedButton(2);
                }
                break;
            case R.id.lettre3:
                pressedButton(3);
                break;
            case R.id.lettre4:
                if (State == 0) {
                    pressedButton(2);
                } else {
                    pressedButton(4);
                }
                break;
            case R.id.lettre5:
                pressedButton(5);
                break;
            case R.id.lettre6:
                if (State == 0) {
                    pressedButton(3);
                } else {
                    pressedButton(6);
                }
                break;
            case R.id.lettre7:
                pressedButton(7);
                break;
            case R.id.lettre8:
                if (State == 0) {
                    pressedButton(4);
                } else {
                    pressedButton(8);
                }
                break;
            case R.id.lettre9:
                pressedButton(9);
                break;
            case R.id.lettre10:
                if (State == 0) {
                    pressedButton(5);
                } else {
                    pressedButton(10);
                }
                break;
            case R.id.lettre11:
                pressedButton(11);
                break;
            // No thanks hides the rating offer and keeps it off for the rest of the session.
            case R.id.nothx:
                UpdateUI(950, null, 0);
                ShowNoteMe = false;
                PressedNo = true;
                break;
            case R.id.Winbtnpreums:
                setButton(12, FALSE);
                FromLvlUp=true;
                LaunchPurchaseFlow(Item3);
                setButton(14, FALSE);
                break;
            case R.id.non:
                setButton(0, TRUE);
                UpdateUI(9, null, 0);
                break;
            // Free video reveal: the bonus panel closes and the video plays if one is loaded; the
            // reveal happens when it is dismissed.
            case R.id.freevids:
                Whatthebonus=1;//withvideo
                UpdateUI(9, null, 0);
                LoadReward();
                break;
            // Token reveal. At the first tutorial step the reveal is free and advances HowtoState;
            // otherwise it is charged.
            case R.id.oui:
                Whatthebonus=2;
                if(HowtoState==0 && GlobalTuto){
                    TryBonus0 = false;
                    bonus0(TRUE);
                    UpdateUI(9, null, 0);
                    setButton(0, true);
                    HowtoState++;
                }
                else {
                    bonus0(FALSE);
                }
                break;
            case R.id.btnpreums:
                setButton(11, FALSE);
                LaunchPurchaseFlow(Item3);
                break;
            // With every slot filled the help panel is reopened; otherwise the rewarded video is
            // offered.
            case R.id.gofreetockens:
                UpdateUI(41, null, 0);
                Whatthebonus=1;
                if (wordlength(TabStaterep, CurrentWord)) {
                    UpdateUI(40, null, 0);
                    setButton(8, null);
                } else if (!wordlength(TabStaterep, CurrentWord)) {
                    LoadReward();
                }
                break;
            case R.id.NoStarsShopBtn:
                UpdateUI(41, null, 0);
                UpdateUI(100, null, 0);
                setButton(4, null);
                break;
            case R.id.ShopBtn:
                setButton(0, FALSE);
                UpdateUI(9, null, 0);
                UpdateUI(100, null, 0);
                setButton(4, null);
                break;
            case R.id.goBuytockens:
                setButton(0, TRUE);
                UpdateUI(41, null, 0);
                UpdateUI(100, null, 0);
                setButton(4, null);
                break;
            case R.id.BtnPicsnShadows:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ShadowUrl))));
                break;
            case R.id.BtnNinja:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.OddUrl))));
                break;
            case R.id.BtnZoom:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ZooMUrl))));
                break;
            case R.id.BtnTouch:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.TouchUrl))));
                break;
            case R.id.BackNan:
                setButton(0, TRUE);
                UpdateUI(41, null, 0);
                NoteLaunched=false;
                FromBonusNoteMe=false;
                break;
            // Finished modes ignore taps; locked ones show how many levels unlock them.
            case R.id.btneasy:
                if (actualeasy >= easyMax) {
                    return;
                }
                State = 1;
                MainMenuTransition();
                break;
            // Below unlockMedium a toast gives the unlock count; a finished mode ignores the tap.
            case R.id.btnmedium:
                if (totalLeveldone < ReturnCFG.unlockMedium
                        || actualmedium >= mediumMax) {
                    if (actualmedium >= mediumMax) {
                        return;
                    }
                    info(12, 1, 6, 0, String.format(getResources().getString(R.string.unlockmode),ReturnCFG.unlockMedium));
                } else {
                    if (totalLeveldone >= ReturnCFG.unlockMedium) {
                        State = 2;
                        MainMenuTransition();
                    }
                }
                break;
            case R.id.btnhard:
                if (totalLeveldone < ReturnCFG.unlockHard
                        || actualhard >= hardMax) {
                    if (actualhard >= hardMax) {
                        return;
                    }
                    info(12, 1, 6, 0, String.format(getResources().getString(R.string.unlockmode),ReturnCFG.unlockHard));
                } else {
                    if (totalLeveldone >= ReturnCFG.unlockHard) {
                        State = 3;
                        MainMenuTransition();
                    }
                }
                break;
            case R.id.btnspe:
                if (totalLeveldone < ReturnCFG.unlockSpe
                        || actualspe >= speMax) {
                    if (actualspe >= speMax) {
                        return;
                    }
                    info(12, 1, 6, 0, String.format(getResources().getString(R.string.unlockmode),ReturnCFG.unlockSpe));
                } else {
                    if (totalLeveldone >= ReturnCFG.unlockSpe) {
                        State = 4;
                        LaunchSpe=TRUE;
                        MainMenuTransition();
                    }
                }
                break;
            // Play opens level choice, unless the tutorial is pending and SubTuto sends the player
            // straight into State 0.
            case R.id.play:
                if(TutoDone || !SubTuto){
                    UpdateUI(2000, null, 0);
                    CurrentTitlemenu = 1;
                    break;
                }
                else if(!TutoDone && SubTuto) {
                    State = 0;
                    MainMenuTransition();
                }

                break;
                case R.id.ioptions:
                    UpdateUI(3000, null, 0);
                    setButton(16, null);
                    setButton(17, FALSE);
                    CurrentTitlemenu = 2;
                break;
                case R.id.icreditZ:
                    UpdateUI(4000, null, 0);
                    setButton(18, null);
                    setButton(17, FALSE);
                    CurrentTitlemenu = 3;
                break;
                case R.id.optionback:
                    UpdateUI(3001, null, 0);
                    setButton(17, TRUE);
                break;
                case R.id.buttonoption:
                    BackTomain();
                break;
                    case R.id.buttonbacktogame:
                        UpdateUI(601, null, 0);
                        setButton(0, TRUE);
                break;
                    case R.id.credzbkbtn:
                        if(Debug){
                            CheatCode=true;
                        }
                        UpdateUI(4001, null, 0);
                        setButton(17, TRUE);
                        break;
                case R.id.tic00:
                    // ^= true flips the setting before its tick is redrawn.
                    Music ^= true;
                    OptionButtonUpdate(0);
                break;
                case R.id.tic10:
                    Sound ^= true;
                    OptionButtonUpdate(1);
                break;
                case R.id.tic20:
                    Vibration ^= true;
                    OptionButtonUpdate(2);
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                break;
                case R.id.btnindlvlchoice:
                    UpdateUI(600, null, 0);
                break;
                case R.id.zimg:
                    DeZoom();
                break;
                // Each grid picture opens the zoom at its list index, 0 to 3.
                case R.id.img1:
                    ZoomImg(R.id.img1, 0);
                break;
                case R.id.img2:
                    ZoomImg(R.id.img2, 1);
                break;
                case R.id.img3:
                    ZoomImg(R.id.img3, 2);
                break;
                case R.id.img4:
                    ZoomImg(R.id.img4, 3);
                break;
                // A pack that would push Indice past nbindiceMax is not sold: the shop closes and
                // the info panel shows the cap. With Indice only 2 below the cap, for instance, a
                // pack of 5 is refused.
                case R.id.buttonj5:
                    if ((Indice + ReturnCFG.Achat0) > ReturnCFG.nbindiceMax) {
                        isUpToMax = true;
                        UpdateUI(101, null, 0);
                        UpdateUI(50, null, 0);
                        updateAchat(0);
                        setButton(0,FALSE);
                        setButton(7, null);
                        return;
                    } else if ((Indice + ReturnCFG.Achat0) <= ReturnCFG.nbindiceMax) {
                        setButton(11, FALSE);
                        LaunchPurchaseFlow(Item0);
                        break;
                    }
                break;
                case R.id.buttonj25:
                    // Each pack checks its own amount against the cap.
                    if ((Indice + ReturnCFG.Achat1) > ReturnCFG.nbindiceMax) {
                        isUpToMax = true;
                        UpdateUI(101, null, 0);
                        UpdateUI(50, null, 0);
                        updateAchat(0);
                        setButton(0,FALSE);
                        setButton(7, null);
                        return;
                    } else if ((Indice+ ReturnCFG.Achat0) <= ReturnCFG.nbindiceMax) {
                        setButton(11, FALSE);
                        LaunchPurchaseFlow(Item1);
                    }
                break;
                case R.id.buttonj50:
                    if ((Indice + ReturnCFG.Achat2) > ReturnCFG.nbindiceMax) {
                        isUpToMax = true;
                        UpdateUI(101, null, 0);
                        UpdateUI(50, null, 0);
                        updateAchat(1);
                        setButton(0,FALSE);
                        setButton(7, null);
                        return;
                    } else if ((Indice + ReturnCFG.Achat0) <= ReturnCFG.nbindiceMax) {
                        setButton(11, FALSE);

                        LaunchPurchaseFlow(Item2);
                    }
                break;
                case R.id.buttonj100:
                    if ((Indice + ReturnCFG.Achat4) > ReturnCFG.nbindiceMax) {
                        isUpToMax = true;
                        UpdateUI(101, null, 0);
                        UpdateUI(50, null, 0);
                        updateAchat(2);
                        setButton(0,FALSE);
                        setButton(7, null);
                        return;
                    } else if ((Indice + ReturnCFG.Achat0) <= ReturnCFG.nbindiceMax) {
                        setButton(11, FALSE);
                        LaunchPurchaseFlow(Item4);
                    }
                break;
                // Hides the rating offer, locks the win panel buttons and plays the rewarded video
                // when one is loaded.
                case R.id.gonoteme:
                    UpdateUI(950, null, 0);
                    setButton(20, FALSE);
                    LoadReward();
                break;
                // Pays the rating bonus at once and opens the store page; when fromLvlUp is 1 the
                // counter is updated first.
                case R.id.share_btn:
                    UpdateUI(950, null, 0);
                    ShowNoteMe = false;
                    if(fromLvlUp==1){
                        TextView bouton_jeton = findViewById(R.id.jbonus1);
                        bouton_jeton.setText(Integer.toString(Indice+ReturnCFG.noteMeBonus));
                    }
                    bonusPlusMinus(false,0, ReturnCFG.noteMeBonus);
                    noteMoi();
                break;
                case R.id.dlbtn:
                    BackToMainFromTheMiddle();
                break;
                // Plus opens the shop over the locked board.
                case R.id.plus:
                    setButton(0, FALSE);
                    UpdateUI(100, null, 0);
                    setButton(4, null);
                    break;
                case R.id.freeback:
                    UpdateUI(11, null, 0);
                    setButton(0, TRUE);
                break;
                case R.id.backmag:
                    UpdateUI(101, null, 0);
                    setButton(0, TRUE);
                break;
                // The free item in the shop closes it and offers the video.
                case R.id.Freesku:
                    UpdateUI(101, null, 0);
                    setButton(0, TRUE);
                    LoadReward();
                break;
                // Packs bought from the cap info panel, which then closes.
                case R.id.Buy01:
                    LaunchPurchaseFlow(Item0);
                    setButton(0, TRUE);
                    UpdateUI(51, null, 0);
                break;
                case R.id.Buy02:
                    LaunchPurchaseFlow(Item1);
                    setButton(0, TRUE);
                    UpdateUI(51, null, 0);
                break;
                case R.id.Buy03:
                    LaunchPurchaseFlow(Item2);
                    setButton(0, TRUE);
                    UpdateUI(51, null, 0);
                break;
                case R.id.Buy04:
                    LaunchPurchaseFlow(Item3);
                    UpdateUI(51, null, 0);
                    setButton(0, TRUE);
                break;
                case R.id.backAchat:
                    UpdateUI(51, null, 0);
                    setButton(0, TRUE);
                    break;
                case R.id.bk3:
                    UpdateUI(2001, null, 0);
                    break;
                // Opens the bonus panel; at the first tutorial step it uses the tutorial variant
                // and closes the bubble and the hand first.
                case R.id.bonus0:
                    if(HowtoState<3 && GlobalTuto){
                        if(HowtoState==0){
                            TryBonus0 = true;
                            UpdateUI(1, null, 0);
                            UpdateUI(8001, null, 0);
                        }
                    }
                    setButton(0, FALSE);
                    UpdateUI(8, null, 0);
                    setButton(3, null);
                break;
                    case R.id.BonusNoteMe:
                        UpdateUI(951, null, 0);
                        Whatthebonus=2;
                        UpdateUI(9, null, 0);
                        bonus0(TRUE);
                        break;
                // Collects the level reward: LevelUp loads the next level behind the scene, and
                // the playing layout returns under the win panel.
                case R.id.GetYourBonusBtn:
                    LevelUp(TRUE);
                    UpdateUI(9001, null, 0);
                    UpdateUI(70, null, 0);
                    setButton(2, FALSE);
                    setButton(0, FALSE);
                break;
                // finish is followed by System.exit, so the process ends instead of staying
                // cached.
                case R.id.QuitButton:
                    finish();
                    System.exit(0);
                break;
                // Confirming requires a star to have been picked first.
                case R.id.TwoStarsButton:
                    if(Rated){
                        ValidRate();
                        break;
                    }
                    else if(!Rated){
                        UpdateUI(9005, null, 0);
                    }
                break;
                case R.id.star0:
                    PressedStars(0);
                    break;
                case R.id.star1:
                    PressedStars(1);
                    break;
                case R.id.star2:
                    PressedStars(2);
                    break;
                case R.id.star3:
                    PressedStars(3);
                    break;
                case R.id.star4:
                    PressedStars(4);
                    break;
                // The rating button on the win panel uses the Play in-app review flow.
                case R.id.NoteBonus:
                    UpdateUI(71, null, 0);
                    setButton(0, TRUE);
                    setButton(0, FALSE);
                    New_Rate();
                    break;
            case R.id.rep0:
                pressedrep(0);
                break;
            case R.id.rep1:
                pressedrep(1);
                break;
            case R.id.rep2:
                pressedrep(2);
                break;
            case R.id.rep3:
                pressedrep(3);
                break;
            case R.id.rep4:
                pressedrep(4);
                break;
            case R.id.rep5:
                pressedrep(5);
                break;
            case R.id.rep6:
                pressedrep(6);
                break;
            case R.id.rep7:
                pressedrep(7);
                break;
            case R.id.rep8:
                pressedrep(8);
                break;
            case R.id.rep9:
                pressedrep(9);
                break;
            default:
                break;
        }
    }

    // Records the star index and redraws the row.
    private void PressedStars(int StarNote){
        Rate =StarNote;
        Rated = true;
        UpdateUI(9003, null, 0);
    }
    // Counts the solved level. Outside the tutorial it advances LVLenCours, the mode counter and
    // totalLeveldone, empties the board and computes tagReward from the new count. The current
    // tagReward is then added, capped at nbindiceMax; with Indice 20, tagReward 3 and a cap above
    // 23, the balance becomes 23. interstitialnumber counts levels since the last interstitial,
    // and the scene fade starts loading the next level.
    private void LevelUp(boolean heschange) {
        if (State != 0) {
            LVLenCours++;
            WHatToDo = false;
            ClearAll();
            totalLeveldone++;
            switch (State) {
                case 1:
                    actualeasy++;
                    break;
                case 2:
                    actualmedium++;
                    break;
                case 3:
                    actualhard++;
                    break;
                case 4:
                    actualspe++;
                    break;
            }
             // BonusUp reads the counter after the increment, so the eleventh easy win pays
             // easyTokens1.
             tagReward = BonusUp(State);
        }

        if ((Indice + tagReward) < ReturnCFG.nbindiceMax) {
            Indice += tagReward;
        } else {
            Indice = ReturnCFG.nbindiceMax;
        }
        interstitialnumber++;
        loadAd = heschange;
        FadeOutGlobalSCene();
        if (AutoLevel) {
            PassLevel();
        }
    }

    // Hides the scene and, unless the mode just ended, starts RecupLevel for the next level; the
    // alpha is restored right after the task starts, before the level has finished loading.
    private void FadeOutGlobalSCene(){
        ((LinearLayout) findViewById(R.id.globalscene)).setAlpha(0);
        if(!checkend()) {
            RecupLevel c = new RecupLevel(GamePlay.this);
            c.execute();
            FadeIntGlobalSCene();
        }
    }

    // Shows the scene again and allows the special explanation for the next level.
    private void FadeIntGlobalSCene(){
        ((LinearLayout) findViewById(R.id.globalscene)).setAlpha(1);
        alreadyExplained=false;
    }

    // Adds or removes one overlay in the sceneglobal container. layouts and ids are parallel
    // arrays: index n inflates layouts[n] at full size, and removal looks up ids[n], the root id
    // of that layout. Adding does not check for an existing copy, so callers test checkLayout
    // first where a second copy must be avoided.
    public void LayoutInflater(int layout,Boolean inflate){
        int[]  layouts = {R.layout.infobulle, R.layout.usebonus, R.layout.freetokens,R.layout.nan,R.layout.buyiteminfo,R.layout.winlayout,R.layout.itemsku,R.layout.backbutton,R.layout.title,R.layout.fourpicsoneword,R.layout.middle};
        int[] ids={R.id.Infobulle,R.id.usebonus,R.id.freetokens,R.id.nan,R.id.buyItemsInfos,R.id.win_layout,R.id.itemsku,R.id.onbackbutton,R.id.MenuMain,R.id.globalscene,R.id.middle};

        RelativeLayout sceneglobal = findViewById(R.id.sceneglobal);
        if(inflate) {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(layouts[layout], null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            sceneglobal.addView(customView, params);
        }
        else if(!inflate){
            View Destroy = sceneglobal.findViewById(ids[layout]);
            if(Destroy!=null){
            sceneglobal.removeView(Destroy);
            }
        }


    }

    // Shows the rewarded video when one is loaded. Earning the reward unlocks the board and arms
    // RewardBonusOk, and the reveal itself happens when the video is dismissed. Without a loaded
    // video, the help panel explains why.
    private void LoadReward(){
        if (mRewardedAd != null) {
            mRewardedAd.show(GamePlay.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    RewardBonusOk=true;
                    setButton(0, TRUE);
                }
            });

        } else {
            UpdateUI(40, null, 0);
        }
    }

    // Shows the special-mode explanation toast for Speciallevel 0, 1 or 2, once per level and not
    // on the title; other categories show nothing. WHatToDo is re-armed either way.
    public void whatToDo(){
        WHatToDo = true;
        if(!alreadyExplained && !OnTitle){
            switch (Speciallevel){
                case 0:
                    info(4,1,1,0,  getResources().getString(R.string.ExtraData));
                    alreadyExplained = true;
                    break;
                case 1:
                    info(5,1,2,0,  getResources().getString(R.string.ExtraData));
                    alreadyExplained = true;
                    break;
                case 2:
                    info(6,1,3,0,  getResources().getString(R.string.ExtraData));
                    alreadyExplained = true;
                    break;
            }
        }
    }

    // Marks the player as having rated, then opens the store page through the market scheme,
    // falling back to the web store page when no app handles that scheme.
    public void noteMoi() {
        Noted();
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }
    // Stores false under dontshowagain. titleRecupSav reads that key with a default of true, so
    // after this call ShowNoteMe stays off on later starts.
    private void Noted() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), MODE_PRIVATE).edit();
        editor.putBoolean(getResources().getString(R.string.dontshowagain), false);
        editor.apply();
    }

    //endregion


    //region Testhookshot Function
    private boolean checkLayout(int id) {
        // True when a view with this id is in the hierarchy, which tells whether an inflated
        // overlay is present.
        View test = findViewById(id);
        return test != null;
    }
    //endregion


    /** Le bouton central du titre il change de texte de style etc*/
    private void UpdatecenterBTN() {
        // The bonus button stays hidden until a level is done. After more than ten levels, once
        // the tutorial step is passed, it switches to the bonusbtnbg style.
        Button what = findViewById(R.id.bonus0);
        if (totalLeveldone == 0){
            what.setVisibility(View.INVISIBLE);
        }
        if (HowtoState>=1 && totalLeveldone >10){
            what.setBackgroundResource(R.drawable.bonusbtnbg);
            what.setText(getResources().getString(R.string.ExtraData));
        }
    }

    //region Systeme d'interstitial Admod
    private void LoadInterstitial(){
        // An interstitial needs ads on, more than displaypub levels done, and
        // CheckShowInterstitial to agree. Showing one resets the level counter and the gap timer
        // and defers the special explanation to the ad's dismissal. If none is loaded, a load
        // starts for the next occasion.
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
        // 300 ms vibration on a wrong answer, given only when the option is on.
        if (Vibration){
            vibrer.vibrate(300);
        }
    }

    //region Shop
    public void updateAchat (int whatii){
        // Keeps one purchase row visible: 0 keeps achatItem01, 1 keeps achatItem02, 2 keeps
        // achatItem03 and 3 keeps achatItem04, while 4 shows all four. With isUpToMax set, the
        // info text states the cap.
        LinearLayout token20 =  findViewById(R.id.achatItem01);
        LinearLayout token100 = findViewById(R.id.achatItem02);
        LinearLayout token200 = findViewById(R.id.achatItem03);
        LinearLayout delAd = findViewById(R.id.achatItem04);
        TextView uptomax = findViewById(R.id.infoAchat);

        if (isUpToMax){
            uptomax.setText(String.format(getResources().getString(R.string.upto999),ReturnCFG.nbindiceMax,ReturnCFG.nbindiceMax));
        }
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

    // Credits a completed purchase. Token packs add whatiget through bonusPlusMinus with the paid
    // icon. Type 3 switches ads off and restores the win panel or the board depending on
    // FromLvlUp. The game is then saved, and outside the win panel path the shop closes.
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
                if (FromLvlUp){
                    if (checkLayout(R.id.win_layout)){
                        LinearLayout winPreums = findViewById(R.id.Winitempreums);
                        winPreums.setVisibility(View.GONE);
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

        // A revealed slot 0 means the free reveal was given before the board was saved, so it is
        // not repeated. At the tutorial's level, the guided reveal runs with the hand, locks the
        // board except the bonus button, and sets code 5. Otherwise, levels under ten get one free
        // letter.
        if (!TabStaterep.get(0).equals(Dolz)){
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
        // "type/name" without a leading '@': every resource parser, Robolectric's included, takes it.
        String path = "drawable/"+whatii;
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int res = getResources().getIdentifier(path, null, getPackageName());
        return getResources().getDrawable(res);
    }

    /** Anim de la transition du titre au mainmenu*/
    private void MainMenuTransition(){
        // Fades the title out over 1 s with the title buttons locked and back disabled, then
        // removes the title and starts Loading. Without a title view it goes straight to loading.
        FrameLayout FromMenu = findViewById(R.id.MenuMain);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setButton(17, Boolean.FALSE);
                NoCon = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    // Posting moves the teardown out of the animation callback.
                    Handler h = new Handler();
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
            UpdateUI(1001, null, 0);
            Loading();
        }


    }

    /** Lance le chargement du jeu et la banniere*/
    private void Loading() {
        // Adds the game scene, starts LaunchGame to pick the level index, and builds the banner.
        UpdateUI(5000, null, 0);
        new LaunchGame(this).execute();
        CreateBanner();

    }

    /** V systeme d'option V : met a jour les coches des options */
    public void MajOption() {
        // Draws each tick on or off from Music, Sound and Vibration, and hides the vibration row
        // on devices without a vibrator.
        Vibrator vibro =  (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Boolean[] boutonOBJ = {Music, Sound, Vibration};
        int[] button =  {R.id.tic00, R.id.tic10, R.id.tic20};
        int[] IMG= {R.drawable.ticoff, R.drawable.ticon};
        int Select = 0;

        for (int i = 0; i < button.length; i++) {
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
        if (!vibro.hasVibrator()){
            View vib = findViewById(R.id.vibs);
            vib.setVisibility(View.GONE);
        }
    }

    /** Maj visuel d'un des boutons d'option sonore */
    private void OptionButtonUpdate (int whatii){
        // Redraws the tick at whatii (0 music, 1 sound, 2 vibration) from the value after the
        // toggle.
        int[] button =  {R.id.tic00, R.id.tic10, R.id.tic20};
        Boolean[] boutonOBJ = {Music, Sound, Vibration};
        int[] IMG= {R.drawable.ticoff, R.drawable.ticon};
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
        // Leaves the game for the title: removes the win panel, the back menu, the tutorial bubble
        // and the scene, resets the fade and overlay state, saves, and rebuilds the title with its
        // listeners.
        if (checkLayout(R.id.win_layout)){
            LayoutInflater(5, false);
        }
        AfterBannerLoaded=false;
        UpdateUI(601, null, 0);
        DisableInfobull();
        UpdateUI(5001, null, 0);
        OnTitle = true;
        NoCon =false;
        AlphaBord = 0f;
        whatisDiplay = 0;
        new SaveGame(this).execute();
        UpdateUI(1000, null, 0);
        setButton(15, null);
    }

    /** Retour au titre depuis le milieu*/
    private void BackToMainFromTheMiddle() {
        // Same return to the title from the middle screen, removing that screen instead of the
        // game scene.
        UpdateUI(6001, null, 0);
        OnTitle = true;
        NoCon =false;
        AlphaBord = 0f;
        whatisDiplay = 0;
        new SaveGame(this).execute();
        UpdateUI(1000, null, 0);
        setButton(15, null);
    }

    // A finished mode replaces the game scene with the middle screen, and back is disabled there.
    private void GoToTheMiddle() {
        if (checkLayout(R.id.win_layout)){
            LayoutInflater(5, false);
        }
        NoCon = true;
        UpdateUI(5001, null, 0);
        UpdateUI(6000, null, 0);
        setButton(19, Boolean.TRUE);
    }
    //endregion

    //region V OTHER BUTTON ACTION V

    /** Passe a la prochaine difficulte non terminee si la courante est finie.*/
    private void ReminderCheck() {
        // When every mode is complete, or the saved mode is the tutorial, the title is flagged.
        // When only the saved mode is complete, State moves to the first unfinished mode in the
        // order easy, medium, hard, special.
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
        // Builds an adaptive banner inside the Adbanner container while AfterBannerLoaded is
        // false. Size and unit id are set before loadAd, as the ads library requires. In Debug a
        // fixed unit id string replaces the one from resources.
        if (!AfterBannerLoaded){
            int[] banners = {R.id.Adbanner, R.id.WinAdBanner};
            LinearLayout whatii = findViewById(banners[0]);

            mAdView = new AdView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            whatii.addView(mAdView, param);
            mAdView.setAdSize(getAdSize());
            String adUnit = getResources().getString(R.string.AdUnit);

            if (Debug) {
                adUnit = "ca-app-pub-3940256099942544/6300978111";
            }
            mAdView.setAdUnitId(adUnit);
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
        // Converts the screen width to dp for the anchored adaptive banner: 1080 pixels at density
        // 2.625 give 411 dp after the int cast.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //endregion






    //region V RATING SYSTEM V
    private void LaunchNoteRate(){
        // Draws the star row from Rate when the rating panel opens; with Rate 0 the first star is
        // already gold.
        int[] WhichStar = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
        int[] WhichImg = {R.drawable.whiteratestar, R.drawable.goldratestar};
        int currentstar;
        for (int i = 0; i < WhichStar.length; i++) {
            ImageButton btn = findViewById(WhichStar[i]);
            if (i <= Rate){
                currentstar = 1;
            }else{
                currentstar = 0;
            }
            btn.setImageDrawable(getResources().getDrawable(WhichImg[currentstar]));
        }

    }

    // True when the rating offer is allowed and totalLeveldone equals one of the twelve NoteMe
    // level counts.
    private boolean NoteMePourLagloire(){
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

    // A rating of one or two stars (Rate 0 or 1) pays the bonus at once and stops further offers
    // without leaving the game. Higher ratings queue the store reminder toasts and open the store,
    // and onResume pays the bonus when the player comes back.
    private void ValidRate() {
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

    // Pays noteMeBonus tokens and thanks the player; clearing FromBonusNoteMe first keeps a later
    // onResume from paying again.
    private void GiveBonusRate() {
        FromBonusNoteMe = false;
        bonusPlusMinus(false, 0, ReturnCFG.noteMeBonus);
        info(12, 1, 6, 0, getResources().getString(R.string.thank_you));
    }

    // Queues two long toasts and a short one, which Android shows one after another.
    private void DontForgetUs() {
        MessageOnRate(false);
        MessageOnRate(false);
        MessageOnRate(true);
    }
    //endregion


    //region title && System Sav
    private void titleRecupSav() {
        // Loads the player save, options and ads sections from the save file, and the level maxima
        // from the game config, whose read passes true. ShowNoteMe is turned on when the
        // dontshowagain preference still reads true and no refusal happened this session.
        ReadJson playersave = ReadJson.get();
        JSONObject theplayersave = playersave.giveJsonInfo(getApplicationContext(),false, savegamejson, GameSave,0,"titleRecupSav");
        JSONObject theoption = playersave.giveJsonInfo(getApplicationContext(),false,savegamejson, getResources().getString(R.string.Option),0,"titleRecupSav");
        JSONObject theconstruction= playersave.giveJsonInfo(getApplicationContext(),true,getResources().getString(R.string.Conf), getResources().getString(R.string.GameConfig),0,"titleRecupSav");
        JSONObject theconObject = playersave.giveJsonInfo(getApplicationContext(),false, savegamejson, getResources().getString(R.string.Ads),0,"titleRecupSav");
        SharedPreferences settings = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
        final String PREF_voir;
        PREF_voir = getResources().getString(R.string.dontshowagain);
        Boolean RateDesactive = settings.getBoolean(PREF_voir, true);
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
                // Fallback maxima: the level counts PreSTart builds the lists with, as in UrgenceSav.
                easyMax = ReturnCFG.BasculeEasy;
                mediumMax = ReturnCFG.BasculeMedium;
                hardMax = ReturnCFG.BasculeHard;
                speMax = ReturnCFG.BasculeSpe;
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

            // totalLeveldone is rebuilt from the four counters rather than read; for example 40
            // easy, 12 medium, 0 hard and 0 special give 52.
            totalLeveldone = actualeasy + actualmedium + actualhard + actualspe;

        } catch (JSONException | NullPointerException e){
        // A missing player save or a missing or mistyped key falls back to the
        // SharedPreferences copy.
        UrgenceSav();
        }
    }

    /** Restaure la sauvegarde depuis les SharedPreferences quand le JSON est illisible*/
    private void UrgenceSav() {
        // Calls PreSTart's VerifyJsonExist, then reads the SharedPreferences mirror that
        // PutInPrefs writes, each key defaulting to the current field value. TutoDone is forced
        // true, the ad counter restarts, the maxima come from the Bascule values, and all three
        // options are switched on.
        PreSTart AgainRepair = PreSTart.get();
        AgainRepair.VerifyJsonExist(getApplicationContext());

        SharedPreferences settings= getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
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

        interstitialnumber = 0;
        easyMax = ReturnCFG.BasculeEasy;
        mediumMax = ReturnCFG.BasculeMedium;
        hardMax = ReturnCFG.BasculeHard;
        speMax = ReturnCFG.BasculeSpe;

        Sound = true;
        Music = true;
        Vibration = true;
    }

    //endregion

    //region OteerReminderTOUCHIT
    private boolean CheckLevelDoneForReminder(){
        // True while at least one mode has levels left; onPause schedules reminders only then.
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
        // Mirrors tokens, per-mode counts and the ads flag into SharedPreferences, the copy
        // UrgenceSav falls back on; SaveGame calls this on the UI thread before each save.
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
        // Checks the board as a multiset. The pool holds the slot letters, the word's letter for
        // each revealed slot, and the letters still on keys; digit keys are skipped because their
        // letters are already counted in the slots. Each word letter takes the first equal pool
        // entry, which is then replaced by the char 0 so it cannot match twice, and the collected
        // letters must rebuild the word. Example: word bob with pool b, o, x collects bo and
        // fails.
        Boolean IsGood;
        ArrayList<Character> localtableau1 = new ArrayList<>();
        ArrayList<Character> localtabclav = new ArrayList<>();
        StringBuilder LocalCheckString = new StringBuilder();


        for (int i = 0; i < CurrentWord.length(); i++) {
            localtableau1.add(CurrentWord.charAt(i));
        }

        for (int i = 0; i < TabStaterep.size(); i++) {
            if (Character.isLetter(TabStaterep.get(i))){
                localtabclav.add(TabStaterep.get(i));
            }else if (TabStaterep.get(i).equals(Dolz) && i < CurrentWord.length()){
                localtabclav.add(CurrentWord.charAt(i));
            }
        }
        for (int i = 0; i < TabStateClav.size(); i++) {
            if (Character.isLetter(TabStateClav.get(i))){
                localtabclav.add(TabStateClav.get(i));
            }
        }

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

    // True when the level index has reached the mode's maximum, meaning the mode is finished; with
    // easyMax 200 it becomes true once LVLenCours is 200. The tutorial keeps 999999 and does not
    // end here.
    Boolean checkend() {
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
        // Price of a paid reveal in the current mode; the tutorial gets 0, which any balance
        // covers.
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

	
	private int reminderBonus(int level){
		// Tokens paid for a reminder launch, by mode and by level 0 to 2; 5 when no case applies.
		int returning = 5;
		switch (State) {
		case 0:
			switch (level){
			case 0: returning = ReturnCFG.FirstZeroReminder0; break;
			case 1: returning = ReturnCFG.SecondZEroEasyReminder1; break;
			case 2: returning = ReturnCFG.ThirdZeroEasyReminder2; break;
			}
			break;
		case 1:
			switch (level){
			case 0: returning = ReturnCFG.EasyReminder0; break;
			case 1: returning = ReturnCFG.EasyReminder1; break;
			case 2: returning = ReturnCFG.EasyReminder2; break;
			}
			break;
		case 2:
			switch (level){
			case 0: returning = ReturnCFG.MediumReminder0; break;
			case 1: returning = ReturnCFG.MediumReminder1; break;
			case 2: returning = ReturnCFG.MediumReminder2; break;
			}
			break;
		case 3:
			switch (level){
			case 0: returning = ReturnCFG.HardReminder0; break;
			case 1: returning = ReturnCFG.HardReminder1; break;
			case 2: returning = ReturnCFG.HardReminder2; break;
			}
			break;
		case 4:
			switch (level){
			case 0: returning = ReturnCFG.SpeReminder0; break;
			case 1: returning = ReturnCFG.SpeReminder1; break;
			case 2: returning = ReturnCFG.SpeReminder2; break;
			}
			break;
		}
		return returning;
	}
	
	private int BonusUp(int state) {
		// Tokens for a solved level. Easy climbs through twelve tiers of its counter, the other
		// modes pay a flat amount, and the tutorial pays 0. The counter is read after LevelUp's
		// increment, so actualeasy 26 selects easyTokens2.
		int nb = 0;
		switch (state) {
		case 0:
			break;
		case 1:
			if (actualeasy <= 10) { // 0 to 10
				nb = ReturnCFG.easyTokens0;
			} else if ((actualeasy > 10) && (actualeasy <= 25)) { // 11 to 25
				nb = ReturnCFG.easyTokens1;
			} else if ((actualeasy > 25) && (actualeasy <= 45)) { // 26 to 45
				nb = ReturnCFG.easyTokens2;
			} else if ((actualeasy > 45) && (actualeasy <= 70)) { //46 to 70
				nb = ReturnCFG.easyTokens3;
			} else if ((actualeasy > 70) && (actualeasy <= 100)) { // 71 to 100
				nb = ReturnCFG.easyTokens4;
			} else if ((actualeasy > 100) && (actualeasy <= 135)) { // 101 to 135
				nb = ReturnCFG.easyTokens5;
			} else if ((actualeasy > 135) && (actualeasy <= 175)) { // 136 to 175
				nb = ReturnCFG.easyTokens6;
			} else if ((actualeasy > 175) && (actualeasy <= 220)) { // 176 to 220
				nb = ReturnCFG.easyTokens7;
			} else if ((actualeasy > 220) && (actualeasy <= 270)) { // 221 to 270
				nb = ReturnCFG.easyTokens8;
			} else if ((actualeasy > 270) && (actualeasy <= 320)) { // 271 to 320
				nb = ReturnCFG.easyTokens9;
			} else if ((actualeasy > 320) && (actualeasy <= 370)) { // 321 to 370
				nb = ReturnCFG.easyTokens10;
			} else if (actualeasy > 370) { // above 370
				nb = ReturnCFG.easyTokens11;
			} else {
				nb = ReturnCFG.easyTokensDefault;
			}
			break;
		case 2:
			nb = ReturnCFG.MiddleTokens;
			break;
		case 3:
			nb = ReturnCFG.HardTokens;
			break;
		case 4:
			nb = ReturnCFG.speTokens;
			break;
		}
		return nb;
	}
	private int ReturnGoodinterstitial() {
		// Number of levels between interstitials, by mode and progress; 3 for the tutorial. Easy
		// changes tier after 100 levels and again at 200, medium after 50, and hard at 25.
		int goodinter = 3;
		switch (State) {
		case 1:
			if (actualeasy <= 100) {
				goodinter = ReturnCFG.Nbpubeasy0;
			}else if (actualeasy < 200) {
				goodinter = ReturnCFG.Nbpubeasy1;
			}else{
				goodinter = ReturnCFG.Nbpubeasy2;
			}
			break;
		case 2:
			if (actualmedium <= 50) {
				goodinter = ReturnCFG.NbpubMedium0;
			}else {
				goodinter = ReturnCFG.NbpubMedium1;
			}
			break;
		case 3:
			if (actualhard < 25) {
				goodinter = ReturnCFG.NbpubHard0;				
			}else {
				goodinter = ReturnCFG.NbpubHard1;
			}
			break;
		case 4:
			goodinter = ReturnCFG.NbpubSpe;
			break;
		}
		return goodinter;
		
	}
		
	private int ReturnNextStep() {
		// Upper bound of the easy tier the player is in, shown as the next step on the win panel;
		// for actualeasy 20 it is NextStep1, the 11 to 25 tier.
		int nextstep = ReturnCFG.NextstepDefault;
		if (actualeasy <= 10) { 
			nextstep = ReturnCFG.NextStep0;
		} else if ((actualeasy > 10) && (actualeasy <= 25)) {
			nextstep = ReturnCFG.NextStep1;
		} else if ((actualeasy > 25) && (actualeasy <= 45)) {
			nextstep = ReturnCFG.NextStep2;
		} else if ((actualeasy > 45) && (actualeasy <= 70)) {
			nextstep = ReturnCFG.NextStep3;
		} else if ((actualeasy > 70) && (actualeasy <= 100)) {
			nextstep = ReturnCFG.NextStep4;
		} else if ((actualeasy > 100) && (actualeasy <= 135)) {
			nextstep = ReturnCFG.NextStep5;
		} else if ((actualeasy > 135) && (actualeasy <= 175)) {
			nextstep = ReturnCFG.NextStep6;
		} else if ((actualeasy > 175) && (actualeasy <= 220)) {
			nextstep = ReturnCFG.NextStep7;
		} else if ((actualeasy > 220) && (actualeasy <= 270)) {
			nextstep = ReturnCFG.NextStep8;
		} else if ((actualeasy > 270) && (actualeasy <= 320)) {
			nextstep = ReturnCFG.NextStep9;
		} else if ((actualeasy > 320) && (actualeasy <= 370)) {
			nextstep = ReturnCFG.NextStep10;
		} else if (actualeasy > 370) {
			nextstep = ReturnCFG.NextstepDefault;
		} else {
			nextstep = ReturnCFG.NextstepDefault;
		}
		return nextstep;
	}
	
	private int ReturnNextBonus() {
		// Reward of the following easy tier, shown next to ReturnNextStep; for actualeasy 20 it is
		// easyTokens2, the amount paid in the 26 to 45 tier.
		int returnnext = ReturnCFG.easyTokensDefault;
		if (actualeasy <= 10) { // 0 to 10
			returnnext = ReturnCFG.easyTokens1;
		} else if ((actualeasy > 10) && (actualeasy <= 25)) { // 11 to 25
			returnnext = ReturnCFG.easyTokens2;
		} else if ((actualeasy > 25) && (actualeasy <= 45)) { // 26 to 45
			returnnext = ReturnCFG.easyTokens3;
		} else if ((actualeasy > 45) && (actualeasy <= 70)) { //46 to 70
			returnnext = ReturnCFG.easyTokens4;
		} else if ((actualeasy > 70) && (actualeasy <= 100)) { // 71 to 100
			returnnext = ReturnCFG.easyTokens5;
		} else if ((actualeasy > 100) && (actualeasy <= 135)) { // 101 to 135
			returnnext = ReturnCFG.easyTokens6;
		} else if ((actualeasy > 135) && (actualeasy <= 175)) { // 136 to 175
			returnnext = ReturnCFG.easyTokens7;
		} else if ((actualeasy > 175) && (actualeasy <= 220)) { // 176 to 220
			returnnext = ReturnCFG.easyTokens8;
		} else if ((actualeasy > 220) && (actualeasy <= 270)) { // 221 to 270
			returnnext = ReturnCFG.easyTokens9;
		} else if ((actualeasy > 270) && (actualeasy <= 320)) { // 271 to 320
			returnnext = ReturnCFG.easyTokens10;
		} else if ((actualeasy > 320) && (actualeasy <= 370)) { // 321 to 370
			returnnext = ReturnCFG.easyTokens11;
		} else if (actualeasy > 370) { // above 370
			returnnext = ReturnCFG.easyTokens1;
		}else {
			returnnext = ReturnCFG.easyTokensDefault;
		}
		return returnnext;
	}
	  
	private String returnTypeString(int type) {
		// Section names used as JSON keys. Types 0 and 2 name the save section per mode and give
		// null in the tutorial. Type 1 names the level config category, with the Tuto string for
		// the tutorial and the literal SpeLevel for special.
		String returning = null;
		if (type == 0) {
			switch (State) {
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = getResources().getString(R.string.Special);
				break;
			}
		}else if (type == 1) {
			switch (State) {
			case 0:
				returning = getResources().getString(R.string.Tuto);
				break;
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = "SpeLevel";
				break;
			}
		}else if (type == 2) {
			switch (State) {
			case 1:
				returning = getResources().getString(R.string.EasyLevel);
				break;
			case 2:
				returning = getResources().getString(R.string.MediumLevel);
				break;
			case 3:
				returning = getResources().getString(R.string.HardLevel);
				break;
			case 4:
				returning = getResources().getString(R.string.Special);
				break;
			}
		}
		return returning;
	}
	
	boolean AssetExist(String path,Context c) {
        // Opens the asset only to learn whether it exists, closing the stream in finally.
        AssetManager assetManager = c.getResources().getAssets();
        InputStream inputStream = null;
   
	        try {
	            inputStream = assetManager.open(path);
	            return true;
	        } catch (IOException e) {
	            return false;
	        } finally {
	            if (inputStream != null) {
	                try {
	                    inputStream.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        } 
	    } 

	
	private boolean CheckShowInterstitial(){
	// An ad is due after at least ReturnGoodinterstitial() levels once minGap ms have passed, or
	// after fewer levels once maxGap ms have passed; Debug uses its own pair of gaps.
	int timedifference = (int) (System.currentTimeMillis() - StartTime);
	int minGap = ReturnCFG.MinTimeBetwwen1ds;
	int maxGap = ReturnCFG.MaxTimeBetwwen1ds;
	if (Debug) {
		minGap = ReturnCFG.DMinTimeBetwwen1ds;
		maxGap = ReturnCFG.DMaxTimeBetwwen1ds;
	}
	boolean showAd = ((interstitialnumber >= ReturnGoodinterstitial()) && (timedifference > minGap)) || ((interstitialnumber < ReturnGoodinterstitial()) && (timedifference >= maxGap));
	return showAd;
	}


		/**
		 * Counts positional matches, with Dolz matching anything, and returns the count only when
		 * it reaches the minimum for the word's length. Otherwise it returns 0. A 5-letter word
		 * with 2 matches gives 0; with 3 it gives 3. Lengths outside 2 to 10 always give 0.
		 * Solution needs at least test.length() non-null entries.
		 */
		private int GiveNumberOfGoodLetters(ArrayList<Character> Solution, String test) {
		int goodletters = 0;
		for (int i = 0; i < test.length(); i++) {
				if ((test.charAt(i) == (Solution.get(i)))|| (Solution.get(i)).equals(Dolz)) {
					goodletters = goodletters + 1;
				}
		}
		// Thresholds by length: 1 right letter for 2 letters, 2 for 3 or 4, 3 for 5 to 7, 4 for 8
		// or 9, and 5 for 10.
		switch (test.length()) {
		case 2:
			if (goodletters >= 1) {
				return goodletters;
			}
			return 0;
		case 3:
			if (goodletters >= 2) {
				return goodletters;
			}
			return 0;
		case 4:
			if (goodletters >= 2) {
				return goodletters;
			}
			return 0;
		case 5:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 6:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 7:
			if (goodletters >= 3) {
				return goodletters;
			}
			return 0;
		case 8:
			if (goodletters >= 4) {
				return goodletters;
			}
			return 0;
		case 9:
			if (goodletters >= 4) {
				return goodletters;
			}
			return 0;
		case 10:
			if (goodletters >= 5) {
				return goodletters;
			}
			return 0;
		}
		return 0;// Default mode with fewer than 2 or more than 10 letters
	}

	/**
	 * True only when slots holds exactly one entry per letter of the word and each letter
	 * equals Solution's letter at that position or the Dolz wildcard. Solution needs at least
	 * test.length() non-null entries.
	 */
	public boolean compare(ArrayList<Character> Solution, String test, ArrayList<Character> slots) {
		int wordsize = test.length();
		int arraysize = slots.size();
		// CheckStateRepToWin passes TabStaterep as both lists, so the size test and the letter
		// test look at the same board.
		if (wordsize == arraysize) {
			for (int i = 0; i < test.length(); i++) {
				if (!((test.charAt(i) == (Solution.get(i)))|| (Solution.get(i)).equals(Dolz))) {
					return false;
				}
			}
		} else {
			return false;
		}
		// an empty word never counts as a match
		return wordsize > 0;
	}

	private boolean wordlength(ArrayList<Character> slots, String test) {
		// Counts the slots that are not Vide, letters and Dolz alike, and reports whether that
		// count equals the word length, meaning the board is full. Example: for a 4-letter word,
		// slots a, Vide, Dolz, b count 3 and give false. A null word gives false.
		int i, j = 0;

		for (i = 0; i < slots.size(); i++) {
			Character result = slots.get(i);
			if (!result.equals(Vide))
				j++;
		}
		if ((test != null) && (test.length() == j))
			return true;
		else
			return false;
	}

	// Builds the keyboard from the word's letters plus decoys drawn from the 26 base letters that
	// are not in the word, shuffled when random is true. The decoy count depends on word length
	// and on difficulty 0 to 3, and the total stays within the twelve buttons. Difficulty 0 gives
	// 6 keys for 2 to 5 letters, 8 for 6 or 7, 10 for 8 or 9, and 12 for 10; difficulty 3 gives 12
	// for every length from 2 to 10. Other lengths get no decoys, and decoys are never accented.
	private ArrayList<Character> genClavier(String mot, int difficulty, String likely, Boolean random) {

		Character[] GoodFormat = { zero, un, deux, trois, quatre, cinq, six, sept, huit, neuf };
		Character[] Alphabet = { a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z };
		int NombreSup = 1;
		int size = mot.length();

		ArrayList<Character> keyboard = new ArrayList<Character>();
		ArrayList<Character> pool = new ArrayList<Character>();
		// Fill the pool with the alphabet
		for (int i = 0; i < Alphabet.length; i++) {
			pool.add(Alphabet[i]);
		}
		// Remove the word's letters from the pool
		for (int k = 0; k < size; k++) {
			char result = mot.charAt(k);
			for (int i = 0; i < pool.size(); i++) {
				if (result == pool.get(i)) {
					pool.remove(i);
				}
			}
		}
		// Remove the digits from the pool
		for (int G = 0; G < GoodFormat.length; G++) {
			for (int i = 0; i < pool.size(); i++) {
				if (GoodFormat[G] == (pool.get(i))) {
					pool.remove(i);
				}
			}
		}

		// Shuffle the remaining letters
		Collections.shuffle(pool);

		// Add the letters of the word
		for (int j = 0; j < size; j++) {
			keyboard.add(mot.charAt(j));
		}
		// Add extra letters depending on word size and difficulty
		switch (size) {
		case 2:

			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (1 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < 2 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 3 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 4 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 3:

			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < ( NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < 1 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 2 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 3 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 4:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 1 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 2 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		// A 5-letter word gets 1, 3, 5 or 7 decoys by difficulty, so 6, 8, 10 or 12 keys.
		case 5:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 1 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < 1 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;
		case 6:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < 1 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 7:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 1 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 2 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 1 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 8:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 2 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 1 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 2 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 9:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 2 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 3 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 2 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 3 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		case 10:
			if (difficulty == 0) { // difficulty easy
				// Nb letters to register
				for (int i = 0; i < (- 1 + NombreSup * 3); i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 1) { // difficulty medium
				for (int i = 0; i < - 2 + NombreSup * 4; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 2) { // difficulty hard
				for (int i = 0; i < - 3 + NombreSup * 5; i++) {
					keyboard.add(pool.get(i));
				}
			} else if (difficulty == 3) { // difficulty infernal
				for (int i = 0; i < - 4 + NombreSup * 6; i++) {
					keyboard.add(pool.get(i));
				}
			}
			break;

		}
		// The final shuffle mixes the decoys in, so the word's letters no longer sit at the front.
		if (random)
			Collections.shuffle(keyboard);

		return keyboard;
	}

	// Custom toast with the Ongoogle text; start picks the short duration, otherwise long.
	private void MessageOnRate(boolean start) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflate the rate message layout
		View toastRoot = inflater.inflate(R.layout.ratemelayout, (ViewGroup) findViewById(R.id.ratemesg));
		TextView text = (TextView) toastRoot.findViewById(R.id.text);
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		if (start) {
			toast.setDuration(Toast.LENGTH_SHORT);	
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
		}
		text.setTypeface(null, Typeface.BOLD);
		text.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
		text.setText(getResources().getString(R.string.Ongoogle));
		toast.setView(toastRoot);
		toast.show();
	}


    // this part is in app purchase
    private void InitInAppBilling(){
        // Purchase results arrive here: an OK result with purchases hands each one to
        // handlePurchase, while a cancel or any other code reports a failed purchase.
        PurchasesUpdatedListener purchasesUpdatedListener = (result, list) -> {
            if (result.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                    && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                FaildPurchase();
            } else {
                // Handle any other error codes.
                FaildPurchase();
            }
        };

        // enablePendingPurchases is required before build. A connected client then loads product
        // details and checks the no-ads purchase; any other outcome, or a disconnect, turns the
        // shop off.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // Establish a connection to Google Play.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    BoutiqueActive = true;
                    getSkuDetails();
                    CheckNoAds();

                } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    // google.responsecode 6
                    || billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ERROR
                        || billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                    BoutiqueActive = false;

                } else {
                    BoutiqueActive = false;

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                BoutiqueActive = false;

            }
        });
    }

    // Asks for the five products and assigns Item0 to Item4 by position in the returned list, so
    // the list must hold at least five entries. An empty or missing list turns the shop off, and
    // the purchase buttons then fail through the null check in LaunchPurchaseFlow.
    void getSkuDetails(){
        // get sku details
        List<String> skuList = new ArrayList<>();
        skuList.add(achat00);
        skuList.add(achat01);
        skuList.add(achat02);
        skuList.add(achat03);
        skuList.add(achat04);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        Item0 = skuDetailsList.get(0);
                        Item1 = skuDetailsList.get(1);
                        Item2 = skuDetailsList.get(2);
                        Item3 = skuDetailsList.get(3);
                        Item4 = skuDetailsList.get(4);

                    } else {
                        BoutiqueActive = false;
                    }
                });
    }

    // Looks through owned in-app purchases for the no-ads product in the PURCHASED state,
    // acknowledges it when needed, and turns ads off when it is owned.
    void CheckNoAds(){
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getPurchasesList() != null) {
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getSku().equals(achat03) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    mIsPremium = true;
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
                            mIsPremium = true;
                            };
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                    }
                }
            }
        }

        if (mIsPremium) {
            pubActive = false;
        }
    }

    // Opens the store purchase sheet for the product; a missing product or a launch result other
    // than OK is reported as failed. The outcome of an opened sheet arrives in the purchases
    // listener.
    void LaunchPurchaseFlow(SkuDetails skuDetail){

        if(skuDetail == null) {
            FaildPurchase();

        } else {

            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();

            BillingResult responseCode =billingClient.launchBillingFlow(GamePlay.this, flowParams);

            if (responseCode.getResponseCode() !=  BillingClient.BillingResponseCode.OK) {
                FaildPurchase();

            }
        }
    }

    // Undoes the purchase UI. The win panel path re-enables its ad-free button and clears
    // FromLvlUp; the shop path closes the shop and unlocks the board. Both show the no-purchase
    // toast.
    void FaildPurchase(){
        if (FromLvlUp) {
            setButton(14, false);
            setButton(12, true);
            FromLvlUp = false;

        } else if (!FromLvlUp) {
            UpdateUI(101, null, 0);
            setButton(0, true);
        }
        info(1, 1, 6, 0, getResources().getString(R.string.nopurchase));
    }

    // A purchase not yet in the PURCHASED state, such as a pending one, is reported as failed.
    // Token packs are consumed first and credited only in the consume callback, which lets them be
    // bought again. The no-ads product is not consumed, so it stays owned and CheckNoAds finds it
    // on later starts; it is credited at once.
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            FaildPurchase();
            return;
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            if (purchase.getSku().equals(achat00)) {
                consumeItem(0, ReturnCFG.Achat0);

            } else if (purchase.getSku().equals(achat01)) {
                consumeItem(1, ReturnCFG.Achat1);

            } else if (purchase.getSku().equals(achat02)) {
                consumeItem(2, ReturnCFG.Achat2);

            } else if (purchase.getSku().equals(achat04)) {
                consumeItem(4, ReturnCFG.Achat4);

            } else if (purchase.getSku().equals(achat03)) {
                consumeItem(3, ReturnCFG.Achat3);

            }
        }
        else {
            FaildPurchase();

        }

    };
        if (!purchase.getSku().equals(achat03)) {
            billingClient.consumeAsync(consumeParams, consumeResponseListener);

        } else if(purchase.getSku().equals(achat03)) {
            consumeItem(3, ReturnCFG.Achat3);
            if (FromLvlUp) {
                if (checkLayout(R.id.win_layout)) {
                    ((LinearLayout) findViewById(R.id.Winitempreums)).setVisibility(View.GONE);
                    pubActive=false;
                    info(10,1,6,0,getResources().getString(R.string.stopads));

                    setButton(14, false);
                    FromLvlUp = false;
                }

            } else if (!FromLvlUp) {
                setButton(0, true);
                pubActive=false;
                info(10,1,6,0,getResources().getString(R.string.stopads));

                FromLvlUp = false;
            }
        }

    }


    /*******************/
    // Solves the current level by pressing, for each letter of the word, the first matching key
    private void TestCurrentlevel() {
        // In easy mode, auto-solving starts only after two levels. For each word letter the first
        // key showing it is pressed; a pressed key then holds a digit and is skipped, so a
        // repeated letter uses its next copy. The last press triggers the win check.
        if (State == 1) {
            if (totalLeveldone > 2) {
                Log.i("Tst", "starting resolve");
                for (int i = 0; i < CurrentWord.length(); i++) {
                    Log.i("Tst", "step 1");
                    for (int a = 0; a < TabStateClav.size(); a++) {
                        Log.i("Tst", "step 2");
                        if (TabStateClav.get(a).equals(CurrentWord.charAt(i))) {
                            Log.i("Tst", "step ok");
                            pressedButton(a);
                            break;
                        }
                    }

                }

            }

        } else {
            Log.i("Tst", "starting resolve");
            for (int i = 0; i < CurrentWord.length(); i++) {
                Log.i("Tst", "step 1");
                for (int a = 0; a < TabStateClav.size(); a++) {
                    Log.i("Tst", "step 2");
                    if (TabStateClav.get(a).equals(CurrentWord.charAt(i))) {
                        Log.i("Tst", "step ok");
                        pressedButton(a);
                        break;
                    }
                }

            }

        }
    }

    // AutoLevel counterpart of the lvlup click: it runs the special explanation, the tutorial
    // bubble or the middle screen, then locks and hides the win panel. Easy mode does this only
    // after two levels.
    private void PassLevel() {
        if (State == 1) {
            if (totalLeveldone > 2) {
                if (!checkend()) {
                    if (State == 4 && WHatToDo) {
                        whatToDo();
                    }
                    if (State == 1 && HowtoState == 0 && GlobalTuto) {
                        if (totalLeveldone == TutoExecute) {
                            manageInfobulle();
                        }
                    }
                } else {
                    if (checkend()) {

                        // maxLevel is the total of the four mode sizes; reaching it cancels the
                        // reminders.
                        int maxLevel = easyMax + mediumMax + hardMax + speMax;
                        if (totalLeveldone >= maxLevel) {
                            cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), getResources().getString(R.string.ExtraData)));
                        }
                        GoToTheMiddle();
                    }
                }
                setButton(20, false);

                UpdateUI(71,null,0);
            }

        } else {
            if (!checkend()) {
                if (State == 4 && WHatToDo) {
                    whatToDo();
                }
                if (State == 1 && HowtoState == 0 && GlobalTuto) {
                    if (totalLeveldone == TutoExecute) {
                        manageInfobulle();
                    }
                }
            } else {
                if (checkend()) {
                    int maxLevel = easyMax + mediumMax + hardMax + speMax;
                    if (totalLeveldone >= maxLevel) {
                        cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData), getResources().getString(R.string.ExtraData)));
                    }
                    GoToTheMiddle();
                }
            }
            setButton(20, false);
            UpdateUI(71,null,0);


        }

    }

    /*
    Rate part
     */
    public void New_Rate() {

        // Asks the Play review API for a review flow and launches it. When the flow completes,
        // whatever its result, the rating bonus is paid and the player is marked as rated; a
        // failed request shows Rate_Failed.
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task1 -> {
                    GiveBonusRate();
                    Log.i("Rate","Give bonus");
                    Noted();
                });
            } else {
                // There was some problem
                info(12,1,6,0,getResources().getString(R.string.Rate_Failed));


            }
        });
    }

    /*****************************************
     * AsyncTask part
     ******************************************/

    private static class SaveGame extends AsyncTask<Void, Void, Boolean> {
        /**
         * The activity is held weakly, so a pending save does not keep a destroyed activity alive;
         * each step returns early when the activity is gone or finishing.
         */
        private WeakReference<GamePlay> activityReference;

        //JSon part
        JSONObject GlobalSave = new JSONObject();
        /**
         * Four objects written as one save: player progress, the current level's board, options
         * and ad state.
         */
        JSONObject subObject2 = new JSONObject();
        JSONObject OptionObject = new JSONObject();
        JSONObject AdsObject = new JSONObject();
        String Lvl;

        // only retain a weak reference to the activity
        SaveGame(GamePlay context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread: mirrors progress into SharedPreferences, picks the save
            // section for the mode, and reads the stored level id. When none is stored and the
            // level index is at or past the mode's Bascule count, the index itself becomes the id.
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.PutInPrefs();
            Lvl = activity.returnTypeString(0);

            ReadJson lecture = ReadJson.get();

            int basculeID;
            if (!activity.checkend()) {
                activity.LvlId = lecture.readIntFromFile(activity.getApplicationContext(), false, activity.savegamejson, Lvl, activity.LVLenCours, activity.getResources().getString(R.string.id));
                if (activity.LvlId == 0) {
                    if (activity.State == 1) {
                        basculeID = ReturnCFG.BasculeEasy;
                    } else if (activity.State == 2) {
                        basculeID = ReturnCFG.BasculeMedium;
                    } else if (activity.State == 3) {
                        basculeID = ReturnCFG.BasculeHard;
                    } else if (activity.State == 4) {
                        basculeID = ReturnCFG.BasculeSpe;
                    } else {
                        basculeID = 9999;
                    }
                    // If BasculeEasy were 200, level index 230 with no stored id would save under
                    // id 230.
                    if (activity.LVLenCours >= basculeID) {
                        activity.LvlId = activity.LVLenCours;
                    }
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Serializes the board lists into strings, one char per slot or key, and fills the
            // JSON objects. A level id of 0 means nothing is saved; the tutorial returns true
            // without filling them.
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            if (activity.State != 0) {
                String rep_Todo = "";
                // Each entry becomes one character, so RecupLevel can rebuild the lists with
                // charAt.
                for (int i = 0; i < activity.TabStaterep.size(); i++) {
                    rep_Todo = rep_Todo + activity.TabStaterep.get(i);
                }
                String Avail_todo = "";
                for (int i = 0; i < activity.TabStateClav.size(); i++) {
                    Avail_todo = Avail_todo + activity.TabStateClav.get(i);
                }
                if (activity.LvlId == 0) {
                    return false;
                }
                try {
                    // In Debug with CheatCode set, the special count is forced before it is
                    // written.
                    if (activity.Debug && activity.CheatCode) {
                        activity.actualspe = 179;
                    }
                    GlobalSave.put(activity.getResources().getString(R.string.Tuto), activity.TutoDone);
                    GlobalSave.put(activity.getResources().getString(R.string.Tokens), activity.Indice);
                    GlobalSave.put(activity.getResources().getString(R.string.Position), activity.State);
                    GlobalSave.put(activity.getResources().getString(R.string.easyDone), activity.actualeasy);
                    GlobalSave.put(activity.getResources().getString(R.string.mediumDone), activity.actualmedium);
                    GlobalSave.put(activity.getResources().getString(R.string.hardDone), activity.actualhard);
                    GlobalSave.put(activity.getResources().getString(R.string.speDone), activity.actualspe);
                    GlobalSave.put(activity.getResources().getString(R.string.HowTo), activity.HowtoState);
                    subObject2.put(activity.getResources().getString(R.string.id), activity.LvlId);
                    subObject2.put(activity.getResources().getString(R.string.Rep), rep_Todo);
                    subObject2.put(activity.getResources().getString(R.string.Keyboard), Avail_todo);
                    subObject2.put(activity.getResources().getString(R.string.Done), false);
                    OptionObject.put(activity.getResources().getString(R.string.Music), activity.Music);
                    OptionObject.put(activity.getResources().getString(R.string.Sound), activity.Sound);
                    OptionObject.put(activity.getResources().getString(R.string.Vibration), activity.Vibration);
                    AdsObject.put(activity.getResources().getString(R.string.PubCount), activity.interstitialnumber);
                    AdsObject.put(activity.getResources().getString(R.string.Pub_Active), activity.pubActive);

                } catch (JSONException e) {
                    return false;
                } catch (JsonIOException e) {
                    return false;
                } catch (JsonParseException e) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The write itself happens on the UI thread through SaveJson, and only when building
            // succeeded.
            if (result) {
                GamePlay activity = activityReference.get();
                if (activity == null || activity.isFinishing()) {
                    return;

                } else {
                    SaveJson saveMe = SaveJson.get();
                    saveMe.SaveJsonObject(activity.getApplicationContext(),activity.savegamejson,Lvl,activity.LVLenCours,GlobalSave,subObject2,OptionObject,AdsObject);
                }
            }
        }
    }

    private static class LaunchGame extends AsyncTask<Void, Void, String> {
        /**
         * Weak reference to the activity, as in SaveGame.
         */
        private WeakReference<GamePlay> activityReference;

        // only retain a weak reference to the activity
        LaunchGame(GamePlay context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return "Nok";
            }
            // Picks the level index from the mode's counter and leaves the title state; the ok
            // string resource is returned on success.
            String workdone = activity.getResources().getString(R.string.ok);
            try {
                switch (activity.State) {
                    case 1:
                        activity.LVLenCours = activity.actualeasy;
                        break;
                    case 2:
                        activity.LVLenCours = activity.actualmedium;
                        break;
                    case 3:
                        activity.LVLenCours = activity.actualhard;
                        break;
                    case 4:
                        activity.LVLenCours = activity.actualspe;
                        break;
                }
                // Know if we are on the title:
                activity.OnTitle = false;

                workdone = activity.getResources().getString(R.string.ok);

            } catch (Exception e) {
                workdone = activity.getResources().getString(R.string.Nok);
            }
            return workdone;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;

            } else {
                // The result is compared with the literal ok, so the ok string resource must read
                // ok for the game to start.
                if (result.equals("ok")) {
                    boolean StartupOver = false;
                    if(activity.GiveBonusReminder) { // On ajout le bonus de Reminder et on le fige pour le niveau en cours
                        StartupOver = true;
                        // currentBonusreminder is 2 after a notification launch, so that path sets
                        // DayBonus; a value below 1 pays reminderBonus tokens instead.
                        if(activity.currentBonusreminder < 1) {
                            activity.bonusSize= activity.reminderBonus(activity.currentBonusreminder);
                            activity.bonusPlusMinus(false, 0, activity.bonusSize);
                        } else if(activity.currentBonusreminder >= 1){
                            activity.DayBonus = true;
                        }
                    }
                    if(StartupOver){
                        // After a reminder launch, the interstitial counter is set to 5.
                        activity.interstitialnumber = 5;
                    }
                    activity.GiveBonusReminder=false;

                    // An unfinished mode loads its level and shows the scene. A finished one goes
                    // to the middle screen, cancelling the reminders once 180 levels are done.
                    if (!activity.checkend()) {
                        RecupLevel recup = new RecupLevel(activity);
                        recup.execute();

                        activity.UpdateUI(0,null,0);
                    } else {
                        if (activity.checkend()) {
                            if (activity.totalLeveldone >= 180) {
                                activity.cancelAllAlarm(activity.getNotification(activity.getResources().getString(R.string.ExtraData), activity.getResources().getString(R.string.ExtraData)));

                            }
                            activity.GoToTheMiddle();
                        }
                    }
                } else if (result.equals(activity.getResources().getString(R.string.ok))) {

                }
            }
        }
    }

    protected static class RecupLevel extends AsyncTask<Void, Integer, Boolean> {
        private WeakReference<GamePlay> activityReference;
        String AssetPath;
        String Lvl;

        // only retain a weak reference to the activity
        RecupLevel(GamePlay context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // UI thread: resolves the level config path and the save section and empties the
            // board, so doInBackground refills lists that start empty.
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;

            } else {
                AssetPath = activity.getResources().getString(R.string.LvlConf);
                Lvl = activity.returnTypeString(2);
                activity.ClearAll();

            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Reads the level's saved board and picks its id, then reads the word, picture list
            // and special category from the level config. Without a saved entry the board stays
            // empty and StartGame generates one; without a config entry, the easyFailWord and
            // easyFailImage strings stay as defaults.
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            activity.LvlId = 0;
            activity.Done = false;
            ReadJson readJson = ReadJson.get();
            // The boolean is false for this save read; the level config read below passes true.
            activity.RecupCurrentSav = readJson.giveJsonInfo(activity.getApplicationContext(), false, activity.savegamejson, Lvl, activity.LVLenCours, "Recuplvl");
            String word = null;
            String availletters = null;
            if (activity.RecupCurrentSav != null) {
                try {
                    activity.LvlId = activity.RecupCurrentSav.getInt(activity.getResources().getString(R.string.id));
                    word = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Rep));
                    // A save entry missing Keyboard or Done still keeps its id and slots.
                    try {
                        availletters = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Keyboard));
                        activity.Done = activity.RecupCurrentSav.getBoolean(activity.getResources().getString(R.string.Done));
                    } catch (JSONException ignored) {

                    }
                } catch (JSONException e) {

                }

            }
            if (word != null) {
                for (int k = 0; k < word.length(); k++) {
                    activity.TabStaterep.add(Character.valueOf(word.charAt(k)));

                }
            }

            // handle keyboard
            if (availletters != null) {
                for (int k = 0; k < availletters.length(); k++) {
                    activity.TabStateClav.add(Character.valueOf(availletters.charAt(k)));

                }
            }

            String Categories = activity.returnTypeString(1);
            int basculeID;
            if (activity.State == 1) {
                basculeID = ReturnCFG.BasculeEasy;
            } else if (activity.State == 2) {
                basculeID = ReturnCFG.BasculeMedium;
            } else if (activity.State == 3) {
                basculeID = ReturnCFG.BasculeHard;
            } else if (activity.State == 4) {
                basculeID = ReturnCFG.BasculeSpe;
            } else {
                basculeID = 9999;
            }
            // Past the Bascule count the id is the level index plus one; if BasculeHard were 50,
            // index 60 would read config id 61.
            if (activity.LVLenCours >= basculeID) {
                activity.LvlId = activity.LVLenCours;
                activity.LvlId = activity.LvlId + 1;
            }
            activity.recupLvlMap = readJson.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Categories, activity.LvlId, "Recuplvl");
            activity.CurrentWord = activity.getResources().getString(R.string.easyFailWord);
            activity.img0 = activity.getResources().getString(R.string.easyFailImage);
            activity.Speciallevel =0;
            try {
                if (activity.recupLvlMap != null) {
                    activity.CurrentWord= activity.recupLvlMap.getString("Lvl_Word");
                    activity.ExplWord= activity.CurrentWord;
                    activity.img0= activity.recupLvlMap.getString("img0");
                    if (activity.State == 4) {
                        activity.Speciallevel = activity.recupLvlMap.getInt("Cat");
                    }
                }
            } catch (JSONException ignored) {

            }
            // rolling starts at 0 for every loaded level.
            activity.rolling = 0;

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;

            } else {
                // StartGame needs the word and the lists filled above, so it waits for this
                // callback.
                if (result) {
                    activity.StartGame();
                }
            }
        }
    }
}
