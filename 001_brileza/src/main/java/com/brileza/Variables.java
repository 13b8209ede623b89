/*
 * Global static settings: a version label, a production flag, and the current time as a SQL
 * Timestamp.
 */
package com.brileza;

import java.sql.Timestamp;
import java.util.Date;

public class Variables {
	public static String VERSION = "V0.1 202112091907";
	
	public static boolean produccion = false;
	
	public static Timestamp fecha_actual() {
		return new Timestamp(new Date().getTime());
	}
	
}
