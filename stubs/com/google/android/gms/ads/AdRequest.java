package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the Mobile Ads SDK's AdRequest. There is no ad server here: a loaded request is
 * answered, on the main looper, with no fill to whichever listener is set by then.
 */
public class AdRequest
	{
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest()
		{
		}

	static void answerNoFill(Supplier<AdListener> pListener)
		{
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener listener = pListener.get();
			if (listener != null)
				listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		});
		}

	public static class Builder
		{
		public AdRequest build()
			{
			return new AdRequest();
			}
		}
	}
