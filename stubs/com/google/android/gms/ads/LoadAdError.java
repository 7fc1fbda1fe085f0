// Stand-in for the ad SDK's load error (stubs/, see README): the stand-in never fails, so none is made.
package com.google.android.gms.ads;

/**
 * No code or message, unlike the SDK's error.
 */
public class LoadAdError {
}
