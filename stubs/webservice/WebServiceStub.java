/*
 * Stand-in for the web services the app calls by fixed URL, which can't be reached here: Google's
 * geocoding API (forward from places.csv beside this file, reverse to the nearest place), the
 * weather service's brief forecast (MapClick.php) and full time-series forecast
 * (ndfdXMLclient.php) in DWML, and its radar and warnings images. Every answer is computed from the
 * request (coordinates, unit, radar site code) and the current time.
 *
 * The app reaches it through the JVM's own proxy setting: start() points http.proxyHost and
 * http.proxyPort at this server on 127.0.0.1, so the app's URLs stay as written.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class WebServiceStub {

	/** A reverse geocode farther than this from every place finds nothing. */
	private static final double MAX_REVERSE_DEGREES = 1.0;
	private static final DateTimeFormatter DWML_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
	private static final String ICON_URL = "http://forecast.weather.gov/images/wtf/medium/%s%s.png";
	private static final String[] CONDITIONS = { "skc", "few", "sct", "bkn", "ovc", "ra", "shra", "tsra", "sn" };
	private static final String[] DAY_WORDS = { "Sunny", "Mostly Sunny", "Partly Sunny", "Mostly Cloudy", "Cloudy",
			"Rain", "Showers", "Thunderstorms", "Snow" };
	private static final String[] NIGHT_WORDS = { "Clear", "Mostly Clear", "Partly Cloudy", "Mostly Cloudy", "Cloudy",
			"Rain", "Showers", "Thunderstorms", "Snow" };
	private static final int[] CLOUD_PERCENT = { 5, 20, 45, 75, 95, 90, 80, 85, 90 };

	private static HttpServer server;
	private static List<String[]> places;

	private WebServiceStub() {
	}

	/**
	 * Starts the server once per JVM on a free loopback port and makes it the JVM's HTTP proxy.
	 */
	public static synchronized int start() throws IOException {
		if (server == null) {
			places = readPlaces();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", WebServiceStub::handle);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	private static List<String[]> readPlaces() throws IOException {
		List<String[]> list = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				WebServiceStub.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.startsWith("#") && line.trim().length() > 0) {
					list.add(line.split(","));
				}
			}
		}
		return list;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		byte[] body;
		int status = 200;
		try {
			if (path.startsWith("/maps/api/geocode/json")) {
				body = geocode(query).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/MapClick.php")) {
				body = briefForecast(coordinate(query, "lat"), coordinate(query, "lon"), "1".equals(query.get("unit")))
						.getBytes(StandardCharsets.US_ASCII);
			} else if (path.endsWith("/ndfdXMLclient.php")) {
				body = fullForecast(coordinate(query, "lat"), coordinate(query, "lon"), "m".equals(query.get("Unit")))
						.getBytes(StandardCharsets.US_ASCII);
			} else if (path.startsWith("/ridge/") && path.endsWith("_0.gif")) {
				body = radarImage(path);
			} else {
				status = 404;
				body = "Not Found".getBytes(StandardCharsets.US_ASCII);
			}
		} catch (RuntimeException e) {
			status = 400;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.US_ASCII);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> map = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static double coordinate(Map<String, String> query, String name) {
		String value = query.get(name);
		if (value == null) {
			throw new IllegalArgumentException("missing " + name);
		}
		return Double.parseDouble(value);
	}

	// ---- Geocoding -------------------------------------------------------------------------

	private static String geocode(Map<String, String> query) {
		String[] place = null;
		if (query.get("address") != null) {
			String address = query.get("address").toLowerCase(Locale.US);
			for (String[] candidate : places) {
				// Unlike Google's geocoder, this finds only an address that contains a listed
				// place's name or postal code. The first such row in the file wins, so each answer
				// holds one result at most.
				if (address.contains(candidate[0].toLowerCase(Locale.US)) || address.contains(candidate[3])) {
					place = candidate;
					break;
				}
			}
		} else if (query.get("latlng") != null) {
			String[] latlng = query.get("latlng").split(",");
			place = nearestPlace(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
		}
		// A request with neither address nor latlng also lands here and gets ZERO_RESULTS, where
		// Google's geocoder answers INVALID_REQUEST.
		if (place == null) {
			return "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
		}
		// The result carries only address components and a location; Google's results also hold
		// formatted_address, place_id, types and a viewport.
		return "{\"status\":\"OK\",\"results\":[{\"address_components\":["
				+ component(place[0], "locality") + ","
				+ component(place[2] + (place[1].equals("DC") ? "" : " County"), "administrative_area_level_2") + ","
				+ component(place[1], "administrative_area_level_1") + ","
				+ component(place[3], "postal_code")
				+ "],\"geometry\":{\"location\":{\"lat\":" + place[4] + ",\"lng\":" + place[5] + "}}}]}";
	}

	private static String component(String name, String type) {
		return "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name + "\",\"types\":[\"" + type
				+ "\",\"political\"]}";
	}

	private static String[] nearestPlace(double lat, double lon) {
		String[] nearest = null;
		double best = MAX_REVERSE_DEGREES;
		for (String[] place : places) {
			double distance = Math.hypot(lat - Double.parseDouble(place[4]), lon - Double.parseDouble(place[5]));
			if (distance <= best) {
				best = distance;
				nearest = place;
			}
		}
		return nearest;
	}

	// ---- Weather model -----------------------------------------------------------------------

	/** Local time of the point: its offset is its longitude in whole hours. */
	private static ZonedDateTime localNow(double lon) {
		// Unlike the weather service, which stamps times in the point's real zone with daylight
		// saving, this offset is fixed by longitude. A point at −77° gets round(−77 / 15) = −5, so
		// −05:00 all year.
		return ZonedDateTime.now(ZoneOffset.ofHours((int) Math.round(lon / 15))).truncatedTo(ChronoUnit.SECONDS);
	}

	private static int hash(double lat, double lon, long n) {
		long h = Double.doubleToLongBits(lat) * 31 + Double.doubleToLongBits(lon);
		h = (h ^ (h >>> 29)) * 0x9E3779B97F4A7C15L + n;
		h = (h ^ (h >>> 32)) * 0xBF58476D1CE4E5B9L;
		return (int) ((h ^ (h >>> 31)) & 0x7fffffff);
	}

	/** Fahrenheit: colder toward the poles and in winter, warmest at 3 pm, varying by day. */
	private static int temperatureF(double lat, double lon, ZonedDateTime time) {
		double seasonal = 15 * Math.cos(2 * Math.PI * (time.getDayOfYear() - 200) / 365.0);
		double daily = 8 * Math.sin(2 * Math.PI * (time.getHour() - 9) / 24.0);
		int spread = hash(lat, lon, time.toLocalDate().toEpochDay()) % 11 - 5;
		return (int) Math.round(95 - Math.abs(lat) + seasonal + daily + spread);
	}

	/** Index into CONDITIONS of the 12-hour period starting at the given time. */
	private static int condition(double lat, double lon, ZonedDateTime periodStart) {
		int c = hash(lat, lon, periodStart.toEpochSecond() / 43200) % CONDITIONS.length;
		if (c >= 5 && c < 8 && temperatureF(lat, lon, periodStart) <= 32) {
			c = 8;
		} else if (c == 8 && temperatureF(lat, lon, periodStart) > 36) {
			c = 5;
		}
		return c;
	}

	private static boolean isNight(ZonedDateTime time) {
		return time.getHour() < 6 || time.getHour() >= 18;
	}

	/** Start of the 12-hour period (06:00 to 18:00 or 18:00 to 06:00) holding the given time. */
	private static ZonedDateTime periodStart(ZonedDateTime time) {
		ZonedDateTime day = time.truncatedTo(ChronoUnit.DAYS);
		if (time.getHour() < 6) {
			return day.minusHours(6);
		}
		return day.plusHours(time.getHour() < 18 ? 6 : 18);
	}

	private static String icon(int condition, ZonedDateTime time) {
		return String.format(ICON_URL, isNight(time) ? "n" : "", CONDITIONS[condition]);
	}

	private static String words(int condition, ZonedDateTime time) {
		return isNight(time) ? NIGHT_WORDS[condition] : DAY_WORDS[condition];
	}

	private static int toCelsius(int fahrenheit) {
		return (int) Math.round((fahrenheit - 32) * 5 / 9.0);
	}

	private static String areaDescription(double lat, double lon) {
		String[] place = nearestPlace(lat, lon);
		return place == null ? String.format(Locale.US, "%.2fN %.2fW", lat, -lon) : place[0] + ", " + place[1];
	}

	// ---- Brief forecast (MapClick.php) -------------------------------------------------------

	private static String briefForecast(double lat, double lon, boolean metric) {
		ZonedDateTime now = localNow(lon);
		ZonedDateTime first = periodStart(now);
		StringBuilder layout = new StringBuilder();
		StringBuilder icons = new StringBuilder();
		StringBuilder worded = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			ZonedDateTime start = first.plusHours(12 * i);
			String name = periodName(start, now);
			layout.append("<start-valid-time period-name=\"").append(name).append("\">")
					.append(DWML_TIME.format(start)).append("</start-valid-time>\n");
			int c = condition(lat, lon, start);
			icons.append("<icon-link>").append(icon(c, start)).append("</icon-link>\n");
			int t = temperatureF(lat, lon, start.plusHours(isNight(start) ? 12 : 9));
			worded.append("<text>").append(words(c, start)).append(isNight(start) ? ", with a low around " : ", with a high near ")
					.append(metric ? toCelsius(t) : t).append(". ").append(windWords(lat, lon, start)).append("</text>\n");
		}
		ZonedDateTime observed = now.truncatedTo(ChronoUnit.HOURS).minusMinutes(9);
		int current = condition(lat, lon, periodStart(observed));
		int temperature = temperatureF(lat, lon, observed);
		String key = "k-p1h-n1-1";
		String area = areaDescription(lat, lon);
		// The visibility of 10.00 miles, the barometer of 30.02 and the gust of NA are fixed, and
		// the dew point is always 12 °F under the temperature, where the weather service reports
		// measured values.
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<dwml version=\"1.0\">\n"
				+ "<data type=\"forecast\">\n<location><area-description>" + area + "</area-description></location>\n"
				+ "<time-layout time-coordinate=\"local\" summarization=\"12hourly\">\n<layout-key>k-p12h-n10-1</layout-key>\n" + layout + "</time-layout>\n"
				+ "<parameters applicable-location=\"point1\">\n"
				+ "<conditions-icon type=\"forecast-NWS\" time-layout=\"k-p12h-n10-1\">\n<name>Conditions Icon</name>\n" + icons + "</conditions-icon>\n"
				+ "<wordedForecast time-layout=\"k-p12h-n10-1\">\n<name>Text Forecast</name>\n" + worded + "</wordedForecast>\n"
				+ "</parameters>\n</data>\n"
				+ "<data type=\"current observations\">\n<location><area-description>" + area + "</area-description></location>\n"
				+ "<time-layout time-coordinate=\"local\">\n<layout-key>" + key + "</layout-key>\n<start-valid-time period-name=\"current\">"
				+ DWML_TIME.format(observed) + "</start-valid-time>\n</time-layout>\n"
				+ "<parameters applicable-location=\"point1\">\n"
				+ "<temperature type=\"apparent\" units=\"Fahrenheit\" time-layout=\"" + key + "\"><value>" + temperature + "</value></temperature>\n"
				+ "<temperature type=\"dew point\" units=\"Fahrenheit\" time-layout=\"" + key + "\"><value>" + (temperature - 12) + "</value></temperature>\n"
				+ "<humidity type=\"relative\" time-layout=\"" + key + "\"><value>" + (40 + hash(lat, lon, 1) % 50) + "</value></humidity>\n"
				+ "<weather time-layout=\"" + key + "\">\n<name>Weather Type, Coverage, Intensity</name>\n"
				+ "<weather-conditions weather-summary=\"" + words(current, observed) + "\"/>\n"
				+ "<weather-conditions>\n<value>\n<visibility units=\"statute miles\">10.00</visibility>\n</value>\n</weather-conditions>\n</weather>\n"
				+ "<conditions-icon type=\"forecast-NWS\" time-layout=\"" + key + "\">\n<name>Conditions Icon</name>\n<icon-link>"
				+ icon(current, observed) + "</icon-link>\n</conditions-icon>\n"
				+ "<direction type=\"wind\" units=\"degrees true\" time-layout=\"" + key + "\"><value>" + windDirection(lat, lon, observed) + "</value></direction>\n"
				+ "<wind-speed type=\"gust\" units=\"knots\" time-layout=\"" + key + "\"><value>NA</value></wind-speed>\n"
				+ "<wind-speed type=\"sustained\" units=\"knots\" time-layout=\"" + key + "\"><value>" + windKnots(lat, lon, observed) + "</value></wind-speed>\n"
				+ "<pressure type=\"barometer\" units=\"inches of mercury\" time-layout=\"" + key + "\"><value>30.02</value></pressure>\n"
				+ "</parameters>\n</data>\n</dwml>\n";
	}

	/** Today, Tonight, Overnight, then weekday names such as "Monday" and "Monday Night". */
	private static String periodName(ZonedDateTime start, ZonedDateTime now) {
		if (start.isBefore(now.truncatedTo(ChronoUnit.DAYS))) {
			return "Overnight";
		}
		boolean today = start.toLocalDate().equals(now.toLocalDate());
		String day = start.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US);
		if (isNight(start)) {
			return today ? "Tonight" : day + " Night";
		}
		return today ? "Today" : day;
	}

	private static int windKnots(double lat, double lon, ZonedDateTime time) {
		return 3 + hash(lat, lon, time.toEpochSecond() / 3600) % 22;
	}

	private static int windDirection(double lat, double lon, ZonedDateTime time) {
		return 10 * (hash(lat, lon, time.toEpochSecond() / 21600) % 36);
	}

	private static String windWords(double lat, double lon, ZonedDateTime time) {
		String[] compass = { "north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest" };
		return "Wind from the " + compass[(windDirection(lat, lon, time) + 22) / 45 % 8] + " around "
				+ Math.round(windKnots(lat, lon, time) * 1.15) + " mph.";
	}

	// ---- Full forecast (ndfdXMLclient.php) ---------------------------------------------------

	private static String fullForecast(double lat, double lon, boolean metric) {
		// Only lat, lon and Unit are read; the element list, product and begin/end times that the
		// NDFD service honours are ignored. Every request therefore gets the same seven elements
		// over the same spans.
		ZonedDateTime now = localNow(lon);
		ZonedDateTime today = now.truncatedTo(ChronoUnit.DAYS);
		ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
		StringBuilder maxLayout = new StringBuilder(), minLayout = new StringBuilder(), hourLayout = new StringBuilder(),
				rainLayout = new StringBuilder(), maxValues = new StringBuilder(), minValues = new StringBuilder(),
				hourValues = new StringBuilder(), windValues = new StringBuilder(), directionValues = new StringBuilder(),
				cloudValues = new StringBuilder(), rainValues = new StringBuilder();
		for (int d = 0; d < 7; d++) {
			ZonedDateTime day = today.plusDays(d).plusHours(7);
			validTimes(maxLayout, day, day.plusHours(12));
			validTimes(minLayout, day.plusHours(12), day.plusHours(25));
			maxValues.append(value(temperature(lat, lon, day.plusHours(8), metric)));
			minValues.append(value(temperature(lat, lon, day.plusHours(22), metric)));
		}
		for (int h = 0; h < 48; h++) {
			ZonedDateTime time = hour.plusHours(h);
			hourLayout.append("<start-valid-time>").append(DWML_TIME.format(time)).append("</start-valid-time>\n");
			hourValues.append(value(temperature(lat, lon, time, metric)));
			int knots = windKnots(lat, lon, time);
			windValues.append(value(metric ? (int) Math.round(knots * 0.514444) : knots));
			directionValues.append(value(windDirection(lat, lon, time)));
			cloudValues.append(value(CLOUD_PERCENT[condition(lat, lon, periodStart(time))]));
		}
		for (int p = 0; p < 8; p++) {
			ZonedDateTime start = hour.plusHours(6 * p);
			validTimes(rainLayout, start, start.plusHours(6));
			int c = condition(lat, lon, periodStart(start));
			double inches = (c >= 5 && c <= 8) ? (1 + hash(lat, lon, start.toEpochSecond()) % 30) / 100.0 : 0;
			rainValues.append("<value>").append(metric ? String.format(Locale.US, "%.1f", inches * 25.4)
					: String.format(Locale.US, "%.2f", inches)).append("</value>\n");
		}
		String tempUnits = metric ? "Celsius" : "Fahrenheit";
		return "<?xml version=\"1.0\"?>\n<dwml version=\"1.0\">\n<head><product concise-name=\"time-series\"/></head>\n<data>\n"
				+ "<location><location-key>point1</location-key><point latitude=\"" + lat + "\" longitude=\"" + lon + "\"/></location>\n"
				+ layout("k-p24h-n7-1", maxLayout) + layout("k-p24h-n7-2", minLayout)
				+ layout("k-p1h-n48-3", hourLayout) + layout("k-p6h-n8-4", rainLayout)
				+ "<parameters applicable-location=\"point1\">\n"
				+ parameter("temperature", "maximum", tempUnits, "k-p24h-n7-1", "Daily Maximum Temperature", maxValues)
				+ parameter("temperature", "minimum", tempUnits, "k-p24h-n7-2", "Daily Minimum Temperature", minValues)
				+ parameter("temperature", "hourly", tempUnits, "k-p1h-n48-3", "Temperature", hourValues)
				+ parameter("precipitation", "liquid", metric ? "millimeters" : "inches", "k-p6h-n8-4", "Liquid Precipitation Amount", rainValues)
				+ parameter("wind-speed", "sustained", metric ? "meters/second" : "knots", "k-p1h-n48-3", "Wind Speed", windValues)
				+ parameter("direction", "wind", "degrees true", "k-p1h-n48-3", "Wind Direction", directionValues)
				+ parameter("cloud-amount", "total", "percent", "k-p1h-n48-3", "Cloud Cover Amount", cloudValues)
				+ "</parameters>\n</data>\n</dwml>\n";
	}

	private static int temperature(double lat, double lon, ZonedDateTime time, boolean metric) {
		int f = temperatureF(lat, lon, time);
		return metric ? toCelsius(f) : f;
	}

	private static void validTimes(StringBuilder layout, ZonedDateTime start, ZonedDateTime end) {
		layout.append("<start-valid-time>").append(DWML_TIME.format(start)).append("</start-valid-time>\n")
				.append("<end-valid-time>").append(DWML_TIME.format(end)).append("</end-valid-time>\n");
	}

	private static String value(int value) {
		return "<value>" + value + "</value>\n";
	}

	private static String layout(String key, StringBuilder times) {
		return "<time-layout time-coordinate=\"local\" summarization=\"none\">\n<layout-key>" + key + "</layout-key>\n"
				+ times + "</time-layout>\n";
	}

	private static String parameter(String element, String type, String units, String key, String name,
			StringBuilder values) {
		return "<" + element + " type=\"" + type + "\" units=\"" + units + "\" time-layout=\"" + key + "\">\n<name>"
				+ name + "</name>\n" + values + "</" + element + ">\n";
	}

	// ---- Radar and warnings images -----------------------------------------------------------

	/**
	 * A GIF per site: the radar shows an echo whose place follows the site code and the hour; the
	 * warnings image outlines a warned box.
	 */
	private static byte[] radarImage(String path) {
		String file = path.substring(path.lastIndexOf('/') + 1);
		String site = file.substring(0, file.indexOf('_'));
		boolean warnings = path.startsWith("/ridge/Warnings/");
		int seed = site.hashCode() & 0x7fffffff;
		int hour = (int) (System.currentTimeMillis() / 3600000L);
		// The image is 60 by 55 pixels, where the weather service's RIDGE radar images are 600 by
		// 550.
		BufferedImage image = new BufferedImage(60, 55, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 60, 55);
		if (warnings) {
			g.setColor(Color.RED);
			g.drawRect(5 + seed % 30, 5 + seed % 25, 20, 15);
		} else {
			g.setColor(new Color(0, 160 + seed % 90, 0));
			g.fillOval((seed + hour) % 45, (seed / 7 + hour) % 40, 15, 12);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "gif", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
