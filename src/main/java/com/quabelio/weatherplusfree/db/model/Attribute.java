/*
 * A plain name and value pair used as one stored setting; both fields start null until set through
 * the two-argument constructor or the setters.
 */
package com.quabelio.weatherplusfree.db.model;

/**
 * A named setting stored in the attribute table.
 */
public class Attribute {
	
	private String name;
	private String value;
	
	public Attribute() { }

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
