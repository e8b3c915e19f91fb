/*
 * Maps the theme number stored in the default shared preferences under THEME_PREF to a colored
 * drawable resource, either returning the resource id or setting the drawable on a view. Each
 * public method reads the preference again on every call, so a changed setting takes effect on the
 * next call and no state is cached. The stored value is a string parsed with Integer.parseInt, so
 * it must hold a decimal integer or a NumberFormatException reaches the caller. When the key is
 * absent, the default "0" selects the blue set. The view methods return at once if the context or
 * view is null.
 */
package com.quabelio.weatherplusfree.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.quabelio.weatherplusfree.R;

public class ThemeUtil {

	/**
	 * Shade codes accepted by getColorResource; they choose between the normal, light and dark
	 * families of a theme's background drawable.
	 */
	public static final int SHADE_NORMAL = 0;
	public static final int SHADE_LIGHT = 1;
	public static final int SHADE_DARK = 2;
	/**
	 * Preference key whose string value holds one of the THEME_ numbers below.
	 */
	private static final String THEME_PREF = "theme_name";
	/**
	 * Theme numbers as they are stored, as text, in the preference; each switch below compares the
	 * parsed value against them.
	 */
	private static final int THEME_BLUE = 0;
	private static final int THEME_PURPLE = 1;
	private static final int THEME_GREEN = 2;
	private static final int THEME_ORANGE = 3;
	private static final int THEME_RED = 4;
	private static final int THEME_GRAY = 5;

	/**
	 * Returns a background drawable id for the current theme in the requested shade. The id starts
	 * as the normal blue background and only a matching case overwrites it, so an unknown shade
	 * code returns that blue id unchanged; for example, shade 7 with theme 3 still yields
	 * blue_background.
	 */
	public static int getColorResource(Context context, int shade) {

		int themeId = R.drawable.blue_background;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (shade) {

		case SHADE_NORMAL:
			// This inner switch has no default, so a theme number outside 0 to 5 keeps the
			// blue_background set at the start, the same fallback the other families pick
			// explicitly.
			switch (themeInt) {
			case THEME_BLUE:
				break;
			case THEME_PURPLE:
				themeId = R.drawable.purple_background;
				break;
			case THEME_GREEN:
				themeId = R.drawable.green_background;
				break;
			case THEME_ORANGE:
				themeId = R.drawable.orange_background;
				break;
			case THEME_RED:
				themeId = R.drawable.red_background;
				break;
			case THEME_GRAY:
				themeId = R.drawable.gray_background;
				break;
			}

			break;

		case SHADE_DARK:
			switch (themeInt) {
			case THEME_BLUE:
				themeId = R.drawable.dark_blue_background;
				break;
			case THEME_PURPLE:
				themeId = R.drawable.dark_purple_background;
				break;
			case THEME_GREEN:
				themeId = R.drawable.dark_green_background;
				break;
			case THEME_ORANGE:
				themeId = R.drawable.dark_orange_background;
				break;
			case THEME_RED:
				themeId = R.drawable.dark_red_background;
				break;
			case THEME_GRAY:
				themeId = R.drawable.dark_gray_background;
				break;
			default:
				themeId = R.drawable.dark_blue_background;
				break;
			}

			break;

		case SHADE_LIGHT:
			switch (themeInt) {
			case THEME_BLUE:
				themeId = R.drawable.light_blue_background;
				break;
			case THEME_PURPLE:
				themeId = R.drawable.light_purple_background;
				break;
			case THEME_GREEN:
				themeId = R.drawable.light_green_background;
				break;
			case THEME_ORANGE:
				themeId = R.drawable.light_orange_background;
				break;
			case THEME_RED:
				themeId = R.drawable.light_red_background;
				break;
			case THEME_GRAY:
				themeId = R.drawable.light_gray_background;
				break;
			default:
				themeId = R.drawable.light_blue_background;
				break;
			}

			break;

		}

		return themeId;
	}

	/**
	 * Sets the normal-shade background for the current theme on the view, falling back to blue for
	 * theme numbers outside 0 to 5.
	 */
	public static void applyBackgroundDrawable(Context context, View view) {
		if (context == null || view == null)
			return;
		// Padding is captured before the background changes because setting a new background
		// drawable can replace the view's padding with the drawable's own; restoring it afterwards
		// keeps the layout's spacing.
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (themeInt) {
		case THEME_BLUE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_background));
			break;
		case THEME_PURPLE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_background));
			break;
		case THEME_GREEN:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_background));
			break;
		case THEME_ORANGE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_background));
			break;
		case THEME_RED:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_background));
			break;
		case THEME_GRAY:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gray_background));
			break;
		default:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_background));
			break;
		}

		// Must run after setBackgroundDrawable; if it ran earlier, the drawable's padding could
		// override these values.
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Same steps as applyBackgroundDrawable, but picks from the light_ family, with light blue as
	 * the fallback.
	 */
	public static void applyLightBackgroundDrawable(Context context, View view) {
		if (context == null || view == null)
			return;
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (themeInt) {
		case THEME_BLUE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_blue_background));
			break;
		case THEME_PURPLE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_purple_background));
			break;
		case THEME_GREEN:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_green_background));
			break;
		case THEME_ORANGE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_orange_background));
			break;
		case THEME_RED:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_red_background));
			break;
		case THEME_GRAY:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_gray_background));
			break;
		default:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.light_blue_background));
			break;
		}

		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Same steps as applyBackgroundDrawable, but picks from the dark_ family, with dark blue as
	 * the fallback.
	 */
	public static void applyDarkBackgroundDrawable(Context context, View view) {
		if (context == null || view == null)
			return;
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (themeInt) {
		case THEME_BLUE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_blue_background));
			break;
		case THEME_PURPLE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_purple_background));
			break;
		case THEME_GREEN:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_green_background));
			break;
		case THEME_ORANGE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_orange_background));
			break;
		case THEME_RED:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_red_background));
			break;
		case THEME_GRAY:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_gray_background));
			break;
		default:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dark_blue_background));
			break;
		}

		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Sets the theme's row selector drawable as the view's background. Unlike the other background
	 * methods it does not save and restore padding. It has cases only for theme numbers 0 to 4, so
	 * any other value reaches the default and gets the blue selector.
	 */
	public static void applyBackgroundDrawableRowSelector(Context context, View view) {
		if (context == null || view == null)
			return;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (themeInt) {
		case THEME_BLUE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_rowselector));
			break;
		case THEME_PURPLE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_rowselector));
			break;
		case THEME_GREEN:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_rowselector));
			break;
		case THEME_ORANGE:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_rowselector));
			break;
		case THEME_RED:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_rowselector));
			break;
		default:
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_rowselector));
			break;
		}
	}

	/**
	 * Puts the dark-shade drawable for the theme into an ImageView as its content rather than its
	 * background, so padding is not touched. Only theme numbers 0 to 4 have cases, and any other
	 * value gets the dark blue drawable.
	 */
	public static void applyImageDrawable(Context context, ImageView view) {
		if (context == null || view == null)
			return;		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = settings.getString(THEME_PREF, "0");
		int themeInt = Integer.parseInt(theme);

		switch (themeInt) {
		case THEME_BLUE:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_blue_background));
			break;
		case THEME_PURPLE:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_purple_background));
			break;
		case THEME_GREEN:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_green_background));
			break;
		case THEME_ORANGE:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_orange_background));
			break;
		case THEME_RED:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_red_background));
			break;
		default:
			view.setImageDrawable(context.getResources().getDrawable(R.drawable.dark_blue_background));
			break;
		}
	}

}
