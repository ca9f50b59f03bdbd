/*
 * Converts a search radius in metres into a Google Maps zoom level.
 */
package it.isplus.isplus.utility;

public class MapsUtil {
	
	public static float getZoomLevel(float radius) {
	    float zoomLevel;
	    zoomLevel = 	(int) (16 - Math.log(radius / 500) / Math.log(2)) + 0.5f;
	    return zoomLevel;
	}
		
}
