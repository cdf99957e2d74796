/*
 * Shows the security question saved in default shared preferences and compares the typed answer
 * with the stored "Answer" before opening ChangePassActivity. The "State" extra picks the display:
 * 1 puts the inflated layout in an overlay window over the keyguard, while any other value uses a
 * normal content view. Both paths assign the same widget fields, so font setup and ClickListeners
 * run after the branch. State must stay 1 until onDestroy removes the overlay. The back key and
 * the Back button return to LockActivity when State is 1 and simply finish otherwise.
 */
package com.dortafen.screenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ForgotPassActivity extends Activity {

    TextView ForgotLabel,QuesLabel;
    EditText AnsEditText;
    Button SubmitBtn,BackBtn;
    SharedPreferences preferences;
    Typeface font;
    /**
     * 0 means an ordinary screen and 1 means the screen was opened from the lock screen as an
     * overlay; it is read once from the launching intent.
     */
    int State = 0;

    WindowManager winMan;
    RelativeLayout wrapperView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // With no extras, State keeps its default of 0, so a plain start shows the normal layout.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            State = extras.getInt("State");
        }

        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        if (State == 1){

            // These flags are added before super.onCreate so the window is set up to show over the
            // keyguard from the start.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);

            super.onCreate(savedInstanceState);

            // A TYPE_SYSTEM_ALERT window with keyguard-dismiss, full-screen and in-screen layout
            // flags; the same params object is applied to the activity window and to the overlay.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);

            // The window manager comes from the application context and is kept in winMan, so
            // onDestroy removes the overlay through the same manager.
            winMan = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wrapperView = new RelativeLayout(getBaseContext());

            getWindow().setAttributes(params);
            View.inflate(this, R.layout.activity_forgot_pass, wrapperView);
            // The overlay holds the widgets instead of the activity content view, so the lookups
            // below go through wrapperView.
            winMan.addView(wrapperView, params);

            ForgotLabel = (TextView) wrapperView.findViewById(R.id.ForgotLabel);
            QuesLabel = (TextView) wrapperView.findViewById(R.id.QuesLabel);
            AnsEditText = (EditText) wrapperView.findViewById(R.id.AnsEditText);
            SubmitBtn = (Button) wrapperView.findViewById(R.id.SubmitBtnForgot);
            BackBtn = (Button) wrapperView.findViewById(R.id.BackBtnForgot);

        } else{

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_forgot_pass);

            ForgotLabel = (TextView) findViewById(R.id.ForgotLabel);
            QuesLabel = (TextView) findViewById(R.id.QuesLabel);
            AnsEditText = (EditText) findViewById(R.id.AnsEditText);
            SubmitBtn = (Button) findViewById(R.id.SubmitBtnForgot);
            BackBtn = (Button) findViewById(R.id.BackBtnForgot);

        }

        // The font is applied after both branches, so any new widget must be looked up in each
        // branch before this point.
        font = Typeface.createFromAsset(this.getAssets(), "Font.ttf");
        ForgotLabel.setTypeface(font);
        QuesLabel.setTypeface(font);
        AnsEditText.setTypeface(font);
        SubmitBtn.setTypeface(font);
        BackBtn.setTypeface(font);


        // Falls back to "No Question Set" when no question has been saved.
        QuesLabel.setText(preferences.getString("Question","No Question Set"));
        ClickListeners();
    }

    @Override
    public void onBackPressed() {

        if(State != 1){
            finish();
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        } else {
            // From the overlay, going back restarts LockActivity so the device stays behind the
            // lock rather than showing what lies beneath.
            Intent IntentShare = new Intent(ForgotPassActivity.this, LockActivity.class);
            startActivity(IntentShare);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Wires the Back and Submit buttons; onCreate calls it once after both branches have assigned
     * the fields it dereferences.
     */
    public void ClickListeners(){

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same split as onBackPressed: finish alone normally, or return to LockActivity
                // from the overlay.
                if(State != 1){
                    finish();
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                } else {
                    Intent IntentShare = new Intent(ForgotPassActivity.this, LockActivity.class);
                    startActivity(IntentShare);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });

        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty answer gets a toast and a 500 ms vibration, and the stored answer is
                // not read.
                if(AnsEditText.getText().toString().equals("")){
                    Toast.makeText(ForgotPassActivity.this, "All Fields Are Required !", Toast.LENGTH_LONG).show();
                    Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                } else {
                    // A missing "Answer" reads as null and fails the test, so no input passes
                    // until one is saved; the comparison is exact and case sensitive.
                    String storedAnswer = preferences.getString("Answer", null);
                    if(storedAnswer != null && storedAnswer.equals(AnsEditText.getText().toString())){

                        Intent IntentShare = new Intent(ForgotPassActivity.this, ChangePassActivity.class);
                        // Both extras go to ChangePassActivity, and this screen finishes right
                        // after starting it.
                        IntentShare.putExtra("SetPassFirst",true);
                        IntentShare.putExtra("StateForgot",1);
                        startActivity(IntentShare);
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                        finish();

                    }
                    else{
                        // A wrong answer replaces the heading text, vibrates and clears the field
                        // for another try; there is no attempt limit.
                        ForgotLabel.setText("Wrong Answer !");
                        Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                        AnsEditText.setText("");
                    }
                }

            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Only State 1 added an overlay, so removal is skipped otherwise; State is then reset to
        // 0.
        if(State == 1){
            winMan.removeView(wrapperView);
            wrapperView.removeAllViews();
            State = 0;
        }
    }
}
