/*
 * Contract for a source that is given a data source, then returns text.
 */
package com.quabelio.weatherplusfree.io;

public interface DataPuller {
	
	public String pull() throws DataPullException;
	
	public void setDataSource(Object dataSource);

}
