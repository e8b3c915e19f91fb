/*
 * Maps a wind bearing given as decimal text to either a compass-point label or a matching drawable
 * resource id, using the same eight bands in both methods. Each method parses the string
 * separately, so a caller that wants both the label and the icon calls both methods with the same
 * string.
 */
package com.quabelio.weatherplusfree.util;

import com.quabelio.weatherplusfree.R;

/**
 * Provides a utility class for turning a wind direction in degrees into
 * a readable string
 *
 **/

public class WindDirectionUtil {

    /**
     * Parses the bearing and keeps the label of the first band that contains it. A negative number
     * matches no band, and unparseable text (including null, which Integer.parseInt rejects with
     * NumberFormatException) goes to the catch, so both cases return the empty string.
     */
    public static String getDirection(String windDirectionAsString) {
        String direction = "";

        try {
            int windDirection = Integer.parseInt(windDirectionAsString);

            // Band limits must stay in step with getIcon so text and icon agree. For example, 24
            // through 68 give NE and 69 gives E.
            if (windDirection >= 0 && windDirection <= 23) {
                direction = "N";
            } else if (windDirection > 23 && windDirection <= 68) {
                direction = "NE";
            } else if (windDirection > 68 && windDirection <= 113) {
                direction = "E";
            } else if (windDirection > 113 && windDirection <= 158) {
                direction = "SE";
            } else if (windDirection > 158 && windDirection <= 203) {
                direction = "S";
            } else if (windDirection > 203 && windDirection <= 248) {
                direction = "SW";
            } else if (windDirection > 248 && windDirection <= 293) {
                direction = "W";
            } else if (windDirection > 293 && windDirection <= 337) {
                direction = "NW";
            } else if (windDirection > 337) {
                // Anything above 337 wraps back to north, including values past 360 such as 400,
                // since no upper limit is checked.
                direction = "N";
            }

        } catch (NumberFormatException e) {
        }

        return direction;

    }

    public static int getIcon(String windDirectionAsString) {
        // Starting at the north icon means negative or unparseable input still returns a usable
        // drawable, unlike getDirection, which returns an empty label in those cases.
        int iconId = R.drawable.ic_winddirection_n;

        try {
            int windDirection = Integer.parseInt(windDirectionAsString);

            // For example, 200 fails the first four bands and matches 159 to 203, giving the south
            // icon.
            if (windDirection >= 0 && windDirection <= 23) {
                iconId = R.drawable.ic_winddirection_n;
            } else if (windDirection > 23 && windDirection <= 68) {
                iconId = R.drawable.ic_winddirection_ne;
            } else if (windDirection > 68 && windDirection <= 113) {
                iconId = R.drawable.ic_winddirection_e;
            } else if (windDirection > 113 && windDirection <= 158) {
                iconId = R.drawable.ic_winddirection_se;
            } else if (windDirection > 158 && windDirection <= 203) {
                iconId = R.drawable.ic_winddirection_s;
            } else if (windDirection > 203 && windDirection <= 248) {
                iconId = R.drawable.ic_winddirection_sw;
            } else if (windDirection > 248 && windDirection <= 293) {
                iconId = R.drawable.ic_winddirection_w;
            } else if (windDirection > 293 && windDirection <= 337) {
                iconId = R.drawable.ic_winddirection_nw;
            } else if (windDirection > 337) {
                iconId = R.drawable.ic_winddirection_n;
            }

        } catch (NumberFormatException e) {
        }

        return iconId;

    }
}
