/*
 * Reports true whenever the system connectivity manager returns active network info, without
 * checking that the network is connected.
 */
package com.quabelio.weatherplusfree.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	public static boolean isNetworkAvailable(Context cxt) {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
}
