/*
 * Exercises the tone-list page, page 0 of the list, as each section button on the home screen
 * opens it. It checks which sections show, that one MediaPlayer plays at a time and stops when the
 * activity pauses, and that some plays and hearts wait for the loaded ad to close before acting.
 * It also checks that hearts persist in the "myprefes" file and that a set-as choice copies the
 * raw tone to external storage and makes it the default. The last two tests follow the permission
 * path: storage first, then the write-settings screen. Host.idle marks the ad closing, since it
 * runs the work that the page posted.
 */
package com.belrivio.phone.ringtones.app.free;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingToneTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUpAsPhone();
    }

    private RingTone open(int sectionButton) {
        // Builds a fresh home screen and list on each call, so a reopened page reads its hearts
        // from preferences again.
        return Host.page(Host.openList(sectionButton).get(), 0);
    }

    private View view(RingTone list, int id) {
        return list.getView().findViewById(id);
    }

    @Test
    public void eachSectionShowsItsOwnTones() {
        int[] buttons = {R.id.btn3310rings, R.id.btn1110rings, R.id.btnAlltones};
        // Row i gives whether layout3310 and layout1110 show for button i: each single section
        // shows its own layout, and all tones shows both.
        boolean[][] shown = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < buttons.length; i++) {
            RingTone list = open(buttons[i]);
            assertEquals(shown[i][0], view(list, R.id.layout3310).getVisibility() == View.VISIBLE);
            assertEquals(shown[i][1], view(list, R.id.layout1110).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void playButtonsPlayOneToneAtATime() {
        ActivityController<Main2Activity> screen = Host.openList(R.id.btnAlltones);
        RingTone list = Host.page(screen.get(), 0);

        view(list, R.id.ring1play).performClick();
        // Kept to check below that the next play releases it, END being a released player's state.
        MediaPlayer first = list.mp;
        assertTrue(first.isPlaying());
        assertEquals(R.raw.a1, shadowOf(first).getSourceResId());
        assertEquals(R.drawable.stop, Host.imageOf(view(list, R.id.ring1play)));

        view(list, R.id.ring4play).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(list.mp.isPlaying());
        // Row 4 plays a5, the same tone that choosing row 4 copies in the ringtone test below.
        assertEquals(R.raw.a5, shadowOf(list.mp).getSourceResId());
        assertEquals(R.drawable.play, Host.imageOf(view(list, R.id.ring1play)));
        assertEquals(R.drawable.stop, Host.imageOf(view(list, R.id.ring4play)));

        view(list, R.id.ring4play).performClick();
        assertFalse(list.mp.isPlaying());
        assertEquals(R.drawable.play, Host.imageOf(view(list, R.id.ring4play)));

        // Each row plays the tone that tapping it sets.
        int[] plays = {R.id.ring20play, R.id.ring21play, R.id.ring22play, R.id.ring24play};
        // Paired by index with plays: row 20 plays sound07, row 21 sound08, row 22 sound09 and row
        // 24 sound11.
        int[] tones = {R.raw.sound07, R.raw.sound08, R.raw.sound09, R.raw.sound11};
        for (int i = 0; i < plays.length; i++) {
            view(list, plays[i]).performClick();
            assertEquals(tones[i], shadowOf(list.mp).getSourceResId());
        }

        view(list, R.id.ring25play).performClick();
        assertTrue(list.mp.isPlaying());
        assertEquals(R.raw.sound12, shadowOf(list.mp).getSourceResId());
        // Pausing the activity stops the playing tone and resets its icon to play.
        screen.pause();
        assertFalse(list.mp.isPlaying());
        assertEquals(R.drawable.play, Host.imageOf(view(list, R.id.ring25play)));
    }

    @Test
    public void adGatedPlaysStartOnceTheAdCloses() {
        RingTone list = open(R.id.btnAlltones);
        // Rows 6, 13, 19 and 23 play only after an ad; the tones pair with them by index.
        int[] gated = {R.id.ring6play, R.id.ring13play, R.id.ring19play, R.id.ring23play};
        int[] tones = {R.raw.a8, R.raw.knick_knack, R.raw.sound06, R.raw.sound10};
        for (int i = 0; i < gated.length; i++) {
            View play = view(list, gated[i]);
            MediaPlayer before = list.mp;
            play.performClick();
            // Before idle the tap has not replaced the player, so nothing new plays yet; idle runs
            // the play that the closing ad posted, and the icon turns to stop.
            assertSame(before, list.mp);
            Host.idle();
            assertTrue(list.mp.isPlaying());
            assertEquals(tones[i], shadowOf(list.mp).getSourceResId());
            assertEquals(R.drawable.stop, Host.imageOf(play));
        }
    }

    @Test
    public void adGatedPlaysActAtOnceWithNoAdLoaded() {
        RingTone list = open(R.id.btnAlltones);
        int[] gated = {R.id.ring6play, R.id.ring13play, R.id.ring19play, R.id.ring23play};
        for (int id : gated) {
            View play = view(list, id);
            play.performClick(); // uses up the loaded ad
            // With the ad used up, the second tap plays at once, before any idle; the assertion
            // message names the button on failure.
            play.performClick();
            assertTrue(list.mp.isPlaying());
            assertEquals(list.getResources().getResourceEntryName(id), R.drawable.stop, Host.imageOf(play));
            // Runs what the first tap posted before the next button is tried.
            Host.idle();
        }
    }

    @Test
    public void heartsFlipAndAreRemembered() {
        RingTone list = open(R.id.btnAlltones);
        SharedPreferences prefs = app.getSharedPreferences("myprefes", MODE_PRIVATE);

        // Tone 2 starts unmarked here: the first tap fills the heart and sets its flag, and the
        // second clears both.
        view(list, R.id.ring2fav).performClick();
        assertEquals(R.drawable.heart1, Host.imageOf(view(list, R.id.ring2fav)));
        assertTrue(prefs.getBoolean("visibility2", false));
        view(list, R.id.ring2fav).performClick();
        assertEquals(R.drawable.btnheart1, Host.imageOf(view(list, R.id.ring2fav)));
        assertFalse(prefs.getBoolean("visibility2", true));

        // Heart 6 shows the loaded ad but flips at once.
        view(list, R.id.ring6fav).performClick();
        assertEquals(R.drawable.heart1, Host.imageOf(view(list, R.id.ring6fav)));
        assertTrue(prefs.getBoolean("visibility6", false));
        // Idle runs what heart 6's ad posted, so it cannot act during the loop.
        Host.idle();

        int[] gated = {R.id.ring1fav, R.id.ring10fav, R.id.ring15fav, R.id.ring20fav};
        String[] keys = {"visibility1", "visibility10", "visibility15", "visibility20"};
        for (int i = 0; i < gated.length; i++) {
            // Hearts 1, 10, 15 and 20 wait for the ad: before idle the icon and flag are
            // unchanged, and after it both show the mark.
            view(list, gated[i]).performClick();
            assertEquals(R.drawable.btnheart1, Host.imageOf(view(list, gated[i])));
            assertFalse(prefs.getBoolean(keys[i], false));
            Host.idle();
            assertEquals(R.drawable.heart1, Host.imageOf(view(list, gated[i])));
            assertTrue(prefs.getBoolean(keys[i], false));
        }

        // A new list reads the flags back: the five marked hearts are filled, and heart 2,
        // unmarked above, is empty.
        RingTone reopened = open(R.id.btnAlltones);
        for (int id : new int[] {R.id.ring1fav, R.id.ring6fav, R.id.ring10fav, R.id.ring15fav, R.id.ring20fav}) {
            assertEquals(R.drawable.heart1, Host.imageOf(view(reopened, id)));
        }
        assertEquals(R.drawable.btnheart1, Host.imageOf(view(reopened, R.id.ring2fav)));
    }

    @Test
    public void ringtoneChoiceCopiesTheToneAndMakesItTheDefaultRingtone() throws Exception {
        // The storage grant lets the row tap open the set-as dialog instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.chooseInSetAsDialog(view(open(R.id.btnAlltones), R.id.txtring4), R.id.dringtone);
        assertEquals("Ringtone Set Successfully", ShadowToast.getTextOfLatestToast());
        // Exactly one MediaStore insert, so setting a tone adds a single row.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        // Row 4's tone a5 lands at Ringtones/a5.mp3 on external storage, with IS_RINGTONE set, and
        // becomes the default ringtone.
        Host.assertSetAsDefault("Ringtones/a5.mp3", R.raw.a5, MediaStore.Audio.Media.IS_RINGTONE, RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void notificationChoiceCopiesTheToneAndMakesItTheDefaultNotificationSound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.chooseInSetAsDialog(view(open(R.id.btnAlltones), R.id.txtring17), R.id.notiringtone);
        assertEquals("Notification Set Successfully", ShadowToast.getTextOfLatestToast());
        // Row 17's tone sound887 goes under notifications with IS_NOTIFICATION set and becomes the
        // default notification sound.
        Host.assertSetAsDefault("notifications/sound887.mp3", R.raw.sound887, MediaStore.Audio.Media.IS_NOTIFICATION,
                RingtoneManager.TYPE_NOTIFICATION);
    }

    @Test
    public void rowTapAsksForTheGrantsItLacks() {
        RingTone list = open(R.id.btnAlltones);
        Main2Activity activity = (Main2Activity) list.getActivity();
        // The list may already have asked on opening, so request objects are compared by identity.
        Object askedOnOpening = shadowOf(activity).getLastRequestedPermission();
        int dialogs = ShadowDialog.getShownDialogs().size();

        view(list, R.id.txtring1).performClick();
        assertNotSame(askedOnOpening, shadowOf(activity).getLastRequestedPermission());
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The request goes to the platform without any dialog from the app.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Storage is granted but the write-settings app op is errored, so the next tap sends the
        // user to the write-settings screen for this package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        view(list, R.id.txtring1).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, sent.getAction());
        assertEquals("package:" + app.getPackageName(), sent.getDataString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void grantedStorageAnswerOpensTheWriteSettingsScreen() {
        Main2Activity activity = Host.openList(R.id.btn3310rings).get();
        String[] asked = {WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clearNextStartedActivities(); // the list's own request on opening

        // Request code 1 with a denial, or with an empty result, starts nothing.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1, asked, new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A grant starts the write-settings screen; the result reaches the pages through
        // Main2Activity, which hands it to each of its fragments.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, sent.getAction());
        assertEquals("package:" + app.getPackageName(), sent.getDataString());
        // No second screen is started, even though the activity hands the result to both pages.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
