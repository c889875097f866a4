/*
 * Lists bundled raw audio tones so the user can preview each one, mark it as a favourite, and
 * install it as the phone's default ringtone or notification sound, with Mobile Ads banners and an
 * interstitial around some of these actions. onCreateView wires twenty-five numbered rows, and
 * every row has three parts. A text row opens a dialog to pick ringtone or notification. A play
 * button shares one MediaPlayer with the other rows. A heart button stores its state as a boolean
 * named visibility1 to visibility25 in the "myprefes" preferences. Playback state is kept in
 * per-row btnonce flags and in image tags that hold drawable ids, and Resetbool and
 * setotherButtons clear them so only one tone sounds at a time. Installing a tone copies the raw
 * resource to a file, finds or inserts its MediaStore row and passes that row's URI to
 * RingtoneManager, once the storage and write-settings grants are in place.
 */
package com.belrivio.phone.ringtones.app.free;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.MODE_PRIVATE;

/**
 * Every view of every row is a separate field, and each row is wired by its own listener block. A
 * row number N links txtringN, btnplayN, btnfavN, btnonceN and the preference key visibilityN. A
 * new row needs all five, plus entries in setotherButtons, Resetbool and ChangeImagesStart, to
 * take part in playback reset and favourite restore.
 */
public class RingTone extends Fragment {

