/*
 * Main mirroring screen: it shows three fixed setup steps, turns Wi-Fi on when it is off, opens a
 * display-casting settings page and offers a guide screen. onCreate first loads the default shared
 * preferences and runs the launch-count rating prompt, then binds the views and the Wi-Fi service
 * that enableWifi needs. Back is intercepted: an exit dialog appears after 250 ms, and only its
 * YES button finishes the activity. The interstitial is set up last. Its a()/b() pair is checked
 * after the Wi-Fi, guide and exit actions.
 */
package obsano.screenconnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class fnscreen extends Activity 
{

	WifiManager wifiManager;
	TextView step3Text,step2Text,step1Text,stepsLabel;
	Button wifiButton,guideButton;
	SharedPreferences prefs;
	private InterstitialAd interstitialAd;

	int backPressedFlag=1;

	/**
	 * When Wi-Fi is off it requests Wi-Fi on and then opens settings right away, without waiting
	 * for the radio to come up.
	 */
	public void enableWifi()
	{
		if(wifiManager.isWifiEnabled())
		{
			openWifiDisplaySettings();
		}
		else
		{
			wifiManager.setWifiEnabled(true);
			openWifiDisplaySettings();
		}
	}

	// Tries the wireless display settings, then Samsung's picker, then the cast settings
	public void openWifiDisplaySettings()
	{
		// Each fallback runs only if the previous startActivity throws. The outer catch handles
		// only ActivityNotFoundException, the two inner catches take any Exception, and the toast
		// is the last resort when all three attempts fail.
		try
		{
			Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
			startActivity(intent);
		}
		catch (ActivityNotFoundException e2)
		{
			e2.printStackTrace();
			try
			{
				Intent pickerIntent = getPackageManager().getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
				startActivity(pickerIntent);
			}
			catch (Exception e)
			{
				try
				{
					startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
				}
				catch (Exception e1)
				{
					Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void showExitDialog()
	{
		// Uses the single-button setButton call, so YES is the only button. Dismissing the dialog
		// any other way leaves the screen open.
		final AlertDialog alertDialog=new AlertDialog.Builder(fnscreen.this).create();
		alertDialog.setTitle("Screen Mirroring");
		alertDialog.setMessage("Do you want to Exit?");
		alertDialog.setButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// finish is called before the ad check, so the activity is already closing when
				// b() may run.
				fnscreen.this.finish();

				if (interstitialAd != null && interstitialAd.a()) {
					interstitialAd.b();
				}
			}
		});
		alertDialog.show();
	}

	// Asks for a rating on every fifth launch
	public void showRatingPrompt()
	{
		try {
			// Counter starts at 0 and rises by one per call. The dialog appears only when the
			// value read is a nonzero multiple of 5: the first call reads 0 and stores 1, the
			// sixth reads 5 and shows it, and the eleventh reads 10.
			int counter = prefs.getInt("counter", 0);
			if (counter == 0 || counter % 5 != 0) {
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(fnscreen.this);
				alert.setTitle("Please rate");
				alert.setMessage("Thanks for using this app. Please take a moment to rate it.");
				// The positive button is labelled Cancel and does nothing. The negative button
				// carries the rate action.
				alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alert.setNegativeButton("Rate it", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String appName = getApplicationContext().getPackageName();
						try {
							// Opens this package's store listing through a market: URI. If no app
							// handles that URI, the same listing is opened on the store's web page
							// instead.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
						}
					}
				});
				alert.show();
			}
			// Saved whether or not the dialog was shown. An exception above skips the save and is
			// swallowed, so the counter does not change for that launch.
			SharedPreferences.Editor editor = prefs.edit();
			counter++;
			editor.putInt("counter", counter).commit();
		}catch (Exception e)
		{

		}
	}

	@Override
	public void onBackPressed()
	{
		backPressedFlag=0;

		// super is never called, so back never closes the screen by itself. The exit dialog is
		// posted 250 ms later on this thread's looper.
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showExitDialog();
			}
		},250);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Runs before the views are bound and needs only prefs, which is set just above.
		showRatingPrompt();

		stepsLabel = (TextView) findViewById(R.id.StepsLabel);
		step1Text = (TextView) findViewById(R.id.Steptext1);
		step2Text = (TextView) findViewById(R.id.Steptext2);
		step3Text = (TextView) findViewById(R.id.Steptext3);

		wifiButton = (Button) findViewById(R.id.WifiButton);
		guideButton = (Button) findViewById(R.id.GuideButton);

		stepsLabel.setText("Steps :");

		step1Text.setText("1. TV and Mobile should be on same wifi network");
		step2Text.setText("2. MiracastDisplay should be enabled on the TV");
		step3Text.setText("3. Click 'start' and make sure wireless display option is enabled");
		// Must be set before any Wi-Fi click, because enableWifi reads this field.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		wifiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				enableWifi();
				if (interstitialAd != null && interstitialAd.a()) {
					interstitialAd.b();
				}
			}
		});

		guideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(fnscreen.this, Guidancescreen.class);
				startActivity(intent);
				if (interstitialAd != null && interstitialAd.a()) {
					interstitialAd.b();
				}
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
