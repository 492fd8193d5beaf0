// Stand-in for Google Mobile Ads' VideoController (an ad service): the screens only declare it.
package com.google.android.gms.ads;

public class VideoController {
}