    /**
     * Builds the screen in one pass: inflates the layout, reads which tone section the launching
     * intent asked for, starts ad loads, asks for storage permission, then attaches every row's
     * listeners. The anonymous listeners read fields such as mp, prefes and mInterstitialAd at
     * click time, not copies taken here, so each click sees the current player and ad object.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ringtones_fragment, container, false);
        // One editor is created per view and kept in prefes, and every heart handler writes
        // through it. ChangeImagesStart reads through its own handle on the same file, so both
        // places must keep the "myprefes" name and MODE_PRIVATE in step for saved hearts to come
        // back.
        prefes = getActivity().getSharedPreferences("myprefes",MODE_PRIVATE).edit();

        layout3310=v.findViewById(R.id.layout3310);
        layout1110=v.findViewById(R.id.layout1110);


        // getExtras() must return a bundle: the hosting activity has to be started with extras, or
        // this line throws before anything is shown. Each flag defaults to false when its key is
        // absent. A bundle with none of the three keys leaves both layouts as the XML declares and
        // loads only banner1.
        boolean is3310click = getActivity().getIntent().getExtras().getBoolean("is3310click");
        boolean is1110click = getActivity().getIntent().getExtras().getBoolean("is1110click");
        boolean isAllclick = getActivity().getIntent().getExtras().getBoolean("isAllclick");

        // The interstitial must exist before requestNewInterstitial runs below and before any
        // handler calls isLoaded or setAdListener on it. This is the single ad instance shared by
        // every ad-gated heart and play button in the fragment.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

        // banner1 is always loaded by banner_ad. banner2 and banner3 are loaded only when the
        // branch below chooses a section that uses them.
        banner1=v.findViewById(R.id.main_banner1);
        banner2=v.findViewById(R.id.main_banner2);
        banner3=v.findViewById(R.id.main_banner3);

        // The interstitial load is asynchronous. Taps that come before it completes find isLoaded
        // false and act at once, without an ad.
        requestNewInterstitial();
        banner_ad();

        // The flags are tested in order, so the first true one wins. For example, with is3310click
        // and isAllclick both true, only layout3310 is shown and only banner2 loads besides
        // banner1.
        if (is3310click){
            layout3310.setVisibility(View.VISIBLE);
            layout1110.setVisibility(View.GONE);
            banner_ad_bottom();
        }else if (is1110click){
            layout3310.setVisibility(View.GONE);
            layout1110.setVisibility(View.VISIBLE);
            banner_ad_smart();
        }else if (isAllclick){
            layout3310.setVisibility(View.VISIBLE);
            layout1110.setVisibility(View.VISIBLE);
            banner_ad_bottom();
            banner_ad_smart();
        }

        // This runs on every view creation, so the storage prompt can appear each time the view is
        // built while the grant is missing. Row taps call it again when they find the permission
        // still absent.
        requestPermission();//request permission for android API 23--


        // Each txtring view is the tappable body of one tone row. The number in its id matches the
        // play and heart buttons of the same row.
        txtring1 = v.findViewById(R.id.txtring1);
        txtring2 = v.findViewById(R.id.txtring2);
        txtring3 = v.findViewById(R.id.txtring3);
        txtring4 = v.findViewById(R.id.txtring4);
        txtring5 = v.findViewById(R.id.txtring5);
        txtring6 = v.findViewById(R.id.txtring6);
        txtring7 = v.findViewById(R.id.txtring7);
        txtring8 = v.findViewById(R.id.txtring8);
        txtring9 = v.findViewById(R.id.txtring9);
        txtring10 = v.findViewById(R.id.txtring10);
        txtring11 = v.findViewById(R.id.txtring11);
        txtring12 = v.findViewById(R.id.txtring12);
        txtring13 = v.findViewById(R.id.txtring13);
        txtring14 = v.findViewById(R.id.txtring14);
        txtring15 = v.findViewById(R.id.txtring15);
        txtring16 = v.findViewById(R.id.txtring16);
        txtring17 = v.findViewById(R.id.txtring17);
        txtring18 = v.findViewById(R.id.txtring18);
        txtring19 = v.findViewById(R.id.txtring19);
        txtring20 = v.findViewById(R.id.txtring20);
        txtring21 = v.findViewById(R.id.txtring21);
        txtring22 = v.findViewById(R.id.txtring22);
        txtring23 = v.findViewById(R.id.txtring23);
        txtring24 = v.findViewById(R.id.txtring24);
        txtring25 = v.findViewById(R.id.txtring25);

        // A tap on row 1 has three outcomes on API 23 and above. With storage permission and the
        // write-settings grant, the tone dialog opens. With storage permission but no
        // write-settings grant, the system page for this package's write-settings toggle opens
        // instead. Without storage permission, the request is shown again. Below API 23 both
        // grants come from the manifest at install time, so the dialog opens directly.
        txtring1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings.System.canWrite exists only from API 23, so this version check must
                // stay in front of it.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Storage permission is checked first because the installers write a copy of
                    // the tone to external storage before touching system settings.
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // Passes the raw resource id and the file name the copy will get. The
                            // name is also stored as the MediaStore title, so rows must use
                            // distinct names: two rows sharing one would share one copied file and
                            // install the same audio.
                            showselectToneDialog(R.raw.a1,"a1.mp3");
                        } else {
                            // The package: URI opens this app's own write-settings page, and
                            // FLAG_ACTIVITY_NEW_TASK starts it as a separate task. The dialog does
                            // not open afterwards; the user has to tap the row again after
                            // returning.
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else {
                        // The result of this request comes back asynchronously, so this tap ends
                        // here and the row has to be tapped again once permission is granted.
                        requestPermission();
                    }
                } else {
                    // On pre-23 devices both checks are skipped, and the dialog's two buttons rely
                    // on permissions granted at install time.
                    showselectToneDialog(R.raw.a1,"a1.mp3");
                }
            }
        });


        // Row 2 uses the same three-way gate as row 1 and installs raw a2 as a2.mp3. For example,
        // with storage granted but canWrite false, this tap only opens the settings page, and the
        // dialog appears on the first tap after that grant.
        txtring2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        // Checked on every tap rather than cached, because the write-settings
                        // toggle can be turned off in system settings between taps.
                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a2,"a2.mp3");
                        } else {
                            // The same per-package settings page that row 1 opens; taps on
                            // different rows end at one shared toggle for the whole app.
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        // Reached only when storage permission is missing. requestPermission also
                        // shows a toast if the system reports that a rationale should be shown.
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a2,"a2.mp3");
                }
            }
        });
        // Row 3 installs raw a3 as a3.mp3. Installing from this row a second time reuses the
        // existing copy, because both installers skip copying when the file already exists.
        txtring3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a3,"a3.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a3,"a3.mp3");
                }
            }
        });
        // Row 4 is bound to raw a5 and a5.mp3, the same resource btnplay4 previews, so the tone
        // heard on this row is the one installed. Change both listeners together if the mapping
        // moves.
        txtring4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a5,"a5.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a5,"a5.mp3");
                }
            }
        });
        // Row 5 is bound to raw a7, matching btnplay5. The name a7.mp3 becomes both the copied
        // file's name and the MediaStore title of a newly inserted row.
        txtring5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {

                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a7,"a7.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a7,"a7.mp3");
                }
            }
        });
        // Row 6 installs raw a8 as a8.mp3. Unlike btnplay6 and btnfav6, this row shows no
        // interstitial before its dialog.
        txtring6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a8,"a8.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a8,"a8.mp3");
                }
            }
        });
        // Row 7 is bound to raw a9 and a9.mp3, in step with btnplay7. The resource is named here
        // rather than derived from the row number, so each row's mapping is edited by hand.
        txtring7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.a9,"a9.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a9,"a9.mp3");
                }
            }
        });
        // Row 8 installs raw badinerie as badinerie.mp3. The same name passed to both installers
        // yields two copies, one in the Ringtones folder and one in the notifications folder.
        txtring8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.badinerie,"badinerie.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.badinerie,"badinerie.mp3");
                }
            }
        });
        // Row 9 installs raw frog as frog.mp3 through the storage and write-settings gate. On a
        // device without mounted external storage, the copy goes to the app cache directory
        // instead.
        txtring9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.frog,"frog.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.frog,"frog.mp3");
                }
            }
        });
        // Row 10 uses the resource name hurdy_gurdy unchanged for the file, so the copy on disk is
        // hurdy_gurdy.mp3, and that string is also the MediaStore title.
        txtring10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.hurdy_gurdy,"hurdy_gurdy.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.hurdy_gurdy,"hurdy_gurdy.mp3");
                }
            }
        });
        // Row 11 installs raw jumping as jumping.mp3. Like every row, it checks the grants on each
        // tap, so revoking either grant later sends the user back through the prompt or the
        // settings page.
        txtring11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.jumping,"jumping.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.jumping,"jumping.mp3");
                }
            }
        });
        // Row 12 installs raw kick as kick.mp3, the same tone btnplay12 previews.
        txtring12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.kick,"kick.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.kick,"kick.mp3");
                }
            }
        });
        // Row 13 installs raw knick_knack as knick_knack.mp3. btnplay13 shows an interstitial
        // first, but this row opens its dialog without one.
        txtring13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.knick_knack,"knick_knack.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.knick_knack,"knick_knack.mp3");
                }
            }
        });
        // Row 14 installs raw sound02 as sound02.mp3. The copy is written only if no file of that
        // name exists yet in the target folder.
        txtring14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound02,"sound02.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound02,"sound02.mp3");
                }
            }
        });
        // Row 15 installs raw sound03 as sound03.mp3. Its heart, btnfav15, is ad-gated, but this
        // text row is not.
        txtring15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound03,"sound03.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound03,"sound03.mp3");
                }
            }
        });
        // Row 16 installs raw sound04 as sound04.mp3 and follows the same storage, then
        // write-settings, order as the other rows.
        txtring16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound04,"sound04.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound04,"sound04.mp3");
                }
            }
        });
        // Row 17 installs raw sound887 as sound887.mp3, matching btnplay17's preview resource.
        txtring17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Write Setting permission for android API 23--
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound887,"sound887.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound887,"sound887.mp3");
                }
            }
        });
        // Row 18 installs raw sound05 as sound05.mp3. The toast shown after a choice depends only
        // on whether the copy succeeded.
        txtring18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound05,"sound05.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound05,"sound05.mp3");
                }
            }
        });
        // Row 19 installs raw sound06 as sound06.mp3. btnplay19 gates its preview behind the
        // interstitial, but this row does not.
        txtring19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound06,"sound06.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound06,"sound06.mp3");
                }
            }
        });
        // Row 20 installs raw sound07 as sound07.mp3 through the shared gate.
        txtring20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {

                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound07,"sound07.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound07,"sound07.mp3");
                }

            }
        });
        // Row 21 installs raw sound08 as sound08.mp3. If external storage is not mounted, the copy
        // goes to the cache directory and the rest of the steps run unchanged.
        txtring21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound08,"sound08.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound08,"sound08.mp3");
                }
            }
        });
        // Row 22 installs raw sound09 as sound09.mp3, the same resource btnplay22 plays.
        txtring22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound09,"sound09.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound09,"sound09.mp3");
                }

            }
        });
        // Row 23 installs raw sound10 as sound10.mp3. Its play button shows an interstitial first,
        // but this row does not.
        txtring23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound10,"sound10.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound10,"sound10.mp3");
                }
            }
        });
        // Row 24 installs raw sound11 as sound11.mp3 through the same gate.
        txtring24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound11,"sound11.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound11,"sound11.mp3");
                }
            }
        });
        // Row 25, the last row, installs raw sound12 as sound12.mp3. Adding a row 26 would need a
        // new block like this one, plus new fields and entries in the helper methods.
        txtring25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {


                        if (Settings.System.canWrite(getActivity())) {
                            showselectToneDialog(R.raw.sound12,"sound12.mp3");
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound12,"sound12.mp3");
                }
            }
        });


        // Creates a starting player on raw ringtone1 that is never started in this file. It lets
        // the first play tap find mp non-null and take the start branch, which stops and releases
        // this instance before creating the chosen tone's player.
        mp = MediaPlayer.create(getContext(),R.raw.ringtone1);



        btnplay1=v.findViewById(R.id.ring1play);
        btnfav1=v.findViewById(R.id.ring1fav);
        btnplay2=v.findViewById(R.id.ring2play);
        btnfav2=v.findViewById(R.id.ring2fav);
        btnplay3=v.findViewById(R.id.ring3play);
        btnfav3=v.findViewById(R.id.ring3fav);
        btnplay4=v.findViewById(R.id.ring4play);
        btnfav4=v.findViewById(R.id.ring4fav);
        btnplay5=v.findViewById(R.id.ring4play);
        btnfav5=v.findViewById(R.id.ring4fav);

        // Each ringNplay and ringNfav id pair belongs to row N. Play-button tags are not set here
        // and are first written when that row starts playing.
        btnplay1=v.findViewById(R.id.ring1play);
        btnfav1=v.findViewById(R.id.ring1fav);
        btnplay2=v.findViewById(R.id.ring2play);
        btnfav2=v.findViewById(R.id.ring2fav);
        btnplay3=v.findViewById(R.id.ring3play);
        btnfav3=v.findViewById(R.id.ring3fav);
        btnplay4=v.findViewById(R.id.ring4play);
        btnfav4=v.findViewById(R.id.ring4fav);
        btnplay5=v.findViewById(R.id.ring5play);
        btnfav5=v.findViewById(R.id.ring5fav);
        btnplay6=v.findViewById(R.id.ring6play);
        btnfav6=v.findViewById(R.id.ring6fav);
        btnplay7=v.findViewById(R.id.ring7play);
        btnfav7=v.findViewById(R.id.ring7fav);
        btnplay8=v.findViewById(R.id.ring8play);
        btnfav8=v.findViewById(R.id.ring8fav);
        btnplay9=v.findViewById(R.id.ring9play);
        btnfav9=v.findViewById(R.id.ring9fav);
        btnplay10=v.findViewById(R.id.ring10play);
        btnfav10=v.findViewById(R.id.ring10fav);
        btnplay11=v.findViewById(R.id.ring11play);
        btnfav11=v.findViewById(R.id.ring11fav);
        btnplay12=v.findViewById(R.id.ring12play);
        btnfav12=v.findViewById(R.id.ring12fav);
        btnplay13=v.findViewById(R.id.ring13play);
        btnfav13=v.findViewById(R.id.ring13fav);
        btnplay14=v.findViewById(R.id.ring14play);
        btnfav14=v.findViewById(R.id.ring14fav);
        // For rows 15 to 19 the heart is looked up before the play button. Each lookup stands
        // alone, so the order has no effect.
        btnfav15=v.findViewById(R.id.ring15fav);
        btnplay15=v.findViewById(R.id.ring15play);
        btnfav16=v.findViewById(R.id.ring16fav);
        btnplay16=v.findViewById(R.id.ring16play);
        btnfav17=v.findViewById(R.id.ring17fav);
        btnplay17=v.findViewById(R.id.ring17play);
        btnfav18=v.findViewById(R.id.ring18fav);
        btnplay18=v.findViewById(R.id.ring18play);
        btnfav19=v.findViewById(R.id.ring19fav);
        btnplay19=v.findViewById(R.id.ring19play);
        btnplay20=v.findViewById(R.id.ring20play);
        btnfav20=v.findViewById(R.id.ring20fav);
        btnplay21=v.findViewById(R.id.ring21play);
        btnfav21=v.findViewById(R.id.ring21fav);
        btnplay22=v.findViewById(R.id.ring22play);
        btnfav22=v.findViewById(R.id.ring22fav);
        btnplay23=v.findViewById(R.id.ring23play);
        btnfav23=v.findViewById(R.id.ring23fav);
        btnplay24=v.findViewById(R.id.ring24play);
        btnfav24=v.findViewById(R.id.ring24fav);
        btnplay25=v.findViewById(R.id.ring25play);
        btnfav25=v.findViewById(R.id.ring25fav);

        // Must run after the heart buttons are bound and before any heart tap. The heart handlers
        // parse the tag that this call writes, and a heart with no tag would throw at
        // getTag().toString().
        ChangeImagesStart();

        // Heart 1 is ad-gated. If the interstitial has loaded, the tap only shows the ad, and the
        // favourite flips when the ad is closed. If no ad is ready, it flips at once. Either way a
        // listener is installed, so closing an ad also starts loading the next one.
        btnfav1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoaded decides between showing the ad and toggling immediately. Each loaded
                // interstitial can be shown once, so a second tap right after showing takes the
                // immediate path until the reload finishes.
                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }else {
                    // The tag holds the drawable id set by ChangeImagesStart or by the previous
                    // tap, boxed as an Integer; toString and parseInt turn it back into an int for
                    // the comparison. btnheart1 means not a favourite, so this branch marks it and
                    // stores visibility1 as true.
                    if(Integer.parseInt(btnfav1.getTag().toString())==R.drawable.btnheart1){
                        btnfav1.setImageResource(R.drawable.heart1);
                        btnfav1.setTag(R.drawable.heart1);
                        // visibility1 is the only saved favourite state for row 1.
                        // ChangeImagesStart reads the same key to restore the heart the next time
                        // the view is built.
                        prefes.putBoolean("visibility1",true);
                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                    else
                    {
                        // Any tag other than btnheart1, in practice heart1, flips the heart back
                        // to not-favourite and stores false.
                        btnfav1.setImageResource(R.drawable.btnheart1);
                        btnfav1.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility1",false);

                        prefes.commit();
                        prefes.apply();


                    }

                }
                // The interstitial keeps only one listener, and every ad-gated button replaces it
                // on each tap. When an ad closes, the handler of the ad-gated button tapped last
                // decides what happens.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        // Starts the next load first, so a later ad-gated tap can show a fresh ad.
                        requestNewInterstitial();

                        // Repeats the toggle from the no-ad branch, so the tap that brought up the
                        // ad still flips heart 1, just after the ad rather than before it.
                        if(Integer.parseInt(btnfav1.getTag().toString())==R.drawable.btnheart1){
                            btnfav1.setImageResource(R.drawable.heart1);
                            btnfav1.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility1",true);
                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }

                        else
                        {
                            btnfav1.setImageResource(R.drawable.btnheart1);
                            btnfav1.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility1",false);

                            prefes.commit();
                            prefes.apply();
                        }
                    }
                });



            }
        });
        // Heart 2 toggles at once with no ad. Two taps bring it back to where it started, heart1
        // to btnheart1 and back, and visibility2 is rewritten each time.
        btnfav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav2.getTag().toString())==R.drawable.btnheart1){
                    btnfav2.setImageResource(R.drawable.heart1);
                    btnfav2.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility2",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav2.setImageResource(R.drawable.btnheart1);
                    btnfav2.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility2",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);

                }

            }
        });
        // Heart 3 flips on visibility3. Starting from btnheart1, a tap sets image and tag to
        // heart1 and stores true; the next tap sees heart1 and goes back to btnheart1 and false.
        btnfav3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav3.getTag().toString())==R.drawable.btnheart1){
                    btnfav3.setImageResource(R.drawable.heart1);
                    btnfav3.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility3",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav3.setImageResource(R.drawable.btnheart1);
                    btnfav3.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility3",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 4 uses the same tag-driven toggle on visibility4. Because the check reads the tag
        // and not the image, tag and image must always be set together, as both branches do.
        btnfav4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav4.getTag().toString())==R.drawable.btnheart1){
                    btnfav4.setImageResource(R.drawable.heart1);
                    btnfav4.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility4",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav4.setImageResource(R.drawable.btnheart1);
                    btnfav4.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility4",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 5 saves to visibility5; ChangeImagesStart reads that key back to restore this
        // button when the view is rebuilt.
        btnfav5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav5.getTag().toString())==R.drawable.btnheart1){
                    btnfav5.setImageResource(R.drawable.heart1);
                    btnfav5.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility5",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav5.setImageResource(R.drawable.btnheart1);
                    btnfav5.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility5",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 6 shows the interstitial when one is ready but does not wait for it. The favourite
        // flips in the same tap, behind the ad, and the listener installed here only starts the
        // next load.
        btnfav6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();


                }


                // This listener only reloads, so unlike heart 1 no second toggle happens when the
                // ad closes.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        requestNewInterstitial();
                    }
                });
                // Runs whether or not the ad was shown, so heart 6 flips exactly once per tap.
                if(Integer.parseInt(btnfav6.getTag().toString())==R.drawable.btnheart1){
                    btnfav6.setImageResource(R.drawable.heart1);
                    btnfav6.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility6",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav6.setImageResource(R.drawable.btnheart1);
                    btnfav6.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility6",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 7 toggles immediately on visibility7, with the tag deciding the direction.
        btnfav7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav7.getTag().toString())==R.drawable.btnheart1){
                    btnfav7.setImageResource(R.drawable.heart1);
                    btnfav7.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility7",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav7.setImageResource(R.drawable.btnheart1);
                    btnfav7.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility7",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 8 toggles immediately on visibility8. A tap writes the new state right away
        // instead of at view teardown.
        btnfav8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav8.getTag().toString())==R.drawable.btnheart1){
                    btnfav8.setImageResource(R.drawable.heart1);
                    btnfav8.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility8",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav8.setImageResource(R.drawable.btnheart1);
                    btnfav8.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility8",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 9 toggles immediately on visibility9.
        btnfav9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav9.getTag().toString())==R.drawable.btnheart1){
                    btnfav9.setImageResource(R.drawable.heart1);
                    btnfav9.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility9",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav9.setImageResource(R.drawable.btnheart1);
                    btnfav9.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility9",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 10 is ad-gated like heart 1: with an ad ready, the flip on visibility10 waits for
        // the ad to close; otherwise it happens now.
        btnfav10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }else {
                    if(Integer.parseInt(btnfav10.getTag().toString())==R.drawable.btnheart1){
                        btnfav10.setImageResource(R.drawable.heart1);
                        btnfav10.setTag(R.drawable.heart1);
                        prefes.putBoolean("visibility10",true);
                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                    else
                    {
                        btnfav10.setImageResource(R.drawable.btnheart1);
                        btnfav10.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility10",false);

                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                }
                // Replaces the listener left by the last ad-gated tap, so that the next close of
                // an ad flips heart 10 and starts a reload.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        // The same toggle as the immediate branch, reading the tag at close time,
                        // so heart 10 ends up in the opposite state from before the tap.
                        if(Integer.parseInt(btnfav10.getTag().toString())==R.drawable.btnheart1){
                            btnfav10.setImageResource(R.drawable.heart1);
                            btnfav10.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility10",true);
                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }

                        else
                        {
                            btnfav10.setImageResource(R.drawable.btnheart1);
                            btnfav10.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility10",false);

                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }
                    }
                });



            }
        });
        // Heart 11 toggles immediately on visibility11.
        btnfav11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav11.getTag().toString())==R.drawable.btnheart1){
                    btnfav11.setImageResource(R.drawable.heart1);
                    btnfav11.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility11",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav11.setImageResource(R.drawable.btnheart1);
                    btnfav11.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility11",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 12 toggles immediately on visibility12. Like every heart, it parses the tag
        // written by ChangeImagesStart or by its own last tap.
        btnfav12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav12.getTag().toString())==R.drawable.btnheart1){
                    btnfav12.setImageResource(R.drawable.heart1);
                    btnfav12.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility12",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav12.setImageResource(R.drawable.btnheart1);
                    btnfav12.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility12",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 13 toggles immediately on visibility13, with no ad, even though play button 13 is
        // ad-gated.
        btnfav13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav13.getTag().toString())==R.drawable.btnheart1){
                    btnfav13.setImageResource(R.drawable.heart1);
                    btnfav13.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility13",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav13.setImageResource(R.drawable.btnheart1);
                    btnfav13.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility13",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 14 toggles immediately on visibility14.
        btnfav14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav14.getTag().toString())==R.drawable.btnheart1){
                    btnfav14.setImageResource(R.drawable.heart1);
                    btnfav14.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility14",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav14.setImageResource(R.drawable.btnheart1);
                    btnfav14.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility14",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 15 is ad-gated: an ad that has loaded is shown, and visibility15 flips when it
        // closes; with no ad, it flips at once.
        btnfav15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }else {
                    if(Integer.parseInt(btnfav15.getTag().toString())==R.drawable.btnheart1){
                        btnfav15.setImageResource(R.drawable.heart1);
                        btnfav15.setTag(R.drawable.heart1);
                        prefes.putBoolean("visibility15",true);
                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                    else
                    {
                        btnfav15.setImageResource(R.drawable.btnheart1);
                        btnfav15.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility15",false);

                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                }
                // Installed on every tap of heart 15. From then until another ad-gated button is
                // tapped, any ad close flips heart 15 and reloads.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        if(Integer.parseInt(btnfav15.getTag().toString())==R.drawable.btnheart1){
                            btnfav15.setImageResource(R.drawable.heart1);
                            btnfav15.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility15",true);
                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }

                        else
                        {
                            btnfav15.setImageResource(R.drawable.btnheart1);
                            btnfav15.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility15",false);

                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }
                    }
                });



            }
        });
        // Heart 16 toggles immediately on visibility16.
        btnfav16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav16.getTag().toString())==R.drawable.btnheart1){
                    btnfav16.setImageResource(R.drawable.heart1);
                    btnfav16.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility16",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav16.setImageResource(R.drawable.btnheart1);
                    btnfav16.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility16",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 17 toggles immediately on visibility17.
        btnfav17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav17.getTag().toString())==R.drawable.btnheart1){
                    btnfav17.setImageResource(R.drawable.heart1);
                    btnfav17.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility17",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav17.setImageResource(R.drawable.btnheart1);
                    btnfav17.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility17",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 18 toggles immediately on visibility18.
        btnfav18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav18.getTag().toString())==R.drawable.btnheart1){
                    btnfav18.setImageResource(R.drawable.heart1);
                    btnfav18.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility18",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav18.setImageResource(R.drawable.btnheart1);
                    btnfav18.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility18",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 19 toggles immediately on visibility19, with no ad, while play button 19 is
        // ad-gated.
        btnfav19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav19.getTag().toString())==R.drawable.btnheart1){
                    btnfav19.setImageResource(R.drawable.heart1);
                    btnfav19.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility19",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav19.setImageResource(R.drawable.btnheart1);
                    btnfav19.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility19",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 20 is ad-gated: a loaded ad delays the flip of visibility20 until the ad is
        // closed.
        btnfav20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }else {
                    if(Integer.parseInt(btnfav20.getTag().toString())==R.drawable.btnheart1){
                        btnfav20.setImageResource(R.drawable.heart1);
                        btnfav20.setTag(R.drawable.heart1);
                        prefes.putBoolean("visibility20",true);
                        prefes.commit();
                        prefes.apply();
                        getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                    }

                    else
                    {
                        btnfav20.setImageResource(R.drawable.btnheart1);
                        btnfav20.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility20",false);

                        prefes.commit();
                        prefes.apply();
                    }

                }
                // The close path reloads the interstitial and then flips heart 20 using the tag as
                // it is at close time.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        if(Integer.parseInt(btnfav20.getTag().toString())==R.drawable.btnheart1){
                            btnfav20.setImageResource(R.drawable.heart1);
                            btnfav20.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility20",true);
                            prefes.commit();
                            prefes.apply();
                            getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                        }

                        else
                        {
                            btnfav20.setImageResource(R.drawable.btnheart1);
                            btnfav20.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility20",false);

                            prefes.commit();
                            prefes.apply();
                        }
                    }
                });



            }
        });
        // Heart 21 toggles immediately on visibility21.
        btnfav21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav21.getTag().toString())==R.drawable.btnheart1){
                    btnfav21.setImageResource(R.drawable.heart1);
                    btnfav21.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility21",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav21.setImageResource(R.drawable.btnheart1);
                    btnfav21.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility21",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 22 toggles immediately on visibility22.
        btnfav22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav22.getTag().toString())==R.drawable.btnheart1){
                    btnfav22.setImageResource(R.drawable.heart1);
                    btnfav22.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility22",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav22.setImageResource(R.drawable.btnheart1);
                    btnfav22.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility22",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 23 toggles immediately on visibility23.
        btnfav23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav23.getTag().toString())==R.drawable.btnheart1){
                    btnfav23.setImageResource(R.drawable.heart1);
                    btnfav23.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility23",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }
                else
                {
                    btnfav23.setImageResource(R.drawable.btnheart1);
                    btnfav23.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility23",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 24 toggles immediately on visibility24. ChangeImagesStart restores it from that
        // key when the view is built.
        btnfav24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav24.getTag().toString())==R.drawable.btnheart1){
                    btnfav24.setImageResource(R.drawable.heart1);
                    btnfav24.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility24",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav24.setImageResource(R.drawable.btnheart1);
                    btnfav24.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility24",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });
        // Heart 25 toggles immediately on visibility25, the last key read back by
        // ChangeImagesStart.
        btnfav25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(btnfav25.getTag().toString())==R.drawable.btnheart1){
                    btnfav25.setImageResource(R.drawable.heart1);
                    btnfav25.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility25",true);
                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

                else
                {
                    btnfav25.setImageResource(R.drawable.btnheart1);
                    btnfav25.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility25",false);

                    prefes.commit();
                    prefes.apply();
                    getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);
                }

            }
        });








        // Play button 1 starts or stops the preview of raw a1. setotherButtons first paints every
        // play icon back to play. Then btnonce1 decides: false means row 1 is not playing, so the
        // shared player is replaced with one for a1; true means row 1 is playing, so the tag check
        // stops it.
        btnplay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               setotherButtons();

                // Worked case: row 3 is playing (btnonce3 true) and the user taps row 1. btnonce1
                // is false, so Resetbool clears btnonce3, the a3 player is stopped and released,
                // an a1 player starts, and only btnplay1 shows stop. Row 3's tag still reads stop,
                // but its flag is now false, so its next tap takes this start branch and never
                // reads that tag.
                if(mp!=null&&btnonce1==false)
                {
                    // Resetbool must come before btnonce1 is set below, because it clears every
                    // flag, including this row's.
                    Resetbool();
                    // The old player is stopped and released before the reference is overwritten,
                    // so at most one MediaPlayer is held. Without the release, each switch between
                    // rows would leave the previous player's resources held.
                    mp.stop();
                    mp.release();
                    // MediaPlayer.create returns a player that is already prepared, so start can
                    // follow directly.
                    mp=MediaPlayer.create(getContext(),R.raw.a1);
                    mp.start();

                    // The tag mirrors the icon so the next tap can read the state back;
                    // setImageResource alone leaves nothing that can be compared.
                    btnplay1.setImageResource(R.drawable.stop);
                    btnplay1.setTag(R.drawable.stop);
                    btnonce1=true;
                }else if(Integer.parseInt(btnplay1.getTag().toString())==R.drawable.stop)
                {
                    // Stops without releasing. The stopped player is released by the next start
                    // branch or by onDestroyView.
                    mp.stop();
                    btnplay1.setImageResource(R.drawable.play);
                    btnplay1.setTag(R.drawable.play);
                    // Clearing the flag makes the next tap on row 1 take the start branch, which
                    // creates a new a1 player from the beginning.
                    btnonce1 = false;
                }

            }
        });
        // Play button 2 previews raw a2 with the same flag-then-tag toggle. A tap while another
        // row plays switches the sound to a2 in one tap.
        btnplay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce2==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.a2);
                    mp.start();

                    btnplay2.setImageResource(R.drawable.stop);
                    btnplay2.setTag(R.drawable.stop);
                    btnonce2=true;
                }else if(Integer.parseInt(btnplay2.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay2.setImageResource(R.drawable.play);
                    btnplay2.setTag(R.drawable.play);
                    btnonce2 = false;
                }

            }
        });
        // Play button 3 previews raw a3. Tapping it twice in a row starts and then stops a3,
        // ending with the play icon and btnonce3 false.
        btnplay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce3==false)
                {
                    Resetbool();
                    mp.stop();

                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.a3);
                    mp.start();

                    btnplay3.setImageResource(R.drawable.stop);
                    btnplay3.setTag(R.drawable.stop);
                    btnonce3=true;
                }else if(Integer.parseInt(btnplay3.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay3.setImageResource(R.drawable.play);
                    btnplay3.setTag(R.drawable.play);
                    btnonce3 = false;
                }

            }
        });
        // Play button 4 previews raw a5, the same resource txtring4 installs.
        btnplay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce4==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.a5);
                    mp.start();

                    btnplay4.setImageResource(R.drawable.stop);
                    btnplay4.setTag(R.drawable.stop);
                    btnonce4=true;
                }else if(Integer.parseInt(btnplay4.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay4.setImageResource(R.drawable.play);
                    btnplay4.setTag(R.drawable.play);
                    btnonce4 = false;
                }
            }
        });
        // Play button 5 previews raw a7, matching txtring5's install resource.
        btnplay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce5==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.a7);
                    mp.start();

                    btnplay5.setImageResource(R.drawable.stop);
                    btnplay5.setTag(R.drawable.stop);
                    btnonce5=true;
                }else if(Integer.parseInt(btnplay5.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay5.setImageResource(R.drawable.play);
                    btnplay5.setTag(R.drawable.play);
                    btnonce5 = false;
                }

            }
        });
        // Play button 6 is ad-gated. When an ad is ready, the tap only shows it, and the preview
        // toggle runs from onAdClosed, so the sound starts after the ad is dismissed. Without an
        // ad, the toggle runs at once.
        btnplay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();

                }else {

                    setotherButtons();


                    // The same start branch as the plain rows, here for raw a8. It is reached only
                    // when no ad was ready at tap time.
                    if (mp != null && btnonce6 == false) {
                        Resetbool();
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(getContext(), R.raw.a8);
                        mp.start();

                        btnplay6.setImageResource(R.drawable.stop);
                        btnplay6.setTag(R.drawable.stop);
                        btnonce6 = true;
                    } else if (Integer.parseInt(btnplay6.getTag().toString()) == R.drawable.stop) {
                        mp.stop();
                        btnplay6.setImageResource(R.drawable.play);
                        btnplay6.setTag(R.drawable.play);
                        btnonce6 = false;
                    }
                }
                // Installed even when no ad was shown. Until another ad-gated button replaces it,
                // any ad close runs the play 6 toggle below.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        // Reloads before toggling, so an ad can be ready again by the next
                        // ad-gated tap.
                        requestNewInterstitial();

                        // The close path repeats the full toggle, including resetting all icons,
                        // so the outcome matches a tap made with no ad.
                        setotherButtons();


                        if (mp != null && btnonce6 == false) {
                            Resetbool();
                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getContext(), R.raw.a8);
                            mp.start();

                            btnplay6.setImageResource(R.drawable.stop);
                            btnplay6.setTag(R.drawable.stop);
                            btnonce6 = true;
                        } else if (Integer.parseInt(btnplay6.getTag().toString()) == R.drawable.stop) {
                            mp.stop();
                            btnplay6.setImageResource(R.drawable.play);
                            btnplay6.setTag(R.drawable.play);
                            btnonce6 = false;
                        }
                    }
                });




            }
        });
        // Play button 7 previews raw a9 using the btnonce7 flag and the btnplay7 tag.
        btnplay7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce7==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.a9);
                    mp.start();

                    btnplay7.setImageResource(R.drawable.stop);
                    btnplay7.setTag(R.drawable.stop);
                    btnonce7=true;
                }else if(Integer.parseInt(btnplay7.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay7.setImageResource(R.drawable.play);
                    btnplay7.setTag(R.drawable.play);
                    btnonce7 = false;
                }

            }
        });
        // Play button 8 previews raw badinerie. Switching away from it releases its player inside
        // the next row's start branch.
        btnplay8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce8==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.badinerie);
                    mp.start();

                    btnplay8.setImageResource(R.drawable.stop);
                    btnplay8.setTag(R.drawable.stop);
                    btnonce8=true;
                }else if(Integer.parseInt(btnplay8.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay8.setImageResource(R.drawable.play);
                    btnplay8.setTag(R.drawable.play);
                    btnonce8 = false;
                }

            }
        });
        // Play button 9 previews raw frog.
        btnplay9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce9==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.frog);
                    mp.start();

                    btnplay9.setImageResource(R.drawable.stop);
                    btnplay9.setTag(R.drawable.stop);
                    btnonce9=true;
                }else if(Integer.parseInt(btnplay9.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay9.setImageResource(R.drawable.play);
                    btnplay9.setTag(R.drawable.play);
                    btnonce9 = false;
                }

            }
        });
        // Play button 10 previews raw hurdy_gurdy. Its heart is ad-gated, but this play button is
        // not.
        btnplay10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce10==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.hurdy_gurdy);
                    mp.start();

                    btnplay10.setImageResource(R.drawable.stop);
                    btnplay10.setTag(R.drawable.stop);
                    btnonce10=true;
                }else if(Integer.parseInt(btnplay10.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay10.setImageResource(R.drawable.play);
                    btnplay10.setTag(R.drawable.play);
                    btnonce10 = false;
                }

            }
        });
        // Play button 11 previews raw jumping.
        btnplay11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce11==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.jumping);
                    mp.start();

                    btnplay11.setImageResource(R.drawable.stop);
                    btnplay11.setTag(R.drawable.stop);
                    btnonce11=true;
                }else if(Integer.parseInt(btnplay11.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay11.setImageResource(R.drawable.play);
                    btnplay11.setTag(R.drawable.play);
                    btnonce11 = false;
                }

            }
        });
        // Play button 12 previews raw kick.
        btnplay12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce12==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.kick);
                    mp.start();

                    btnplay12.setImageResource(R.drawable.stop);
                    btnplay12.setTag(R.drawable.stop);
                    btnonce12=true;
                }else if(Integer.parseInt(btnplay12.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay12.setImageResource(R.drawable.play);
                    btnplay12.setTag(R.drawable.play);
                    btnonce12 = false;
                }

            }
        });
        // Play button 13 is ad-gated like play 6: a ready ad is shown first, and raw knick_knack
        // starts or stops when the ad is closed.
        btnplay13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();

                }else {
                        setotherButtons();

                    // Reached with no ad ready: starts knick_knack unless row 13 is already
                    // playing, in which case the tag check stops it.
                    if (mp != null && btnonce13 == false) {
                        Resetbool();
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(getContext(), R.raw.knick_knack);
                        mp.start();
                        btnplay13.setImageResource(R.drawable.stop);
                        btnplay13.setTag(R.drawable.stop);
                        btnonce13 = true;
                    } else if (Integer.parseInt(btnplay13.getTag().toString()) == R.drawable.stop) {
                        mp.stop();
                        btnplay13.setImageResource(R.drawable.play);
                        btnplay13.setTag(R.drawable.play);
                        btnonce13 = false;
                    }
                }

                // Replaces the shared listener, so an ad close after this tap runs the play 13
                // toggle and starts the next ad load.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        setotherButtons();

                        if (mp != null && btnonce13 == false) {
                            Resetbool();
                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getContext(), R.raw.knick_knack);
                            mp.start();

                            btnplay13.setImageResource(R.drawable.stop);
                            btnplay13.setTag(R.drawable.stop);
                            btnonce13 = true;
                        } else if (Integer.parseInt(btnplay13.getTag().toString()) == R.drawable.stop) {
                            mp.stop();
                            btnplay13.setImageResource(R.drawable.play);
                            btnplay13.setTag(R.drawable.play);
                            btnonce13 = false;
                        }
                    }
                });
            }
        });
        // Play button 14 previews raw sound02.
        btnplay14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();
                if(mp!=null&&btnonce14==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound02);
                    mp.start();

                    btnplay14.setImageResource(R.drawable.stop);
                    btnplay14.setTag(R.drawable.stop);
                    btnonce14=true;
                }else if(Integer.parseInt(btnplay14.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay14.setImageResource(R.drawable.play);
                    btnplay14.setTag(R.drawable.play);
                    btnonce14 = false;
                }

            }
        });
        // Play button 15 previews raw sound03.
        btnplay15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce15==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound03);
                    mp.start();

                    btnplay15.setImageResource(R.drawable.stop);
                    btnplay15.setTag(R.drawable.stop);
                    btnonce15=true;
                }else if(Integer.parseInt(btnplay15.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay15.setImageResource(R.drawable.play);
                    btnplay15.setTag(R.drawable.play);
                    btnonce15 = false;
                }

            }
        });
        // Play button 16 previews raw sound04.
        btnplay16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce16==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound04);
                    mp.start();

                    btnplay16.setImageResource(R.drawable.stop);
                    btnplay16.setTag(R.drawable.stop);
                    btnonce16=true;
                }else if(Integer.parseInt(btnplay16.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay16.setImageResource(R.drawable.play);
                    btnplay16.setTag(R.drawable.play);
                    btnonce16 = false;
                }

            }
        });
        // Play button 17 previews raw sound887, the same resource txtring17 installs.
        btnplay17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce17==false) {
                    Resetbool();

                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound887);
                    mp.start();
                    btnplay17.setImageResource(R.drawable.stop);
                    btnplay17.setTag(R.drawable.stop);
                    btnonce17 = true;
                }else if(Integer.parseInt(btnplay17.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay17.setImageResource(R.drawable.play);
                    btnplay17.setTag(R.drawable.play);
                    btnonce17 = false;
                }
            }
        });
        // Play button 18 previews raw sound05.
        btnplay18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();

                if(mp!=null&&btnonce18==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound05);
                    mp.start();
                    btnplay18.setImageResource(R.drawable.stop);
                    btnplay18.setTag(R.drawable.stop);
                    btnonce18=true;
                }else if(Integer.parseInt(btnplay18.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay18.setImageResource(R.drawable.play);
                    btnplay18.setTag(R.drawable.play);
                    btnonce18 = false;
                }

            }
        });
        // Play button 19 is ad-gated: with an ad ready, raw sound06 starts or stops only after the
        // ad is closed; otherwise at once.
        btnplay19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();

                }else {

                    setotherButtons();

                    // Starts sound06 when row 19 is not already playing; the flag is tested before
                    // the tag so the tag is read only once this row has started.
                    if (mp != null && btnonce19 == false) {
                        Resetbool();

                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(getContext(), R.raw.sound06);
                        mp.start();
                        btnplay19.setImageResource(R.drawable.stop);
                        btnplay19.setTag(R.drawable.stop);
                        btnonce19 = true;
                    } else if (Integer.parseInt(btnplay19.getTag().toString()) == R.drawable.stop) {
                        mp.stop();
                        btnplay19.setImageResource(R.drawable.play);
                        btnplay19.setTag(R.drawable.play);
                        btnonce19 = false;
                    }
                }


                // Sets the close action for the shared interstitial to the play 19 toggle plus a
                // reload, replacing whatever the previous ad-gated tap set.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        requestNewInterstitial();

                        setotherButtons();

                        if (mp != null && btnonce19 == false) {
                            Resetbool();

                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getContext(), R.raw.sound06);
                            mp.start();
                            btnplay19.setImageResource(R.drawable.stop);
                            btnplay19.setTag(R.drawable.stop);
                            btnonce19 = true;
                        } else if (Integer.parseInt(btnplay19.getTag().toString()) == R.drawable.stop) {
                            mp.stop();
                            btnplay19.setImageResource(R.drawable.play);
                            btnplay19.setTag(R.drawable.play);
                            btnonce19 = false;
                        }



                    }
                });
            }
        });
        // Play button 20 previews raw sound07.
        btnplay20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce20==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound07);
                    mp.start();

                    btnplay20.setImageResource(R.drawable.stop);
                    btnplay20.setTag(R.drawable.stop);
                    btnonce20=true;
                }else if(Integer.parseInt(btnplay20.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay20.setImageResource(R.drawable.play);
                    btnplay20.setTag(R.drawable.play);
                    btnonce20 = false;
                }

            }
        });
        // Play button 21 previews raw sound08.
        btnplay21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce21==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound08);
                    mp.start();

                    btnplay21.setImageResource(R.drawable.stop);
                    btnplay21.setTag(R.drawable.stop);
                    btnonce21=true;
                }else if(Integer.parseInt(btnplay21.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay21.setImageResource(R.drawable.play);
                    btnplay21.setTag(R.drawable.play);
                    btnonce21 = false;
                }

            }
        });
        // Play button 22 previews raw sound09.
        btnplay22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce22==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound09);
                    mp.start();

                    btnplay22.setImageResource(R.drawable.stop);
                    btnplay22.setTag(R.drawable.stop);
                    btnonce22=true;
                }else if(Integer.parseInt(btnplay22.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay22.setImageResource(R.drawable.play);
                    btnplay22.setTag(R.drawable.play);
                    btnonce22 = false;
                }

            }
        });
        // Play button 23 is ad-gated: a ready ad is shown first, and raw sound10 starts or stops
        // when the ad is closed.
        btnplay23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mInterstitialAd!=null&&mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }else {



                    setotherButtons();

                    // The no-ad path for row 23: the same start-or-stop decision on btnonce23 and
                    // the btnplay23 tag.
                    if (mp != null && btnonce23 == false) {
                        Resetbool();

                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(getContext(), R.raw.sound10);
                        mp.start();
                        btnplay23.setImageResource(R.drawable.stop);
                        btnplay23.setTag(R.drawable.stop);
                        btnonce23 = true;
                    } else if (Integer.parseInt(btnplay23.getTag().toString()) == R.drawable.stop) {
                        mp.stop();
                        btnplay23.setImageResource(R.drawable.play);
                        btnplay23.setTag(R.drawable.play);
                        btnonce23 = false;
                    }
                }

                // When the ad shown by this tap is closed, this listener reloads the ad and runs
                // the row 23 toggle.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        requestNewInterstitial();

                        setotherButtons();

                        if (mp != null && btnonce23 == false) {
                            Resetbool();

                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getContext(), R.raw.sound10);
                            mp.start();
                            btnplay23.setImageResource(R.drawable.stop);
                            btnplay23.setTag(R.drawable.stop);
                            btnonce23 = true;
                        } else if (Integer.parseInt(btnplay23.getTag().toString()) == R.drawable.stop) {
                            mp.stop();
                            btnplay23.setImageResource(R.drawable.play);
                            btnplay23.setTag(R.drawable.play);
                            btnonce23 = false;
                        }
                    }
                });





            }
        });
        // Play button 24 previews raw sound11.
        btnplay24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce24==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound11);
                    mp.start();

                    btnplay24.setImageResource(R.drawable.stop);
                    btnplay24.setTag(R.drawable.stop);
                    btnonce24=true;
                }else if(Integer.parseInt(btnplay24.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay24.setImageResource(R.drawable.play);
                    btnplay24.setTag(R.drawable.play);
                    btnonce24 = false;
                }

            }
        });
        // Play button 25 previews raw sound12, the last row in setotherButtons and Resetbool.
        btnplay25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setotherButtons();


                if(mp!=null&&btnonce25==false)
                {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(getContext(),R.raw.sound12);
                    mp.start();

                    btnplay25.setImageResource(R.drawable.stop);
                    btnplay25.setTag(R.drawable.stop);
                    btnonce25=true;
                }else if(Integer.parseInt(btnplay25.getTag().toString())==R.drawable.stop)
                {
                    mp.stop();
                    btnplay25.setImageResource(R.drawable.play);
                    btnplay25.setTag(R.drawable.play);
                    btnonce25 = false;
                }

            }
        });



        // The returned view becomes the fragment's root. The player created for it is released in
        // onDestroyView.
        return v;
    }





    /**
     * Stops a playing preview when the fragment leaves the foreground and repaints all play icons.
     * Only the icons change: the btnonce flags and tags keep their values, so the row that was
     * playing takes its stop branch on its next tap and needs one more tap to start again.
     */
    @Override
    public void onPause() {
        // isPlaying limits the stop to a player that is actually sounding, so a preview that was
        // already stopped, or has played to its end, is left as it is.
        if(mp!=null&&mp.isPlaying()){
            mp.stop();            /**stopping MediaPlayer**/

            setotherButtons();
        }
        super.onPause();
    }

