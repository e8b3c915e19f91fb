/*
 * Names a set of time periods with a key and keeps them in a list that is never null.
 */
package com.quabelio.weatherplusfree.model;

import java.util.ArrayList;
import java.util.List;

public class TimeLayout {
	
	private String key;
	private List<TimePeriod> timePeriods = new ArrayList<TimePeriod>(0);
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<TimePeriod> getTimePeriods() {
		return timePeriods;
	}
	
	/**
	 * A null argument becomes a new empty list, so addTimePeriod always has a list to add to. Any
	 * other list is kept as given, not copied, so later changes to it show here.
	 */
	public void setTimePeriods(List<TimePeriod> timePeriods) {
		
		if (timePeriods == null) {
			this.timePeriods = new ArrayList<TimePeriod>(0);
		} else {
			this.timePeriods = timePeriods;
		}
	}
	
	public void addTimePeriod(TimePeriod timePeriod) {
		timePeriods.add(timePeriod);
	}

}
