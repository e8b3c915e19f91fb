/*
 * Carries one saved place between storage and the screens as a mutable bean with no logic.
 * Coordinates stay text, so they are compared as strings such as "40.712775".
 */
package com.quabelio.weatherplusfree.db.model;

/**
 * A saved place: its name, coordinates as text and display address.
 */
public class Location {
	
	/**
	 * Row id; as an int it reads 0 until set.
	 */
	private int id;
	private String name;
	private String latitude;
	private String longitude;
	private String address;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
