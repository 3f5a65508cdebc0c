package com.facebook.ads;

/** Stand-in for the ad service's SDK, which is not served here: an ad that a listener hears of. */
public interface Ad {
}
