/*
 * Plays part of the game through the activity lifecycle and checks what a pause leaves in the save
 * file and in the "apprater" preferences. It then checks that a restart restores it, that a broken
 * save is rebuilt from that backup, and that reminder alarms are set. halfWayThroughLevelTwo is
 * the shared setup. Each test stops and destroys its controller before starting another activity,
 * which reads the files the last one left.
 */
package com.TalsaTro.TheOddOneOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Saving, restoring and the daily reminders. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** Wins easy level 1 and types one letter of level 2, then leaves the app. */
    private static GamePlay halfWayThroughLevelTwo(ActivityController<GamePlay> controller) {
        GamePlay game = controller.get();
        App.playMode(game, R.id.btneasy);
        App.winLevel(game);
        // This is the first answer slot still holding game.Vide. The key tapped is the one whose
        // letter the word has at that slot, found through TabStateClav and btnid.
        int slot = game.TabStaterep.indexOf(game.Vide);
        game.findViewById(game.btnid[game.TabStateClav.indexOf(game.CurrentWord.charAt(slot))]).performClick();
        // The save is read only after the pause, and App.idle(100) lets posted work finish first.
        controller.pause();
        App.idle(100);
        return game;
    }

    @Test
    public void progressAndAHalfSolvedLevelComeBackAtTheNextStart() throws Exception {
        ActivityController<GamePlay> controller = App.start();
        GamePlay game = halfWayThroughLevelTwo(controller);
        List<Character> answer = new ArrayList<>(game.TabStaterep);
        List<Character> keys = new ArrayList<>(game.TabStateClav);
        JSONObject saved = App.gameSave(game);
        // One easy win at this point pays 3 tokens.
        assertEquals(3, saved.getInt("Tokens"));
        assertEquals(1, saved.getInt("easyDone"));
        // EasyLevel entry 1 holds level 2, with its three answer slots and twelve keys stored as
        // strings.
        JSONObject level = App.save(game).getJSONArray("EasyLevel").getJSONObject(1);
        assertEquals(3, level.getString("Rep").length());
        assertEquals(12, level.getString("Keyboard").length());
        // The same counts sit in the "apprater" preferences, which the next test relies on when
        // the file is unusable.
        SharedPreferences backup = game.getSharedPreferences("apprater", 0);
        assertEquals(3, backup.getInt("Tokens", 0));
        assertEquals(1, backup.getInt("easyDone", 0));
        controller.stop().destroy();

        GamePlay again = App.start().get();
        assertEquals("Continue", App.text(again, R.id.play));
        assertEquals(3, again.Indice);
        App.playMode(again, R.id.btneasy);
        // Level 2's word is "cat", and both the half-filled slots and the key order return
        // exactly.
        assertEquals("cat", again.CurrentWord);
        assertEquals(answer, again.TabStaterep);
        assertEquals(keys, again.TabStateClav);
    }

    @Test
    public void anUnreadableOrIncompleteSaveIsRebuiltAndFilledFromTheBackup() throws Exception {
        ActivityController<GamePlay> controller = App.start();
        GamePlay game = halfWayThroughLevelTwo(controller);
        controller.stop().destroy();
        File save = new File(game.getFilesDir(), "savegame.json");
        JSONObject incomplete = App.save(game);
        // Removing HowTo from GameSave leaves JSON that parses but is incomplete.
        incomplete.getJSONArray("GameSave").getJSONObject(0).remove("HowTo");

        // There are two damage cases: a truncated text that cannot be parsed, and the incomplete
        // document.
        for (String broken : new String[] {"{\"GameSave\":", incomplete.toString()}) {
            Files.write(save.toPath(), broken.getBytes());
            ActivityController<GamePlay> next = App.start();
            GamePlay again = next.get();
            assertEquals(3, again.Indice);
            assertEquals(1, again.actualeasy);
            // In both cases the progress comes back from the preferences, and the rebuilt save
            // holds all 450 EasyLevel entries.
            assertEquals(450, App.save(again).getJSONArray("EasyLevel").length());
            App.playMode(again, R.id.btneasy);
            assertEquals("cat", again.CurrentWord);
            next.pause();
            App.idle(100);
            // After the next pause, the restored counts are in the file again.
            assertEquals(3, App.gameSave(again).getInt("Tokens"));
            assertEquals(1, App.gameSave(again).getInt("easyDone"));
            next.stop().destroy();
        }
    }

    @Test
    public void leavingWithAModeUnfinishedSetsTwentyFourDailyReminders() {
        ActivityController<GamePlay> controller = App.start();
        GamePlay game = controller.get();
        // Pausing right after the start leaves every mode unfinished, which gives 24 alarms.
        controller.pause();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(24, scheduled.size());
        long now = SystemClock.elapsedRealtime();
        List<Long> hours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Whole hours from now, with 23, 48 and 576 (24 days) among them.
            hours.add((alarm.getTriggerAtMs() - now) / 3_600_000L);
        }
        assertTrue(hours.contains(23L) && hours.contains(48L) && hours.contains(24L * 24));

        // Firing the first alarm posts the notification read below.
        alarms.fireAlarm(scheduled.get(0));
        App.idle(100);
        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A free letter is waiting for you", shadowOf(posted).getContentText().toString());

        // Resuming cancels every scheduled alarm.
        controller.resume();
        App.idle(100);
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Opening the game through the notification's intent skips the title and lands on the play
        // scene.
        Intent fromReminder = shadowOf(posted.contentIntent).getSavedIntent();
        GamePlay opened = Robolectric.buildActivity(GamePlay.class, fromReminder).setup().get();
        App.idle(3000);
        assertFalse(opened.OnTitle);
        assertNotNull(opened.findViewById(R.id.globalscene));
        assertEquals("one letter from the first levels' help, one from the reminder",
                2, opened.TabStaterep.stream().filter(opened.Dolz::equals).count());
    }
}
