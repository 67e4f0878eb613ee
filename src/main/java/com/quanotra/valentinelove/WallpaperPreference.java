/*
 * Builds the settings screen for the live wallpaper from an XML preference resource and keeps its
 * values in a named preference store. onCreate wires everything: a banner ad, an interstitial ad,
 * a rate prompt shown when a stored reminder time has passed, and click handlers that open store
 * pages, a share chooser or a two-field text dialog. Any change to the named store triggers
 * onSharedPreferenceChanged, which shows the interstitial if it has loaded and the activity is
 * between onStart and onStop. The reminder time lives in the default preference store, while
 * everything else uses the named store.
 */
package com.quanotra.valentinelove;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity implements OnSharedPreferenceChangeListener,OnPreferenceClickListener {
	
	private static final String TAG = "DialogActivity";
		Context con;
		Dialog dialog;
		Drawable icon;
		public final String SHARED_PREFS_NAME="BeachWaterfallLiveWallpaper";
		ProgressDialog mProgress;
		private AdView mAdView;
		/**
		 * Set true in onStart and onResume and false in onStop and onDestroy, so
		 * onSharedPreferenceChanged shows the interstitial only while the activity is started.
		 */
		Boolean ad1 =true;
		private AlertDialogButtonListener listener;
		
		InterstitialAd interstitialAds;
		/**
		 * Opened with the same name as the PreferenceManager store, so the rate flag and the typed
		 * texts sit beside the XML-backed settings.
		 */
		private SharedPreferences sharedPref;
		
		@Override
		protected boolean isValidFragment(String fragmentName) {
		    // Only a fragment name equal to the Preference class name is accepted, so any real
		    // fragment class name is rejected.
		    return Preference.class.getName().equals(fragmentName);
		}
		@Override
		protected void onDestroy() {
		ad1=false;
		// mAdView is assigned in onCreate, so this relies on onCreate having run first.
		mAdView.destroy();
		    super.onDestroy();
		}
		@Override
		protected void onResume() {
		ad1=true;
		super.onResume();
		}
		@Override
		protected void onStart() {
		ad1=true;
		super.onStart();
		}
		@Override
		protected void onStop() {
		ad1=false;
		super.onStop();
		}
		@Override
		public void onBackPressed() {
		super.onBackPressed();
		}
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);
		
		//All preference values read from here
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		// The listener is registered on the named store set just above; calling
		// setSharedPreferencesName after this line would leave the listener on another store.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);
		
/*Banner Ads Enterd here Type*/
		
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		mAdView.loadAd(new AdRequest.Builder().build());
		
/*Banner Ads Ended here*/		
		
/*Interstitial Ads Entered here	*/
		 
		 interstitialAds = new InterstitialAd(this);
		 interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //Your ads Unit here
		 
		interstitialAds.loadAd((new AdRequest.Builder().build()));
		
		 
		// The listener is attached after loadAd starts, so it covers the callbacks that arrive
		// when the load finishes or fails.
		interstitialAds.setAdListener(new ToastAdListener(this){
		 	
			@Override
			public void onAdLoaded() {
			
				interstitialAds.isLoaded();
			super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			}
			
		});
		 
/*Interstitial Ads Entered here	End*/	
		
		listener = new AlertDialogButtonListener();

			// Worked case: on first launch no reminder is stored, so getReminderTime returns 0 and
			// any current time is greater, so the prompt shows unless "rate" was already set to
			// false.
			long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
			long reminderTimeStamp = getReminderTime();
			

			if(sharedPref.getBoolean("rate", true))
			{
				if (currentTimeStamp > reminderTimeStamp) {
					
					showDialog();

				}
			}
		
	/*Rate Preference start Here*/
		
	Preference rateus = findPreference("rating");
	rateus.setOnPreferenceClickListener(new OnPreferenceClickListener()
	{

		@Override
		public boolean onPreferenceClick(Preference preference) {
			
			Uri uri = Uri.parse("market://details?id=com.quanotra.valentinelove");
		    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    startActivity(goToMarket);
			
			return true;
		}
		
	});
	
	/*Rate Preference close Here*/
	
	/*Shaare preference start Here*/
Preference share = findPreference("sharetheapp");
		
		// Each of these handlers returns true to mark the click as handled.
		share.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				share();
				return true;
			}
		});

		
		/*Share preference close Here*/
		
    	/*Moreapp preference start Here*/
		Preference moreapp = findPreference("moreapp");
		
		moreapp.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
	  			Uri uri = Uri.parse("market://search?q=pub:Example+Publisher");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
				
				return true;
			}
		});

		
		/*Moreapp preference close Here*/
		
    	/*writeText preference start Here*/	
		
		Preference write = findPreference("writeText");
		
		write.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
			
				// A fresh dialog is built on every click, and it replaces the one held in the
				// dialog field.
				createExampleDialog().show();		
				
				return true;
			}
		});

		
		
	/* close here user name Dialog*/		
		
	/*hearts preference start Here*/	
		Preference hearts = findPreference("hearts");
		
		hearts.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
	  		     Uri uri = Uri.parse("market://details?id=com.valentinelivewallpaper.hearts");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
				
				return true;
			}
		});
/*hearts preference close Here*/		
		
/*beach preference start Here*/		
	     Preference beach = findPreference("beach");
			
			beach.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference arg0) {
					
	  		     Uri uri = Uri.parse("market://details?id=com.carslivewallpaper.sportscar");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
					return true;
				}
			});
