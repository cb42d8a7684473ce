package com.TalsaTro.TheOddOneOut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs the app as Android does, from its launcher, and plays it as a player would. */
final class App {
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** MainActivity as the launcher starts it. */
    static ActivityController<MainActivity> launcher() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return main;
    }

    /** The launch, then GamePlay as MainActivity hands over to it. */
    static ActivityController<GamePlay> start() {
        return game(launcher().get());
    }

    /** GamePlay as MainActivity hands over to it. */
    static ActivityController<GamePlay> game(MainActivity main) {
        ActivityController<GamePlay> game = Robolectric.buildActivity(GamePlay.class, shadowOf(main).getNextStartedActivity()).setup();
        idle(100);
        return game;
    }

    /** A player past the first-level tutorial, with tokens. */
    static ActivityController<GamePlay> returningPlayer(int tokens) {
        MainActivity main = launcher().get();
        SaveJson.get().changejson(main, "savegame.json", "GameSave", 0, "HowTo", 1);
        SaveJson.get().changejson(main, "savegame.json", "GameSave", 0, "Tokens", tokens);
        return game(main);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(3000);
    }

    /** From the title: Play, then the mode's button. */
    static void playMode(GamePlay game, int modeButton) {
        tap(game, R.id.play);
        tap(game, modeButton);
    }

    /** Presses, for each empty slot, a key that holds its letter. */
    static void spell(GamePlay game) {
        for (int slot = 0; slot < game.CurrentWord.length(); slot++) {
            if (game.TabStaterep.get(slot).equals(game.Vide)) {
                game.findViewById(game.btnid[game.TabStateClav.indexOf(game.CurrentWord.charAt(slot))]).performClick();
            }
        }
        idle(3000);
    }

    /** Spells the word, takes the tokens and goes on with lvlup. */
    static void winLevel(GamePlay game) {
        spell(game);
        tap(game, R.id.GetYourBonusBtn);
        tap(game, R.id.lvlup);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static JSONObject save(Context context) throws Exception {
        return new JSONObject(JsonFile.get().JsonReader(context, false, "savegame.json"));
    }

    static JSONObject gameSave(Context context) throws Exception {
        return save(context).getJSONArray("GameSave").getJSONObject(0);
    }

    /** Calls one of GamePlay's private rules. */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
