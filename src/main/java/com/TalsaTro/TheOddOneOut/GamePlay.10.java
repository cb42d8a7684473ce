package com.TalsaTro.TheOddOneOut;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlay extends Activity implements View.OnClickListener {

    String CurrentWord;
    Boolean Done;
    String ExplWord;
    boolean FromLvlUp;
    int LVLenCours;
    int LvlId;
    String Position;
    JSONObject RecupCurrentSav;
    String Tokens;
    int actualeasy;
    int actualhard;
    int actualmedium;
    int actualspe;
    Character b;
    int bonusSize;
    Character i;
    int interstitialnumber;
    Character o;
    JSONObject recupLvlMap;
    int rolling;
    Character s;
    String savegamejson;
    String string;
    Character z;
    boolean Debug = false;
    boolean CheatCode = false;
    boolean GlobalTuto = true;
    int TutoExecute = 1;
    Boolean WHatToDo;
    boolean GiveBonusReminder;
    boolean DayBonus;
    boolean TutoDone;
    int HowtoState;
    int Indice;
    int State;
    Boolean pubActive;
    int totalLeveldone;
    boolean Music;
    boolean Sound;
    boolean Vibration;
    int Speciallevel;
    ArrayList<Character> TabStaterep;
    ArrayList<Character> TabStateClav;
    Boolean OnTitle;
    int currentBonusreminder;

    int easyMax, mediumMax, hardMax, speMax;
    BillingClient billingClient;
    boolean BoutiqueActive, mIsPremium = false;
    // The SkuDetails for every product
    SkuDetails Item0;
    SkuDetails Item1;
    SkuDetails Item2;
    SkuDetails Item3;
    SkuDetails Item4;
    String achat00, achat01, achat02, achat03, achat04;
    String img0;

    // this part is in app purchase
    private void InitInAppBilling(){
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

    void CheckNoAds(){
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getPurchasesList() != null) {
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getSku().equals(achat03) && purchase.getPurchaseState() == 1) {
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
        private WeakReference<GamePlay> activityReference;

        //JSon part
        JSONObject GlobalSave = new JSONObject();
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
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.PutInPrefs();
            Lvl = activity.returnTypeString(0);

            ReadJson lecture = ReadJson.get();
            if (lecture == null) {
                lecture = ReadJson.get();
            }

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
                    if (activity.LVLenCours >= basculeID) {
                        activity.LvlId = activity.LVLenCours;
                    }
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            if (activity.State != 0) {
                String rep_Todo = "";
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
            if (result) {
                GamePlay activity = activityReference.get();
                if (activity == null || activity.isFinishing()) {
                    return;

                } else {
                    SaveJson saveMe = SaveJson.get();
                    if (saveMe == null) {
                        saveMe = SaveJson.get();
                    }
                    saveMe.SaveJsonObject(activity.getApplicationContext(),activity.savegamejson,Lvl,activity.LVLenCours,GlobalSave,subObject2,OptionObject,AdsObject);
                }
            }
        }
    }

    private static class LaunchGame extends AsyncTask<Void, Void, String> {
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
                if (result.equals("ok")) {
                    boolean StartupOver = false;
                    if(activity.GiveBonusReminder) { // On ajout le bonus de Reminder et on le fige pour le niveau en cours
                        StartupOver = true;
                        if(activity.currentBonusreminder < 1) {
                            activity.bonusSize= activity.reminderBonus(activity.currentBonusreminder);
                            activity.bonusPlusMinus(false, 0, activity.bonusSize);
                        } else if(activity.currentBonusreminder >= 1){
                            activity.DayBonus = true;
                        }
                    }
                    if(StartupOver){
                        activity.interstitialnumber = 5;
                    }
                    activity.GiveBonusReminder=false;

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
            GamePlay activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            activity.LvlId = 0;
            activity.Done = false;
            ReadJson readJson = ReadJson.get();
            if (readJson == null) {
                readJson = ReadJson.get();
            }
            activity.RecupCurrentSav = readJson.giveJsonInfo(activity.getApplicationContext(), false, activity.savegamejson, Lvl, activity.LVLenCours, "Recuplvl");
            String word = null;
            String availletters = null;
            if (activity.RecupCurrentSav != null) {
                try {
                    activity.LvlId = activity.RecupCurrentSav.getInt(activity.getResources().getString(R.string.id));
                    word = activity.RecupCurrentSav.getString(activity.getResources().getString(R.string.Rep));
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
            ReadJson lecture = readJson;
            if (lecture == null) {
                lecture = ReadJson.get();
            }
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
            if (activity.LVLenCours >= basculeID) {
                activity.LvlId = activity.LVLenCours;
                activity.LvlId = activity.LvlId + 1;
            }
            activity.recupLvlMap = lecture.giveJsonInfo(activity.getApplicationContext(), true, AssetPath, Categories, activity.LvlId, "Recuplvl");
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
                if (result) {
                    activity.StartGame();
                }
            }
        }
    }
}
