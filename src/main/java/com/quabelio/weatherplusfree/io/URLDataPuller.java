package com.quabelio.weatherplusfree.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public abstract class URLDataPuller implements DataPuller {
	
	protected URL url;
	
	public URLDataPuller() {
		super();
	}

	/**
	 * Must be called with a URL before fetchData, otherwise url is null.
	 */
	public void setDataSource(Object dataSource) {
		
		if ( !(dataSource instanceof URL) ) {
			throw new RuntimeException("URLDataPuller DataSource must be an object of type java.net.URL.");
		}
		
		this.url = (URL) dataSource;
	}
	
	public abstract String pull() throws DataPullException;
	
	protected String fetchData() throws IOException {
		
		StringBuilder sb = new StringBuilder();
		int b;
		
		InputStream stream = url.openStream();
		try {
			Reader reader = new InputStreamReader(stream, "UTF-8");
			
			b = reader.read();
			
			// Reading stops at end of stream (-1) and also at a zero character. The response is
			// decoded as UTF-8, so an accented place name keeps its letters.
			while (b > 0) {
				
				sb.append((char)b);
				
				b = reader.read();
			}
		} finally {
			stream.close();
		}
		
		return sb.toString();
	}

}
