/*
 * Runs a ten-second animation that fills a progress bar from 0 to 100, checking four step boxes as
 * it passes 25, 50, 75 and 99, then shows the control that opens fnscreen. onCreate stores the
 * views in fields, and the inner ProgressAnimation reads those fields on every frame, so the
 * lookups must come before the animation starts. The back image only finishes the activity. At the
 * end of onCreate an interstitial is created, given its unit id and listener, and asked to load.
 */
package obsano.screenconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AutomodeActivity extends Activity{

    /**
     * Made visible by ProgressAnimation once the value passes 99. Clicking it starts fnscreen and
     * then calls b() only when the ad exists and a() returns true.
     */
    LinearLayout finishLayout;
    CheckBox checkStep1, checkStep2, checkStep3, checkStep4;
    TextView statusText;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.automode_layout);

        ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressBar);
        checkStep1 = (CheckBox) findViewById(R.id.checkStep1);
        checkStep2 = (CheckBox) findViewById(R.id.checkStep2);
        checkStep3 = (CheckBox) findViewById(R.id.checkStep3);
        checkStep4 = (CheckBox) findViewById(R.id.checkStep4);
        ImageView backButton = (ImageView) findViewById(R.id.BackButton);
        statusText = (TextView) findViewById(R.id.statusText);
        finishLayout = (LinearLayout) findViewById(R.id.NextButton);

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentForward = new Intent(AutomodeActivity.this, fnscreen.class);
                AutomodeActivity.this.startActivity(intentForward);
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.b();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // From 0 to 100 over 10000 ms. No interpolator is set, so the platform default shapes the
        // interpolatedTime that applyTransformation receives.
        ProgressAnimation progressAnimation = new ProgressAnimation(progressbar, 0, 100);
        progressAnimation.setDuration(10000);
        progressbar.startAnimation(progressAnimation);

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admobAd));
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.fullscreenAd));
        interstitialAd.setAdListener(new AdListener() {
            public void a() {

            }

            public void c() {
                // Each time the listener's c() is invoked, a new load request is issued on the
                // same ad object.
                interstitialAd.loadAd(new AdRequest.Builder().a());
            }

            public void onAdFailedToLoad(int errorCode) {

            }
        });

        // First load request. The listener only reloads, so nothing is loaded until this call.
        interstitialAd.loadAd(new AdRequest.Builder().a());
    }

    // Fills the progress bar and ticks the step boxes as it passes each quarter
    public class ProgressAnimation extends Animation {
        /**
         * Bar updated on each frame. The step boxes and finishLayout come from the enclosing
         * activity, which is why this class is not static.
         */
        private ProgressBar progressBar;

        private float from;
        private float to;

        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Maps interpolatedTime linearly into the range from..to. With 0 and 100, an
            // interpolatedTime of 0.6 gives 60, so the bar shows 60 and the value > 50 branch
            // checks step 2.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);

            // Thresholds are tested from highest to lowest, so each frame checks at most one box,
            // and boxes checked on earlier frames stay checked. The top branch needs a value above
            // 99, which is only reached when interpolatedTime is above 0.99.
            if(value>99)
            {
                checkStep4.setChecked(true);
                finishLayout.setVisibility(View.VISIBLE);
            }
            else if(value>75)
            {
                checkStep3.setChecked(true);
            }
            else if(value>50)
            {
                checkStep2.setChecked(true);
            }
            else if(value>25)
            {
                checkStep1.setChecked(true);
            }
        }
    }
}
