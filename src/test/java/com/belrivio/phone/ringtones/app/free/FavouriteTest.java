/*
 * Drives the favourites page of the two-page list, opened through a real home-screen start under
 * Robolectric, and checks what it shows, plays, stores and asks for. Each test begins with tones 1
 * and 2 marked in the shared "myprefes" file, so the page starts with those two rows visible. The
 * tests read the same preferences back to see what each tap changed. Rows and their buttons are
 * found by resource name, which lets loops walk rows 1 to 25. Work that the page posts, such as a
 * flip after an ad, runs only in Host.idle, so assertions before and after it see both states.
 */
package com.belrivio.phone.ringtones.app.free;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that the hearts write, read back to check each flip.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myprefes", MODE_PRIVATE);
    private Main2Activity list;
    private Favourite favourites;

    @Before
    public void openFavourites() {
        Host.setUpAsPhone();
        // commit rather than apply, so both flags are written before the list is built and the
        // page reads them when it creates its rows.
        prefs.edit().putBoolean("visibility1", true).putBoolean("visibility2", true).commit();
        list = Host.openList(R.id.btnAlltones).get();
        favourites = Host.page(list, 1);
    }

    private View view(String name) {
        // Looks an id up by its resource name, so "ring" + n finds row n and "lring" + n + "play"
        // its play button.
        return favourites.getView().findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    @Test
    public void showsOnlyFavouritesAndRefreshesWhenSwipedTo() {
        for (int n = 1; n <= 25; n++) {
            // Rows 1 and 2 are visible because of the flags set before opening; rows 3 to 25 are
            // hidden.
            assertEquals("ring" + n, n <= 2, view("ring" + n).getVisibility() == View.VISIBLE);
        }

        RingTone tones = Host.page(list, 0);
        // Unmarks tone 2 and marks tone 7 from the list page, leaving flags 1 and 7 set; idle
        // after the swipe lets the page's refresh run, so the visible rows become 1 and 7.
        tones.getView().findViewById(R.id.ring2fav).performClick();
        tones.getView().findViewById(R.id.ring7fav).performClick();
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
        Host.idle();
        for (int n = 1; n <= 25; n++) {
            assertEquals("ring" + n, n == 1 || n == 7, view("ring" + n).getVisibility() == View.VISIBLE);
        }
        assertEquals(R.drawable.heart1, Host.imageOf(view("lring7fav")));

        // A pager that opens on this page marks it visible before its view exists.
        ActivityController<Main2Activity> onFavourites = Robolectric.buildActivity(Main2Activity.class, list.getIntent()).create();
        ((ViewPager) onFavourites.get().findViewById(R.id.pager)).setCurrentItem(1);
        // The activity is only created when page 1 is selected, so that page is marked visible
        // before its view exists; once started and shown, its rows must still match flags 1 and 7.
        favourites = Host.page(onFavourites.start().resume().visible().get(), 1);
        for (int n = 1; n <= 25; n++) {
            assertEquals("ring" + n, n == 1 || n == 7, view("ring" + n).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void playButtonsPlayOneToneAtATime() {
        view("lring2play").performClick();
        // Kept to check below that the next play releases this player rather than leaving two
        // playing.
        MediaPlayer first = favourites.mp;
        assertTrue(first.isPlaying());
        assertEquals(R.raw.a2, shadowOf(first).getSourceResId());
        assertEquals(R.drawable.stop, Host.imageOf(view("lring2play")));

        view("lring1play").performClick();
        // END is a released player's state, so tapping a second row frees the first player and
        // swaps the two icons.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.raw.a1, shadowOf(favourites.mp).getSourceResId());
        assertTrue(favourites.mp.isPlaying());
        assertEquals(R.drawable.play, Host.imageOf(view("lring2play")));
        assertEquals(R.drawable.stop, Host.imageOf(view("lring1play")));

        // A second tap on the playing row stops it and puts its play icon back.
        view("lring1play").performClick();
        assertFalse(favourites.mp.isPlaying());
        assertEquals(R.drawable.play, Host.imageOf(view("lring1play")));

        // Each row plays the tone that tapping it sets.
        int[] rows = {17, 20, 21, 22, 23, 24, 25};
        // Paired by index with rows: row 17 plays sound887, row 20 sound07, row 21 sound08, and so
        // on to row 25 with sound12.
        int[] tones = {R.raw.sound887, R.raw.sound07, R.raw.sound08, R.raw.sound09, R.raw.sound10, R.raw.sound11, R.raw.sound12};
        for (int i = 0; i < rows.length; i++) {
            view("lring" + rows[i] + "play").performClick();
            assertEquals("row " + rows[i], tones[i], shadowOf(favourites.mp).getSourceResId());
        }
    }

    @Test
    public void heartsFlipAndStoreTheirFlag() {
        // Tone 2 starts marked, so the first tap unmarks it and clears its flag, and the second
        // tap restores both.
        view("lring2fav").performClick();
        assertEquals(R.drawable.btnheart1, Host.imageOf(view("lring2fav")));
        assertFalse(prefs.getBoolean("visibility2", true));
        view("lring2fav").performClick();
        assertEquals(R.drawable.heart1, Host.imageOf(view("lring2fav")));
        assertTrue(prefs.getBoolean("visibility2", false));

        // Heart 6 flips on its first tap with no idle needed; the idle afterwards runs whatever
        // that tap posted, so the loop starts clean.
        view("lring6fav").performClick();
        assertEquals(R.drawable.heart1, Host.imageOf(view("lring6fav")));
        assertTrue(prefs.getBoolean("visibility6", false));
        Host.idle();

        for (int n : new int[] {1, 10, 15, 20}) {
            // The starting flag is read rather than assumed, since flag 1 is set and the others
            // are not; the flag changes only once idle runs the posted work, and the icon then
            // matches the new state.
            boolean was = prefs.getBoolean("visibility" + n, false);
            view("lring" + n + "fav").performClick();
            assertEquals(was, prefs.getBoolean("visibility" + n, false));
            Host.idle();
            assertEquals(!was, prefs.getBoolean("visibility" + n, false));
            assertEquals(was ? R.drawable.btnheart1 : R.drawable.heart1, Host.imageOf(view("lring" + n + "fav")));
        }
    }

    @Test
    public void rowTapSetsTheDefaultRingtoneOrNotificationSound() throws Exception {
        // With the storage grant in place, the row tap opens the set-as dialog instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.chooseInSetAsDialog(view("ring1"), R.id.dringtone);
        assertEquals("Ringtone Set Successfully", ShadowToast.getTextOfLatestToast());
        // Row 1's tone is copied under Ringtones and flagged as a ringtone; row 2's goes under
        // notifications.
        Host.assertSetAsDefault("Ringtones/a1.mp3", R.raw.a1, MediaStore.Audio.Media.IS_RINGTONE,
                RingtoneManager.TYPE_RINGTONE);

        Host.chooseInSetAsDialog(view("ring2"), R.id.notiringtone);
        assertEquals("Notification Set Successfully", ShadowToast.getTextOfLatestToast());
        Host.assertSetAsDefault("notifications/a2.mp3", R.raw.a2, MediaStore.Audio.Media.IS_NOTIFICATION,
                RingtoneManager.TYPE_NOTIFICATION);
    }

    @Test
    public void rowTapWithoutStorageAsksOrAfterARefusalOnlyExplains() {
        // The list may already have asked on opening, so the test compares request objects by
        // identity instead of counting requests.
        Object askedOnOpening = shadowOf(list).getLastRequestedPermission();
        int dialogs = ShadowDialog.getShownDialogs().size();

        view("ring1").performClick();
        Object asked = shadowOf(list).getLastRequestedPermission();
        assertNotSame(askedOnOpening, asked);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, shadowOf(list).getLastRequestedPermission().requestedPermissions);

        // Once the platform reports that a rationale should be shown, a tap only toasts an
        // explanation: no new request and no dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        view("ring1").performClick();
        assertSame(asked, shadowOf(list).getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
