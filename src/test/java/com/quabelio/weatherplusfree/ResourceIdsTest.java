/*
 * Reads the R.java that aapt generated under target/aapt/gen and checks that every int constant in
 * it equals, by value, the field of the same name in the compiled R class, which it reaches by
 * reflection one nested class at a time.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The ids aapt gives the shipped resources are the ones R.java holds. */
public class ResourceIdsTest {

	@Test
	public void aaptIdsEqualRJava() throws Exception {
		String generated = new String(Files.readAllBytes(
				Paths.get("target/aapt/gen/com/quabelio/weatherplusfree/R.java")), "UTF-8");
		// Captures a nested class name and its body up to a closing brace indented four spaces.
		// DOTALL lets the lazy body span lines, so each match stops at the first such brace.
		Matcher type = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(generated);
		int count = 0;
		while (type.find()) {
			Class<?> rClass = Class.forName(R.class.getName() + "$" + type.group(1));
			Matcher field = Pattern.compile("public static final int (\\w+)=(0x[0-9a-f]+);").matcher(type.group(2));
			while (field.find()) {
				assertEquals(type.group(1) + "." + field.group(1), Integer.decode(field.group(2)).intValue(),
						rClass.getField(field.group(1)).getInt(null));
				count++;
			}
		}
		// The lower bound makes the test fail if the patterns stop matching the file's layout.
		// With zero matches, the loops would otherwise pass without checking anything.
		assertTrue(count > 400);
	}
}
