package com.TalsaTro.TheOddOneOut;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class GamePlay extends Activity implements View.OnClickListener {

	int  mediumMax, hardMax, easyMax, speMax;
    int State;
    String CurrentWord;
    int Indice, Whatthebonus;
    /**
     * Fields declared as Boolean start as null, unlike the boolean ones. Tests such as if(loadAd),
     * !OnTitle or if(Rated) unbox them and throw NullPointerException if they are read before
     * being assigned.
     */
    Boolean WHatToDo;
    ArrayList<Character> TabStaterep;
    boolean Music, Sound, Vibration;
    int actualeasy, actualmedium, actualhard, actualspe;
    SkuDetails Item0, Item1, Item2, Item3,Item4;
    boolean GlobalTuto = true,SubTuto=false;
    int TutoExecute = 1;
    int totalLeveldone;
    boolean AutoLevel = false;
    boolean Debug = false;
    boolean CheatCode = false;
    Character z;
    Character i;
    int Speciallevel;
    boolean FromLvlUp;
    Boolean alreadyExplained;
    boolean TutoDone;
    boolean TryBonus0;
    int HowtoState;
    Boolean OnTitle;
    int CurrentTitlemenu;
    boolean RewardBonusOk;
    Boolean PressedNo;
    Boolean isUpToMax999;
    Boolean ShowNoteMe;
    int fromLvlUp;
    Boolean Rated;
    int Rate;
    boolean NoteLaunched;
    Boolean LaunchSpe;
    int LVLenCours;
    Boolean loadAd;
    boolean FromBonusNoteMe,LaunchNote;
    int tagReward;
    int interstitialnumber;
    private RewardedAd mRewardedAd;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lvlup:
                if(!checkend()){
                    if(loadAd){
                        LoadInterstitial();
                    }
                    if(State==4 && WHatToDo) {
                        whatToDo();
                    }
                    // The info bubble only shows at tutorial step 0, and only when the completed
                    // level count equals TutoExecute, which is 1 unless changed.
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
                    // Notifications are cancelled only once totalLeveldone reaches speMax. This
                    // happens before moving to the middle screen.
                    if(totalLeveldone>=speMax){

                        cancelAllAlarm(getNotification(getResources().getString(R.string.ExtraData),getResources().getString(R.string.ExtraData)));
                    }
                    GoToTheMiddle();
                }
                // These two calls run after both the continue and the end branch.
                setButton(20, FALSE);
                UpdateUI(71,null,0);
                break;
            case R.id.lettre0:
                pressedButton(0);
                break;
            case R.id.lettre1:
                pressedButton(1);
                break;
            case R.id.lettre2:
                // In State 0 the even letter buttons map to half their number: lettre2 goes to 1,
                // lettre4 to 2, and so on up to lettre10 going to 5. Odd buttons always keep their
                // own index. So in State 0 lettre1 and lettre2 both press index 1. In any other
                // state lettre6 presses 6, but in State 0 it presses 3.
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
            case R.id.nothx:
                UpdateUI(950, null, 0);
                ShowNoteMe = false;
                PressedNo = true;
                break;
            case R.id.Winbtnpreums:
                setButton(12, FALSE);
                // FromLvlUp is set before the purchase flow so it is already true when the flow
                // starts.
                FromLvlUp=true;
                LaunchPurchaseFlow(Item3);
                setButton(14, FALSE);
                break;
            case R.id.non:
                setButton(0, TRUE);
                UpdateUI(9, null, 0);
                break;
            case R.id.freevids:
                Whatthebonus=1;//withvideo
                UpdateUI(9, null, 0);
                LoadReward();
                break;
            case R.id.oui:
                Whatthebonus=2;
                // At tutorial step 0 the bonus is applied with TRUE and HowtoState moves to 1, so
                // this path runs only once per tutorial.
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
            case R.id.gofreetockens:
                UpdateUI(41, null, 0);
                Whatthebonus=1;
                // When wordlength reports true, panel 40 is shown and no rewarded ad is requested.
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
            case R.id.btneasy:
                // Easy has no unlock threshold. It only refuses once actualeasy reaches easyMax,
                // and it gives no message.
                if (actualeasy >= easyMax) {
                    return;
                }
                State = 1;
                MainMenuTransition();
                break;
            case R.id.btnmedium:
                // A mode that has reached its own max returns silently, before the unlock message.
                // The message only shows while the mode is still locked by totalLeveldone.
                if (totalLeveldone < ReturnCFG.unlockMedium
                        || actualmedium >= mediumMax) {
                    if (actualmedium >= mediumMax) {
                        return;
                    }
                    info(12, 1, 6, 0, String.format(getResources().getString(R.string.unlockmode),ReturnCFG.unlockMedium));
                } else {
                    // In this else branch the unlock condition always holds, so the transition
                    // always runs.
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
                        // LaunchSpe is set only for the special mode, before the shared transition
                        // runs.
                        LaunchSpe=TRUE;
                        MainMenuTransition();
                    }
                }
                break;
            case R.id.play:
                // After the tutorial, or when no sub-tutorial is pending, play opens title submenu
                // 1. Only an unfinished sub-tutorial starts the State 0 level directly.
                if(TutoDone || !SubTuto){
                    UpdateUI(2000, null, 0);
                    CurrentTitlemenu = 1;
                    break;
                }
                else if(!TutoDone && SubTuto) {
                    SaveJson.get();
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
                        // CheatCode can only be turned on when Debug is true, which it is not by
                        // default.
                        if(Debug){
                            CheatCode=true;
                        }
                        UpdateUI(4001, null, 0);
                        setButton(17, TRUE);
                        break;
                case R.id.tic00:
                    // XOR with true flips the flag each tap.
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
                case R.id.buttonj5:
                    // This blocks the purchase when the new total would pass nbindiceMax. With
                    // Indice 995, Achat0 10 and a max of 999, 1005 > 999, so the cap notice is
                    // shown and the method returns before any purchase flow starts.
                    if ((Indice + ReturnCFG.Achat0) > ReturnCFG.nbindiceMax) {
                        isUpToMax999 = true;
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
                    if ((Indice + ReturnCFG.Achat0) > ReturnCFG.nbindiceMax) {
                        isUpToMax999 = true;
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
                    if ((Indice + ReturnCFG.Achat1) > ReturnCFG.nbindiceMax) {
                        isUpToMax999 = true;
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
                    if ((Indice + ReturnCFG.Achat2) > ReturnCFG.nbindiceMax) {
                        isUpToMax999 = true;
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
                case R.id.gonoteme:
                    UpdateUI(950, null, 0);
                    setButton(20, FALSE);
                    LoadReward();
                break;
                case R.id.share_btn:
                    UpdateUI(950, null, 0);
                    ShowNoteMe = false;
                    // The label is written from the current Indice plus noteMeBonus before
                    // bonusPlusMinus runs, so it shows the total expected after the bonus.
                    if(fromLvlUp==1){
                        TextView bouton_jeton = findViewById(R.id.jbonus1);
                        bouton_jeton.setText(Integer.toString(Indice+ReturnCFG.noteMeBonus));
                    }
                    // The bonus is granted before the store is opened, whether or not the store
                    // launch succeeds.
                    bonusPlusMinus(false,0, ReturnCFG.noteMeBonus);
                    noteMoi();
                break;
                case R.id.dlbtn:
                    BackToMainFromTheMiddle();
                break;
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
                case R.id.Freesku:
                    UpdateUI(101, null, 0);
                    setButton(0, TRUE);
                    LoadReward();
                break;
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
                case R.id.bonus0:
                    // The hint panels are shown only at tutorial step 0. The bonus panel below
                    // opens in every case.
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
                case R.id.GetYourBonusBtn:
                    LevelUp(TRUE);
                    UpdateUI(9001, null, 0);
                    UpdateUI(70, null, 0);
                    setButton(2, FALSE);
                    setButton(0, FALSE);
                break;
                case R.id.QuitButton:
                    finish();
                    // After finish(), System.exit(0) ends the whole process. The activity's normal
                    // teardown may not finish.
                    System.exit(0);
                break;
                case R.id.TwoStarsButton:
                    // Rated is set only by a star press. Without one, panel 9005 is shown instead
                    // of validating.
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

    /**
     * StarNote is the zero-based star index, so Rate ranges from 0 to 4 for star0 to star4.
     */
    private void PressedStars(int StarNote){
        Rate =StarNote;
        Rated = true;
        UpdateUI(9003, null, 0);
    }
    private void LevelUp(boolean heschange) {
        // State 0 adds no level counts and leaves tagReward unchanged. The bonus added below is
        // then whatever the last non-zero-state level set, or 0 if none has run yet.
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
             tagReward = BonusUp(State);
        }

        // Indice is capped at nbindiceMax. With Indice 995, tagReward 10 and a max of 999, 1005 is
        // not below the cap, so Indice becomes 999. A sum exactly equal to the max also takes the
        // else branch, with the same result.
        if ((Indice + tagReward) < ReturnCFG.nbindiceMax) {
            Indice += tagReward;
        } else {
            Indice = ReturnCFG.nbindiceMax;
        }
        // This counts every call, including calls in State 0.
        interstitialnumber++;
        // heschange is only stored here. The next lvlup click reads loadAd to decide whether
        // LoadInterstitial runs.
        loadAd = heschange;
        FadeOutGlobalSCene();
        if (AutoLevel) {
            PassLevel();
        }
    }

    /**
     * The scene is hidden before the next level is loaded. When the game is not over, the task is
     * started and alpha goes back to 1 right after execute() returns, not when the task completes.
     */
    private void FadeOutGlobalSCene(){
        ((LinearLayout) findViewById(R.id.globalscene)).setAlpha(0);
        if(!checkend()) {
            RecupLevel c = new RecupLevel(GamePlay.this);
            c.execute();
            FadeIntGlobalSCene();
        }
        else {
            checkend();
        }
    }

    private void FadeIntGlobalSCene(){
        ((LinearLayout) findViewById(R.id.globalscene)).setAlpha(1);
        // Clearing this flag lets whatToDo explain the special level again on the new level.
        alreadyExplained=false;
    }

    /**
     * layouts and ids are parallel arrays. The same index picks the layout to inflate and the root
     * id used to remove it. Valid indices are 0 to 10, and any other value throws
     * ArrayIndexOutOfBoundsException. inflate must not be null, because unboxing it would throw.
     */
    public void LayoutInflater(int layout,Boolean inflate){
        int[]  layouts = {R.layout.infobulle, R.layout.usebonus, R.layout.freetokens,R.layout.nan,R.layout.buyiteminfo,R.layout.winlayout,R.layout.itemsku,R.layout.backbutton,R.layout.title,R.layout.fourpicsoneword,R.layout.middle};
        int[] ids={R.id.Infobulle,R.id.usebonus,R.id.freetokens,R.id.nan,R.id.buyItemsInfos,R.id.win_layout,R.id.itemsku,R.id.onbackbutton,R.id.MenuMain,R.id.globalscene,R.id.middle};

        RelativeLayout sceneglobal = findViewById(R.id.sceneglobal);
        if(inflate) {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent and then appended on top of sceneglobal,
            // filling it.
            View customView = inflater.inflate(layouts[layout], null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            sceneglobal.addView(customView, params);
        }
        else if(!inflate){
            View Destroy = sceneglobal.findViewById(ids[layout]);
            // Removing a layout that is not present is a no-op.
            if(Destroy!=null){
            sceneglobal.removeView(Destroy);
            }
        }


    }

    /**
     * The reward flag is only set from the earned-reward callback. Closing the ad early leaves
     * RewardBonusOk untouched. With no loaded ad, panel 40 is shown instead.
     */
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

    /**
     * WHatToDo is set even when nothing is shown. The explanation shows at most once per level and
     * never on the title screen. A Speciallevel outside 0 to 2 shows nothing.
     */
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

    public void noteMoi() {
        // The preference is written before either launch, so it is stored even if neither store
        // page opens.
        Noted();
        // The market: scheme is tried first. If no installed app handles it, the web store URL is
        // used. An ActivityNotFoundException from that second start is not caught.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack. MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }
    private void Noted() {
        // apply() writes asynchronously. Reading the preference back right away may not see the
        // value on disk yet.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), MODE_PRIVATE).edit();
        editor.putBoolean(getResources().getString(R.string.dontshowagain), false);
        editor.apply();
    }

}
