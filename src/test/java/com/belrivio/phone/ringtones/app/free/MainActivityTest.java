/*
 * Checks the home screen under Robolectric: the first-start policy dialog, the three section
 * buttons that open the two-page list, the rate button, the exit panel that back opens, and the
 * root of the 3310 screen's layout. Each test starts from a fresh home activity after
 * Host.setUpAsPhone. What the app launches is read from the shadow's queue of started activities.
 * Buttons that end the app are pressed through Host.exitStatusOf, which turns the exit into a
 * returned status.
 */
package com.belrivio.phone.ringtones.app.free;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page for this package, expected from both the rate button and the panel's like
     * button.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.belrivio.phone.ringtones.app.free";

    private MainActivity home;

    @Before
    public void startHome() {
        Host.setUpAsPhone();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksForThePolicyUntilItIsAccepted() {
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Deny exits with status 0 and leaves firstrun unset, so the dialog would show again on
        // the next start.
        assertEquals(0, Host.exitStatusOf(policy.findViewById(R.id.deny)));
        assertTrue(home.getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true));

        // Accept dismisses the dialog and stores firstrun false; a second start then shows no
        // dialog, so the count of shown dialogs stays at one.
        policy.findViewById(R.id.accept).performClick();
        assertFalse(policy.isShowing());
        assertFalse(home.getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void eachSectionButtonOpensTheListWithOnlyItsOwnFlag() {
        int[] buttons = {R.id.btn3310rings, R.id.btn1110rings, R.id.btnAlltones};
        String[] flags = {"is3310click", "is1110click", "isAllclick"};
        Intent sent = null;
        for (int pressed = 0; pressed < buttons.length; pressed++) {
            home.findViewById(buttons[pressed]).performClick();
            sent = shadowOf(home).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), sent.getComponent().getClassName());
            for (int flag = 0; flag < flags.length; flag++) {
                // All three flags are present and each is true only for the pressed button; get
                // returns a Boolean, which is compared with the boxed expectation.
                assertEquals(flags[flag], pressed == flag, sent.getExtras().get(flags[flag]));
            }
        }

        // sent holds the intent from the last button, all tones.
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class, sent).setup().get();
        assertEquals(2, ((ViewPager) list.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(Host.page(list, 0) instanceof RingTone);
        assertTrue(Host.page(list, 1) instanceof Favourite);
    }

    @Test
    public void rateUsOpensTheStorePage() {
        home.findViewById(R.id.btnRateus).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(STORE_PAGE, sent.getDataString());
    }

    @Test
    public void backOpensTheExitPanel() {
        home.onBackPressed();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());

        panel.findViewById(R.id.like).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());

        // No mail app: a bare ACTION_SEND.
        panel.findViewById(R.id.dislike).performClick();
        // With no app resolved for ACTION_SEND, the panel starts a plain send with no target and
        // no extras.
        Intent bare = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, bare.getAction());
        assertNull(bare.getComponent());
        assertNull(bare.getExtras());

        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), gmail);
        panel.findViewById(R.id.dislike).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals(Arrays.asList("feedback@example.com"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("Feedback for " + home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Close ends the app with status 0.
        assertEquals(0, Host.exitStatusOf(panel.findViewById(R.id.close)));
    }

    @Test
    public void activity3310ShowsItsLayout() {
        activity_3310 activity = Robolectric.buildActivity(activity_3310.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the type of the root view is checked.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
