package com.TalsaTro.TheOddOneOut;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;

/**
 * Activity for the play screen, its overlays and the title menu. whatisDiplay records which
 * overlay is open, and each closing case sets it back to 0.
 */
public class GamePlay extends Activity implements View.OnClickListener{

    String CurrentLang;
    int LVLenCours;
    int actualeasy, actualhard, actualmedium, actualspe;
    int easyMax, hardMax, mediumMax, speMax;
    String img0;
    private AdView mAdView;
    private RewardedAd mRewardedAd;
    String prix0, prix1, prix2, prix3, prix4;
    String string;
    int tagReward;
    int Rate;
    boolean ValidStar, NoteLaunched, LaunchNote, AfterBanner, TutoDone;
    Boolean ShowNoteMe;
    int Indice, State;
    Boolean pubActive;
    int totalLeveldone;
    int Speciallevel;
    String[] Explanation;
    boolean TryBonus0;
    float AlphaBord;
    boolean BoutiqueActive, Noprice;
    Boolean onTuto;
    int whatisDiplay;
    int CurrentTitlemenu;
    int Whatthebonus;
    ArrayList<String> levelimage;

    /**
     * Shows, hides or refreshes one part of the screen, chosen by info. Most overlays come in
     * open/close pairs (40/41, 50/51, 70/71, 100/101, 600/601, 1000/1001, 5000/5001, 6000/6001,
     * 3000/3001, 4000/4001). newdraw and id are read only by cases 300, 500 and 900.
     */
    public void UpdateUI(int info,String newdraw, int id) {
        // Any exception ends the call silently, such as a missing view, a bad index or unboxing a
        // null Boolean field. Steps that already ran stay applied, so a failure halfway through
        // can leave an overlay half set up.
        try {
            // One fade-out is loaded per call. Only cases 1 and 71 use it, and each call gets its
            // own listener.
            Animation Stop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
            switch (info)
            {
                case 0: {
                    LinearLayout ouinon = (LinearLayout) findViewById(R.id.globalscene);
                    LinearLayout containerplancheheader = (LinearLayout) findViewById(R.id.clav2);
                    LinearLayout sb = (LinearLayout) findViewById(R.id.Gloveclav);
                    ouinon.setVisibility(View.VISIBLE);
                    setButton(1,null);
                    UpdatecenterBTN();
                }break;
                case 1: {
                    RelativeLayout BonusPanel = (RelativeLayout) findViewById(R.id.Infobulle);
                    if (BonusPanel != null && BonusPanel.isShown()){
                        BonusPanel.startAnimation(Stop);
                        // The listener is attached after startAnimation. This still works because
                        // the animation only starts running on the next frame, so onAnimationEnd
                        // is not missed.
                        Stop.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {}
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The hide is posted as a new message rather than done inside the
                                // end callback. It therefore runs after the animation has finished
                                // its own end handling.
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
                        // This is called right away, not when the fade ends.
                        LayoutInflater(0,false);
                    }
                    ((ImageButton) findViewById(R.id.lettre0)).clearAnimation();
                    ((LinearLayout) findViewById(R.id.Gloveclav)).setVisibility(View.INVISIBLE);

                } break;
                case 2: {
                    // The blink is started only while the tutorial is unfinished. Case 1 clears
                    // it.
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
                case 8:
                {
                    // Nothing happens if the bonus overlay is already inflated, so a repeated call
                    // does not inflate it twice.
                    if (!checkLayout(R.id.usebonus)) {
                        LayoutInflater(1,true);
                        // TryBonus0 picks the reveal prompt. In that mode the rating, shop and
                        // back rows are hidden and the glove hint is shown.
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
                            LinearLayout Owntokens = (LinearLayout) findViewById(R.id.freenoteme);
                            // The shop row stays visible only when BoutiqueActive is true.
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
                    // Closing does nothing unless the overlay is actually inflated.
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
                    // The rating prompt is shown at most once. NoteLaunched stops it from coming
                    // back, and LaunchNote is cleared so it has to be requested again.
                    if (LaunchNote && !NoteLaunched) {
                        NoteLaunched = true;
                        LaunchNote = false;
                        jetonsgratos.setVisibility(View.GONE);
                        jetons.setVisibility(View.GONE);
                        infos.setText(getResources().getString(R.string.NoteTheapp));
                        LinearLayout One = (LinearLayout)findViewById(R.id.Onestar);
                        // ValidStar is reset so that the second star row shows only after case
                        // 9004 runs.
                        ValidStar = false;
                        ((Button) findViewById(R.id.BackNan)).setText(getResources().getString(R.string.ratebtn2));
                        LaunchNoteRate();
                        ((LinearLayout) findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                        One.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Checked after the rating prompt, so a pending rating request takes priority
                    // over the "not enough" panel.
                    if (Indice < GoodBonus() && Whatthebonus == 2){
                        fl.setVisibility(View.VISIBLE);
                        NoRating.setVisibility(View.VISIBLE);
                        whatisDiplay = 3;
                        break;
                    }
                    // Without a loaded rewarded ad, both token rows are hidden and only the "no
                    // video" message stays.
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
                case 41: {
                    // Resets everything case 40 may have changed: the token rows, both star rows
                    // and the back-button label.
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
                case 70:
                {
                    // Inflation is skipped if the win layout already exists. The rest of the case
                    // runs on every call and refreshes the texts and rows.
                    if (!checkLayout(R.id.win_layout)) LayoutInflater(5,true);
                    LinearLayout ins = (LinearLayout) findViewById(R.id.InfoNextStep);

                    // onTuto must be non-null here. Unboxing null throws, and the catch then ends
                    // the call before the win panel is shown.
                    if (onTuto){
                        FrameLayout glovehand = (FrameLayout) findViewById(R.id.GloveBoxe);
                        glovehand.setVisibility(View.VISIBLE);
                    }

                    // The next-step hint appears only in State 1, after at least one level, and
                    // while actualeasy is below NextStep4.
                    if (totalLeveldone > 0 && State == 1) {
                        if (actualeasy < ReturnCFG.NextStep4) {
                            ins.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.TextNextstep)).setText(String.format(getResources().getString(R.string.NextstepBonus), BonusUp(State), ReturnNextStep(), ReturnNextBonus()));
                        }
                    }
                    // Shown when ads are on and totalLeveldone is above both displaypub and
                    // ShowPreums. It also needs either ShowNoteMe to be false or totalLeveldone to
                    // be past displayNoteMax, so it does not compete with the rating row.
                    if (pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && !ShowNoteMe || pubActive && totalLeveldone > ReturnCFG.displaypub && totalLeveldone > ReturnCFG.ShowPreums && totalLeveldone > ReturnCFG.displayNoteMax) {
                        LinearLayout pub = (LinearLayout) findViewById(R.id.Winitempreums);
                        pub.setVisibility(View.VISIBLE);
                    }
                    // The rating row needs ShowNoteMe, no earlier prompt, and totalLeveldone below
                    // displayNoteMax. It also needs either totalLeveldone above displayNoteMe or
                    // Indice below 44.
                    if (ShowNoteMe && totalLeveldone > ReturnCFG.displayNoteMe && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched || ShowNoteMe && Indice < 44 && totalLeveldone < ReturnCFG.displayNoteMax && !NoteLaunched) {
                        LinearLayout noteMe = (LinearLayout) findViewById(R.id.NoteMyGame);
                        Button notebtn = (Button)findViewById(R.id.NoteBonus);
                        TextView infos = (TextView) findViewById(R.id.NoteTxt);
                        infos.setText(String.format(getResources().getString(R.string.NoteApp),ReturnCFG.noteMeBonus));
                        notebtn.setText(getResources().getString(R.string.ExtraData));
                        notebtn.setBackgroundResource(2131099759);
                        noteMe.setVisibility(View.VISIBLE);
                    }

                    LinearLayout ab = (LinearLayout) findViewById(R.id.WinAdBanner);
                    // The extra banner on the win panel needs both AfterBanner and pubActive.
                    if(AfterBanner && pubActive){
                        ab.setVisibility(View.VISIBLE);
                    }
                    FrameLayout youWin = (FrameLayout) findViewById(R.id.win_layout);
                    TextView infosreward = (TextView) findViewById(R.id.xxtokens);
                    TextView indicevalue = (TextView) findViewById(R.id.jbonus1);
                    infosreward.setText(String.format(getResources().getString(R.string.plusbonustokens), tagReward));
                    indicevalue.setText(String.valueOf(Indice));
                    // Called after the reward and Indice texts are written.
                    countBonusUp();

                    whatisDiplay = 5;
                    youWin.setVisibility(View.VISIBLE);
                }break;
                case 71:
                {
                    // The fade and the clean-up run only when the win layout is present.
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
                                        // The panel becomes INVISIBLE, not GONE. The optional rows
                                        // that case 70 may have shown are reset to GONE so the
                                        // next win starts clean.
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

                    // Noprice swaps every purchase button to the same background. Their price
                    // labels are still set below.
                    if (Noprice){
                        J100.setBackgroundResource(R.drawable.playpausestop);
                        J5.setBackgroundResource(R.drawable.playpausestop);
                        J25.setBackgroundResource(R.drawable.playpausestop);
                        J50.setBackgroundResource(R.drawable.playpausestop);
                        preums.setBackgroundResource(R.drawable.playpausestop);
                    }
                    // The premium item is hidden when ads are off or not yet shown. Case 101 makes
                    // it visible again on close.
                    if (!pubActive || totalLeveldone <= ReturnCFG.displaypub ){
                        Preums.setVisibility(View.GONE);
                    }
                    // prix0 to prix4 go onto the buttons as they are. A null price leaves the
                    // label empty.
                    J5.setText(prix0);
                    J25.setText(prix1);
                    J50.setText(prix2);
                    preums.setText(prix3);
                    J100.setText(prix4);
                    // Each token amount comes from ReturnCFG: Achat0 goes to 5, Achat1 to 25,
                    // Achat2 to 50 and Achat4 to 100. Achat3 is not shown here.
                    prices25.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat1));
                    prices50.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat2));
                    prices100.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat4));
                    prices5.setText(String.format(getResources().getString(R.string.plusbonustokens),ReturnCFG.Achat0));

                    sku.setVisibility(View.VISIBLE);

                    whatisDiplay = 6;
                }break;
                case 101:{
                    if (checkLayout(R.id.itemsku)){
                        FrameLayout sku = (FrameLayout) findViewById(R.id.itemsku);
                        LinearLayout preums = (LinearLayout) findViewById(R.id.itempreums);
                        // Restored because case 100 may have hidden it, and the same inflated view
                        // can be reused.
                        preums.setVisibility(View.VISIBLE);
                        sku.setVisibility(View.INVISIBLE);
                        whatisDiplay = 0;
                        LayoutInflater(6,false);
                    }return;
                }
                case 600:{
                    whatisDiplay = 8;
                    LayoutInflater(7,true);
                    setButton(9,false);
                    FrameLayout onbb = (FrameLayout) findViewById(R.id.onbackbutton);
                    onbb.setVisibility(View.VISIBLE);
                    // The center button is changed only when the game scene exists behind the
                    // back-button overlay.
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
                case 1000:{
                    // The title menu is built only once. If MenuMain is already inflated, nothing
                    // changes.
                    if (!checkLayout(R.id.MenuMain)){
                        LayoutInflater(8,true);
                        CurrentTitlemenu = 0;
                        ImageView titimg = (ImageView) findViewById(R.id.ftitleview);
                        titimg.setImageDrawable(DrawableRes("titre"+CurrentLang));
                        Button play = (Button) findViewById(R.id.play);
                        // "New" is shown only to a player with no tutorial done and no level
                        // finished. Everyone else sees "Continue".
                        if (!TutoDone && totalLeveldone == 0){
                            play.setText(getResources().getString(R.string.Nouveau));
                        }else play.setText(getResources().getString(R.string.Continuer));
                    }return;
                }case 1001:{
                    if (checkLayout(R.id.MenuMain)){
                        LayoutInflater(8,false);
                    }
                }break;
                case 2000:{
                    //*****************Niveau
                    if (checkLayout(R.id.MenuMain)){
                        // Everything here depends on MenuMain being inflated. Without it, the
                        // level choice does nothing.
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

                        // Order matters: each later setBackground replaces the one before it. A
                        // finished mode always ends on the completed background, even if it is
                        // still below its unlock threshold.
                        if (actualeasy >= easyMax){
                            // getDrawable(int, Theme) exists only from API 21. Older devices use
                            // the one-argument form.
                            ve.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }
                        // Easy has no unlock check. Medium, hard and special are compared against
                        // their ReturnCFG thresholds.
                        if (totalLeveldone < ReturnCFG.unlockMedium){
                            vm.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(2131099751, getApplicationContext().getTheme()) : getResources().getDrawable(2131099751));
                        }
                        if (actualmedium >= mediumMax){
                            vm.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }
                        if (totalLeveldone < ReturnCFG.unlockHard){
                            vh.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(2131099751, getApplicationContext().getTheme()) : getResources().getDrawable(2131099751));
                        }

                        if (actualhard >= hardMax){
                            vh.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.fndopaverde, getApplicationContext().getTheme()) : getResources().getDrawable(R.drawable.fndopaverde));
                        }

