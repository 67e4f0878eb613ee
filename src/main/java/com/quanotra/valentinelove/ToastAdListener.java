/*
 * Listens for Google Mobile Ads events, keeping the given Context and overriding the load, open,
 * leave-application, close and failure callbacks. Every override returns without acting; the
 * failure handler only branches on the four AdRequest error codes before breaking out.
 */
package com.quanotra.valentinelove;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {

    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) 
    	{
        // Codes other than these four match no case and simply fall out of the switch.
        switch (errorCode) 
	        {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                break;
        	}
    	}

    @Override
    public void onAdOpened() 
    	{
    	}

    @Override
    public void onAdLeftApplication() 
    	{
    	}

    @Override
    public void onAdClosed() 
    	{
    	}

    @Override
    public void onAdLoaded()
    	{
    	}
	}
