/*
 * Shows twenty-five bundled sounds, lets the user preview each one, and sets a chosen one as the
 * device's default ringtone or notification sound; only the rows marked as favourites are visible.
 * onCreateView finds every row, play button and heart button, then calls ChangeImagesStart, which
 * reads the boolean keys visibility1 to visibility25 from the private preferences file myprefes
 * and shows or hides each row and sets its heart. The heart listeners write those same keys back.
 * All preview playback goes through the single MediaPlayer in mp, and the btnonce flags record
 * which play button started the current sound. Tapping a row checks the storage and
 * system-settings permissions, then opens showselectToneDialog, whose two buttons copy the raw
 * resource to a file and register it through setRingtone or setDefaultNotice.
 */
package com.belrivio.phone.ringtones.app.free;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.MODE_PRIVATE;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import java.io.OutputStream;

public class Favourite extends Fragment {

    /**
     * One row per sound, found by id in onCreateView. ChangeImagesStart hides each row whose
     * favourite key is false. Each row's click listener opens the set-tone dialog for that row's
     * raw resource and file name.
     */
    LinearLayout ring1,ring2,ring3,ring4,ring5,ring6,ring7,ring8,ring9,ring10,ring11,ring12,ring13,ring14,ring15,ring16,ring17,ring18,ring19,ring20,ring21,ring22,ring23,ring24,ring25;
    /**
     * Interstitial ad used by the heart buttons 1, 6, 10, 15 and 20. It is created in onCreateView
     * and reloaded by requestNewInterstitial after each close. Its single ad listener is replaced
     * on every tap of those buttons.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Loads the banner into main_banner, so it must run after main_banner has been found in
     * onCreateView; otherwise the first call dereferences null. The string resource banner is
     * passed straight to MobileAds.initialize before the request is built.
     */
    public void banner_ad()
    {
        MobileAds.initialize(getContext(), getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        main_banner.loadAd(adRequest);

        // Set right after the request. The load result arrives later through these callbacks, not
        // while loadAd runs.
        main_banner.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The banner becomes visible only once an ad has actually arrived.
                main_banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // GONE rather than INVISIBLE, so a failed request leaves no empty strip in the
                // layout.
                main_banner.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Starts loading a fresh interstitial with a default request. The ad unit id must already be
     * set on mInterstitialAd, which onCreateView does before its first call. The onAdClosed
     * handlers of the heart buttons also call it, so a new ad starts loading as soon as one is
     * dismissed.
     */
    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    SharedPreferences _prefes;
    /**
     * Editor for the private preferences file myprefes. Every heart listener shares it, and each
     * toggle puts one visibilityN boolean and then calls commit and apply on it. ChangeImagesStart
     * reads the same keys through its own handle.
     */
    SharedPreferences.Editor prefes;

    /**
     * Banner view found in onCreateView; banner_ad loads into it and sets its visibility from the
     * load result.
     */
    AdView main_banner;
    /**
     * Builds the view and wires it up in a fixed order. The preferences editor, the interstitial
     * with its ad unit id, and the banner come first. Then every row and button is found.
     * ChangeImagesStart runs only once both the rows and the heart buttons exist, because it sets
     * every heart's tag and every row's visibility. Click listeners are attached around it, and
     * the inflated view is returned for the fragment to host.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.favourite_fragment, container, false);
        // Opened in private mode under the name myprefes, the same file ChangeImagesStart reads. A
        // favourite written through this editor therefore decides the row's visibility the next
        // time the view is refreshed.
        prefes=getActivity().getSharedPreferences("myprefes",MODE_PRIVATE).edit();
        // The ad unit id is set before requestNewInterstitial calls loadAd below, because the
        // library does not load an interstitial that has no unit id.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        // Found before banner_ad, which loads into this view and dereferences it right away.
        main_banner =view.findViewById(R.id.fav_banner1);
        requestNewInterstitial();
        banner_ad();

        // The ids ring1 to ring25 must exist in favourite_fragment. findViewById returns null for
        // a missing id, and the setOnClickListener calls below would then throw.
        ring1 = view.findViewById(R.id.ring1);
        ring2 = view.findViewById(R.id.ring2);
        ring3 = view.findViewById(R.id.ring3);
        ring4 = view.findViewById(R.id.ring4);
        ring5 = view.findViewById(R.id.ring5);
        ring6 = view.findViewById(R.id.ring6);
        ring7 = view.findViewById(R.id.ring7);
        ring8 = view.findViewById(R.id.ring8);
        ring9 = view.findViewById(R.id.ring9);
        ring10 = view.findViewById(R.id.ring10);
        ring11 = view.findViewById(R.id.ring11);
        ring12 = view.findViewById(R.id.ring12);
        ring13 = view.findViewById(R.id.ring13);
        ring14 = view.findViewById(R.id.ring14);
        ring15 = view.findViewById(R.id.ring15);
        ring16 = view.findViewById(R.id.ring16);
        ring17 = view.findViewById(R.id.ring17);
        ring18 = view.findViewById(R.id.ring18);
        ring19 = view.findViewById(R.id.ring19);
        ring20 = view.findViewById(R.id.ring20);
        ring21 = view.findViewById(R.id.ring21);
        ring22 = view.findViewById(R.id.ring22);
        ring23 = view.findViewById(R.id.ring23);
        ring24 = view.findViewById(R.id.ring24);
        ring25 = view.findViewById(R.id.ring25);


        // Tapping a row starts the path to setting its sound. The listener checks the permissions
        // and, when both are in place, opens showselectToneDialog with this row's raw resource and
        // the file name it will be saved under. All 25 row listeners below have this same shape;
        // only the resource and the file name change.
        ring1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions and Settings.System.canWrite exist only from API 23 on.
                // Older devices grant both at install, so they go straight to the dialog in the
                // else branch.
                if (Build.VERSION.SDK_INT >= 23) {
                    // WRITE_EXTERNAL_STORAGE is checked first because setRingtone and
                    // setDefaultNotice copy the sound into a folder on external storage whenever
                    // that storage is mounted.
                    if (checkPermission()) {
                        // Writing the default ringtone or notification uri through RingtoneManager
                        // needs a separate write-settings grant. The user gives it on a system
                        // screen, not in a permission prompt.
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a1,"a1.mp3");
                        } else {
                            // Opens the system write-settings page for this package only. Nothing
                            // resumes the choice when the user comes back, so the row has to be
                            // tapped again to reach the dialog.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        // No dialog opens on this tap. Once the user has answered the prompt, the
                        // row must be tapped again.
                        requestPermission();
                    }
                } else {
                    // The same call as in the API 23 branch, reached without any check.
                    showselectToneDialog(R.raw.a1,"a1.mp3");
                }
            }
        });

        // Row 2 passes a2.mp3. The name becomes both the saved file name and the MediaStore title,
        // and a file already saved under it is reused rather than copied again.
        ring2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a2,"a2.mp3" );
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a2,"a2.mp3" );
                }
            }
        });

        // Rows 1 to 3 use the raw resources a1, a2 and a3. The play buttons for the same rows use
        // the same resources, so the preview and the tone that gets set are the same sound.
        ring3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a3,"a3.mp3");            // a3
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a3,"a3.mp3");
                }
            }
        });

        // Row 4 uses a5, not a4, and rows 5 to 7 continue with a7, a8 and a9. btnplay4 to btnplay7
        // use the same resources, so a change to a row's sound has to be made in both its row
        // listener and its play listener.
        ring4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a5,"a5.mp3" );                        // a5
                            } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a5,"a5.mp3");
                }
            }
        });

        // The copied content comes only from rId; ringName just names the file and sets the title.
        // The two arguments must change together, or the saved file carries the name of a
        // different sound.
        ring5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a7,"a7.mp3");                        //a7
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a7,"a7.mp3");
                }
            }
        });

        // Each row needs a file name of its own. Two rows given the same ringName would share one
        // saved file, and whichever sound was copied first would be the one set for both rows from
        // then on.
        ring6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a8,"a8.mp3"); //a8
                            } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a8,"a8.mp3");
                }
            }
        });

        // Every name here ends in .mp3 because it is used as the file name exactly as given. The
        // MediaStore row inserted for it is also given the MIME type audio/mp3.
        ring7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.a9,"a9.mp3");                     //a9
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.a9,"a9.mp3");
                }
            }
        });

        // Rows 8 to 13 use named resources: badinerie, frog, hurdy_gurdy, jumping, kick and
        // knick_knack. Each file name is the resource name plus .mp3.
        ring8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.badinerie,"badinerie.mp3" );            //badinerie
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.badinerie,"badinerie.mp3" );
                }
            }
        });

        // A row hidden with GONE by ChangeImagesStart receives no clicks, so this listener only
        // fires for a row whose favourite key was true at the last refresh.
        ring9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.frog,"frog.mp3");                    //frog
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.frog,"frog.mp3");
                }
            }
        });

        // Each tap builds a new Dialog in showselectToneDialog. Tapping the row twice before
        // choosing opens two dialogs, each holding its own copy of rId and ringName.
        ring10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.hurdy_gurdy,"hurdy_gurdy.mp3");           //hurdy gurdy
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.hurdy_gurdy,"hurdy_gurdy.mp3");
                }
            }
        });

        // The permission state is read fresh on every tap and nothing is cached, so a grant made
        // on a system screen takes effect on the next tap.
        ring11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.jumping,"jumping.mp3");         //jumping
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.jumping,"jumping.mp3");
                }
            }
        });

        // On API levels below 23 the copy and the settings write happen with no check in this
        // fragment, relying on the install-time grants.
        ring12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.kick,"kick.mp3");                  //kick
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.kick,"kick.mp3");
                }
            }
        });

        // Row 13 is the last of the named resources; rows 14 to 16 switch to sound02, sound03 and
        // sound04.
        ring13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.knick_knack,"knick_knack.mp3");          //knick knack
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.knick_knack,"knick_knack.mp3");
                }
            }
        });

        // When external storage is not mounted, both setRingtone and setDefaultNotice fall back to
        // the same cache directory. A sound saved both as ringtone and as notification then uses
        // one shared file, not two.
        ring14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound02,"sound02.mp3");                    //sound02
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound02,"sound02.mp3");
                }
            }
        });

        // The listener passes only the resource and the name. The button chosen in the dialog
        // decides the folder, the MediaStore flag and which default is written.
        ring15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound03,"sound03.mp3");                  //sound03
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound03,"sound03.mp3");
                }
            }
        });

        // Row 16 uses sound04, the same resource btnplay16 previews.
        ring16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound04,"sound04.mp3");                // sound04
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound04,"sound04.mp3");
                }
            }
        });

        // Row 17 breaks the numbered order with sound887. Rows 18 to 25 then pick up again at
        // sound05 and run through sound12.
        ring17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound887, "sound887.mp3");
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound887, "sound887.mp3");
                }
            }
        });

        // From row 18 to row 25 the resource number is the row number minus 13: row 18 uses
        // sound05 and row 25 uses sound12.
        ring18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound05,"sound05.mp3");                    //sound05
                          } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound05,"sound05.mp3");
                }
            }
        });

        ring19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound06,"sound06.mp3");                //sound06
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound06,"sound06.mp3");
                }
            }
        });

        // Row 20 uses sound07 (20 minus 13), following the same rule as rows 18 to 25.
        ring20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound07,"sound07.mp3");               //sound07
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound07,"sound07.mp3");
                }
            }
        });

        ring21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound08,"sound08.mp3");                 //sound08
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound08,"sound08.mp3");
                }
            }
        });

        // Row 22 uses sound09, paired with btnplay22's preview.
        ring22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound09,"sound09.mp3" );               //sound09
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound09,"sound09.mp3" );
                }
            }
        });

        ring23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound10, "sound10.mp3");              //sound10
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound10, "sound10.mp3");
                }
            }
        });

        ring24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound11, "sound11.mp3" );               //sound11
                         } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound11, "sound11.mp3" );
                }
            }
        });

        // Last row listener. A new row needs its own listener and a unique file name, plus a
        // heart, a play button, a visibility key and entries in setotherButtons and Resetbool.
        ring25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        if (Settings.System.canWrite(getActivity())) {
                            // ok
                            showselectToneDialog(R.raw.sound12, "sound12.mp3");             //sound12
                           } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getActivity().getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); // permission denied...
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    showselectToneDialog(R.raw.sound12, "sound12.mp3");
                }
            }
        });

        // A player is prepared before any tap, so the first play tap has one to stop and release.
        // MediaPlayer.create returns null if the resource cannot be prepared; the play listeners
        // then skip their start branch.
        mp = MediaPlayer.create(getContext(), R.raw.ringtone1);
        btnfav = view.findViewById(R.id.ring1fav);
        btnplay1 = view.findViewById(R.id.lring1play);
        btnfav1 = view.findViewById(R.id.lring1fav);
        btnplay2 = view.findViewById(R.id.lring2play);
        btnfav2 = view.findViewById(R.id.lring2fav);
        btnplay3 = view.findViewById(R.id.lring3play);
        btnfav3 = view.findViewById(R.id.lring3fav);
        btnplay4 = view.findViewById(R.id.lring4play);
        btnfav4 = view.findViewById(R.id.lring4fav);
        btnplay5 = view.findViewById(R.id.lring5play);
        btnfav5 = view.findViewById(R.id.lring5fav);
        btnplay6 = view.findViewById(R.id.lring6play);
        btnfav6 = view.findViewById(R.id.lring6fav);
        btnplay7 = view.findViewById(R.id.lring7play);
        btnfav7 = view.findViewById(R.id.lring7fav);
        btnplay8 = view.findViewById(R.id.lring8play);
        btnfav8 = view.findViewById(R.id.lring8fav);
        btnplay9 = view.findViewById(R.id.lring9play);
        btnfav9 = view.findViewById(R.id.lring9fav);
        btnplay10 = view.findViewById(R.id.lring10play);
        btnfav10 = view.findViewById(R.id.lring10fav);
        btnplay11 = view.findViewById(R.id.lring11play);
        btnfav11 = view.findViewById(R.id.lring11fav);
        btnplay12 = view.findViewById(R.id.lring12play);
        btnfav12 = view.findViewById(R.id.lring12fav);
        btnplay13 = view.findViewById(R.id.lring13play);
        btnfav13 = view.findViewById(R.id.lring13fav);
        btnplay14 = view.findViewById(R.id.lring14play);
        btnfav14 = view.findViewById(R.id.lring14fav);
        btnfav15 = view.findViewById(R.id.lring15fav);
        btnplay15 = view.findViewById(R.id.lring15play);
        btnfav16 = view.findViewById(R.id.lring16fav);
        btnplay16 = view.findViewById(R.id.lring16play);
        btnfav17 = view.findViewById(R.id.lring17fav);
        btnplay17 = view.findViewById(R.id.lring17play);
        btnfav18 = view.findViewById(R.id.lring18fav);
        btnplay18 = view.findViewById(R.id.lring18play);
        btnfav19 = view.findViewById(R.id.lring19fav);
        btnplay19 = view.findViewById(R.id.lring19play);
        btnplay20 = view.findViewById(R.id.lring20play);
        btnfav20 = view.findViewById(R.id.lring20fav);
        btnplay21 = view.findViewById(R.id.lring21play);
        btnfav21 = view.findViewById(R.id.lring21fav);
        btnplay22 = view.findViewById(R.id.lring22play);
        btnfav22 = view.findViewById(R.id.lring22fav);
        btnplay23 = view.findViewById(R.id.lring23play);
        btnfav23 = view.findViewById(R.id.lring23fav);
        btnplay24 = view.findViewById(R.id.lring24play);
        btnfav24 = view.findViewById(R.id.lring24fav);
        btnplay25 = view.findViewById(R.id.lring25play);
        btnfav25 = view.findViewById(R.id.lring25fav);

        // Must run after every heart button has been found, because it sets each heart's tag. The
        // heart listeners parse that tag on every tap and would throw on a null one.
        ChangeImagesStart();
        // Each play button toggles start and stop on the one shared player mp. setotherButtons
        // first puts the play icon on all 25 buttons. Then, unless this button started the current
        // sound, the old player is stopped and released, a new one is made for this button's
        // resource, and only this button is marked. A second tap on the marked button stops
        // playback and clears its mark.
        btnplay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                // btnonce1 is the mark for button 1. Example: play 1, then play 3. Tap 3 finds
                // btnonce3 false, so Resetbool clears btnonce1, the a1 player is stopped and
                // released, a3 starts, and only btnonce3 is true.
                if (mp != null && !btnonce1) {
                    // Cleared before the new sound starts, so that at most one flag is true: the
                    // one set a few lines down.
                    Resetbool();
                    mp.stop();
                    // Released because the new player takes its place in mp. A player that was
                    // only stopped through the else branch is released here too, since stop leaves
                    // it allocated.
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a1);
                    mp.start();
                    btnplay1.setImageResource(R.drawable.stop);
                    btnplay1.setTag(R.drawable.stop);
                    // Stays true after the sound ends by itself, because no completion listener is
                    // set. The next tap on this button then takes the stop branch and only resets
                    // the icon and the tag, and the tap after that starts the sound again.
                    btnonce1 = true;
                } else if (Integer.parseInt(btnplay1.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay1.setImageResource(R.drawable.play);
                    btnplay1.setTag(R.drawable.play);
                    btnonce1 = false;
                }

            }
        });
        // Heart 1 is gated by the interstitial. If an ad is loaded, it is shown and the toggle
        // waits for onAdClosed below; if not, the toggle happens at once. In both cases the
        // listener below is installed and replaces any listener set by an earlier heart tap.
        btnfav1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else
                {
                    // The tag, not the image, tells the state. btnheart1 means not a favourite, so
                    // the tap swaps to heart1 and stores visibility1 as true; any other tag turns
                    // it back. Tags are Integer resource ids set by ChangeImagesStart, hence
                    // parseInt of toString.
                    if (Integer.parseInt(btnfav1.getTag().toString()) == R.drawable.btnheart1) {
                        btnfav1.setImageResource(R.drawable.heart1);
                        btnfav1.setTag(R.drawable.heart1);
                        // Only the preference changes here. Row 1 keeps its current visibility
                        // until ChangeImagesStart runs again, for example when the fragment next
                        // becomes visible.
                        prefes.putBoolean("visibility1", true);
                        prefes.commit();
                        prefes.apply();
                    } else {
                        btnfav1.setImageResource(R.drawable.btnheart1);
                        btnfav1.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility1", false);
                        prefes.commit();
                        prefes.apply();
                    }
                }

                // Installed on every tap. It reloads the next interstitial and then performs the
                // toggle that the shown ad delayed, so the end state matches a tap made without an
                // ad.
                mInterstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        // Reloading before toggling starts the next ad as early as possible, so a
                        // later gated tap is more likely to find one ready.
                        requestNewInterstitial();
                        if (Integer.parseInt(btnfav1.getTag().toString()) == R.drawable.btnheart1) {
                            btnfav1.setImageResource(R.drawable.heart1);
                            btnfav1.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility1", true);
                            prefes.commit();
                            prefes.apply();
                        } else {
                            btnfav1.setImageResource(R.drawable.btnheart1);
                            btnfav1.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility1", false);
                            prefes.commit();
                            prefes.apply();
                        }


                    }
                });
            }
        });
        // Hearts 2 to 5 toggle at once, with no ad involved. Each writes only its own visibilityN
        // key through the shared editor.
        btnfav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav2.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav2.setImageResource(R.drawable.heart1);
                    btnfav2.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility2", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav2.setImageResource(R.drawable.btnheart1);
                    btnfav2.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility2", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav3.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav3.setImageResource(R.drawable.heart1);
                    btnfav3.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility3", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav3.setImageResource(R.drawable.btnheart1);
                    btnfav3.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility3", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav4.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav4.setImageResource(R.drawable.heart1);
                    btnfav4.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility4", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav4.setImageResource(R.drawable.btnheart1);
                    btnfav4.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility4", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav5.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav5.setImageResource(R.drawable.heart1);
                    btnfav5.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility5", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav5.setImageResource(R.drawable.btnheart1);
                    btnfav5.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility5", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        }); 

        // Heart 6 shows the interstitial when one is loaded but does not wait for it. The toggle
        // below runs in the same tap, and the listener installed here only reloads the next ad.
        btnfav6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Replaces whatever listener another heart set, so a close after this tap reloads
                // the ad without toggling any heart.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                    }
                });
                // Runs whether or not the ad was shown, unlike hearts 1, 10, 15 and 20, where it
                // waits for the close.
                if (Integer.parseInt(btnfav6.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav6.setImageResource(R.drawable.heart1);
                    btnfav6.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility6", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav6.setImageResource(R.drawable.btnheart1);
                    btnfav6.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility6", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav7.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav7.setImageResource(R.drawable.heart1);
                    btnfav7.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility7", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav7.setImageResource(R.drawable.btnheart1);
                    btnfav7.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility7", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        // Example: visibility8 was true at start, so heart 8 shows heart1. A tap finds the tag
        // heart1, which is not btnheart1, so it switches to btnheart1 and stores false. Row 8
        // stays on screen until the next refresh hides it.
        btnfav8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav8.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav8.setImageResource(R.drawable.heart1);
                    btnfav8.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility8", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav8.setImageResource(R.drawable.btnheart1);
                    btnfav8.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility8", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav9.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav9.setImageResource(R.drawable.heart1);
                    btnfav9.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility9", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav9.setImageResource(R.drawable.btnheart1);
                    btnfav9.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility9", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        // Same deferral as heart 1. With an ad loaded, the toggle waits for onAdClosed; without
        // one, it runs now.
        btnfav10.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            else{
                if (Integer.parseInt(btnfav10.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav10.setImageResource(R.drawable.heart1);
                    btnfav10.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility10", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav10.setImageResource(R.drawable.btnheart1);
                    btnfav10.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility10", false);
                    prefes.commit();
                    prefes.apply();
                }
            }


                   // Installed after the if/else on every tap, so it is the current listener while
                   // the ad shown above is on screen.
                   mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            if (Integer.parseInt(btnfav10.getTag().toString()) == R.drawable.btnheart1) {
                                btnfav10.setImageResource(R.drawable.heart1);
                                btnfav10.setTag(R.drawable.heart1);
                                prefes.putBoolean("visibility10", true);
                                prefes.commit();
                                prefes.apply();
                            } else {
                                btnfav10.setImageResource(R.drawable.btnheart1);
                                btnfav10.setTag(R.drawable.btnheart1);
                                prefes.putBoolean("visibility10", false);
                                prefes.commit();
                                prefes.apply();
                            }
                        }
                    });

            }
        });

        // Hearts 11 to 14 toggle at once, like hearts 2 to 5; only the key number differs.
        btnfav11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav11.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav11.setImageResource(R.drawable.heart1);
                    btnfav11.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility11", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav11.setImageResource(R.drawable.btnheart1);
                    btnfav11.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility11", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav12.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav12.setImageResource(R.drawable.heart1);
                    btnfav12.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility12", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav12.setImageResource(R.drawable.btnheart1);
                    btnfav12.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility12", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav13.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav13.setImageResource(R.drawable.heart1);
                    btnfav13.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility13", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav13.setImageResource(R.drawable.btnheart1);
                    btnfav13.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility13", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });
        btnfav14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav14.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav14.setImageResource(R.drawable.heart1);
                    btnfav14.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility14", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav14.setImageResource(R.drawable.btnheart1);
                    btnfav14.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility14", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });
        // Heart 15 follows heart 1: it shows the ad if one is loaded, defers the toggle to
        // onAdClosed, and toggles immediately otherwise.
        btnfav15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                } else
                {
                    if (Integer.parseInt(btnfav15.getTag().toString()) == R.drawable.btnheart1)
                    {
                        btnfav15.setImageResource(R.drawable.heart1);
                        btnfav15.setTag(R.drawable.heart1);
                        prefes.putBoolean("visibility15", true);
                        prefes.commit();
                        prefes.apply();
                    } else
                        {
                        btnfav15.setImageResource(R.drawable.btnheart1);
                        btnfav15.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility15", false);
                        prefes.commit();
                        prefes.apply();
                    }
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        if (Integer.parseInt(btnfav15.getTag().toString()) == R.drawable.btnheart1) {
                            btnfav15.setImageResource(R.drawable.heart1);
                            btnfav15.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility15", true);
                            prefes.commit();
                            prefes.apply();
                        } else {
                            btnfav15.setImageResource(R.drawable.btnheart1);
                            btnfav15.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility15", false);
                            prefes.commit();
                            prefes.apply();
                        }
                    }
                });
            }
        });

        // Hearts 16 to 19 and 21 to 25 toggle at once. Each key written here must keep the same
        // name that ChangeImagesStart reads, or the row will not follow its heart.
        btnfav16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav16.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav16.setImageResource(R.drawable.heart1);
                    btnfav16.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility16", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav16.setImageResource(R.drawable.btnheart1);
                    btnfav16.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility16", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });
        btnfav17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav17.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav17.setImageResource(R.drawable.heart1);
                    btnfav17.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility17", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav17.setImageResource(R.drawable.btnheart1);
                    btnfav17.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility17", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav18.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav18.setImageResource(R.drawable.heart1);
                    btnfav18.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility18", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav18.setImageResource(R.drawable.btnheart1);
                    btnfav18.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility18", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav19.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav19.setImageResource(R.drawable.heart1);
                    btnfav19.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility19", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav19.setImageResource(R.drawable.btnheart1);
                    btnfav19.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility19", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        // Heart 20 is the last of the four deferred hearts (1, 10, 15, 20). Its close handler
        // reloads the ad and toggles visibility20.
        btnfav20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else
                {
                    if (Integer.parseInt(btnfav20.getTag().toString()) == R.drawable.btnheart1) {
                        btnfav20.setImageResource(R.drawable.heart1);
                        btnfav20.setTag(R.drawable.heart1);
                        prefes.putBoolean("visibility20", true);
                        prefes.commit();
                        prefes.apply();
                    } else {
                        btnfav20.setImageResource(R.drawable.btnheart1);
                        btnfav20.setTag(R.drawable.btnheart1);
                        prefes.putBoolean("visibility20", false);
                        prefes.commit();
                        prefes.apply();
                    }
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        requestNewInterstitial();
                        if (Integer.parseInt(btnfav20.getTag().toString()) == R.drawable.btnheart1)
                        {
                            btnfav20.setImageResource(R.drawable.heart1);
                            btnfav20.setTag(R.drawable.heart1);
                            prefes.putBoolean("visibility20", true);
                            prefes.commit();
                            prefes.apply();
                        } else
                        {
                            btnfav20.setImageResource(R.drawable.btnheart1);
                            btnfav20.setTag(R.drawable.btnheart1);
                            prefes.putBoolean("visibility20", false);
                            prefes.commit();
                            prefes.apply();
                        }
                    }
                });

            }
        });

        btnfav21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav21.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav21.setImageResource(R.drawable.heart1);
                    btnfav21.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility21", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav21.setImageResource(R.drawable.btnheart1);
                    btnfav21.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility21", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav22.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav22.setImageResource(R.drawable.heart1);
                    btnfav22.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility22", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav22.setImageResource(R.drawable.btnheart1);
                    btnfav22.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility22", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav23.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav23.setImageResource(R.drawable.heart1);
                    btnfav23.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility23", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav23.setImageResource(R.drawable.btnheart1);
                    btnfav23.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility23", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        btnfav24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav24.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav24.setImageResource(R.drawable.heart1);
                    btnfav24.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility24", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav24.setImageResource(R.drawable.btnheart1);
                    btnfav24.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility24", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        // visibility25 is the last key. A new sound needs a new key here and a matching block in
        // ChangeImagesStart.
        btnfav25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(btnfav25.getTag().toString()) == R.drawable.btnheart1) {
                    btnfav25.setImageResource(R.drawable.heart1);
                    btnfav25.setTag(R.drawable.heart1);
                    prefes.putBoolean("visibility25", true);
                    prefes.commit();
                    prefes.apply();
                } else {
                    btnfav25.setImageResource(R.drawable.btnheart1);
                    btnfav25.setTag(R.drawable.btnheart1);
                    prefes.putBoolean("visibility25", false);
                    prefes.commit();
                    prefes.apply();
                }
            }
        });

        // The same toggle as btnplay1. The stop check sits inside a try: a tag whose text is not a
        // decimal integer is printed instead of thrown, and the tap then does nothing further.
        btnplay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce2) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a2);            //a2
                    mp.start();
                    btnplay2.setImageResource(R.drawable.stop);
                    btnplay2.setTag(R.drawable.stop);
                    btnonce2 = true;
                } else {
                    try {
                        if (Integer.parseInt(btnplay2.getTag().toString()) == R.drawable.stop) {
                            mp.stop();
                            btnplay2.setImageResource(R.drawable.play);
                            btnplay2.setTag(R.drawable.play);
                            btnonce2 = false;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        btnplay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce3) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a3);          //a3
                    mp.start();
                    btnplay3.setImageResource(R.drawable.stop);
                    btnplay3.setTag(R.drawable.stop);
                    btnonce3 = true;
                } else if (Integer.parseInt(btnplay3.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay3.setImageResource(R.drawable.play);
                    btnplay3.setTag(R.drawable.play);
                    btnonce3 = false;
                }

            }
        });

        // btnplay4 previews a5, the same resource the ring4 listener saves, keeping preview and
        // set tone alike.
        btnplay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce4) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a5);        //a5
                    mp.start();
                    btnplay4.setImageResource(R.drawable.stop);
                    btnplay4.setTag(R.drawable.stop);
                    btnonce4 = true;
                } else if (Integer.parseInt(btnplay4.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay4.setImageResource(R.drawable.play);
                    btnplay4.setTag(R.drawable.play);
                    btnonce4 = false;
                }

            }
        });

        btnplay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce5) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a7);        //a7
                    mp.start();
                    btnplay5.setImageResource(R.drawable.stop);
                    btnplay5.setTag(R.drawable.stop);
                    btnonce5 = true;
                } else if (Integer.parseInt(btnplay5.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay5.setImageResource(R.drawable.play);
                    btnplay5.setTag(R.drawable.play);
                    btnonce5 = false;
                }

            }
        });

        btnplay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce6) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a8);        //a8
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

        btnplay7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce7) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.a9);    //a9
                    mp.start();
                    btnplay7.setImageResource(R.drawable.stop);
                    btnplay7.setTag(R.drawable.stop);
                    btnonce7 = true;
                } else if (Integer.parseInt(btnplay7.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay7.setImageResource(R.drawable.play);
                    btnplay7.setTag(R.drawable.play);
                    btnonce7 = false;
                }

            }
        });

        // Buttons 8 to 13 preview the named resources in the same order as rows 8 to 13.
        btnplay8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce8) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.badinerie);         //badinerie
                    mp.start();
                    btnplay8.setImageResource(R.drawable.stop);
                    btnplay8.setTag(R.drawable.stop);
                    btnonce8 = true;
                } else if (Integer.parseInt(btnplay8.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay8.setImageResource(R.drawable.play);
                    btnplay8.setTag(R.drawable.play);
                    btnonce8 = false;
                }

            }
        });

        btnplay9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce9) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.frog);              //frog
                    mp.start();
                    btnplay9.setImageResource(R.drawable.stop);
                    btnplay9.setTag(R.drawable.stop);
                    btnonce9 = true;
                } else if (Integer.parseInt(btnplay9.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay9.setImageResource(R.drawable.play);
                    btnplay9.setTag(R.drawable.play);
                    btnonce9 = false;
                }

            }
        });

        btnplay10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce10) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.hurdy_gurdy);        //hurdy gurdy
                    mp.start();
                    btnplay10.setImageResource(R.drawable.stop);
                    btnplay10.setTag(R.drawable.stop);
                    btnonce10 = true;
                } else if (Integer.parseInt(btnplay10.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay10.setImageResource(R.drawable.play);
                    btnplay10.setTag(R.drawable.play);
                    btnonce10 = false;
                }

            }
        });

        btnplay11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce11) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.jumping);        //jumping
                    mp.start();
                    btnplay11.setImageResource(R.drawable.stop);
                    btnplay11.setTag(R.drawable.stop);
                    btnonce11 = true;
                } else if (Integer.parseInt(btnplay11.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay11.setImageResource(R.drawable.play);
                    btnplay11.setTag(R.drawable.play);
                    btnonce11 = false;
                }

            }
        });

        btnplay12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce12) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.kick);        //kick
                    mp.start();
                    btnplay12.setImageResource(R.drawable.stop);
                    btnplay12.setTag(R.drawable.stop);
                    btnonce12 = true;
                } else if (Integer.parseInt(btnplay12.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay12.setImageResource(R.drawable.play);
                    btnplay12.setTag(R.drawable.play);
                    btnonce12 = false;
                }

            }
        });

        btnplay13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                setotherButtons();
                if (mp != null && !btnonce13) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.knick_knack);       //knick knack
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


        btnplay14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce14) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound02);  //sound02
                    mp.start();
                    btnplay14.setImageResource(R.drawable.stop);
                    btnplay14.setTag(R.drawable.stop);
                    btnonce14 = true;
                } else if (Integer.parseInt(btnplay14.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay14.setImageResource(R.drawable.play);
                    btnplay14.setTag(R.drawable.play);
                    btnonce14 = false;
                }

            }
        });


        // Buttons 14 to 16 preview sound02 to sound04, matching rows 14 to 16.
        btnplay15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce15) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(),  R.raw.sound03);
                    mp.start();
                    btnplay15.setImageResource(R.drawable.stop);
                    btnplay15.setTag(R.drawable.stop);
                    btnonce15 = true;
                } else if (Integer.parseInt(btnplay15.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay15.setImageResource(R.drawable.play);
                    btnplay15.setTag(R.drawable.play);
                    btnonce15 = false;
                }

            }
        });

        btnplay16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce16) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound04);
                    mp.start();
                    btnplay16.setImageResource(R.drawable.stop);
                    btnplay16.setTag(R.drawable.stop);
                    btnonce16 = true;
                } else if (Integer.parseInt(btnplay16.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay16.setImageResource(R.drawable.play);
                    btnplay16.setTag(R.drawable.play);
                    btnonce16 = false;
                }

            }
        });

        // sound887 here pairs with row 17's listener; buttons 18 to 25 then preview sound05 to
        // sound12.
        btnplay17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce17) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound887);
                    mp.start();
                    btnplay17.setImageResource(R.drawable.stop);
                    btnplay17.setTag(R.drawable.stop);
                    btnonce17 = true;
                } else if (Integer.parseInt(btnplay17.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay17.setImageResource(R.drawable.play);
                    btnplay17.setTag(R.drawable.play);
                    btnonce17 = false;
                }

            }
        });

        btnplay18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce18) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound05);
                    mp.start();
                    btnplay18.setImageResource(R.drawable.stop);
                    btnplay18.setTag(R.drawable.stop);
                    btnonce18 = true;
                } else if (Integer.parseInt(btnplay18.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay18.setImageResource(R.drawable.play);
                    btnplay18.setTag(R.drawable.play);
                    btnonce18 = false;
                }

            }
        });

        btnplay19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce19) {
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


        btnplay20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce20) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound07);
                    mp.start();
                    btnplay20.setImageResource(R.drawable.stop);
                    btnplay20.setTag(R.drawable.stop);
                    btnonce20 = true;
                } else if (Integer.parseInt(btnplay20.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay20.setImageResource(R.drawable.play);
                    btnplay20.setTag(R.drawable.play);
                    btnonce20 = false;
                }

            }
        });

        btnplay21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce21) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound08);
                    mp.start();
                    btnplay21.setImageResource(R.drawable.stop);
                    btnplay21.setTag(R.drawable.stop);
                    btnonce21 = true;
                } else if (Integer.parseInt(btnplay21.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay21.setImageResource(R.drawable.play);
                    btnplay21.setTag(R.drawable.play);
                    btnonce21 = false;
                }

            }
        });

        btnplay22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce22) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound09);
                    mp.start();
                    btnplay22.setImageResource(R.drawable.stop);
                    btnplay22.setTag(R.drawable.stop);
                    btnonce22 = true;
                } else if (Integer.parseInt(btnplay22.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay22.setImageResource(R.drawable.play);
                    btnplay22.setTag(R.drawable.play);
                    btnonce22 = false;
                }

            }
        });

        btnplay23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce23) {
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

        btnplay24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce24) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound11);
                    mp.start();
                    btnplay24.setImageResource(R.drawable.stop);
                    btnplay24.setTag(R.drawable.stop);
                    btnonce24 = true;
                } else if (Integer.parseInt(btnplay24.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay24.setImageResource(R.drawable.play);
                    btnplay24.setTag(R.drawable.play);
                    btnonce24 = false;
                }

            }
        });

        // Last of the 25 play buttons. setotherButtons and Resetbool list every button and flag,
        // so a new button has to be added to both.
        btnplay25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setotherButtons();
                if (mp != null && !btnonce25) {
                    Resetbool();
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getContext(), R.raw.sound12);
                    mp.start();
                    btnplay25.setImageResource(R.drawable.stop);
                    btnplay25.setTag(R.drawable.stop);
                    btnonce25 = true;
                } else if (Integer.parseInt(btnplay25.getTag().toString()) == R.drawable.stop) {
                    mp.stop();
                    btnplay25.setImageResource(R.drawable.play);
                    btnplay25.setTag(R.drawable.play);
                    btnonce25 = false;
                }

            }
        });

        // onDestroyView releases mp when this view goes away; the next onCreateView makes a new
        // player.
        return view;
    }

    /**
     * Play and heart buttons for rows 1 to 25. Each btnplayN's tag holds the icon id last set with
     * it, and each btnfavN's tag holds heart1 or btnheart1. The listeners parse these tags to
     * choose the next state.
     */
    ImageButton btnfav, btnplay1, btnfav1, btnplay2, btnfav2, btnplay3, btnfav3, btnplay4, btnfav4, btnplay5, btnfav5, btnplay6, btnfav6, btnplay7, btnfav7, btnplay8, btnfav8, btnplay9, btnfav9, btnplay10,
            btnfav10, btnplay11, btnfav11, btnplay12, btnfav12, btnplay13, btnfav13, btnplay14, btnfav14, btnfav15, btnplay15, btnfav16, btnplay16, btnfav17, btnplay17, btnfav18, btnplay18, btnfav19, btnplay19,
            btnplay20, btnfav20, btnplay21, btnfav21, btnplay22, btnfav22, btnplay23, btnfav23, btnplay24, btnfav24, btnplay25, btnfav25;
    /**
     * The one preview player. It is replaced whenever a play button other than the marked one is
     * tapped, and released in onDestroyView.
     */
    MediaPlayer mp;

    /**
     * Puts the play icon on every play button before a tap is handled, so afterwards at most the
     * tapped button shows stop. Only the images change; each button's own listener sets its tag.
     */
    void setotherButtons() {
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
     * Brings the rows and hearts in line with the stored favourites. For each N from 1 to 25 it
     * reads visibilityN, defaulting to false. True gives heart N the heart1 tag and image and
     * shows row N; false gives btnheart1 and hides the row with GONE, so it takes no space.
     * Example: on a first run no key exists yet, so all 25 rows are hidden.
     */
    void ChangeImagesStart() {
        // A fresh handle on the same file that prefes edits, so values the heart listeners have
        // committed are visible here.
        SharedPreferences pe = getActivity().getSharedPreferences("myprefes", MODE_PRIVATE);

        if (pe.getBoolean("visibility1", false))
        {
            btnfav1.setTag(R.drawable.heart1);
            btnfav1.setImageResource(R.drawable.heart1);
            ring1.setVisibility(View.VISIBLE);

        }
        else
            {
            btnfav1.setTag(R.drawable.btnheart1);
            btnfav1.setImageResource(R.drawable.btnheart1);
            ring1.setVisibility(View.GONE);
        }

        if (pe.getBoolean("visibility2", false))
        {
            btnfav2.setTag(R.drawable.heart1);
            btnfav2.setImageResource(R.drawable.heart1);
            ring2.setVisibility(View.VISIBLE);
        }
        else
            {
            btnfav2.setTag(R.drawable.btnheart1);
            btnfav2.setImageResource(R.drawable.btnheart1);
            ring2.setVisibility(View.GONE);
            }
        if (pe.getBoolean("visibility3", false))
        {
            btnfav3.setTag(R.drawable.heart1);
            btnfav3.setImageResource(R.drawable.heart1);
            ring3.setVisibility(View.VISIBLE);
        }
        else
            {
                // The order of the tag, visibility and image calls differs between blocks without
                // changing the result, since every block sets all three.
                btnfav3.setTag(R.drawable.btnheart1);
                ring3.setVisibility(View.GONE);
                btnfav3.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility4", false))
        {
            btnfav4.setTag(R.drawable.heart1);
            btnfav4.setImageResource(R.drawable.heart1);
            ring4.setVisibility(View.VISIBLE);
        }
         else
             {
                 btnfav4.setTag(R.drawable.btnheart1);
                 ring4.setVisibility(View.GONE);
                 btnfav4.setImageResource(R.drawable.btnheart1);

             }
        if (pe.getBoolean("visibility5", false))
        {
            btnfav5.setTag(R.drawable.heart1);
            btnfav5.setImageResource(R.drawable.heart1);
            ring5.setVisibility(View.VISIBLE);
        }
        else
            {
                btnfav5.setTag(R.drawable.btnheart1);
                ring5.setVisibility(View.GONE);
                btnfav5.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility6", false))
        {
            btnfav6.setTag(R.drawable.heart1);
            btnfav6.setImageResource(R.drawable.heart1);
            ring6.setVisibility(View.VISIBLE);
        }
        else
            {
                btnfav6.setTag(R.drawable.btnheart1);
                ring6.setVisibility(View.GONE);
                btnfav6.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility7", false))
        {
            btnfav7.setTag(R.drawable.heart1);
            btnfav7.setImageResource(R.drawable.heart1);
            ring7.setVisibility(View.VISIBLE);
        }
        else
            {
                btnfav7.setTag(R.drawable.btnheart1);
                ring7.setVisibility(View.GONE);
                btnfav7.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility8", false))
        {
            btnfav8.setTag(R.drawable.heart1);
            btnfav8.setImageResource(R.drawable.heart1);
            ring8.setVisibility(View.VISIBLE);
        }
        else
            {
                btnfav8.setTag(R.drawable.btnheart1);
                ring8.setVisibility(View.GONE);
                btnfav8.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility9", false))
        {
            btnfav9.setTag(R.drawable.heart1);
            ring9.setVisibility(View.VISIBLE);
            btnfav9.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav9.setTag(R.drawable.btnheart1);
                ring9.setVisibility(View.GONE);
                btnfav9.setImageResource(R.drawable.btnheart1);

            }
        if (pe.getBoolean("visibility10", false))
        {
            btnfav10.setTag(R.drawable.heart1);
            ring10.setVisibility(View.VISIBLE);
            btnfav10.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav10.setTag(R.drawable.btnheart1);
                ring10.setVisibility(View.GONE);
                btnfav10.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility11", false))
        {
            btnfav11.setTag(R.drawable.heart1);
            ring11.setVisibility(View.VISIBLE);
            btnfav11.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav11.setTag(R.drawable.btnheart1);
                ring11.setVisibility(View.GONE);
                btnfav11.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility12", false))
        {
            btnfav12.setTag(R.drawable.heart1);
            ring12.setVisibility(View.VISIBLE);
            btnfav12.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav12.setTag(R.drawable.btnheart1);
                ring12.setVisibility(View.GONE);
                btnfav12.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility13", false))
        {
            ring13.setVisibility(View.VISIBLE);
            btnfav13.setTag(R.drawable.heart1);
            btnfav13.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav13.setTag(R.drawable.btnheart1);
                ring13.setVisibility(View.GONE);
                btnfav13.setImageResource(R.drawable.btnheart1);
            }
        // A row and its heart are always set from the same key in one pass, so after this method
        // returns, each heart's tag agrees with whether its row is shown.
        if (pe.getBoolean("visibility14", false)) {
            ring14.setVisibility(View.VISIBLE);
            btnfav14.setTag(R.drawable.heart1);
            btnfav14.setImageResource(R.drawable.heart1);

        } else {
            btnfav14.setTag(R.drawable.btnheart1);
            ring14.setVisibility(View.GONE);
            btnfav14.setImageResource(R.drawable.btnheart1);
        }
        if (pe.getBoolean("visibility15", false))
        {
            ring15.setVisibility(View.VISIBLE);
            btnfav15.setTag(R.drawable.heart1);
            btnfav15.setImageResource(R.drawable.heart1);

        }
        else
            {
                btnfav15.setTag(R.drawable.btnheart1);
                ring15.setVisibility(View.GONE);
                btnfav15.setImageResource(R.drawable.btnheart1);
            }

        if (pe.getBoolean("visibility16", false))
        {
            btnfav16.setTag(R.drawable.heart1);
            ring16.setVisibility(View.VISIBLE);
            btnfav16.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav16.setTag(R.drawable.btnheart1);
                ring16.setVisibility(View.GONE);
                btnfav16.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility17", false))
        {
            btnfav17.setTag(R.drawable.heart1);
            ring17.setVisibility(View.VISIBLE);
            btnfav17.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav17.setTag(R.drawable.btnheart1);
                ring17.setVisibility(View.GONE);
                btnfav17.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility18", false))
        {
            btnfav18.setTag(R.drawable.heart1);
            ring18.setVisibility(View.VISIBLE);
            btnfav18.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav18.setTag(R.drawable.btnheart1);
                ring18.setVisibility(View.GONE);
                btnfav18.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility19", false))
        {
            ring19.setVisibility(View.VISIBLE);
            btnfav19.setTag(R.drawable.heart1);
            btnfav19.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav19.setTag(R.drawable.btnheart1);
                ring19.setVisibility(View.GONE);
                btnfav19.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility20", false)) {
            ring20.setVisibility(View.VISIBLE);
            btnfav20.setTag(R.drawable.heart1);
            btnfav20.setImageResource(R.drawable.heart1);

        } else {
            btnfav20.setTag(R.drawable.btnheart1);
            ring20.setVisibility(View.GONE);
            btnfav20.setImageResource(R.drawable.btnheart1);
        }
        if (pe.getBoolean("visibility21", false))
        {
            ring21.setVisibility(View.VISIBLE);
            btnfav21.setTag(R.drawable.heart1);
            btnfav21.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav21.setTag(R.drawable.btnheart1);
                ring21.setVisibility(View.GONE);
                btnfav21.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility22", false))
        {
            ring22.setVisibility(View.VISIBLE);
            btnfav22.setTag(R.drawable.heart1);
            btnfav22.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav22.setTag(R.drawable.btnheart1);
                ring22.setVisibility(View.GONE);
                btnfav22.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility23", false)) {

            ring23.setVisibility(View.VISIBLE);
            btnfav23.setTag(R.drawable.heart1);
            btnfav23.setImageResource(R.drawable.heart1);

        } else {
            btnfav23.setTag(R.drawable.btnheart1);
            ring23.setVisibility(View.GONE);
            btnfav23.setImageResource(R.drawable.btnheart1);
        }
        if (pe.getBoolean("visibility24", false))
        {
            btnfav24.setTag(R.drawable.heart1);
            ring24.setVisibility(View.VISIBLE);
            btnfav24.setImageResource(R.drawable.heart1);
        }
        else
            {
                btnfav24.setTag(R.drawable.btnheart1);
                ring24.setVisibility(View.GONE);
                btnfav24.setImageResource(R.drawable.btnheart1);
            }
        if (pe.getBoolean("visibility25", false))
        {
            btnfav25.setTag(R.drawable.heart1);
            ring25.setVisibility(View.VISIBLE);
            btnfav25.setImageResource(R.drawable.heart1);
        }
        else
            {
            btnfav25.setTag(R.drawable.btnheart1);
            btnfav25.setImageResource(R.drawable.btnheart1);
            ring25.setVisibility(View.GONE);
            }
    }

    /**
     * The refresh runs before the call to super, and only when the fragment is becoming visible
     * and has its view. A pager may mark it visible before the view is made, and onCreateView then
     * refreshes the view itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getView() != null) {
            // Refresh the favourites when the fragment becomes visible
            ChangeImagesStart();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Releases the player with the view, since each new view makes its own in onCreateView.
     */
    @Override
    public void onDestroyView() {
        // mp is null only when MediaPlayer.create failed for the last resource it was given.
        if (mp != null) {
            mp.release();
        }
        super.onDestroyView();
    }

    boolean showring1 = false;
    /**
     * btnonceN is true while the sound in mp was started by play button N and not stopped through
     * it. Resetbool keeps at most one of them true.
     */
    boolean btnonce1 = false;
    boolean btnonce2 = false;
    boolean btnonce3 = false;
    boolean btnonce4 = false;
    boolean btnonce5 = false;
    boolean btnonce6 = false;
    boolean btnonce7 = false;
    boolean btnonce8 = false;
    boolean btnonce9 = false;
    boolean btnonce10 = false;
    boolean btnonce11 = false;
    boolean btnonce12 = false;
    boolean btnonce13 = false;
    boolean btnonce14 = false;
    boolean btnonce15 = false;
    boolean btnonce16 = false;
    boolean btnonce17 = false;
    boolean btnonce18 = false;
    boolean btnonce19 = false;
    boolean btnonce20 = false;
    boolean btnonce21 = false;
    boolean btnonce22 = false;
    boolean btnonce23 = false;
    boolean btnonce24 = false;
    boolean btnonce25 = false;

    /**
     * Clears all 25 play flags. Each play listener calls it before starting its sound and then
     * sets its own flag, so afterwards exactly that button is marked.
     */
    void Resetbool() {
        btnonce1 = false;
        btnonce2 = false;
        btnonce3 = false;
        btnonce4 = false;
        btnonce5 = false;
        btnonce6 = false;
        btnonce7 = false;
        btnonce8 = false;
        btnonce9 = false;
        btnonce10 = false;
        btnonce11 = false;
        btnonce12 = false;
        btnonce13 = false;
        btnonce14 = false;
        btnonce15 = false;
        btnonce16 = false;
        btnonce17 = false;
        btnonce18 = false;
        btnonce19 = false;
        btnonce20 = false;
        btnonce21 = false;
        btnonce22 = false;
        btnonce23 = false;
        btnonce24 = false;
        btnonce25 = false;
    }

    /**
     * Copies raw resource rId to a file named ringName and makes that file the default
     * notification sound. ringName serves as both the file name and the media title, so it carries
     * the extension. The folder is "notifications" on external storage when that is mounted, and
     * the app cache directory otherwise. Returns false, with nothing set, when the copy fails.
     */
    private boolean setDefaultNotice(int rId, String ringName) {
        File file;
        File sdCard = null;
        ContentValues values = new ContentValues();

        // The notifications folder on external storage is used only while that storage is mounted;
        // otherwise the file goes into the app cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCard = new File(Environment.getExternalStorageDirectory(), "notifications");
        } else {
            sdCard = getContext().getCacheDir();
        }
        // The result of mkdirs is not checked. If the folder cannot be made, opening the output
        // stream below fails and the method returns false.
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }

        file = new File(sdCard, ringName);
        boolean exists = (file.exists());
        // A file already present under this name is used as it is and never overwritten, so
        // choosing the same tone again does not copy it again. A copy that fails is deleted, so
        // the next choice copies again.
        if (!exists) {
            try {
                // An IOException here is only printed. The FileOutputStream below opens or creates
                // the file itself, and its failure is what returns false.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // try-with-resources closes both streams on every path, including the failing one.
            try (InputStream in = getContext().getResources().openRawResource(rId);
                 OutputStream out = new FileOutputStream(file)) {
                int size = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end, which ends the loop. Example: a 2500-byte resource
                // is written as 1024, 1024 and 452 bytes.
                while ((size = in.read(buffer)) > 0) {
                    out.write(buffer, 0, size);
                }
                out.flush();
            } catch (Exception e) {
                file.delete();
                return false;
            }
        }
        // Asks the media scanner to index the file. sendBroadcast returns without waiting, so the
        // query below sees only rows already in the MediaStore.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // Reads IS_NOTIFICATION for rows whose DATA is exactly this file's path. A row for the
        // same sound in the Ringtones folder has a different path and is not matched.
        Cursor myMediaMp3Cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.IS_NOTIFICATION}, MediaStore.Audio.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        exists = false;
        String myMediaMp3Path = null;
        Uri uri = null;
        if (myMediaMp3Cursor != null) {
            int indexId = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int indexData = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int indexIsRing = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION);

            // If several rows match, the last flagged one supplies the uri. Unflagged rows are
            // skipped; when none is flagged, exists stays false and a new row is inserted below.
            while (myMediaMp3Cursor.moveToNext()) {
                myMediaMp3Path = myMediaMp3Cursor.getString(indexData);
                // The flag column reads as the string "1" when set. A null value counts as unset.
                if (myMediaMp3Cursor.getString(indexIsRing) != null && myMediaMp3Cursor.getString(indexIsRing).equals("1")) {
                    // The content uri for the path's volume, with the row id appended, names the
                    // existing entry.
                    uri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(myMediaMp3Path), myMediaMp3Cursor.getString(indexId));
                    exists = true;
                }
            }
            myMediaMp3Cursor.close();
        }

        if (exists) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, uri);
        } else {
            // The new row gets the path, ringName as the title, the size now on disk and the
            // notification flag. The uri returned by insert becomes the default notification
            // sound.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringName);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);

            Uri mNewUri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, mNewUri);
        }
        // True once the file is in place, whichever branch registered it.
        return true;
    }

    /**
     * Same steps as setDefaultNotice, except that the folder is Ringtones, the MediaStore flag
     * read and set is IS_RINGTONE, and the default written is TYPE_RINGTONE. Returns false with
     * nothing set when the copy fails, and true otherwise.
     */
    private boolean setRingtone(int rId, String ringName) {
        File file;
        File sdCard = null;
        ContentValues values = new ContentValues();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Ringtones and notifications are separate folders on mounted storage, so choosing
            // both for one sound keeps two copies, each registered with its own flag.
            sdCard = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        } else {
            sdCard = getContext().getCacheDir();
        }
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }

        file = new File(sdCard, ringName);
        boolean exists = (file.exists());
        // An existing file under ringName is reused without copying; a failed copy is deleted
        // before returning false, so the next choice copies again.
        if (!exists) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (InputStream in = getContext().getResources().openRawResource(rId);
                 OutputStream out = new FileOutputStream(file)) {
                int size = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1.
                while ((size = in.read(buffer)) > 0) {
                    out.write(buffer, 0, size);
                }
                out.flush();
            } catch (Exception e) {
                file.delete();
                return false;
            }
        }
        // Scan request; the query below does not wait for it.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // Matches rows on the exact absolute path of file and reads the ringtone flag for each.
        Cursor myMediaMp3Cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.IS_RINGTONE}, MediaStore.Audio.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        exists = false;
        String myMediaMp3Path = null;
        Uri uri = null;
        if (myMediaMp3Cursor != null) {
            int indexId = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int indexData = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int indexIsRing = myMediaMp3Cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

            // The last matching row whose IS_RINGTONE reads "1" supplies the uri. Without one, the
            // else branch inserts a new row.
            while (myMediaMp3Cursor.moveToNext()) {
                myMediaMp3Path = myMediaMp3Cursor.getString(indexData);
                if (myMediaMp3Cursor.getString(indexIsRing) != null && myMediaMp3Cursor.getString(indexIsRing).equals("1")) {
                    uri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(myMediaMp3Path), myMediaMp3Cursor.getString(indexId));
                    exists = true;
                }
            }
            myMediaMp3Cursor.close();
        }
        // A flagged row already present is reused, so choosing the same sound again does not
        // insert another MediaStore row for the same path.
        if (exists) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, uri);
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringName);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

            Uri mNewUri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, mNewUri);
        }
        return true;
    }

    /**
     * Shows a dialog from set_tune_layout with two buttons: dringtone saves the sound as the
     * default ringtone through setRingtone, and notiringtone saves it as the default notification
     * sound through setDefaultNotice. rId and ringName are final so the button listeners can
     * capture them. On API 23 and later, callers reach it only after the permission checks in the
     * row listeners.
     */
    void showselectToneDialog(final int rId, final String ringName) {
        final Dialog alert = new Dialog(getContext());
        alert.setContentView(R.layout.set_tune_layout);

        ImageButton sDefRing = alert.findViewById(R.id.dringtone);
        ImageButton sDefNoti = alert.findViewById(R.id.notiringtone);

        sDefRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A toast appears only when setRingtone returns true; nothing is shown after a
                // failed copy. The dialog is dismissed in both cases.
                if (setRingtone(rId, ringName))
                    Toast.makeText(getContext(), "Ringtone Set Successfully", Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });

        sDefNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the notification button, with its own success message.
                if (setDefaultNotice(rId, ringName))
                    Toast.makeText(getContext(), "Notification Set Successfully", Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });
        alert.show();
    }


    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted at this moment. The row listeners call it
     * on each tap, so a grant or revoke in settings takes effect on the next tap.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the system says a rationale should be shown, as it does after an earlier denial, only a
     * long toast appears and no prompt opens. Otherwise the system prompt is requested with code
     * 1. The answer goes to the hosting activity through ActivityCompat, and the row has to be
     * tapped again afterwards.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(),
                    "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