                        // Special has three states. It is locked below unlockSpe, has a separate
                        // background when unlocked but unfinished, and is overridden when
                        // complete.
                        if (totalLeveldone < ReturnCFG.unlockSpe){
                            vs.setBackground(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(2131099751, getApplicationContext().getTheme()) : getResources().getDrawable(2131099751));
                        }else if (actualspe < speMax){
                            vs.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(2131099748, getApplicationContext().getTheme()) : getResources().getDrawable(2131099748));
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
                case 300:{
                    // With a null type, newdraw must include the type, as in "drawable/name". If
                    // nothing matches, the id is 0, getDrawable throws, and the catch ends the
                    // call.
                    int id2 = getResources().getIdentifier(newdraw,null,getPackageName());
                    ImageButton but = (ImageButton) findViewById(id);
                    but.setImageDrawable(getResources().getDrawable(id2));
                }break;
                case 400:
                {
                    String[] img = null;
                    // State 0 skips loading, and whatever levelimage already holds is displayed.
                    if (State !=0 ) {
                        String getlevel = null;
                        // If the resource named by img0 and string is absent, the level falls back
                        // to easyFailImage.
                        if (CheckREssExist(img0, string)) getlevel = getResources().getString(getResourceId(img0, string, getPackageName()));
                        else if (!CheckREssExist(img0, string)) getlevel = getResources().getString(R.string.easyFailImage);
                        // The level string is a comma-separated list of image names. For example,
                        // "a,b" gives levelimage entries Levels+"a"+jpg and Levels+"b"+jpg, and
                        // Explanation entries "a" and "b".
                        img = getlevel.split(",");



                        for (int i = 0; i < img.length; i++) {
                            // add(i, ...) inserts rather than replaces. levelimage must be empty
                            // here, or earlier entries shift to the end; case 9000 clears it for
                            // that reason.
                            levelimage.add(i, getResources().getString(R.string.Levels) + img[i] + getResources().getString(R.string.jpg));
                            // Explanation must hold at least as many slots as there are names.
                            // Otherwise the catch stops the loop and no images are loaded.
                            Explanation[i] = img[i];
                        }

                    }
                    int[] ImgEntite = {R.id.img1, R.id.img2, R.id.img3, R.id.img4}, explain={R.id.imgexpl0,R.id.imgexpl1,R.id.imgexp2,R.id.imgexpl3};
                    if(!(State == 4)){
                        // At most four images are shown. Extra names are ignored, and missing ones
                        // leave the matching views as they were.
                        for (int i = 0; i < 4; i++) {
                            if (i < levelimage.size()) {
                                LoadImage(0, levelimage.get(i), ImgEntite[i]);
                                // Explanation images are loaded only in States 1 and 2.
                                if (State == 1 || State == 2) LoadImage(1, levelimage.get(i), explain[i]);
                            }
                        }
                    }else if (State == 4){
                        // In State 4, Speciallevel 1 uses the normal four-image grid. Any other
                        // value shows only the first image in the single large view, which needs
                        // levelimage to be non-empty.
                        if (Speciallevel == 1){
                            for (int i = 0; i < 4; i++) {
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
                            // Moves the bonus button to bottom center for the single-image layout.
                            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                            bonus.setLayoutParams(layoutParams);
                            LoadImage(0, levelimage.get(0), R.id.bsimg0);
                        }
                    }
                }break;
                case 5000:{
                    if (!checkLayout(R.id.globalscene)){
                        LayoutInflater(9,true);
                        LinearLayout scene = (LinearLayout)findViewById(R.id.globalscene);
                        // The alpha is applied only when the scene is newly inflated. An existing
                        // scene keeps its current alpha.
                        scene.setAlpha(AlphaBord);
                    }
                }break;
                case 5001:{
                    if (checkLayout(R.id.globalscene)){
                        LayoutInflater(9,false);
                    }
                    return;
                }case 6000:{
                    LayoutInflater(10,true);
                }break;
                case 6001:{
                    if (checkLayout(R.id.middle)){
                        LayoutInflater(10,false);
                    }return;
                }
                case 3000:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.optionMenu);
                    // Options are refreshed before the panel becomes visible.
                    MajOption();
                    op.setVisibility(View.VISIBLE);
                }break;
                case 3001:
                {
                    FrameLayout op = (FrameLayout) findViewById(R.id.optionMenu);
                    op.setVisibility(View.GONE);
                    // Closing options or credits returns CurrentTitlemenu to 1.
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
                case 5:
                {
                    // Only re-shows the scene if it is inflated. It never inflates it.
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
                case 8000:{
                    FrameLayout hand = (FrameLayout) findViewById(R.id.Hand);
                    Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkloop);
                    hand.startAnimation(blink);
                }break;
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
                    b1.setVisibility(View.GONE);
                    ((Button) findViewById(R.id.plus)).setVisibility(View.GONE);
                    FrameLayout FMATS = (FrameLayout) findViewById(R.id.btnplus);
                    FMATS.setVisibility(View.GONE);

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
                        // mAdView must be non-null whenever pubActive is true. Case 9001 uses it
                        // unconditionally.
                        mAdView.setVisibility(View.VISIBLE);
                        Adbanner.setVisibility(View.VISIBLE);
                    } else if (!pubActive) {
                        //Si pas de pub (si pas d'adbanner actif)
                        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) sverif.getLayoutParams();
                        // Without an ad banner, the next-button area gets a larger weight in its
                        // LinearLayout.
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
                    // LVLenCours must fall within the NewZoom table, and the chosen index must
                    // exist in levelimage, which case 400 fills. Calling this a second time
                    // without case 400 finds an empty list, and the catch ends the call.
                    LoadImage(0, levelimage.get(NewZoom[LVLenCours]), R.id.bsimg0);
                    // Cleared so the next case 400 inserts into an empty list.
                    levelimage.clear();
                }break;
                case 9001:
                {
                    //Afficher le bloc Jetons HEADER ET BOD
                    ((Button) findViewById(R.id.btnindlvlchoice)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.plus)).setVisibility(View.VISIBLE);
                    FrameLayout plusmatsB = (FrameLayout) findViewById(R.id.btnplus);
                    plusmatsB.setVisibility(View.VISIBLE);

                    LinearLayout containerjetonheader = (LinearLayout) findViewById(R.id.clav1);
                    LinearLayout containerplancheheader = (LinearLayout) findViewById(R.id.clav2);
                    containerjetonheader.setVisibility(View.VISIBLE);
                    containerplancheheader.setVisibility(View.VISIBLE);

                    //Cacher le bloc suivant explaination et ad
                    LinearLayout sverif = (LinearLayout) findViewById(R.id.Adbanner);
                    // If mAdView is null, the catch stops here, and the banner, next-button and
                    // explanation rows stay visible.
                    mAdView.setVisibility(View.GONE);
                    sverif.setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.Nextbtnlayout)).setVisibility((View.GONE));
                    ((LinearLayout) findViewById(R.id.explaination)).setVisibility((View.GONE));
                }break;
                case 9003:
                {
                    // Etoiles de notation : dorees jusqu'a Rate, blanches ensuite
                    int[] stars = {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4};
                    int[] starDrawables = {R.drawable.whiteratestar, R.drawable.goldratestar};
                    // Stars 0 through Rate are gold and the rest are white. For example, Rate 2
                    // gives three gold and two white. A Rate of -1 leaves all five white, and any
                    // Rate of 4 or more makes all five gold.
                    for (int i = 0; i < 5; i++) {
                        ((ImageButton) findViewById(stars[i])).setImageDrawable(i <= Rate ? getResources().getDrawable(starDrawables[1]) : getResources().getDrawable(starDrawables[0]));
                    }
                }break;
                case 9004:
                {
                    // The second star row is revealed only once, until case 40 or 41 resets
                    // ValidStar.
                    if (!ValidStar) {
                        ValidStar = true;
                        ((LinearLayout) findViewById(R.id.TwoStars)).setVisibility(View.VISIBLE);
                    }
                }break;
                case 9005:
                {
                    TextView infos = (TextView) findViewById(R.id.infoGame);
                    infos.setText(getResources().getString(R.string.PlzRateBefore));
                    Animation rateBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rateblink);
                    // 2000 ms replaces whatever duration the animation resource sets.
                    rateBlink.setDuration(2000L);
                    infos.startAnimation(rateBlink);
                }break;
                default:
                {
                }break;
            }
        }catch(Exception e){return;}

    }
}
