package com.belrivio.phone.ringtones.app.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

/**
 * The phone's part for the tests (../shared/NOTES.md, "What the host does"), and the app's screens
 * reached the way a user reaches them.
 */
final class Host {
    private Host() {
    }

    /** The decoder knows every bundled tone, and external storage is mounted. */
    static void setUpAsPhone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the work posted to the main looper, as the phone's looper would. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the home screen, presses a section button and starts the list with its intent. */
    static ActivityController<Main2Activity> openList(int sectionButton) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(sectionButton).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Main2Activity.class, sent).setup();
    }

    /** The list's page fragment at a position, as the ViewPager's adapter tagged it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Main2Activity list, int position) {
        return (T) list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The drawable resource that an image or image button shows. */
    static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Taps a tone's row, which opens the set-as dialog, and picks one of its two choices. */
    static void chooseInSetAsDialog(View row, int choice) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(choice).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The copy holds the raw tone's bytes, its MediaStore row carries the flag, and it is the default. */
    static void assertSetAsDefault(String copyPath, int tone, String flag, int type) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File copy = new File(Environment.getExternalStorageDirectory(), copyPath);
        try (InputStream raw = app.getResources().openRawResource(tone)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        ContentValues row = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(Boolean.TRUE, row.getAsBoolean(flag));
        Uri chosen = RingtoneManager.getActualDefaultRingtoneUri(app, type);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString(), chosen.toString().replaceFirst("/\\d+$", ""));
    }

    /** Clicks a view that ends the app and returns the exit status, keeping the test JVM alive. */
    static int exitStatusOf(View view) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            view.performClick();
        } catch (Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(before);
        }
        throw new AssertionError("the app did not exit");
    }

    private static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }
}
