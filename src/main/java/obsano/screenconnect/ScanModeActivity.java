/*
 * Lets the user pick an "ip" or an "ir" connection mode, stores the choice under ConMode in the
 * MyPref preferences file and colours the chosen icon green. The next control reads the Flagcon
 * integer from the same file. When that value is 1, the activity returns RESULT_OK to its caller
 * and closes; otherwise it opens AutomodeActivity. The close and back controls both just finish.
 * An interstitial is set up and loaded at the end of onCreate.
 */
package obsano.screenconnect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ScanModeActivity extends Activity 
{

	/**
	 * Public and static, so any class in the package can reach the same preferences file and keys.
	 */
	public static String conModeKey="ConMode"; 
	public static String flagConKey="Flagcon";
	public static String prefsName="MyPref";
	SharedPreferences.Editor prefEditor;
	SharedPreferences prefs;
	
	LinearLayout ipModeLayout, irModeLayout, nextLayout, closeLayout;
	ImageView ipModeIcon, irModeIcon, backButton;
	private InterstitialAd interstitialAd;

	/**
	 * Paints iconOn green and iconOff grey. The two mode handlers pass the same pair in opposite
	 * orders to switch the highlight.
	 */
	public void highlightMode(ImageView iconOn, ImageView iconOff)
	{
		iconOn.setBackgroundResource(R.drawable.green_btn_shape);
		iconOff.setBackgroundResource(R.drawable.grey_btn_shape);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_layout);

		// One editor is taken here and reused by both mode handlers. Each click overwrites the
		// single ConMode value and commits it synchronously.
		prefEditor=getSharedPreferences(prefsName,MODE_PRIVATE).edit();
		prefs =getSharedPreferences(prefsName,MODE_PRIVATE);

		ipModeLayout = (LinearLayout) findViewById(R.id.ipMode_Layout);
		irModeLayout = (LinearLayout) findViewById(R.id.irMode_Layout);
		nextLayout = (LinearLayout) findViewById(R.id.NextButton);
		closeLayout = (LinearLayout) findViewById(R.id.CloseButton);
		ipModeIcon = (ImageView) findViewById(R.id.ipModeSelect);
		irModeIcon = (ImageView) findViewById(R.id.irModeSelect);

		backButton = (ImageView) findViewById(R.id.BackButton);

		ipModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				highlightMode(ipModeIcon, irModeIcon);
				prefEditor.putString(conModeKey, "ip");
				prefEditor.commit();
			}
		});

		irModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				highlightMode(irModeIcon, ipModeIcon);
				prefEditor.putString(conModeKey, "ir");
				prefEditor.commit();
			}
		});

		nextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads 0 when Flagcon was never written, so a first run goes on to
				// AutomodeActivity. Any value other than 1 does the same.
				int flagCon = prefs.getInt(flagConKey, 0);
				if(flagCon==1)
				{
					// Sends an empty OK result, which a caller receives only if it started this
					// activity for a result.
					setResult(Activity.RESULT_OK, new Intent());
					finish();
				}
				else
				{
					Intent intentForward = new Intent(ScanModeActivity.this, AutomodeActivity.class);
					startActivity(intentForward);
					if (interstitialAd != null && interstitialAd.a()) {
						interstitialAd.b();
					}
				}
			}
		});

		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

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
