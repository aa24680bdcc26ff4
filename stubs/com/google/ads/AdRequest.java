// Stand-in for the ad service's request: carries nothing, since the stand-in view fetches nothing.
package com.google.ads;

public class AdRequest {
}
