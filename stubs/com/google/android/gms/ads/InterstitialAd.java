package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's InterstitialAd: it never loads, so it is never shown. */
public class InterstitialAd
	{
	private AdListener mAdListener;
	private String mAdUnitId;

	public InterstitialAd(Context context)
		{
		}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
	public void setAdListener(AdListener listener) { mAdListener = listener; }

	public void loadAd(AdRequest request)
		{
		AdRequest.answerNoFill(() -> mAdListener);
		}

	public boolean isLoaded()
		{
		return false;
		}

	public void show()
		{
		}
	}
