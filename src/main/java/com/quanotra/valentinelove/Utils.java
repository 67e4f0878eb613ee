/*
 * Static helpers that share one lazily created Random: integer and float range picks, a coin flip,
 * proportional scaling, a network check and error logging.
 */
package com.quanotra.valentinelove;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils
	{
	
	public static int RandomFromTo(int rmin, int rmax)
		{
		if (rand == null) 
			rand = new Random();
		// The result lies in [rmin, rmax); a reversed range becomes [rmin, rmin + 10), and equal
		// bounds pass 0 to nextInt, which throws IllegalArgumentException.
		if (rmax < rmin) rmax = rmin+10;
		return rand.nextInt(rmax - rmin) + rmin;
		}
	
	public static float RandomFromToF(float rmin, float rmax)
		{
		if (rand == null) 
			rand = new Random();
		// Works in thousandths: (0.5, 1.5) picks an int in [500, 1500) and divides it by 1000.
		rmin *= 1000;
		rmax *= 1000;
		if (rmax < rmin) rmax = rmin+10;
		return (rand.nextInt((int)(rmax - rmin)) + rmin)/1000f;
		}

	/**
	 * Scales rMax by the smaller screen side over rPre, never below 5; a 480x800 screen with rPre
	 * 480 and rMax 30 gives 30.
	 */
	public static float getProportionalToSmallSide(float rW, float rH, float rPre, float rMax)
		{
		float rSmall = rW;
		if (rSmall > rH) rSmall = rH;
		float res = proportionalF(rPre, rSmall, rMax);
		if (res < 5) res = 5;
		return res;
		}

	public static boolean getRandomBoolean()
		{
		if (rand == null) 
			rand = new Random();
		return rand.nextInt(2) == 1;
		}
	
	public static float proportionalF(float vlPre, float vl, float vlMax)
		{
		// Guards against division by zero by returning rMax unscaled.
		if (vlPre == 0) return vlMax;
		return vlMax*vl / vlPre;
		}

	public static Random rand = null;

	public static boolean isOnline(Context context) 
		{
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo    = cm.getActiveNetworkInfo();

        // A connection still being set up also counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
            }
        return false;
		}
	

	public static void mLoge (Exception e, String otl)
		{
		// A null exception logs only the text followed by a space, under the tag "mLoge".
		String s = " ";
		if (e != null)
			s += e.getMessage();
		Log.e("mLoge", otl+s); 
		}
	
	
	}
