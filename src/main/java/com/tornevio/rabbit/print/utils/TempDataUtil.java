/*
 * Holds one process-wide mutable subject name in a static field that starts as an empty string.
 */
package com.tornevio.rabbit.print.utils;

public class TempDataUtil {
	public static String subjectName = "";
}
