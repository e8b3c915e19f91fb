/*
 * Maps a whole-number temperature to a notification icon resource id. Two lookup tables are
 * indexed by the absolute value of the temperature: one covers zero and above, the other covers
 * below zero. forTemperature picks the table by sign. Values beyond MIN_TEMP or MAX_TEMP are
 * clamped to the icon at the matching end, and any other value gets its table entry.
 */
package com.quabelio.weatherplusfree.util;

import com.quabelio.weatherplusfree.R;

public class TemperatureNotificationIconUtil {

	/**
	 * Lowest value with its own icon, and anything colder gets DEFAULT_NEGATIVE_TEMP_ICON. Its
	 * negation must equal the last index of NEGATIVE_TEMP_ICONS, or a lookup past the array throws
	 * and the catch leaves DEFAULT_TEMP_ICON.
	 */
	private static final int MIN_TEMP = -50;	
	/**
	 * Highest value with its own icon. POSITIVE_TEMP_ICONS needs MAX_TEMP + 1 entries, here 151,
	 * for indexes 0 to 150.
	 */
	private static final int MAX_TEMP = 150;
	/**
	 * Returned for any temperature below MIN_TEMP. It is the same drawable as the last entry of
	 * NEGATIVE_TEMP_ICONS, so -50 and -80 show alike.
	 */
	private static final int DEFAULT_NEGATIVE_TEMP_ICON = R.drawable.ic_notify_temp_n50;
	/**
	 * Returned for any temperature above MAX_TEMP. It is the same drawable as the last entry of
	 * POSITIVE_TEMP_ICONS, so 150 and 200 show alike.
	 */
	private static final int DEFAULT_POSITIVE_TEMP_ICON = R.drawable.ic_notify_temp_150;
	/**
	 * Starting value of forTemperature's result, which is kept if the lookup throws.
	 */
	private static final int DEFAULT_TEMP_ICON = R.drawable.ic_notify_temp_na;
	
