/*
 * Stand-in for the ad service's AdRequest, which is not served here and is not rebuilt: an empty
 * request that the AdView stand-in takes and ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