/*beach preference close Here*/		
			
  /*pb preference start Here*/		
	     Preference pb = findPreference("pb");
			
			pb.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference arg0) {
				
	  		     Uri uri = Uri.parse("market://details?id=com.koifishaquarium.livewallpaper");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
					return true;
				}
			});
/*pb preference close Here*/	
			
/*city preference start Here*/		
	     Preference city = findPreference("city");
			
			city.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference arg0) {
				
	  		     Uri uri = Uri.parse("market://details?id=com.quanotra.snowfalllivewallpaperhd");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
					return true;
				}
			});
/*city preference close Here*/		
	}

	
	
	@Override
	public boolean onPreferenceClick(Preference arg0) {
		return false;
	}

	private class AlertDialogButtonListener implements
	DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive and negative buttons act; cancelling with back or outside touch
			// reaches neither case and changes nothing, so the prompt returns on the next
			// onCreate.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				
				SharedPreferences.Editor editor = sharedPref.edit();
				// Writing false stops the check in onCreate from ever showing the prompt again,
				// and the commit also fires onSharedPreferenceChanged because this is the watched
				// store.
				editor.putBoolean("rate", false);
				editor.commit();
				
				Uri uri = Uri.parse("market://details?id=com.quanotra.valentinelove");
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    startActivity(goToMarket);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Trace: the time is set to 0, getReminderTime then reads 0, and remindMeLater
				// adds 0 minutes to now, so the stored reminder equals the current time and the
				// next onCreate after it shows the prompt again.
				setReminderTime(0);
				remindMeLater(getReminderTime());
				break;
			}
		}
	}
	
	private void showDialog() {

		// The OK and Not now buttons share the single listener created in onCreate, which tells
		// them apart by the button code.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set the dialog title
		// Set the dialog icon
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");

		// Set the dialog text
		builder.setMessage(Html.fromHtml("Please rate us!", null, null));


		// Add the buttons
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);

		// Create the AlertDialog object and show it
		AlertDialog dialog = builder.create();

		// Showing a dialog for an activity that is finishing can fail, so the dialog is only shown
		// while the activity is still active.
		if (this != null && !this.isFinishing()) {
			dialog.show();
		}

	}
	
	public Drawable getIcon() {
		// Falls back to the application's own icon, loaded through the package manager, when the
		// icon field holds nothing.
		if (icon != null)
			return icon;
		else
			return getDefaultAppIcon();
	}
	
	private Drawable getDefaultAppIcon() {
		return this.getApplicationInfo().loadIcon(this.getPackageManager());
	}

	public void remindMeLater(long reminderTimer) {
		
		Calendar c = Calendar.getInstance();
		c.getTimeInMillis();
		// The offset is in minutes and is narrowed to int, so values beyond the int range do not
		// carry over; for example an offset of 30 stores a time half an hour from now.
		c.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = c.getTimeInMillis();
		setReminderTime(reminderTimeStamp);
	}
	
	private void setReminderTime(long reminderTimeStamp) {
		// Uses the default preference store, not the named one, so this write does not trigger
		// onSharedPreferenceChanged and is not reset with the wallpaper settings.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	public long getReminderTime() {
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME", 0);
	}
	
	@SuppressWarnings("deprecation")
	private Dialog createExampleDialog() {
	     // Both button handlers read this field at click time, so they act on whichever dialog was
	     // created last.
	     dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialogbox);
		final EditText et1 = (EditText)dialog.findViewById(R.id.editText1);
	    final EditText et2 = (EditText)dialog.findViewById(R.id.editText2);
	    Button OK= (Button)dialog.findViewById(R.id.button1);
	    Button Cancel = (Button)dialog.findViewById(R.id.button2);
	    
	    InputFilter[] FilterArray = new InputFilter[1];
		// One filter array serves both fields and caps each at 12 characters, so pasting 15
		// characters leaves only 12.
		FilterArray[0] = new InputFilter.LengthFilter(12);
		et1.setFilters(FilterArray);
		et2.setFilters(FilterArray);
		// Pre-filled from the named store, with an empty field when nothing has been saved yet.
		et1.setText(sharedPref.getString("edittext",""));
		et2.setText(sharedPref.getString("edittext1",""));
		
		OK.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
			String value = et1.getText().toString();
            String value1 = et2.getText().toString();
			Editor edt = sharedPref.edit();
			edt.putString("edittext", value);
			edt.putString("edittext1", value1);
			// Both strings go in one commit, so the store never holds one new value with one old
			// value.
			edt.commit();
			// Sets the static flag on LiveWallpaperService after the new texts are saved.
			LiveWallpaperService.m_pref_text_color = true;
			Log.d(TAG, "User name: " + value);
			
			// The field is cleared after dismissal, so a second tap finds null and does nothing.
			if(dialog!=null)
	    	{
	    		dialog.dismiss();
	    		dialog=null;
	    	}
			}
		});
		
		Cancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				if(dialog!=null)
	    	{
	    		dialog.dismiss();
	    		dialog=null;
	    	}
			}});
	    return dialog;
	}
	
	public void share()
	{
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic Love Live Wallpaper.Enjoy different views of  love , Nature i.e. . Customize the wallpaper according to setting given in wallpaper preferences.Get app"+" https://play.google.com/store/apps/details?id=com.quanotra.valentinelove";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Love Live Wallpaper");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via")); 
	}

	
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		
		// Runs for every key changed in the named store, including the rate flag and the dialog
		// texts, and shows the interstitial only if it has loaded and the activity is started.
		if (interstitialAds.isLoaded() && ad1==true) {interstitialAds.show();}
		
	}

}
