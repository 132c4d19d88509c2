/*
 * Shows the guide layout and prepares an interstitial: onCreate initializes the SDK, sets the unit
 * id and a listener with empty callbacks, and requests one load.
 */
package obsano.screenconnect;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Guidancescreen extends Activity 
{
	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {

		// On back, b() runs only when the ad exists and a() returns true. The default back
		// handling then runs either way and closes the screen.
		if (interstitialAd != null && interstitialAd.a()) {
					interstitialAd.b();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);

		MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admobAd));
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.fullscreenAd));
		interstitialAd.setAdListener(new AdListener() {
			public void a() {

			}

			public void c() {

			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});

		interstitialAd.loadAd(new AdRequest.Builder().a());

	}
}
