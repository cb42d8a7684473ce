package com.TalsaTro.TheOddOneOut;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

public class GamePlay extends Activity implements View.OnClickListener {
    boolean Debug = false, AutoLevel = false, CheatCode = false, GlobalTuto = true, SubTuto = false;
    int TutoExecute = 1;
    boolean NoCon = false;

    Boolean LaunchSpe = false, Rated = false;
    boolean FromBonusNoteMe = false;
    int Rate = 0;
    boolean ValidStar = false, NoteLaunched = false, LaunchNote = false, RewardBonusOk = false;
    Boolean BonusNoteMe = false, WHatToDo = true;
    boolean GiveBonusReminder = false, DayBonus = false;
    boolean AfterBanner = false, AfterBannerLoaded = false;
    Boolean loadAd = false;
    boolean TutoDone = true;
    int HowtoState = 1;
    Boolean PressedNo = false, ShowNoteMe = false;
    int Indice = 0, State = 0;
    Boolean pubActive = false;
    Boolean Done;
    int totalLeveldone = 0, bonusSize;
    boolean Music = false, Sound = false, Vibration = false;
    boolean FromLvlUp;
    int Speciallevel = 0, easyMax, mediumMax, hardMax, speMax;
    int LVLenCours, LvlId;
    ArrayList<Character> clavier = new ArrayList<>(), TabStaterep = new ArrayList<>(), TabStateClav = new ArrayList<>();
    String CurrentWord, ExplWord, Position;
    String[] Explanation = {"", "", "", ""};
    Boolean isUpToMax999 = false;
    boolean fromgameplay = false, TryBonus0 = false;
    float AlphaBord = 0;

    Vibrator vibrer;

    Boolean OnTitle = true;
    boolean BoutiqueActive = true;
    String string,CurrentLang,img0,prix0,achat00,achat01,achat02,achat03,achat04,prix1,prix2,prix3,prix4;
    SkuDetails Item0, Item1, Item2, Item3, Item4;
    BillingClient billingClient;
    boolean Noprice = false, mIsPremium = false , bonusreminder = false;
    int fromLvlUp =0;
    int currentBonusreminder;
    Boolean alreadyExplained = false, onTuto = false;
    int whatisDiplay = 0, CurrentTitlemenu = 0, Whatthebonus = 0, actualspe, actualeasy, actualmedium, actualhard;
    boolean Onstart = false;
    /**
     * 1 * 60000 = 60000 ms, one minute.
     */
    int minute = 1 * 60000, rolling, interstitialnumber, tagReward;

    long StartTime;

    private  RewardedAd mRewardedAd;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    Map<Character, Integer> ClavButtonMap = new HashMap<>();
    Map<Character, Integer> RepButtonMap = new HashMap<>();
    Map<Character, Integer> BonusButtonMap = new HashMap<>();
    char CDolz = '$', CVide = ' ', Czero = '0', Cun = '1', Cdeux = '2', Ctrois = '3', Cquatre = '4', Ccinq = '5', Csix = '6', Csept = '7', Chuit = '8', Cneuf = '9', Ca =  'a', Cb =  'b', Cc =    'c', Cd = 'd', Ce = 'e', Cf =  'f', Cg = 'g', Ch = 'h', Ci =  'i', Cj =   'j', Ck =  'k', Cl = 'l', Cm =    'm', Cn = 'n', Co = 'o', Cp = 'p', Cq =  'q', Cr = 'r', Cs =  's', Ct =  't', Cu =  'u', Cv = 'v', Cw =   'w', Cx = 'x', Cy =  'y', Cz =    'z',
            Cé = 'é', Cà = 'à', Cç = 'ç', Cè = 'è', Cê = 'ê', Câ = 'â', Cô = 'ô', Cœ = 'œ', Cí = 'í', Cá = 'á', Có = 'ó', Cù = 'ù', Cú = 'ú', Cñ = 'ñ',Cß = 'ß',
            CX = 'X',
            Cü = 'ü', Cä = 'ä', Cö = 'ö', Cã = 'ã', Cõ = 'õ';
    Character Vide, Dolz, X,
            zero, un, deux, trois, quatre, cinq, six, sept, huit, neuf, a, b, c, d, e, f, g, h, i, j, k, l, m,
            n, o, p, q, r, s, t, u, v, w, x, y, z, ß, à, á, â, ã,
            ä, ç, è, é, ê, í, ñ, ó, ô, õ, ö, ù, ú, ü, œ;

    ArrayList<String> levelimage = new ArrayList<>();
    String GameSave,Tokens,savegamejson, Interstitial, Rewarded;
    JSONObject recupLvlMap,RecupCurrentSav;

    /**
     * Twelve letter button ids and ten answer slot ids, indexed from 0.
     */
    int[]   btnid = {R.id.lettre0, R.id.lettre1, R.id.lettre2,R.id.lettre3, R.id.lettre4, R.id.lettre5, R.id.lettre6,R.id.lettre7, R.id.lettre8, R.id.lettre9, R.id.lettre10,R.id.lettre11},
            repid = {R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9};

    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.globallayout);
        // Runs on every creation, so Debug and AutoLevel always start false regardless of their
        // field initialisers; CheatCode is left untouched.
        CheckCompileMode();

        ///////////LANGUAGE CHECK
        CurrentLang = Locale.getDefault().getLanguage();
        // The empty branches keep the device language code as is when it matches one of the six
        // supported codes; any other language, such as "ja", falls back to the English resource
        // string.
        if ( CurrentLang.equals(getResources().getString(R.string.fr))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.en))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.es))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.de))){
        }else if ( CurrentLang.equals(getResources().getString(R.string.it))){
        }
        else if ( CurrentLang.equals(getResources().getString(R.string.pt))){
        } else {CurrentLang = getResources().getString(R.string.en); }
        // Runs only after CurrentLang has been settled by the chain above.
        GetallChar();

        GetAllStringGame();
        // The listener is empty, so nothing waits for initialisation; ad loading further down can
        // start before it completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        ConsentInformation.getInstance(this).getConsentStatus().toString();
        LoadAdAndInappBilling();
        // Creation time in epoch milliseconds, taken after ads and billing have been started.
        StartTime =System.currentTimeMillis();
        Onstart = true;
        vibrer = (Vibrator) getSystemService(VIBRATOR_SERVICE); //gets the vibrater
        // Receives the saved state because the reminder check must only act on a fresh launch.
        CheckForBonusReminder(savedInstanceState);
    }

    /**
     * Billing is initialised before the ads are requested.
     */
    private void LoadAdAndInappBilling(){
        InitInAppBilling();
        LoadAd();
    }

    /**
     * Only a fresh launch whose intent carries any extras enables the reminder; the keys are not
     * inspected. A restored activity or a plain launch leaves OnTitle true and the reminder off.
     */
    private void CheckForBonusReminder(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {// - EXTRAS NULL -
            } else { OnTitle = false; currentBonusreminder =2; bonusreminder = true; extras.clear();}
        } else {// - SAVE IS NOT NULL -
        }
    }
    /**
     * Always forces both flags off; the method has no other effect.
     */
    private void CheckCompileMode()  {
        Debug = false;
        AutoLevel = false;
    }
}
