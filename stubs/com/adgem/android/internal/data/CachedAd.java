// Stand-in for the AdGem SDK's CachedAd (an entry of the "cache" API response); the app reads nothing from it.
package com.adgem.android.internal.data;

public class CachedAd {
}
