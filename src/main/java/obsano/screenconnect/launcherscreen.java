/*
 * Start screen: tapping the start text opens ScanModeActivity, then calls the ad's b() when the ad
 * exists and a() returns true. onCreate registers the click handler first and builds the
 * interstitial afterwards.
 */
package obsano.screenconnect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class launcherscreen extends c {

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_layout);

		TextView startText = (TextView) findViewById(R.id.StartText);

		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(launcherscreen.this, ScanModeActivity.class);
				startActivity(intent);
				if (interstitialAd != null && interstitialAd.a()) {
					interstitialAd.b();
				}
			}
		});

		// Same sequence as the other screens: initialize with the app id string, create the
		// interstitial, set the unit id and listener, then request the first load. The listener's
		// c() issues another load request.
		MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admobAd));
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.fullscreenAd));
		interstitialAd.setAdListener(new AdListener() {
			public void a() {

			}

			public void c() {
				interstitialAd.loadAd(new AdRequest.Builder().a());
			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});

		interstitialAd.loadAd(new AdRequest.Builder().a());
		}
	}
