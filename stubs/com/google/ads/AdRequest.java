package com.google.ads;

/**
 * Stand-in for the AdMob ad request: an ad service is not rebuilt here.
 */
public class AdRequest {
}
