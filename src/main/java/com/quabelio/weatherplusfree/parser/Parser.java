package com.quabelio.weatherplusfree.parser;

/**
 * Interface defining an object parser 
 */
public interface Parser<T> {
	
	/**
	 * Parses the given input and returns the parsed object.
	 * 
	 * @param input The input to be parsed. 
	 * @return The parsed object.
	 */
	public T parse(String input);

}
