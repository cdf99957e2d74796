/*
 * Runs a numeric passcode screen as a small state machine. It checks the current code, takes a new
 * one, confirms it and stores it under "Password" in the default shared preferences. When launched
 * with the SetPassFirst extra, it skips the check and, on success, also clears "openedFirst" and
 * then finishes or moves on, depending on StateForgot. Digit buttons append to PassEntered and
 * call AddImagePass, which fills one dot and, once numPassEntered reaches numPass, acts on
 * stateNow; delete calls MinusImagePass. numPass and the ImagePass array must always be changed
 * together.
 */
package com.dortafen.screenlock;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ChangePassActivity extends Activity {
    /**
     * The twelve keypad buttons (ten digits, done, delete), kept in one array so they can all be
     * tinted in a single loop.
     */
    private ImageButton[] NumbersButton;
    /**
     * The dots that are active for the current length: all six views when numPass is 6, otherwise
     * only the middle four. AddImagePass and MinusImagePass index it by numPassEntered, so its
     * length must equal numPass.
     */
    private ImageView[] ImagePass;
    int LockBtnColor,ImagePassColor;
    ImageButton zero, one, two, three, four, five, six, seven, eight, nine, delete;
    TextView appName;
    LinearLayout ImagePassGroup;
    Typeface font;
    /**
     * Pass is the stored code, PassEntered holds the digits typed so far, and PassNew keeps the
     * first entry of a new code until the confirming entry is compared with it.
     */
    String Pass="",PassEntered="",PassNew ="";
    ImageView imagePass1,imagePass2,imagePass3,imagePass4,imagePass5,imagePass6;
    ImageButton done;
    InterstitialAd mInterstitialAd;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * numPass is the length the current entry must reach before it is judged; numPassEntered
     * counts the filled dots and always lies between 0 and ImagePass.length.
     */
    int numPass=0,numPassEntered=0;
    /**
     * 0 checks the current code, 1 takes a new code, 2 confirms it, 3 takes a first-time code and
     * 4 confirms it; only 3 and 4 block back and done.
     */
    int stateNow=0;
    Boolean SetUpFirst=false;
    /**
     * Read from the StateForgot extra; in state 4, a value of 1 just finishes, and any other value
     * (including 0 when no extras were passed) opens SetQuesForgotActivity.
     */
    int State=0;
    Button ChangeLength;
    /**
     * Loads the stored code, wires the ad and the views, sizes the dot row to the code's length
     * and then applies the launch extras, which can jump straight to first-time setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // With nothing stored, the code "123456" is compared, so numPass becomes 6 and the six-dot
        // layout is used.
        Pass = preferences.getString("Password","123456");

        numPass =Pass.length();

        MobileAds.initialize(this, getString(R.string.App_id_admob));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Inter_ad_unit_id));
        // Only onAdClosed does real work: it requests a fresh ad so that isLoaded can be true
        // again the next time an ad is due.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                RequestAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
        // Starts the first load now, so an ad may already be ready by the time a mismatch or
        // success calls show.
        RequestAd();

        //TextView
        appName = (TextView) findViewById(R.id.lock_label_c);

        ChangeLength = (Button) findViewById(R.id.PasswordLengthChange);

        //Images Pass
        imagePass1 = (ImageView) findViewById(R.id.image_pass1_c);
        imagePass2 = (ImageView) findViewById(R.id.image_pass2_c);
        imagePass3 = (ImageView) findViewById(R.id.image_pass3_c);
        imagePass4 = (ImageView) findViewById(R.id.image_pass4_c);
        imagePass5 = (ImageView) findViewById(R.id.image_pass5_c);
        imagePass6 = (ImageView) findViewById(R.id.image_pass6_c);
        ImagePassGroup = (LinearLayout) findViewById(R.id.ImagePassGroup_c);
        //Number Buttons
        one = (ImageButton) findViewById(R.id.btn_one_c);
        two = (ImageButton) findViewById(R.id.btn_two_c);
        three = (ImageButton) findViewById(R.id.btn_three_c);
        four = (ImageButton) findViewById(R.id.btn_four_c);
        five = (ImageButton) findViewById(R.id.btn_five_c);
        six = (ImageButton) findViewById(R.id.btn_six_c);
        seven = (ImageButton) findViewById(R.id.btn_seven_c);
        eight = (ImageButton) findViewById(R.id.btn_eight_c);
        nine = (ImageButton) findViewById(R.id.btn_nine_c);
        zero = (ImageButton) findViewById(R.id.btn_zero_c);
        //Other Buttons
        done = (ImageButton) findViewById(R.id.btn_done_lock_c);
        delete = (ImageButton) findViewById(R.id.btn_delete_lock_c);
        // Any stored length other than 6 gets the four-dot layout with the outer two views hidden;
        // for example, a 4-digit code uses imagePass2 to imagePass5.
        if (numPass==6)
            ImagePass= new ImageView[]{imagePass1,imagePass2, imagePass3, imagePass4, imagePass5,imagePass6};
        else {
            imagePass1.setVisibility(View.INVISIBLE);
            imagePass6.setVisibility(View.INVISIBLE);
            ImagePass= new ImageView[]{imagePass2,imagePass3, imagePass4, imagePass5};
        }
        // Both done and delete are included here, so they take the same colour filter as the
        // digits.
        NumbersButton = new ImageButton[]{one, two, three, four, five, six, seven, eight, nine ,zero , done ,delete};

        //Settings
        LockBtnColor = Color.parseColor(getString(R.string.LockBtnColor));
        ImagePassColor = Color.parseColor(getString(R.string.ImagePassColor));
        font = Typeface.createFromAsset(getAssets(),"Font.ttf");
        appName.setTypeface(font);
        ChangeLength.setTypeface(font);
        for(ImageButton b:NumbersButton){
            b.setColorFilter(LockBtnColor);
        }
        for (ImageView i : ImagePass) {
            i.setColorFilter(ImagePassColor);
        }
        // The outer dots are tinted separately because they are left out of ImagePass in
        // four-digit mode, yet they can be shown later through the length dialog.
        imagePass1.setColorFilter(ImagePassColor);
        imagePass6.setColorFilter(ImagePassColor);
        ClickListeners();
        // Without extras, SetUpFirst stays false and stateNow stays 0, so the user must first
        // enter the current code.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            SetUpFirst = extras.getBoolean("SetPassFirst");
            State = extras.getInt("StateForgot");
            if (SetUpFirst) {
                // Skips the check of the old code and shows the length button right away, because
                // a first-time code may be either 4 or 6 digits long.
                stateNow=3;
                appName.setText("Set Your New Password");
                ChangeLength.setVisibility(View.VISIBLE);
            }

        }
    }

    public void RequestAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * During first-time setup (states 3 and 4), back is refused with a toast and a 500 ms
     * vibration, so the screen cannot be left without a stored code; in every other state it
     * closes with a fade.
     */
    public void onBackPressed() {
        if (stateNow == 3 || stateNow == 4 ) {
            Toast.makeText(this,"Please Set Up New Password !!",Toast.LENGTH_LONG).show();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
        } else {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Attaches all keypad and length-button handlers; it must run after the views and ImagePass
     * have been set up in onCreate.
     */
    public void ClickListeners() {
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The digit is appended before the length guard, so a press made while the row is
                // already full still grows PassEntered without filling a dot.
                PassEntered +="1";
                // This guard keeps AddImagePass from indexing past the end of ImagePass; each of
                // the ten digit handlers repeats the same pattern.
                if (numPassEntered!=numPass) {
                    AddImagePass();
                    AnimateBounce(one);
                }

            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="2";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(two);}

            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="3";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(three);}

            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="4";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(four);}

            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="5";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(five);}

            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="6";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(six);}

            }
        });
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="7";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(seven);}

            }
        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="8";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(eight);}

            }
        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="9";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(nine);}

            }
        });
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassEntered +="0";
                if (numPassEntered!=numPass){
                    AddImagePass();
                    AnimateBounce(zero);}

            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the setup states the done key is deliberately left without an action;
                // elsewhere it opens ForgotPassActivity on top of this screen, which is not
                // finished.
                if (stateNow == 3 || stateNow == 4 ) {

                } else {
                    Intent intentSettings = new Intent(ChangePassActivity.this, ForgotPassActivity.class);
                    startActivity(intentSettings);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting on an empty entry does nothing, which keeps numPassEntered from going
                // below zero in MinusImagePass.
                if(numPassEntered!=0) {
                    MinusImagePass();
                    AnimateBounce(delete);
                }
            }
        });
        ChangeLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a length of 4 or 6 and applies the choice only when Set is pressed;
                // Cancel leaves numPass and the dots unchanged.
                final CharSequence[] items = {" 4 Digits Passcode "," 6 Digits Passcode "};
                // A single-slot list that a dialog callback can update even though the local
                // variable itself is final; slot 0 holds the index of the chosen row.
                final ArrayList seletedItems=new ArrayList();  // Where we track the selected items
                // Starts at 0 to match the row that setSingleChoiceItems checks by default, so
                // pressing Set without touching the list picks 4 digits.
                seletedItems.add(0, 0);
                AlertDialog dialog = new AlertDialog.Builder(ChangePassActivity.this)
                        .setTitle("Set Password Length")
                        .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing index 0 gives numPass 4 and the middle four
                                        // dots; any other index gives numPass 6 and all six. The
                                        // array is rebuilt together with numPass so that the two
                                        // lengths stay equal.
                                        if (seletedItems.get(0).equals(0)) {
                                            numPass=4;
                                            imagePass1.setVisibility(View.INVISIBLE);
                                            imagePass6.setVisibility(View.INVISIBLE);
                                            ImagePass= new ImageView[]{imagePass2, imagePass3, imagePass4, imagePass5};
                                        } else {
                                            numPass=6;
                                            imagePass1.setVisibility(View.VISIBLE);
                                            imagePass6.setVisibility(View.VISIBLE);
                                            ImagePass= new ImageView[]{imagePass1,imagePass2, imagePass3, imagePass4, imagePass5,imagePass6};
                                        }
                                        // A partial entry is dropped, because its dot positions no
                                        // longer fit the new layout.
                                        PassEntered ="";
                                        numPassEntered = 0;
                                        for (ImageView i : ImagePass) {
                                            i.setImageResource(R.drawable.ic_radio_button_unchecked);
                                        }
                                    }
                                }
                        )
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        )
                        .setSingleChoiceItems(items, 0,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                    // Replaces the single stored index instead of adding to it, so
                                    // slot 0 always holds the latest row tapped.
                                    seletedItems.remove(0);
                                    seletedItems.add(0,which);
                                }
                            }).show();
                // The buttons are coloured only after show(), because AlertDialog does not create
                // its buttons before then.
                dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.ImagePassColor, null));
                dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.ImagePassColor, null));
            }
        });
    }
    /**
     * Fills the next dot and, when the entry reaches numPass, judges it according to stateNow.
     * Callers must make sure numPassEntered is below numPass. For example, with Pass "1234" in
     * state 0, pressing 1, 2, 3, 4 fills four dots; on the fourth, the strings match, the row
     * clears and stateNow becomes 1.
     */
    public void AddImagePass(){
        ImagePass[numPassEntered].setImageResource(R.drawable.ic_radio_button_checked);
        numPassEntered++;
        if (numPassEntered==numPass  ){
            if (stateNow==0){
                if(PassEntered.equals(Pass)){
                    System.out.println("UnLocked");
                    numPassEntered = 0;
                    PassEntered = "";
                    for (ImageView i : ImagePass) {
                        i.setImageResource(R.drawable.ic_radio_button_unchecked);
                    }
                    // Only after the old code is proven can the length of the new one be changed.
                    ChangeLength.setVisibility(View.VISIBLE);
                    stateNow=1;
                    appName.setText("Enter New Password");

                }else {
                    // A wrong entry vibrates and shakes the dot row. The entry is cleared only
                    // when the shake ends, so the dots stay full while it plays.
                    Toast.makeText(this,"Wrong Password !",Toast.LENGTH_LONG).show();
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    ImagePassGroup.clearAnimation();
                    // The shake is three 150 ms steps chained through end listeners: move to +50,
                    // then to -50, then back to 0.
                    ImagePassGroup.animate().translationX(50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ImagePassGroup.animate().translationX(-50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // The final step sets the listener to null because the view's
                                    // animator keeps its last listener, and leaving it set would
                                    // restart this chain when the step ends.
                                    ImagePassGroup.animate().translationX(0).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(null);
                                    numPassEntered = 0;
                                    PassEntered = "";
                                    for (ImageView i : ImagePass) {
                                        i.setImageResource(R.drawable.ic_radio_button_unchecked);
                                    }
                                    // After a failed check, an ad is shown only if one has
                                    // finished loading; otherwise nothing happens.
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                }

            }else
            if (stateNow==1){
                // The first entry of the new code is kept in PassNew and the row is cleared for
                // the confirming entry; this step makes no comparison.
                numPassEntered = 0;
                PassNew =PassEntered;
                PassEntered = "";
                for (ImageView i : ImagePass) {
                    i.setImageResource(R.drawable.ic_radio_button_unchecked);
                }
                // The length is fixed from here on, because the confirming entry has to be as long
                // as PassNew.
                ChangeLength.setVisibility(View.INVISIBLE);
                stateNow=2;
                appName.setText("Confirm Password");
                ChangeLength.setVisibility(View.INVISIBLE);
            }else
            if (stateNow==2){
                // Writes the new code only when both entries are identical. A mismatch keeps
                // stateNow at 2, so the user retypes only the confirmation, still compared against
                // the same PassNew.
                if(PassEntered.equals(PassNew) ){
                    Toast.makeText(this,"PassWord Changed !",Toast.LENGTH_LONG).show();
                    // commit writes the change before the activity finishes, so the next screen
                    // that reads "Password" sees the new value.
                    editor.putString("Password", PassNew);
                    editor.commit();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    Toast.makeText(this,"Wrong Confirmed Password !",Toast.LENGTH_LONG).show();
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    ImagePassGroup.clearAnimation();
                    ImagePassGroup.animate().translationX(50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ImagePassGroup.animate().translationX(-50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    ImagePassGroup.animate().translationX(0).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(null);
                                    numPassEntered = 0;
                                    PassEntered = "";
                                    for (ImageView i : ImagePass) {
                                        i.setImageResource(R.drawable.ic_radio_button_unchecked);
                                    }
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }


            }else
            if (stateNow==3){
                // The same as state 1, but for first-time setup; the length button is hidden here,
                // since it was shown on launch.
                numPassEntered = 0;
                PassNew =PassEntered;
                PassEntered = "";
                for (ImageView i : ImagePass) {
                    i.setImageResource(R.drawable.ic_radio_button_unchecked);
                }
                stateNow=4;
                appName.setText("Confirm Password");
                ChangeLength.setVisibility(View.INVISIBLE);

            }else
            if (stateNow==4){
                if(PassEntered.equals(PassNew) ){
                    Toast.makeText(this,"Password Set !",Toast.LENGTH_LONG).show();
                    editor.putString("Password", PassNew);
                    // Marks first-time setup as done, in the same commit as the code, so both
                    // values are stored together.
                    editor.putBoolean("openedFirst",false);
                    editor.commit();
                    // StateForgot 1 simply returns to the caller; any other value continues to
                    // SetQuesForgotActivity, and this screen is finished in either case.
                    if(State == 1){
                        finish();
                    }else {
                        Intent intentSettings = new Intent(ChangePassActivity.this, SetQuesForgotActivity.class);
                        startActivity(intentSettings);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                }else {
                    // Unlike the other mismatch paths, this one shows no ad, and it stays in state
                    // 4 so that only the confirmation has to be retyped.
                    Toast.makeText(this,"Wrong Confirmed Password !",Toast.LENGTH_LONG).show();
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    ImagePassGroup.clearAnimation();
                    ImagePassGroup.animate().translationX(50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ImagePassGroup.animate().translationX(-50).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    ImagePassGroup.animate().translationX(0).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(null);
                                    numPassEntered = 0;
                                    PassEntered = "";
                                    for (ImageView i : ImagePass) {
                                        i.setImageResource(R.drawable.ic_radio_button_unchecked);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }

        }
    }
    /**
     * Gives a key press feedback by shrinking the view to 70% over 150 ms and then restoring it
     * over another 150 ms. The restoring step clears the listener so that the chain stops after
     * one cycle.
     */
    public void AnimateBounce(final View view) {
        view.clearAnimation();
        view.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).setInterpolator(new BounceInterpolator()).setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Undoes the last digit: the count drops first, so it then indexes the dot just filled and is
     * also the new length of PassEntered. For example, with numPassEntered 3 and PassEntered
     * "123", the count becomes 2, slot 2 is unchecked and the entry becomes "12". Callers must
     * check that numPassEntered is not 0.
     */
    public void MinusImagePass(){
        numPassEntered--;
        ImagePass[numPassEntered].setImageResource(R.drawable.ic_radio_button_unchecked);
        PassEntered=PassEntered.substring(0, numPassEntered);
    }

}