	/**
	 * Index equals temperature: entry i is the icon for i, from 0 to 150. The entries must stay in
	 * strictly ascending order with no gaps.
	 */
	private static final int[] POSITIVE_TEMP_ICONS = { 
		R.drawable.ic_notify_temp_0,
		R.drawable.ic_notify_temp_1,
		R.drawable.ic_notify_temp_2,
		R.drawable.ic_notify_temp_3,
		R.drawable.ic_notify_temp_4,
		R.drawable.ic_notify_temp_5,
		R.drawable.ic_notify_temp_6,
		R.drawable.ic_notify_temp_7,
		R.drawable.ic_notify_temp_8,
		R.drawable.ic_notify_temp_9,
		R.drawable.ic_notify_temp_10,
		R.drawable.ic_notify_temp_11,
		R.drawable.ic_notify_temp_12,
		R.drawable.ic_notify_temp_13,
		R.drawable.ic_notify_temp_14,
		R.drawable.ic_notify_temp_15,
		R.drawable.ic_notify_temp_16,
		R.drawable.ic_notify_temp_17,
		R.drawable.ic_notify_temp_18,
		R.drawable.ic_notify_temp_19,
		R.drawable.ic_notify_temp_20,
		R.drawable.ic_notify_temp_21,
		R.drawable.ic_notify_temp_22,
		R.drawable.ic_notify_temp_23,
		R.drawable.ic_notify_temp_24,
		R.drawable.ic_notify_temp_25,
		R.drawable.ic_notify_temp_26,
		R.drawable.ic_notify_temp_27,
		R.drawable.ic_notify_temp_28,
		R.drawable.ic_notify_temp_29,
		R.drawable.ic_notify_temp_30,
		R.drawable.ic_notify_temp_31,
		R.drawable.ic_notify_temp_32,
		R.drawable.ic_notify_temp_33,
		R.drawable.ic_notify_temp_34,
		R.drawable.ic_notify_temp_35,
		R.drawable.ic_notify_temp_36,
		R.drawable.ic_notify_temp_37,
		R.drawable.ic_notify_temp_38,
		R.drawable.ic_notify_temp_39,
		R.drawable.ic_notify_temp_40,
		R.drawable.ic_notify_temp_41,
		R.drawable.ic_notify_temp_42,
		R.drawable.ic_notify_temp_43,
		R.drawable.ic_notify_temp_44,
		R.drawable.ic_notify_temp_45,
		R.drawable.ic_notify_temp_46,
		R.drawable.ic_notify_temp_47,
		R.drawable.ic_notify_temp_48,
		R.drawable.ic_notify_temp_49,
		R.drawable.ic_notify_temp_50,
		R.drawable.ic_notify_temp_51,
		R.drawable.ic_notify_temp_52,
		R.drawable.ic_notify_temp_53,
		R.drawable.ic_notify_temp_54,
		R.drawable.ic_notify_temp_55,
		R.drawable.ic_notify_temp_56,
		R.drawable.ic_notify_temp_57,
		R.drawable.ic_notify_temp_58,
		R.drawable.ic_notify_temp_59,
		R.drawable.ic_notify_temp_60,
		R.drawable.ic_notify_temp_61,
		R.drawable.ic_notify_temp_62,
		R.drawable.ic_notify_temp_63,
		R.drawable.ic_notify_temp_64,
		R.drawable.ic_notify_temp_65,
		R.drawable.ic_notify_temp_66,
		R.drawable.ic_notify_temp_67,
		R.drawable.ic_notify_temp_68,
		R.drawable.ic_notify_temp_69,
		R.drawable.ic_notify_temp_70,
		R.drawable.ic_notify_temp_71,
		R.drawable.ic_notify_temp_72,
		R.drawable.ic_notify_temp_73,
		R.drawable.ic_notify_temp_74,
		R.drawable.ic_notify_temp_75,
		R.drawable.ic_notify_temp_76,
		R.drawable.ic_notify_temp_77,
		R.drawable.ic_notify_temp_78,
		R.drawable.ic_notify_temp_79,
		R.drawable.ic_notify_temp_80,
		R.drawable.ic_notify_temp_81,
		R.drawable.ic_notify_temp_82,
		R.drawable.ic_notify_temp_83,
		R.drawable.ic_notify_temp_84,
		R.drawable.ic_notify_temp_85,
		R.drawable.ic_notify_temp_86,
		R.drawable.ic_notify_temp_87,
		R.drawable.ic_notify_temp_88,
		R.drawable.ic_notify_temp_89,
		R.drawable.ic_notify_temp_90,
		R.drawable.ic_notify_temp_91,
		R.drawable.ic_notify_temp_92,
		R.drawable.ic_notify_temp_93,
		R.drawable.ic_notify_temp_94,
		R.drawable.ic_notify_temp_95,
		R.drawable.ic_notify_temp_96,
		R.drawable.ic_notify_temp_97,
		R.drawable.ic_notify_temp_98,
		R.drawable.ic_notify_temp_99,
		R.drawable.ic_notify_temp_100,
		R.drawable.ic_notify_temp_101,
		R.drawable.ic_notify_temp_102,
		R.drawable.ic_notify_temp_103,
		R.drawable.ic_notify_temp_104,
		R.drawable.ic_notify_temp_105,
		R.drawable.ic_notify_temp_106,
		R.drawable.ic_notify_temp_107,
		R.drawable.ic_notify_temp_108,
		R.drawable.ic_notify_temp_109,
		R.drawable.ic_notify_temp_110,
		R.drawable.ic_notify_temp_111,
		R.drawable.ic_notify_temp_112,
		R.drawable.ic_notify_temp_113,
		R.drawable.ic_notify_temp_114,
		R.drawable.ic_notify_temp_115,
		R.drawable.ic_notify_temp_116,
		R.drawable.ic_notify_temp_117,
		R.drawable.ic_notify_temp_118,
		R.drawable.ic_notify_temp_119,
		R.drawable.ic_notify_temp_120,
		R.drawable.ic_notify_temp_121,
		R.drawable.ic_notify_temp_122,
		R.drawable.ic_notify_temp_123,
		R.drawable.ic_notify_temp_124,
		R.drawable.ic_notify_temp_125,
		R.drawable.ic_notify_temp_126,
		R.drawable.ic_notify_temp_127,
		R.drawable.ic_notify_temp_128,
		R.drawable.ic_notify_temp_129,
		R.drawable.ic_notify_temp_130,
		R.drawable.ic_notify_temp_131,
		R.drawable.ic_notify_temp_132,
		R.drawable.ic_notify_temp_133,
		R.drawable.ic_notify_temp_134,
		R.drawable.ic_notify_temp_135,
		R.drawable.ic_notify_temp_136,
		R.drawable.ic_notify_temp_137,
		R.drawable.ic_notify_temp_138,
		R.drawable.ic_notify_temp_139,
		R.drawable.ic_notify_temp_140,
		R.drawable.ic_notify_temp_141,
		R.drawable.ic_notify_temp_142,
		R.drawable.ic_notify_temp_143,
		R.drawable.ic_notify_temp_144,
		R.drawable.ic_notify_temp_145,
		R.drawable.ic_notify_temp_146,
		R.drawable.ic_notify_temp_147,
		R.drawable.ic_notify_temp_148,
		R.drawable.ic_notify_temp_149,
		R.drawable.ic_notify_temp_150
	};
	