    /**
     * Releases the player with the view, since each new view makes its own in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if(mp!=null){
            mp.release();
        }
        super.onDestroyView();
    }

    /**
     * Repaints all twenty-five play buttons with the play icon and leaves their tags and flags
     * alone. Handlers call it first and then paint only the active row with stop, so at most one
     * stop icon is on screen after a tap.
     */
    void setotherButtons(){

        btnplay1.setImageResource(R.drawable.play);

        btnplay2.setImageResource(R.drawable.play);

        btnplay3.setImageResource(R.drawable.play);


        btnplay4.setImageResource(R.drawable.play);

        btnplay5.setImageResource(R.drawable.play);

        btnplay6.setImageResource(R.drawable.play);

        btnplay7.setImageResource(R.drawable.play);

        btnplay8.setImageResource(R.drawable.play);

        btnplay9.setImageResource(R.drawable.play);

        btnplay10.setImageResource(R.drawable.play);


        btnplay11.setImageResource(R.drawable.play);

        btnplay12.setImageResource(R.drawable.play);

        btnplay13.setImageResource(R.drawable.play);

        btnplay14.setImageResource(R.drawable.play);

        btnplay15.setImageResource(R.drawable.play);

        btnplay16.setImageResource(R.drawable.play);

        btnplay17.setImageResource(R.drawable.play);

        btnplay18.setImageResource(R.drawable.play);

        btnplay19.setImageResource(R.drawable.play);

        btnplay20.setImageResource(R.drawable.play);


        btnplay21.setImageResource(R.drawable.play);

        btnplay22.setImageResource(R.drawable.play);

        btnplay23.setImageResource(R.drawable.play);

        btnplay24.setImageResource(R.drawable.play);

        btnplay25.setImageResource(R.drawable.play);


    }
    /**
     * Clears every row's playing flag, so that after a switch only the row that sets its own flag
     * next counts as playing. Callers must set their own flag after calling this.
     */
    void Resetbool(){
        btnonce1=false;
        btnonce2=false;
        btnonce3=false;
        btnonce4=false;
        btnonce5=false;
        btnonce6=false;
        btnonce7=false;
        btnonce8=false;
        btnonce9=false;
        btnonce10=false;
        btnonce11=false;
        btnonce12=false;
        btnonce13=false;
        btnonce14=false;
        btnonce15=false;
        btnonce16=false;
        btnonce17=false;
        btnonce18=false;
        btnonce19=false;
        btnonce20=false;
        btnonce21=false;
        btnonce22=false;
        btnonce23=false;
        btnonce24=false;
        btnonce25=false;

    }
    /**
     * Restores each heart from the saved booleans visibility1 to visibility25. Each defaults to
     * false, so a fresh install shows every heart as btnheart1. It writes the tag as well as the
     * image, because the heart handlers compare the tag and not the image.
     */
    void ChangeImagesStart()
    {
        // A separate handle on the same preferences file and mode that prefes writes to, so hearts
        // saved in an earlier view come back here.
        SharedPreferences pre=getActivity().getSharedPreferences("myprefes",MODE_PRIVATE);


        // Example: with visibility1 saved as true, tag and image become heart1, so the first tap
        // on heart 1 sees a tag other than btnheart1 and turns the favourite off.
        if(pre.getBoolean("visibility1",false))
        {
            btnfav1.setTag(R.drawable.heart1);
            btnfav1.setImageResource(R.drawable.heart1);
        }else {
            btnfav1.setTag(R.drawable.btnheart1);
            btnfav1.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility2",false))
        {
            btnfav2.setTag(R.drawable.heart1);

            btnfav2.setImageResource(R.drawable.heart1);
        }else {
            btnfav2.setTag(R.drawable.btnheart1);
            btnfav2.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility3",false))
        {
            btnfav3.setTag(R.drawable.heart1);
            btnfav3.setImageResource(R.drawable.heart1);
        }else {
            btnfav3.setTag(R.drawable.btnheart1);
            btnfav3.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility4",false))
        {
            btnfav4.setTag(R.drawable.heart1);
            btnfav4.setImageResource(R.drawable.heart1);
        }else {
            btnfav4.setTag(R.drawable.btnheart1);
            btnfav4.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility5",false))
        {
            btnfav5.setTag(R.drawable.heart1);
            btnfav5.setImageResource(R.drawable.heart1);
        }else {
            btnfav5.setTag(R.drawable.btnheart1);
            btnfav5.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility6",false))
        {
            btnfav6.setTag(R.drawable.heart1);
            btnfav6.setImageResource(R.drawable.heart1);
        }else {
            btnfav6.setTag(R.drawable.btnheart1);
            btnfav6.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility7",false))
        {
            btnfav7.setTag(R.drawable.heart1);
            btnfav7.setImageResource(R.drawable.heart1);
        }else {
            btnfav7.setTag(R.drawable.btnheart1);
            btnfav7.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility8",false))
        {
            btnfav8.setTag(R.drawable.heart1);
            btnfav8.setImageResource(R.drawable.heart1);
        }else {
            btnfav8.setTag(R.drawable.btnheart1);
            btnfav8.setImageResource(R.drawable.btnheart1);
        }

        if(pre.getBoolean("visibility9",false))
        {
            btnfav9.setTag(R.drawable.heart1);
            btnfav9.setImageResource(R.drawable.heart1);
        }else {
            btnfav9.setTag(R.drawable.btnheart1);
            btnfav9.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility10",false))
        {
            btnfav10.setTag(R.drawable.heart1);
            btnfav10.setImageResource(R.drawable.heart1);
        }else {
            btnfav10.setTag(R.drawable.btnheart1);
            btnfav10.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility11",false))
        {
            btnfav11.setTag(R.drawable.heart1);
            btnfav11.setImageResource(R.drawable.heart1);
        }else {
            btnfav11.setTag(R.drawable.btnheart1);
            btnfav11.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility12",false))
        {
            btnfav12.setTag(R.drawable.heart1);
            btnfav12.setImageResource(R.drawable.heart1);
        }else {
            btnfav12.setTag(R.drawable.btnheart1);
            btnfav12.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility13",false))
        {
            btnfav13.setTag(R.drawable.heart1);
            btnfav13.setImageResource(R.drawable.heart1);
        }else {
            btnfav13.setTag(R.drawable.btnheart1);
            btnfav13.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility14",false))
        {
            btnfav14.setTag(R.drawable.heart1);
            btnfav14.setImageResource(R.drawable.heart1);
        }else {
            btnfav14.setTag(R.drawable.btnheart1);
            btnfav14.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility15",false))
        {
            btnfav15.setTag(R.drawable.heart1);
            btnfav15.setImageResource(R.drawable.heart1);
        }else {
            btnfav15.setTag(R.drawable.btnheart1);
            btnfav15.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility16",false))
        {
            btnfav16.setTag(R.drawable.heart1);
            btnfav16.setImageResource(R.drawable.heart1);
        }else {
            btnfav16.setTag(R.drawable.btnheart1);
            btnfav16.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility17",false))
        {
            btnfav17.setTag(R.drawable.heart1);
            btnfav17.setImageResource(R.drawable.heart1);
        }else {
            btnfav17.setTag(R.drawable.btnheart1);
            btnfav17.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility18",false))
        {
            btnfav18.setTag(R.drawable.heart1);
            btnfav18.setImageResource(R.drawable.heart1);
        }else {
            btnfav18.setTag(R.drawable.btnheart1);
            btnfav18.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility19",false))
        {
            btnfav19.setTag(R.drawable.heart1);
            btnfav19.setImageResource(R.drawable.heart1);
        }else {
            btnfav19.setTag(R.drawable.btnheart1);
            btnfav19.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility20",false))
        {
            btnfav20.setTag(R.drawable.heart1);
            btnfav20.setImageResource(R.drawable.heart1);
        }else {
            btnfav20.setTag(R.drawable.btnheart1);
            btnfav20.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility21",false))
        {
            btnfav21.setTag(R.drawable.heart1);
            btnfav21.setImageResource(R.drawable.heart1);
        }else {
            btnfav21.setTag(R.drawable.btnheart1);
            btnfav21.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility22",false))
        {
            btnfav22.setTag(R.drawable.heart1);
            btnfav22.setImageResource(R.drawable.heart1);
        }else {
            btnfav22.setTag(R.drawable.btnheart1);
            btnfav22.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility23",false))
        {
            btnfav23.setTag(R.drawable.heart1);
            btnfav23.setImageResource(R.drawable.heart1);
        }else {
            btnfav23.setTag(R.drawable.btnheart1);
            btnfav23.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility24",false))
        {
            btnfav24.setTag(R.drawable.heart1);
            btnfav24.setImageResource(R.drawable.heart1);
        }else {
            btnfav24.setTag(R.drawable.btnheart1);
            btnfav24.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility24",false))
        {
            btnfav24.setTag(R.drawable.heart1);
            btnfav24.setImageResource(R.drawable.heart1);
        }else {
            btnfav24.setTag(R.drawable.btnheart1);
            btnfav24.setImageResource(R.drawable.btnheart1);
        }
        if(pre.getBoolean("visibility25",false))
        {
            btnfav25.setTag(R.drawable.heart1);
            btnfav25.setImageResource(R.drawable.heart1);
        }else {
            btnfav25.setTag(R.drawable.btnheart1);
            btnfav25.setImageResource(R.drawable.btnheart1);
        }

    }

    /**
     * Loads the top banner, which every section shows. The listener shows the view once an ad
     * arrives and sets it to GONE on failure, so a failed banner takes no space in the layout.
     */
    public void banner_ad(){

        // Initializes the Mobile Ads SDK with the id held in R.string.banner. Each of the three
        // banner methods repeats this call before its own load.
        MobileAds.initialize(getContext(),
                getString(R.string.banner));
        // A fresh default request for each load; the banners do not share a request object.
        AdRequest adRequest=new AdRequest.Builder().build();
        banner1.loadAd(adRequest);
        banner1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                banner1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads banner3, which goes with the 1110 section and the combined view, and shows or hides it
     * as the load succeeds or fails.
     */
    public void banner_ad_smart(){

        MobileAds.initialize(getContext(),
                getString(R.string.banner));
        AdRequest adRequest=new AdRequest.Builder().build();
        banner3.loadAd(adRequest);
        banner3.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                banner3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads banner2, which goes with the 3310 section and the combined view, with the same
     * show-on-load and hide-on-failure handling.
     */
    public void banner_ad_bottom(){

        MobileAds.initialize(getContext(),
                getString(R.string.banner));
        AdRequest adRequest=new AdRequest.Builder().build();
        banner2.loadAd(adRequest);
        banner2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                banner2.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Starts an asynchronous load into the single interstitial. isLoaded becomes true only after
     * the load completes. Called once at view creation and again from every listener that reacts
     * to an ad close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Reports only WRITE_EXTERNAL_STORAGE. The callers check the write-settings grant separately
     * with Settings.System.canWrite.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same request with PERMISSION_REQUEST_CODE. When the system says a
     * rationale should be shown, which is after an earlier denial, a long toast is shown as well.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            Toast.makeText(getActivity(), "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Acts only on the storage request code. On a grant it sends the user on to the write-settings
     * page, since installing a tone needs both grants.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was cancelled, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    // The second check confirms the grant against the activity and adds the API 23
                    // bound, since ACTION_MANAGE_WRITE_SETTINGS exists only from that level.
                    if (ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
                break;
        }
    }

    public void ringTone() {
        Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(new File("android.resource://"
                + getContext().getPackageName() + "/" + "raw" + "/a1.mp3").getAbsolutePath());
        RingtoneManager.setActualDefaultRingtoneUri(getContext(),
                RingtoneManager.TYPE_RINGTONE, ringtoneUri);
    }

    /**
     * Makes a bundled raw tone the default notification sound. The resource is copied once, under
     * the given title such as "a1.mp3", to "notifications" on external storage, or to the cache
     * directory when external storage is not mounted. The copy's MediaStore row is reused if it
     * already carries IS_NOTIFICATION; otherwise a new row is inserted. The resulting content URI
     * is set through RingtoneManager, which needs the write-settings grant the row handlers check.
     * Returns false, with nothing set, when the copy fails.
     */
    private boolean setDefaultNotice(int r_id, String title) {
        boolean mediaExist = false;
        File path;
        ContentValues values = new ContentValues();

        // The copy goes to a notifications folder at the root of external storage when it is
        // mounted; otherwise the app's cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = new File(Environment.getExternalStorageDirectory(),"notifications");
        } else {
            path = getContext().getCacheDir();
        }
        if (!path.exists()) {
            // If the folder cannot be created, the FileOutputStream below throws, which lands in
            // the catch and returns false.
            path.mkdirs();
        }
        File file = new File(path, title);

        // An existing file is kept as it is, so a tone copied once is never rewritten. A copy
        // that fails is deleted and nothing is set, so the next call copies again.
        if (!file.exists()) {
            try {
                // A failure here is only logged. The output stream opened next either creates the
                // file itself or throws into the catch below.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try (InputStream in = getContext().getResources().openRawResource(r_id);
                 FileOutputStream out = new FileOutputStream(file)) {
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                // Example: a 2500-byte resource is written as 1024, 1024 and 452 bytes.
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                file.delete();
                return false;
            }
        }
        // Asks the media scanner to index the file. The query below runs straight away, so on a
        // first copy it may find no row yet and go on to the insert.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Looks up audio rows whose DATA column equals the copy's absolute path, fetching path, id
        // and notification flag.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.Audio.Media.IS_NOTIFICATION}, MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        Uri mNewUri = null;
        if (cursor != null) {
            int mColumnId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int mColumnData = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int notificationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION);

            // Every matching row is checked. If several carry the notification flag, the last one
            // read becomes mNewUri.
            while (cursor.moveToNext()) {
                String mCurrentPath = cursor.getString(mColumnData);
                // The flag column is read as a string and must equal "1". A null or any other
                // value skips the row, so a scanned row without the flag leads to the insert
                // branch.
                if (cursor.getString(notificationColumn) != null && cursor.getString(notificationColumn).equals("1")) {
                    // Builds the row URI from the content base derived from the row's path plus
                    // its _ID appended as a path segment; for example, id 42 adds "/42" to that
                    // base.
                    mNewUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(mCurrentPath), cursor.getString(mColumnId));
                    mediaExist = true;
                }
            }
            cursor.close();
        }
        // Reusing a flagged row means that setting the same tone again does not insert a second
        // row for the same file.
        if (mediaExist) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, mNewUri);
        } else {
            // A new row is described by path, title (the name passed in, such as "a1.mp3"), byte
            // size of the copy, and an audio/mp3 MIME type.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            // insert returns the content URI of the new row, which becomes the default
            // notification sound on the next line.
            Uri uri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, uri);
        }
        return true;
    }

    /**
     * Ringtone counterpart of setDefaultNotice: the same copy, scan, look-up and insert steps, but
     * the copy goes to a Ringtones folder, a row must carry IS_RINGTONE, and the URI is set as
     * TYPE_RINGTONE. Returns false, with nothing set, when the copy fails, and true otherwise.
     */
    private boolean setRingtone(int r_id, String title) {
        boolean mediaExist = false;
        File path;
        ContentValues values = new ContentValues();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // This folder is separate from the notifications one, so a tone chosen for both uses
            // ends up as two copies, each with its own MediaStore row.
            path = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        } else {
            path = getContext().getCacheDir();
        }
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, title);

        // An existing copy is reused without comparing contents, so a title reused for a different
        // resource keeps the audio copied first.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both streams are closed by try-with-resources, including when the copy throws part
            // way through.
            try (InputStream in = getContext().getResources().openRawResource(r_id);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                // A partly written copy is deleted, so the next attempt copies again instead of
                // reusing a truncated file.
                file.delete();
                return false;
            }
        }
        // Same scan request as for notifications, so the copy can show up in MediaStore and in
        // system tone pickers.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Matches rows by exact absolute path and fetches the ringtone flag in place of the
        // notification flag.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.Audio.Media.IS_RINGTONE}, MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        Uri mNewUri = null;
        if (cursor != null) {
            int mColumnId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int mColumnData = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int ringtoneColumn = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

            while (cursor.moveToNext()) {
                String mCurrentPath = cursor.getString(mColumnData);
                // Only rows flagged as ringtones count. A row indexed without the flag does not,
                // and the insert branch then adds a flagged row.
                if (cursor.getString(ringtoneColumn) != null && cursor.getString(ringtoneColumn).equals("1")) {
                    mNewUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(mCurrentPath), cursor.getString(mColumnId));
                    mediaExist = true;
                }
            }
            cursor.close();
        }
        if (mediaExist) {
            // Writing the default ringtone needs the write-settings grant. On API 23 and above,
            // the row handlers open the dialog only once Settings.System.canWrite is true.
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, mNewUri);
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // This flag makes the inserted row count as a ringtone, which is also what lets later
            // calls for the same file find and reuse it above.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, uri);
        }
        // True only says the copy step succeeded; the dialog's toast depends on this value alone.
        return true;
    }
    /**
     * Opens a small dialog offering two targets for one tone. Both buttons capture rId and
     * ringName as finals. Each runs its installer on the main thread, shows a toast only on a true
     * result, and closes the dialog either way.
     */
    void showselectToneDialog(final int rId, final String ringName) {

        final Dialog alert = new Dialog(getContext());
        alert.setContentView(R.layout.set_tune_layout);
        ImageButton btndialogtone=alert.findViewById(R.id.dringtone);
        ImageButton btndialognoti=alert.findViewById(R.id.notiringtone);
        btndialogtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false result, from a failed copy, closes the dialog with no message.
                if (setRingtone(rId, ringName))
                    Toast.makeText(getContext(), "Ringtone Set Successfully", Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });
        btndialognoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same handling for the notification target: toast on success, dismiss either way.
                if (setDefaultNotice(rId, ringName))
                    Toast.makeText(getContext(), "Notification Set Successfully", Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });


        alert.show();
    }

    void playRingTone(boolean btnOnce,int rId,ImageButton playBtn){

        setotherButtons();

        if(mp!=null&&btnOnce==false)
        {
            Resetbool();
            if(mp.isPlaying())mp.stop();
            mp.release();
            mp=MediaPlayer.create(getContext(),rId);
            mp.start();

            playBtn.setImageResource(R.drawable.stop);
            playBtn.setTag(R.drawable.stop);
            btnOnce=true;
            Toast.makeText(getContext(), "once in if = "+btnOnce, Toast.LENGTH_SHORT).show();
        }else if(Integer.parseInt(playBtn.getTag().toString())==R.drawable.stop)
        {
            mp.stop();
            playBtn.setImageResource(R.drawable.play);
            playBtn.setTag(R.drawable.play);
            btnOnce = false;
        }

        Toast.makeText(getContext(), "once = "+btnOnce, Toast.LENGTH_SHORT).show();
    }

    /**
     * Play and heart buttons for rows 1 to 25. Play tags hold R.drawable.play or stop once the row
     * has started, and heart tags hold heart1 or btnheart1 from ChangeImagesStart onward.
     */
    ImageButton btnplay1,btnfav1,btnplay2,btnfav2,btnplay3,btnfav3,
            btnplay4,btnfav4,btnplay5,btnfav5,btnplay6,btnfav6,btnplay7,btnfav7,btnplay8,btnfav8,btnplay9,btnfav9
            ,btnplay10,btnfav10,btnplay11,btnfav11,btnplay12,btnfav12,btnplay13,btnfav13,btnplay14,btnfav14
            ,btnplay15,btnfav15,btnplay16,btnfav16,btnplay17,btnfav17,btnplay18,btnfav18,btnplay19,btnfav19
            ,btnplay20,btnfav20,btnplay21,btnfav21,btnplay22,btnfav22,btnplay23,btnfav23,btnplay24,btnfav24,
            btnplay25,btnfav25;
    /**
     * The one preview player shared by every row. Each start branch releases the previous instance
     * before creating the next, and onDestroyView releases the last one.
     */
    MediaPlayer mp;
    /**
     * Editor on "myprefes", created in onCreateView and shared by every heart handler.
     */
    SharedPreferences.Editor prefes;
    Favourite favourite;
    ListView listView;
    private TextView txtRingtone;
    private String fName="kick.mp3";
    private String fPath="android.resource://com.belrivio.phone.ringtones.app.free/raw/kick";
    final String tone_dir = Environment.getExternalStorageDirectory() + "/" + "ring_tones";
    /**
     * One interstitial for the whole fragment. Its listener is replaced by each tap on an ad-gated
     * heart or play button.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Tappable rows that open the set-tone dialog through the permission gate in onCreateView.
     */
    LinearLayout txtring1,txtring2,txtring3,txtring4,txtring5,txtring6,txtring7,txtring8,txtring9,txtring10,txtring11,
            txtring12,txtring13,txtring14,txtring15,txtring16,txtring17,txtring18,txtring19,txtring20,txtring21,txtring22,
            txtring23,txtring24,txtring25;
    /**
     * Containers for the two tone sections, shown or hidden according to the intent flags.
     */
    LinearLayout layout3310,layout1110;
    /**
     * banner1 is loaded on every view creation. banner2 goes with layout3310 and banner3 with
     * layout1110, each loaded only when its section is chosen.
     */
    AdView banner1,banner2,banner3;
    /**
     * btnonceN is true from the moment row N's play button starts its tone until that button stops
     * it or another row starts. Resetbool clears all twenty-five, and the play handlers test the
     * flag before reading the button's tag.
     */
    boolean btnonce1=false;
    boolean btnonce2=false;
    boolean btnonce3=false;
    boolean btnonce4=false;
    boolean btnonce5=false;
    boolean btnonce6=false;
    boolean btnonce7=false;
    boolean btnonce8=false;
    boolean btnonce9=false;
    boolean btnonce10=false;
    boolean btnonce11=false;
    boolean btnonce12=false;
    boolean btnonce13=false;
    boolean btnonce14=false;
    boolean btnonce15=false;
    boolean btnonce16=false;
    boolean btnonce17=false;
    boolean btnonce18=false;
    boolean btnonce19=false;
    boolean btnonce20=false;
    boolean btnonce21=false;
    boolean btnonce22=false;
    boolean btnonce23=false;
    boolean btnonce24=false;
    boolean btnonce25=false;

}
