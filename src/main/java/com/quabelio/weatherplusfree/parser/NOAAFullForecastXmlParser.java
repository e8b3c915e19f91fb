/*
 * Parses a full forecast XML string into report items by running it through a namespace-aware SAX
 * parser, with a fresh FullForecastHandler on each call, so layouts and items never carry over
 * between calls. External general and parameter entities are switched off when the parser supports
 * those features; otherwise its defaults stay. The string is encoded with the platform default
 * charset before parsing. Any configuration, SAX or I/O failure yields an empty list, and partial
 * results are dropped, because the handler's list is taken only after the parse completes.
 */
package com.quabelio.weatherplusfree.parser;

import com.quabelio.weatherplusfree.db.model.ReportItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class NOAAFullForecastXmlParser implements Parser<List<ReportItem>> {

	public NOAAFullForecastXmlParser() {
		//Nothing to do
	}
	
	@Override
	public List<ReportItem> parse(String input) {
		List<ReportItem> items = new ArrayList<ReportItem>(0);

		try {	        
	        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
	        // The handler matches elements by localName, which only a namespace-aware parser fills.
	        parserFactory.setNamespaceAware(true);
	        SAXParser parser = parserFactory.newSAXParser();
	        XMLReader xmlReader = parser.getXMLReader();
	        try {
	        	xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        	xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
	        	//Parser lacks these features, keep its defaults
	        }
	        FullForecastHandler fullForecastHandler = new FullForecastHandler();
	        xmlReader.setContentHandler(fullForecastHandler);
	        xmlReader.parse(new InputSource(new ByteArrayInputStream(input.getBytes())));
	        
	        items = fullForecastHandler.getReportItems();
	        
		} catch (ParserConfigurationException | SAXException | IOException e) {
			//Return empty list
		}
		
		return items;
	}

}
