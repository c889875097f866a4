/*
 * Runs the start screen. On first launch it shows a privacy dialog that cannot be cancelled, and
 * accepting it stores firstrun=false in the PREFERENCE preferences. Three buttons open
 * Main2Activity with exactly one of is3310click, is1110click and isAllclick set true. A banner ad
 * loads at creation and shows or hides from its load callbacks. Back opens an exit dialog that
 * offers a store page for rating, a feedback mail or a process exit.
 */
package com.belrivio.phone.ringtones.app.free;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    CheckBox checkBox;
    ImageButton btn3310rings,btnAllrings;
    ImageButton btn1110rings,btnRateus;
    /**
     * Starts with whatever visibility the layout gives it, then is set to visible or gone by the
     * ad callbacks.
     */
    AdView banner1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn1110rings = findViewById(R.id.btn1110rings);
        btn3310rings = findViewById(R.id.btn3310rings);
        btnAllrings = findViewById(R.id.btnAlltones);

        btnRateus = findViewById(R.id.btnRateus);
        banner1 = findViewById(R.id.startBanner);
        // banner1 must be looked up first, because banner_ad() calls loadAd and setAdListener on
        // it.
        banner_ad();

        SharedPreferences pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Defaults to true when the key was never written, so a fresh install shows the dialog.
        Boolean firstStart = pref.getBoolean("firstrun", true);

        // On first run, the privacy policy must be accepted; denying exits the app
        if (firstStart == true) {
            final Dialog alert = new Dialog(MainActivity.this);
            alert.setContentView(R.layout.activity_privacy_policy);
            // Back and outside taps cannot close it, so only the accept and deny buttons end it.
            alert.setCancelable(false);
            Button accept = alert.findViewById(R.id.accept);
            Button deny = alert.findViewById(R.id.deny);

            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    // After this, firstrun reads false and later launches skip the dialog.
                    edit.putBoolean("firstrun", false).apply();
                    alert.dismiss();
                }
            });
            deny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is stored, so the dialog appears again on the next launch.
                    System.exit(0);
                }
            });
            alert.show();

        }

        btnAllrings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                // Every button sends all three flags with exactly one of them true, so
                // Main2Activity can tell which list was chosen.
                intent.putExtra("is3310click",false);
                intent.putExtra("is1110click",false);
                intent.putExtra("isAllclick",true);
                startActivity(intent);
            }
        });

        btn3310rings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                intent.putExtra("is3310click",true);
                intent.putExtra("is1110click",false);
                intent.putExtra("isAllclick",false);
                startActivity(intent);
            }
        });
        btnRateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store listing link is built from this app's own package name.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        btn1110rings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                intent.putExtra("is3310click",false);
                intent.putExtra("is1110click",true);
                intent.putExtra("isAllclick",false);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; the exit dialog's close icon is the way out.
        open_exit_panel();
    }

    public void banner_ad() {
        // The ads SDK is set up with the id from the banner string resource before the first
        // request.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        banner1.loadAd(adRequest);
        banner1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner1.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // GONE also gives up the banner's layout space when no ad is available.
                banner1.setVisibility(View.GONE);

            }
        });
    }
    public void open_exit_panel() {
        // This dialog keeps the default cancelable behaviour, so back dismisses it and returns to
        // the screen.
        final  Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_exit);
        ImageView like = dialog.findViewById(R.id.like);
        ImageView dislike = dialog.findViewById(R.id.dislike);
        ImageView close = dialog.findViewById(R.id.close);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate_us();
            }
        });
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dislike();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.exit(0);

            }
        });
        dialog.show();
    }

    public void dislike() {

        // Gets no component or type unless a matching app turns up in the loop below.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        PackageManager pm = getPackageManager();
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        // Lists every activity that can handle a send of any MIME type. The list is used only to
        // find the mail app.
        final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        // Direct the feedback mail to the Gmail app if it is installed
        for (int j = 0; j < matches.size(); j++) {
            ResolveInfo best = matches.get(j);
            // Each package whose name contains android.gm overwrites the component, so the last
            // match wins.
            if (best.activityInfo.packageName.contains("android.gm")) {
                emailIntent.setComponent(new ComponentName(best.activityInfo.packageName, best.activityInfo.name));
                emailIntent.setAction(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
                emailIntent.setType("text/html");
                final String appName = getResources().getString(R.string.app_name);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + appName);
            }
        }
        // If nothing matched, the bare ACTION_SEND intent is started; an exception from
        // startActivity becomes a short toast.
        try {
            startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Your phone don't support GMail", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The exit dialog's like icon calls this; it opens the same store link as the Rate Us button.
     */
    public void rate_us() {
        String url = "https://play.google.com/store/apps/details?id="+getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