	/**
	 * Index equals the negated temperature: entry i is the icon for -i, from 1 to 50. Entry 0
	 * repeats the zero icon only to keep that alignment, since forTemperature sends 0 to the other
	 * table.
	 */
	private static final int[] NEGATIVE_TEMP_ICONS = {
		R.drawable.ic_notify_temp_0,
		R.drawable.ic_notify_temp_n1,
		R.drawable.ic_notify_temp_n2,
		R.drawable.ic_notify_temp_n3,
		R.drawable.ic_notify_temp_n4,
		R.drawable.ic_notify_temp_n5,
		R.drawable.ic_notify_temp_n6,
		R.drawable.ic_notify_temp_n7,
		R.drawable.ic_notify_temp_n8,
		R.drawable.ic_notify_temp_n9,
		R.drawable.ic_notify_temp_n10,
		R.drawable.ic_notify_temp_n11,
		R.drawable.ic_notify_temp_n12,
		R.drawable.ic_notify_temp_n13,
		R.drawable.ic_notify_temp_n14,
		R.drawable.ic_notify_temp_n15,
		R.drawable.ic_notify_temp_n16,
		R.drawable.ic_notify_temp_n17,
		R.drawable.ic_notify_temp_n18,
		R.drawable.ic_notify_temp_n19,
		R.drawable.ic_notify_temp_n20,
		R.drawable.ic_notify_temp_n21,
		R.drawable.ic_notify_temp_n22,
		R.drawable.ic_notify_temp_n23,
		R.drawable.ic_notify_temp_n24,
		R.drawable.ic_notify_temp_n25,
		R.drawable.ic_notify_temp_n26,
		R.drawable.ic_notify_temp_n27,
		R.drawable.ic_notify_temp_n28,
		R.drawable.ic_notify_temp_n29,
		R.drawable.ic_notify_temp_n30,
		R.drawable.ic_notify_temp_n31,
		R.drawable.ic_notify_temp_n32,
		R.drawable.ic_notify_temp_n33,
		R.drawable.ic_notify_temp_n34,
		R.drawable.ic_notify_temp_n35,
		R.drawable.ic_notify_temp_n36,
		R.drawable.ic_notify_temp_n37,
		R.drawable.ic_notify_temp_n38,
		R.drawable.ic_notify_temp_n39,
		R.drawable.ic_notify_temp_n40,
		R.drawable.ic_notify_temp_n41,
		R.drawable.ic_notify_temp_n42,
		R.drawable.ic_notify_temp_n43,
		R.drawable.ic_notify_temp_n44,
		R.drawable.ic_notify_temp_n45,
		R.drawable.ic_notify_temp_n46,
		R.drawable.ic_notify_temp_n47,
		R.drawable.ic_notify_temp_n48,
		R.drawable.ic_notify_temp_n49,
		R.drawable.ic_notify_temp_n50
		};
	
		
	/**
	 * Returns the icon resource id for a temperature, clamping out-of-range values to the end
	 * icons.
	 */
	public static int forTemperature(int temp) {
		int icon = DEFAULT_TEMP_ICON;
		try {
			// temp > -1 is the same as temp >= 0, so zero takes the positive table.
			if (temp > -1) {
				// Example: 200 exceeds 150 and gets the 150 end icon rather than indexing the
				// table.
				if (temp > MAX_TEMP) {
					icon = DEFAULT_POSITIVE_TEMP_ICON;
				} else {
					// Example: 72 passes both checks and reads index 72, which is
					// ic_notify_temp_72.
					icon = POSITIVE_TEMP_ICONS[temp];
				}
			} else {
			
				// Example: -60 is below -50 and gets the -50 end icon.
				if (temp < MIN_TEMP) {
					icon = DEFAULT_NEGATIVE_TEMP_ICON;
				} else {
					// Negating turns -1 through -50 into indexes 1 through 50, so -7 reads index
					// 7, which is ic_notify_temp_n7. Integer.MIN_VALUE, whose negation overflows,
					// is caught by the MIN_TEMP check before reaching here.
					icon = NEGATIVE_TEMP_ICONS[temp * -1];
				}
			}
		} catch (Exception e) {}
		
		return icon;
	}
	
}
