package com.TalsaTro.TheOddOneOut;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.ArrayList;
import java.util.Map;

/**
 * Game screen state lives in two lists. TabStaterep is one entry per answer slot: a letter, Vide
 * when empty, or Dolz when revealed. TabStateClav is one entry per keyboard key: an unused letter,
 * Dolz when hidden, or a digit char naming the answer slot that took its letter.
 */
public class GamePlay extends Activity implements View.OnClickListener {
    ArrayList<Character> TabStaterep;
    ArrayList<Character> TabStateClav;
    String CurrentWord;
    String string;
    Boolean WHatToDo;
    String CurrentLang;
    float AlphaBord;

    boolean RewardBonusOk;
    String Rewarded;
    private RewardedAd mRewardedAd;

    int State;
    int Speciallevel;
    int LVLenCours;
    String img0;

    boolean DayBonus;

    Boolean LaunchSpe;

    /**
     * Vide and Dolz are sentinels compared with equals(); they must not collide with any letter or
     * with the digit markers below.
     */
    Character Vide;
    Character Dolz;
    /**
     * The ten digit markers map to answer slots 0-9, so an answer can have at most ten letters.
     */
    Character zero;
    Character un;
    Character deux;
    Character trois;
    Character quatre;
    Character cinq;
    Character six;
    Character sept;
    Character huit;
    Character neuf;
    Character f;
    Character i;
    Character l;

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
                        // The bonus is applied only on dismissal, and only when the flag was set
                        // while the ad showed. A new ad is loaded only in that case.
                        if (RewardBonusOk) {
                            RewardBonusOk = false;
                            bonus0(true);
                            Load_Reward();
                        }
                        // A rewarded ad shows once, so the reference is dropped after dismissal or
                        // failure.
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

    public void reminder() {
        int [] time = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
        String notificationText = getResources().getString(R.string.NewLetterBonus);
        for(int i =0; i <24; i++ ){
            Notification notification = getNotification(notificationText, "My_Channel_" +"0"+"0");
            // first reminder after 23 hours, the others one per day
            int delay;
            // Delays are int milliseconds. The first is 23 h (82,800,000). The last is 24 days,
            // 24*86,400,000 = 2,073,600,000, just under Integer.MAX_VALUE; a 25th day would
            // overflow to a negative delay.
            if(i == 0)delay = (time[i])*  82800000;
            else delay = (time[i])*  3600000*24;
            // Reminders get request codes 1 to 24 through interval+1.
            scheduleNotification(notification, delay, i);

        }
    }

