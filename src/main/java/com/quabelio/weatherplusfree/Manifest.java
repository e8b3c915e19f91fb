/*
 * Holds the package's custom maps-receive permission name as a constant.
 */
package com.quabelio.weatherplusfree;

public final class Manifest
{
	public static final class permission
	{
		public static final String MAPS_RECEIVE = "com.quabelio.weatherplusfree.permission.MAPS_RECEIVE";
	}
}
