package com.TalsaTro.TheOddOneOut;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.util.Map;

/**
 * Game screen Activity; it also receives clicks as a View.OnClickListener.
 */
public class GamePlay extends Activity implements View.OnClickListener {
    Character Dolz, Vide, zero, un, deux, trois, quatre, cinq, six, sept, huit, neuf;
    Character a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;
    Character é, à, ç, è, ê, â, ô, œ, í, á, ó, ù, ú, ñ, X;
    Character ß, ü, ä, ö;//ALLEMAND
    Character ã, õ;// PORTUGAIS
    char CDolz, CVide, Czero, Cun, Cdeux, Ctrois, Cquatre, Ccinq, Csix, Csept, Chuit, Cneuf;
    char Ca, Cb, Cc, Cd, Ce, Cf, Cg, Ch, Ci, Cj, Ck, Cl, Cm, Cn, Co, Cp, Cq, Cr, Cs, Ct, Cu, Cv, Cw, Cx, Cy, Cz;
    char Cé, Cà, Cç, Cè, Cê, Câ, Cô, Cœ, Cí, Cá, Có, Cù, Cú, Cñ, CX;
    char Cß, Cü, Cä, Cö;
    char Cã, Cõ;
    /**
     * Each map goes from a keyboard character to a drawable resource id, filled by GetallChar for
     * the current language.
     */
    Map<Character, Integer> ClavButtonMap;
    Map<Character, Integer> RepButtonMap;
    Map<Character, Integer> BonusButtonMap;
    String string, CurrentLang, Rewarded, Interstitial, savegamejson, GameSave, Tokens, Position;
    String achat00, achat01, achat02, achat03, achat04;
    /**
     * Null whenever no unshown ad is ready. It is set in onAdLoaded and cleared after a dismissal,
     * a failed show or a failed load, so check it for null before showing.
     */
    private InterstitialAd mInterstitialAd;
    int State;

    /**
     * Boxes every C-prefixed char into its Character counterpart, then fills the three drawable
     * maps. ClavButtonMap, RepButtonMap and BonusButtonMap must already exist, or the first put
     * throws NullPointerException. Every key put into one map is also put into the other two,
     * using the lettre, lettreb and lettrevb drawable families; keep that parallel when adding a
     * letter.
     */
    private void GetallChar() {
        // The digit fields, Dolz and Vide are boxed here, but no map entry in this method uses
        // them.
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

        // Order matters because Map.put replaces an existing key. If a language character held the
        // same value as a base letter, the language entry below would win.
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
        // A switch on a String throws NullPointerException when CurrentLang is null, so it must be
        // set before this call. A language with no case keeps only the 26 base letters, without X.
        switch (CurrentLang) {

            case "fr":
                // The same accented character maps to a different drawable in each language: é is
                // fr7 here, es5, pt7 and it4. Only one case runs, so these never collide.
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
                // English adds no accented keys; X uses the fr0 drawables that every language case
                // shares.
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
        // Caches resource strings into fields. getString throws Resources.NotFoundException for a
        // missing id and needs the Activity's resources, so call this only once the Activity has
        // been created.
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
        getResources().getString(R.string.NON_PERSONALIZED);
        getResources().getString(R.string.PERSONALIZED);
        getResources().getString(R.string.npa);
        getResources().getString(R.string.One);
        getResources().getString(R.string.Expl);
        string = getResources().getString(R.string.string);
        getResources().getString(R.string.alpha);
    }

    /**
     * The interstitial request only starts here; it has not finished when Load_Reward runs.
     */
    private void LoadAd() {
        Load_Interstitial();
        Load_Reward();
    }

    /**
     * The ad unit id is re-read from resources on every call, including the reload from the
     * dismiss callback. Loading is asynchronous, so this returns before any ad is ready.
     */
    private void Load_Interstitial() {
        Interstitial = getResources().getString(R.string.Interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        // This Activity is the context for the load, and the callback below keeps a reference to
        // it until the load finishes.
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
                        // Start loading the next interstitial first. A shown interstitial cannot
                        // be shown again, and the new one arrives later through onAdLoaded.
                        Load_Interstitial();
                        // Only in State 4 does closing the ad go on to whatToDo; in any other
                        // state nothing more happens here.
                        if (State == 4)
                            whatToDo();
                        // This runs after the reload request. The replacement is delivered in a
                        // later callback, so this clears only the ad that was just dismissed.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Nothing reloads on this path, so mInterstitialAd stays null until
                        // another Load_Interstitial call succeeds.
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
                // The field stays null and no retry is started here.
                mInterstitialAd = null;
            }
        });
    }


}