    private void scheduleNotification(Notification notification, int delay, int interval) {
        try {
            Intent notificationIntent = new Intent( this, NotificationPublisher.class);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION,
                    notification);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= 31) {
                // A distinct request code per reminder keeps each PendingIntent separate instead
                // of replacing the previous alarm.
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
            // Elapsed-realtime alarms ignore wall-clock changes. The WAKEUP type fires even when
            // the device sleeps.
            long futureInMillis = SystemClock.elapsedRealtime() + delay;
            AlarmManager alarmManager = (AlarmManager) this
                    .getSystemService(this.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= 19) {
                if (alarmManager != null) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
                }
            } else {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
            }
        } catch (NullPointerException e) {

        }
    }

    private Notification getNotification(String content, String id) {
        Intent intent = new Intent(this, GamePlay.class);
        intent.putExtra("one", true);

        NotificationManager notificationManager ;
        if (Build.VERSION.SDK_INT >= 26 ) {
            notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Channel Name"+id;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    id, name, importance);
            // Creating a channel that already exists does not change its importance, so calling
            // this for every reminder is harmless.
            notificationManager.createNotificationChannel(mChannel);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // The request code comes from the current time, so each notification gets its own
            // content intent.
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

        }else if (Build.VERSION.SDK_INT < 26) {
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
            // This covers request codes 1 to 7 only. Intent extras take no part in PendingIntent
            // matching, so the passed notification does not affect which alarm is found.
            for (int i = 1; i <= 7; i++) {
                try {
                    PendingIntent sender=null;
                    if (Build.VERSION.SDK_INT >= 31) {
                        sender = PendingIntent.getBroadcast(this, i, notIntent, PendingIntent.FLAG_IMMUTABLE);
                    }else {
                        sender = PendingIntent.getBroadcast(this, i, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    if (sender != null) {
                        sender.cancel();
                        alarmManager.cancel(sender);
                    }

                }catch (Exception e) {
                    // The first failure ends the loop, leaving later request codes uncancelled.
                    return;
                }

            }
        }

    }

    int Indice;
    int tagReward;
    int btnid[];
    int repid[];
    int totalLeveldone;

    boolean AutoLevel = false;
    boolean NoCon = false;
    Map<Character, Integer> ClavButtonMap;
    Map<Character, Integer> RepButtonMap;
    Map<Character, Integer> BonusButtonMap;

    ArrayList<Character> clavier;


    public void countBonusUp()  {
        // Indice already includes the reward, so the counter runs from the old value up to Indice.
        // For example, Indice 12 and tagReward 3 count 9 to 12 over 1.5 s.
        final int StartIndice = Indice - tagReward;
        final int EndIndice = Indice;
        final int MaxIndice = ReturnCFG.nbindiceMax;
        // When Indice+tagReward equals the maximum, neither branch runs and nothing animates.
        if (Indice+tagReward>MaxIndice) {
            Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
            TextView btnind = findViewById(R.id.jbonus1);
            btnind.startAnimation(blinkAnimation);
        } else if (Indice+tagReward<MaxIndice) {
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
                    // Rounding keeps the label integral. At fraction 0.5, going 9 to 12 shows
                    // round(10.5) = 11.
                    return Math.round(startValue + (endValue - startValue) * fraction);

                }

            });

            animator.setDuration(1500);
            animator.start();

        }

    }
    private void StartGame() {
        if(checkLayout(R.id.globalscene)) {
            // CurrentWord holds a resource name until it is resolved here. An unknown name falls
            // back to the level's fail word and image.
            if (CheckREssExist(CurrentWord, string)) {
                CurrentWord = getResources().getString(getResourceId(CurrentWord, string, getPackageName()));

            } else if (CheckREssExist(CurrentWord, string) == false) {
                SaveCurrentLevel();
            }
            if (State == 4) {
                ((LinearLayout) findViewById(R.id.btnimg0)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.btnimg1)).setVisibility(View.INVISIBLE);
                Button btn = (Button) findViewById(R.id.bonus0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btn.getLayoutParams();
                params.gravity = Gravity.CENTER;
                btn.setLayoutParams(params);
            }
            if(totalLeveldone>0){
                ((Button)findViewById(R.id.bonus0)).setVisibility(View.VISIBLE);

            }
            // All buttons are reset before saved state is restored, so stale images from the last
            // word don't linger.
            for (int i = 0; i < ReturnCFG.globaltabsize; i++) {
                ((ImageButton) findViewById(repid[i])).setVisibility(View.VISIBLE);
                resetRepButton(i);
            }
            for (int i = 0; i < 12; i++)
                resetClavButton(i);
            if (!CheckClav()) {
                TabStateClav.clear();
                TabStaterep.clear();
            }
            // Answer slots run 0-9. Slots from the word length upward are hidden; a 6-letter word
            // leaves 0-5 visible.
            for (int i = 9; i >= CurrentWord.length(); i--)
                repVisiButton(i);
            if (TabStateClav.isEmpty()) {
                GenNewClav(11);
                SetClav();
            } else if (!TabStateClav.isEmpty()) {
                // Saved state is reused only if it can still spell the word. Otherwise both lists
                // are cleared and rebuilt.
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

            UpdateUI( 400, null, 0);

            ((TextView) findViewById(R.id.btnind)).setText(String.format(getResources().getString(R.string.HeadString),Indice,getResources().getString(R.string.levelNumber),  + (LVLenCours+1)));
            if(totalLeveldone>0)UpdateUI(3, null, 0);


            // AlphaBord 0 means the scene has not faded in yet. Setting it to 1 makes the fade
            // happen once.
            if (AlphaBord == 0) {
                AlphaBord = 1;
                NoCon = false;
                if(checkLayout(R.id.globalscene)) {
                    LinearLayout layout = (LinearLayout) findViewById(R.id.globalscene);
                    layout.setVisibility(View.VISIBLE);
                    layout.animate().alpha(AlphaBord).setDuration(1500);
                }

            }

            if(totalLeveldone<=2 && State!=0){
                StatinBonus();
            }
            if(State==4 && totalLeveldone==0) {
                WHatToDo=true;
                if(LaunchSpe){
                    LaunchSpe=false;
                    whatToDo();

                }
            }
            if(DayBonus){
                DayBonus=false;
                bonus0(true);
            }
            // A fully filled answer is checked at once, as when restoring a finished state.
            if(wordlength(TabStaterep, CurrentWord)) CheckStateRepToWin();

        }

        if(AutoLevel){
            TestCurrentlevel();

        }
    }

    private void SaveCurrentLevel() {
        switch (State) {
            case 4:
                // Special level 1 takes the easy word with the odd image. Any other special level
                // takes the shadow pair and resets Speciallevel to 0.
                if (Speciallevel == 1) {
                    CurrentWord = (String) getResources().getString(R.string.easyFailWord);
                    img0 = getResources().getString(R.string.SpeFailImgodd);
                } else {
                    CurrentWord = (String) getResources().getString(R.string.speFailWord);
                    img0= getResources().getString(R.string.SpeFailImgshadow);
                    Speciallevel=0;
                }
                break;

            case 1:
                CurrentWord = (String) getResources().getString(R.string.easyFailWord);
                img0= getResources().getString(R.string.easyFailImg);
                break;

            case 2:
                CurrentWord = (String) getResources().getString(R.string.mediumFailWord);
                img0 = getResources().getString(R.string.MediumFailImg);
                break;

            case 3:
                CurrentWord = (String) getResources().getString(R.string.hardFailWord);
                img0= getResources().getString(R.string.HardFailImg);
                break;
        }

    }


    /**
     * This appends to both lists without clearing them. The answer list has one Vide per letter
     * only if it was empty first, which ChkClav requires.
     */
    private void GenNewClav(int ClavLimit) {
        clavier = genClavier(CurrentWord, ReturnCFG.clavLong, CurrentLang, true);

        for (int i = 0; i < clavier.size(); i++)
            TabStateClav.add(clavier.get(i));

        for (int i = 0; i < CurrentWord.length(); i++)
            TabStaterep.add(Vide);

        // Keys 0-11 exist. Those at or past the generated keyboard size are hidden.
        for (int i = ClavLimit; i >= TabStateClav.size(); i--)
            clavVisiButton(i);


    }

    // Checks whether the saved answer and keyboard state can still spell the current word
    private boolean ChkClav(String currentWord, ArrayList<Character> tabRep, ArrayList<Character> tabClav) {
        boolean ValClav = false;
        try {
            ArrayList<Character> listwithchar = new ArrayList<Character>(tabClav);
            // The answer list must have exactly one slot per letter, or the saved state is
            // rejected.
            if (!(currentWord.length() == tabRep.size()))
                return ValClav = false;

            else if ((currentWord.length() == tabRep.size())) {
                for (int i = 0; i < currentWord.length(); i++) {
                    ValClav = true;
                    // A slot already holding the right letter, or a revealed slot, needs no key.
                    if (!(currentWord.charAt(i) == tabRep.get(i)) && tabRep.get(i) != Dolz) {
                        ValClav = false;
                        for (int j = 0; j < listwithchar.size(); j++) {
                            if (Character.isLetter(listwithchar.get(j))) {
                                if (listwithchar.get(j) == currentWord.charAt(i)) {
                                    // Matches are removed from a copy, so one key can't satisfy
                                    // two positions.
                                    listwithchar.remove(j);
                                    ValClav = true;
                                    break;
                                }

                            } else if (!Character.isLetter(listwithchar.get(j))) {
                                if (!(listwithchar.get(j).equals(Dolz))) {
                                    // a digit on the keyboard points to the answer slot holding its letter
                                    int cmp = Integer.parseInt(String.valueOf(listwithchar.get(j)));
                                    char s = tabRep.get(cmp);
                                    if (tabRep.get(cmp).equals(currentWord.charAt(i))) {
                                        ValClav = true;
                                        listwithchar.remove(j);
                                        break;

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){return false;}

        return ValClav;
    }

    private void SetClav() {
        for (int i = 0; i < TabStateClav.size(); i++) {
            if (Character.isLetter(TabStateClav.get(i))) {
                // Only unused letters get an image. Digit markers and Dolz keys are restored by
                // recupSate.
                if (i < btnid.length) UpdateKeyboard(ClavButtonMap.get(TabStateClav.get(i)),btnid[i]);
            }
        }
    }

    private void UpdateKeyboard(int i,int Idb) {
        Drawable drawable= getResources().getDrawable(i);
        ImageButton btn = (ImageButton) findViewById(Idb);
        btn.setImageDrawable(drawable);

    }

    private void HideButton(int i) {
        ImageButton btn = (ImageButton) findViewById(i);
        btn.setVisibility(View.INVISIBLE);
    }

    private void recupSate() {

        for (int i = 0; i < TabStateClav.size(); i++) {

            // Keys already used show empty, hidden keys stay hidden, and answer letters come back
            // from the lists.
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
                    // A revealed slot shows the bonus image of the word's own letter at that
                    // position.
                    UpdateKeyboard( BonusButtonMap.get(CurrentWord.charAt(j)),repid[j]);
                }
            }

        }
    }

    public void pressedButton(int i) {
        // The key must still hold an unused letter and the answer must not be full.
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
                    // The key now stores the slot index as a digit, which is how pressedrep finds
                    // it again.
                    TabStateClav.set(i, tabkey[j]);
                    CheckStateRepToWin();
                    return;
                }
        }
    }


    public void pressedrep(int i) {
        // Empty and bonus-revealed slots can't be taken back.
        if (TabStaterep.size()>i && TabStaterep.get(i).equals(Vide) == false && TabStaterep.get(i).equals(Dolz) == false) {
            UpdateKeyboard(R.drawable.lettreempty,repid[i]);
            Character c = TabStaterep.get(i);
            TabStaterep.set(i, Vide);
            char[] tabkey = {zero, un, deux, trois,
                    quatre, cinq, six, sept,
                    huit, neuf};
            for (int j = 0; j < TabStateClav.size(); j++) {
                // Each marker is set by one key only, so the first match is the key that gave the
                // letter.
                if (TabStateClav.get(j).equals(tabkey[i])) {
                    UpdateKeyboard(ClavButtonMap.get(c),btnid[j]);
                    TabStateClav.set(j, c);

                    break;
                }
            }
        }
    }

}
