package com.quabelio.weatherplusfree.model;

/**
 * One period of a time layout: its name and its start and end as given in the document.
 */
public class TimePeriod {
	
	private String name;
	/**
	 * Start and end stay as the document's text. Parse them before comparing or ordering periods.
	 */
	private String start;
	private String end;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}
