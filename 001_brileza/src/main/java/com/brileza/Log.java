/*
 * Static logging entry points that controllers call with a message and, optionally, a game code.
 * The static fields hold a file name and a directory path built under the servlet container's
 * catalina.home property.
 */
package com.brileza;

import java.io.File;

public class Log {
	public static String NOMBRE_FICHERO = "log";
	private static String filePath = System.getProperty("catalina.home") + File.separator + "webapps"
			+ File.separator + "files" + File.separator + "medievo" + File.separator;

	// Logging is disabled: these methods intentionally write nothing.
	public static void write(String transcript) {
	}

	public static void write(String transcript, String codigo) {
	}

	public static void writeTranscript(String transcript, String codigo) {
	}

}
