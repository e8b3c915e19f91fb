/*
 * Holds one radar site as strings that mirror the radar_site columns, including a bounding box
 * given by its northwest and southeast corner coordinates. The 1E6 getters turn those decimal
 * strings into integers scaled by one million.
 */
package com.quabelio.weatherplusfree.db.model;

import java.math.BigDecimal;

public class RadarSite {

	public static final String TYPE_LONG_RANGE = "LONG";
	public static final String TYPE_SHORT_RANGE = "SHORT"; 
	
	private int id;
	private String code;
	private String city;
	private String state;
	private String northwestLatitude;
	private String northwestLongitude;
	private String southeastLatitude;
	private String southeastLongitude;
	private String type;
	/**
	 * The scale factor shared by the four 1E6 getters.
	 */
	private static final BigDecimal ONE_MILLION = new BigDecimal(1000000);
	
	public RadarSite() {
		// Default constructor
	}
	
	/**
	 * Convenience constructor building a site from its fields.
	 * 
	 * @param args - String arguments representing the site.
	 */
	public RadarSite(String[] args) {
		// args must hold at least eight strings in radar_site column order without _id: code,
		// city, state, the four corner coordinates, then type. id stays 0.
		this.code = args[0];
		this.city = args[1];
		this.state = args[2];
		this.northwestLatitude = args[3];
		this.northwestLongitude = args[4];
		this.southeastLatitude = args[5];
		this.southeastLongitude = args[6];
		this.type = args[7];
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getNorthwestLatitude() {
		return northwestLatitude;
	}
	
	/**
	 * Parses the stored decimal string exactly, multiplies it by one million, and truncates toward
	 * zero with intValue. For example, "38.8951234" gives 38895123 and "-77.0364" gives -77036400.
	 * A null string throws NullPointerException and non-numeric text throws NumberFormatException.
	 * Values within plus or minus 180 scale to at most 180,000,000, which fits in an int.
	 */
	public int getNorthwestLatitude1E6()  {
	    BigDecimal bd = new BigDecimal(northwestLatitude);
	    return bd.multiply(ONE_MILLION).intValue();	    
	}

	public void setNorthwestLatitude(String northwestLatitude) {
		this.northwestLatitude = northwestLatitude;
	}

	public String getNorthwestLongitude() {
		return northwestLongitude;
	}
	
    /**
     * Applies the same conversion as getNorthwestLatitude1E6 to the northwest longitude string.
     */
    public int getNorthwestLongitude1E6()  {
        BigDecimal bd = new BigDecimal(northwestLongitude);
        return bd.multiply(ONE_MILLION).intValue();        
    }

	public void setNorthwestLongitude(String northwestLongitude) {
		this.northwestLongitude = northwestLongitude;
	}

	public String getSoutheastLatitude() {
		return southeastLatitude;
	}
	
    /**
     * Applies the same scaling and truncation to the southeast latitude string.
     */
    public int getSoutheastLatitude1E6()  {
        BigDecimal bd = new BigDecimal(southeastLatitude);
        return bd.multiply(ONE_MILLION).intValue();        
    }

	public void setSoutheastLatitude(String southeastLatitude) {
		this.southeastLatitude = southeastLatitude;
	}

	public String getSoutheastLongitude() {
		return southeastLongitude;
	}
	
    /**
     * Applies the same scaling and truncation to the southeast longitude string.
     */
    public int getSoutheastLongitude1E6()  {
        BigDecimal bd = new BigDecimal(southeastLongitude);
        return bd.multiply(ONE_MILLION).intValue();        
    }

	public void setSoutheastLongitude(String southeastLongitude) {
		this.southeastLongitude = southeastLongitude;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
