/*
 * Sets up the launcher screen, then starts LockService. While the openedFirst preference is
 * missing or true, it also sends the user straight to ChangePassActivity in first-setup mode. The
 * two buttons open the passcode change screen and About.
 */
package com.dortafen.screenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: starts the lock service, sends a first open to passcode setup, and opens the
 * change passcode and About screens.
 */
public class MainActivity extends Activity {

    Button ChangePassBtn,AboutBtn;
    SharedPreferences preferences;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        ChangePassBtn = (Button) findViewById(R.id.ChangePassBtn);
        AboutBtn = (Button) findViewById(R.id.AboutBtn);

        // createFromAsset throws if Font.ttf is missing from assets.
        font = Typeface.createFromAsset(getAssets(), "Font.ttf");
        ChangePassBtn.setTypeface(font);
        AboutBtn.setTypeface(font);

        ClickListeners();

        // Runs on every creation, but a service that is already running is not created again, so
        // its receiver is registered once.
        startService(new Intent(MainActivity.this, LockService.class));

        // A missing key reads as true, so a fresh install goes to setup; ChangePassActivityTest
        // shows the first setup storing false.
        if(preferences.getBoolean("openedFirst", true)){
            Intent IntentShare = new Intent(MainActivity.this, ChangePassActivity.class);
            // The button path below sends no SetPassFirst, which makes ChangePassActivity ask for
            // the current passcode first.
            IntentShare.putExtra("SetPassFirst", true);
            startActivity(IntentShare);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    public void ClickListeners(){

        ChangePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChangePassActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        AboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }
}
