/*
 * Draws a PIN pad in a full-screen overlay window over the keyguard and finishes once the typed
 * digits match the stored "Password", which defaults to "123456". Each digit button appends to
 * PassEntered and calls AddImagePass, which fills the next indicator dot and, when numPassEntered
 * reaches numPass, either finishes or shakes the dots and resets. The stored password's length
 * chooses six dots or the middle four. An interstitial ad loaded in onCreate is shown on the first
 * digit press and after each wrong entry, and the overlay is hidden while the ad is open. A
 * call-state listener finishes the screen when a call goes off-hook, and onDestroy unregisters it
 * and removes the overlay.
 */
package com.dortafen.screenlock;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class LockActivity extends Activity {

    TextView appName;

    /**
     * The ten digit buttons plus done and delete; NumbersButton groups them only so they can be
     * tinted together.
     */
    ImageButton one,two,three,four,five,six,seven,eight,nine,zero,done,delete;
    private ImageButton[] NumbersButton;
    /**
     * Pass holds the stored password and PassEntered the typed digits in order. numPass and
     * numPassEntered are their lengths, and numPassEntered is also the index of the next dot in
     * ImagePass.
     */
    String Pass = "";
    String PassEntered = "";
    int numPass = 0;
    int numPassEntered = 0;

    LinearLayout ImagePassGroup;
    /**
     * The dots in use: all six views when numPass is 6, otherwise imagePass2 to imagePass5.
     */
    private ImageView[] ImagePass;
    ImageView imagePass1,imagePass2,imagePass3,imagePass4,imagePass5,imagePass6,appIcon;

    int LockBtnColor;
    int ImagePassColor;

    SharedPreferences preferences;
    Typeface font;

    WindowManager winMan;
    RelativeLayout wrapperView;

    InterstitialAd mInterstitialAd;
    /**
     * Counts digit presses over the activity's whole life and is never reset, so the AdCount == 1
     * checks can pass only on the very first digit press.
     */
    int AdCount = 0;

    TelephonyManager telephonyManager;
    PhoneStateListener callStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Added before super.onCreate so the activity window shows over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The overlay uses TYPE_SYSTEM_ALERT with flags to dismiss the keyguard, draw full screen
        // and lay out over the whole screen; the same params also go to the activity window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        winMan = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wrapperView = new RelativeLayout(getBaseContext());

        getWindow().setAttributes(params);
        View.inflate(this, R.layout.activity_lock, wrapperView);
        // Every widget lives in wrapperView, so each findViewById below goes through it, and
        // onDestroy must remove it from winMan.
        winMan.addView(wrapperView, params);


        preferences= PreferenceManager.getDefaultSharedPreferences(this);

        // Ad code
        MobileAds.initialize(this, getString(R.string.App_id_admob));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Inter_ad_unit_id));
        // Keeps the overlay's visibility in step with the ad: hidden while the ad is open, shown
        // again when it closes or when the user leaves the app through it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {

                super.onAdClosed();

                wrapperView.setVisibility(View.VISIBLE);

                // Loads a fresh ad after each close so the next wrong entry can show one.
                RequestAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                wrapperView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                wrapperView.setVisibility(View.INVISIBLE);
            }
        });

        // The first load starts here; isLoaded stays false until it completes, so an early digit
        // press shows no ad.
        RequestAd();

        appName = (TextView) wrapperView.findViewById(R.id.app_name_lock);

        imagePass1 = (ImageView) wrapperView.findViewById(R.id.image_pass1);
        imagePass2 = (ImageView) wrapperView.findViewById(R.id.image_pass2);
        imagePass3 = (ImageView) wrapperView.findViewById(R.id.image_pass3);
        imagePass4 = (ImageView) wrapperView.findViewById(R.id.image_pass4);
        imagePass5 = (ImageView) wrapperView.findViewById(R.id.image_pass5);
        imagePass6 = (ImageView) wrapperView.findViewById(R.id.image_pass6);

        ImagePassGroup= (LinearLayout) wrapperView.findViewById(R.id.ImagePassGroup);

        one = (ImageButton) wrapperView.findViewById(R.id.btn_one);
        two = (ImageButton) wrapperView.findViewById(R.id.btn_two);
        three = (ImageButton) wrapperView.findViewById(R.id.btn_three);
        four = (ImageButton) wrapperView.findViewById(R.id.btn_four);
        five = (ImageButton) wrapperView.findViewById(R.id.btn_five);
        six = (ImageButton) wrapperView.findViewById(R.id.btn_six);
        seven = (ImageButton) wrapperView.findViewById(R.id.btn_seven);
        eight = (ImageButton) wrapperView.findViewById(R.id.btn_eight);
        nine = (ImageButton) wrapperView.findViewById(R.id.btn_nine);
        zero = (ImageButton) wrapperView.findViewById(R.id.btn_zero);
        done = (ImageButton) wrapperView.findViewById(R.id.btn_done_lock);
        delete = (ImageButton) wrapperView.findViewById(R.id.btn_delete_lock);
        NumbersButton = new ImageButton[] {one,two,three,four,five,six,seven,eight,nine,zero,done,delete};

        // Colors are stored as strings in resources and parsed here; a malformed value makes
        // parseColor throw and stops onCreate.
        LockBtnColor = Color.parseColor(getString(R.string.LockBtnColor));
        ImagePassColor = Color.parseColor(getString(R.string.ImagePassColor));
        font = Typeface.createFromAsset(this.getAssets(), "Font.ttf");

        appName.setTypeface(font);

        // With no saved password, the six-digit default is used, so six dots show.
        Pass = preferences.getString("Password", "123456");
        numPass = Pass.length();

        // AddImagePass indexes ImagePass up to numPass - 1, so the stored password must not be
        // longer than the array chosen here (6, or 4 for any other length).
        if(numPass==6){
            ImagePass = new ImageView[]{imagePass1,imagePass2,imagePass3,imagePass4,imagePass5,imagePass6};
        }
        else{
            imagePass1.setVisibility(View.INVISIBLE);
            imagePass6.setVisibility(View.INVISIBLE);
            ImagePass = new ImageView[]{imagePass2, imagePass3, imagePass4, imagePass5};
        }

        for (ImageButton btn : NumbersButton) {
            btn.setColorFilter(LockBtnColor);
        }

        for (ImageView image : ImagePass) {
            image.setColorFilter(ImagePassColor);
        }

        ClickListeners();

        // Any exception from the telephony lookup or registration is swallowed, so the lock screen
        // still runs, just without the call hook.
        try {
            telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            callStateListener = new StateListener();
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }catch (Exception e){

        }


    }

    /**
     * Builds a default request on each call; it is called once at start and again after every ad
     * closes.
     */
    public void RequestAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * An inner class, so it can call the enclosing activity's finish.
     */
    class  StateListener extends  PhoneStateListener {
        // Closes the lock screen once a call goes off-hook

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and idle states fall through untouched, so an incoming call that has not
            // been answered leaves the lock in place.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    finish();
                    break;
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("Focus debug", "Focus changed !");
        // On losing focus, broadcasts ACTION_CLOSE_SYSTEM_DIALOGS so that system dialogs opened
        // over the lock screen are asked to close.
        if(!hasFocus) {
            Log.d("Focus debug", "Lost focus !");
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(closeDialog);
        }
    }

    /**
     * The ten digit handlers share one pattern and differ only in the digit and the button they
     * animate; done and delete behave differently.
     */
    public void ClickListeners(){

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses during the wrong-entry shake, when numPassEntered already equals
                // numPass, still append here but add no dot; the reset at the end of the shake
                // clears them.
                PassEntered = PassEntered + "1" ;
                AdCount = AdCount + 1;

                // This guard keeps AddImagePass from indexing past the last dot.
                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(one);
                }

                // Needs an ad that has finished loading; if the first press comes before that,
                // this never passes again because AdCount keeps rising.
                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "2" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(two);
                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "3" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(three);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }


            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "4" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(four);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "5" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(five);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "6" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(six);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "7" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(seven);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "8" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(eight);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "9" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(nine);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassEntered = PassEntered + "0" ;
                AdCount = AdCount + 1;

                if(numPassEntered != numPass){
                    AddImagePass();
                    AnimateBounce(zero);

                }

                if(AdCount == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Done does not read the typed digits: it opens ForgotPassActivity with State
                    // 1, so that screen also draws as an overlay, and then this one finishes.
                    Intent IntentShare = new Intent(LockActivity.this, ForgotPassActivity.class);
                    IntentShare.putExtra("State",1);
                    startActivity(IntentShare);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no dots filled there is nothing to remove, which keeps MinusImagePass from
                // reaching index -1.
                if(numPassEntered != 0){
                    MinusImagePass();
                    AnimateBounce(delete);
                }

            }
        });

    }

    /**
     * Example with Pass "1234": the fourth press fills ImagePass[3] and raises numPassEntered to
     * 4, which equals numPass, so the comparison runs; a match finishes, and a mismatch toasts,
     * vibrates and shakes the dots.
     */
    public void AddImagePass(){

        ImagePass[numPassEntered].setImageResource(R.drawable.ic_radio_button_checked);

        numPassEntered = numPassEntered + 1;

        // The check runs only when the count reaches the stored length, so a wrong password is
        // reported only after all its digits are in.
        if(numPassEntered == numPass){

            if(PassEntered.equals(Pass)){
                System.out.println("UnLocked");
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            else{

                Toast toast_error_pass = Toast.makeText(this, "Wrong Password !", Toast.LENGTH_LONG);
                toast_error_pass.show();
                Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);

                // The shake is a chain of three steps, +50 px, then -50 px, then back to 0, each
                // lasting 150 ms; each step starts from the previous step's onAnimationEnd.
                ImagePassGroup.clearAnimation();
                ImagePassGroup.animate().translationX(50)
                        .setDuration(150)
                        .setInterpolator(new BounceInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                ImagePassGroup.animate().translationX(-50)
                                        .setDuration(150)
                                        .setInterpolator(new BounceInterpolator())
                                        .setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {

                                                ImagePassGroup.animate().translationX(0)
                                                        .setDuration(150)
                                                        .setInterpolator(new BounceInterpolator())
                                                        .setListener(null);

                                                // The entry is cleared when the second step ends,
                                                // not after the return to 0, so the next digit
                                                // starts at the first dot.
                                                numPassEntered = 0;
                                                PassEntered = "";
                                                for (ImageView image : ImagePass) {
                                                    image.setImageResource(R.drawable.ic_radio_button_unchecked);
                                                }

                                                // Unlike the AdCount check in the digit handlers,
                                                // this shows a loaded ad after every wrong entry.
                                                if(mInterstitialAd.isLoaded()) {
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

        }
    }

    /**
     * Shrinks the view to 70% over 150 ms, then grows it back to full size from onAnimationEnd so
     * the two steps run one after the other.
     */
    public void AnimateBounce(final View view){

        view.clearAnimation();
        view.animate().scaleX(.7f)
                .scaleY(.7f)
                .setDuration(150)
                .setInterpolator(new BounceInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {


                        view.animate().scaleX(1).scaleY(1)
                                .setDuration(150)
                                .setInterpolator(new BounceInterpolator())
                                .setListener(null);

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
     * Callers must ensure numPassEntered > 0. The decrement comes first so the index points at the
     * last filled dot; for example, with "12" and a count of 2, dot 1 is cleared and PassEntered
     * becomes "1".
     */
    public void MinusImagePass(){

        numPassEntered = numPassEntered - 1;
        ImagePass[numPassEntered].setImageResource(R.drawable.ic_radio_button_unchecked);

        PassEntered = PassEntered.substring(0,numPassEntered);

    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event){
        // Returning false for the back key reports it as not handled and skips super.onKeyDown for
        // that key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return  false;
        }
        return super.onKeyDown(keyCode,event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the lookup in onCreate failed before the manager was assigned.
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The overlay is always added in onCreate, so it is removed here with no check; its
        // children are then detached.
        winMan.removeView(wrapperView);
        wrapperView.removeAllViews();
    }
}
