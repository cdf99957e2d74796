/*
 * Shows an about screen whose buttons and labels share one typeface loaded from the app's assets.
 * It wires two buttons: one closes the screen with a fade, and the other opens a chooser for
 * sending a prefilled email. onCreate must find the views before ClickListeners runs, because the
 * listeners are set on those fields.
 */
package com.dortafen.screenlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity
{

    Typeface font;
    Button BackBtn,ContactBtn;
    TextView AboutLabel,VerLabel,DevLabel;

     protected void onCreate(Bundle savedInstanceState)
     {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        BackBtn = (Button) findViewById(R.id.BackBtnAbout);
        ContactBtn = (Button) findViewById(R.id.ContactBtn);
        AboutLabel = (TextView) findViewById(R.id.AboutLabel);
        VerLabel = (TextView) findViewById(R.id.VerLabel);
        DevLabel = (TextView) findViewById(R.id.DevLabel);
        font = Typeface.createFromAsset(getAssets(), "Font.ttf");
        BackBtn.setTypeface(font);
        ContactBtn.setTypeface(font);
        AboutLabel.setTypeface(font);
        VerLabel.setTypeface(font);
        DevLabel.setTypeface(font);
        // Called last so that both button fields are already set when listeners are attached.
        ClickListeners();


    }
    @Override
    public void onBackPressed()
    {
        finish();
        // Runs after finish so the closing screen fades instead of using the default transition,
        // matching the back button.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    public void ClickListeners()
    {
        BackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ContactBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // ACTION_SENDTO with a mailto URI limits the handlers to apps that send email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Alex Morgan");
                emailIntent.putExtra(Intent.EXTRA_TEXT  , "Contact Alex Morgan IOS and Android Developer");
                // The chooser asks the user to pick an app each time rather than using a saved
                // default.
                startActivity(Intent.createChooser(emailIntent, "Contact Alex Morgan"));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

    }

}
