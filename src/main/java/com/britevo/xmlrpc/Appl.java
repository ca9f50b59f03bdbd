package com.britevo.xmlrpc;

/**
 *
 * Permette di visualizzare alcune informazioni sul programma
 *
 */

public class Appl {

	/**
	 * Lazily created by getInstance without locking, so concurrent first calls may build separate
	 * instances.
	 */
	protected static Appl appl = null;
	
	protected static String name = "CXRLibrary";
	protected static String nameExtended = "CXR Library Unified";
	protected static String description = "...";
	protected static String copyright = "Example Software \u00a9 2010-2019";
	protected static String version = "8.0";
	protected static String versionStatus = "";
	protected static String releaseDate = "2019-06-11";
	
	
	/**
	 * All getters are static and read class fields, so the instance itself carries no state.
	 */
	public static Appl getInstance (){
		if (appl == null) appl = new Appl();
		return appl;
	}
	
	public static String getApplicationName(){
		return name;
	}
	
	public static String getApplicationNameExtended(){
		return nameExtended;
	}	
	
	public static String getApplicationDescription(){
		return description;
	}
	
	public static String getApplicationCopyright (){
		return copyright;
	}
	
	public static String getApplicationVersion(){
		return version;
	}
	
	public static String getApplicationReleaseDate(){
		return releaseDate;
	}	
	
	public static String getApplicationVersionStatus(){
		return versionStatus;
	}	
}
