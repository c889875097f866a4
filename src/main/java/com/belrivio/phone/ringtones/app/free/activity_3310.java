/*
 * Shows the activity_3310 layout and nothing more; no views are wired and no state is read here.
 */
package com.belrivio.phone.ringtones.app.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class activity_3310 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3310);

    }
}
