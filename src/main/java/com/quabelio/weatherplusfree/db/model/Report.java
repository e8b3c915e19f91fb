/*
 * Holds one stored report row: the Location it belongs to, a code naming the kind of document, a
 * creation time and the document text. It only carries values; finding a report by location and
 * code is done by ReportDAO.
 */
package com.quabelio.weatherplusfree.db.model;

/**
 * A downloaded forecast document of one location, kept under its code (FCST or FULL).
 */
public class Report {
	
	private int id;
	private Location location;
	private String code;
	/**
	 * A refresh writes a new value here, which is how a rewritten report is told apart from the
	 * old one.
	 */
	private long created;
	private String document;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

}
