package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Mobile Ads SDK's banner AdView: a view that never has an ad to show. */
public class AdView extends View
	{
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		}

	public void setAdListener(AdListener listener) { mAdListener = listener; }

	public void loadAd(AdRequest request)
		{
		AdRequest.answerNoFill(() -> mAdListener);
		}

	public void destroy()
		{
		}
	}
