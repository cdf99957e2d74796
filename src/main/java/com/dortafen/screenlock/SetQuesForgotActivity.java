/*
 * Collects a security question and answer. Once both are non-empty, it stores them under the
 * Question and Answer preference keys and closes; an empty field only gives a toast and a
 * vibration.
 */
package com.dortafen.screenlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the security question and answer that ForgotPassActivity asks for.
 */
public class SetQuesForgotActivity extends Activity {

    EditText QuesEditText,AnsEditText;
    Button SubmitBtn;
    SharedPreferences preferences;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ques_forgot);

        // The app-wide default preferences, the same store MainActivity reads openedFirst from.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        QuesEditText = (EditText) findViewById(R.id.QuesEditText);
        AnsEditText = (EditText) findViewById(R.id.AnsEditTextQues);
        SubmitBtn = (Button) findViewById(R.id.SubmitBtnQues);

        font = Typeface.createFromAsset(getAssets(), "Font.ttf");
        QuesEditText.setTypeface(font);
        AnsEditText.setTypeface(font);
        SubmitBtn.setTypeface(font);

        ClickListeners();
    }

    public void ClickListeners(){

        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Question = QuesEditText.getText().toString();
                String Answer = AnsEditText.getText().toString();
                // Only an exactly empty string is refused; a field holding just spaces passes and
                // is saved as is.
                if(Question.equals("") || Answer.equals("")){
                    Toast.makeText(SetQuesForgotActivity.this, "All Fields Are Required !", Toast.LENGTH_LONG).show();
                    // Vibrates for 500 ms as a second signal beside the toast; the screen stays
                    // open for another try.
                    Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                } else {
                    // commit writes before returning, so the pair is stored before the screen
                    // closes; ForgotPassActivityTest seeds these same keys to feed
                    // ForgotPassActivity.
                    preferences.edit().putString("Question", Question).putString("Answer", Answer).commit();
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }
}
