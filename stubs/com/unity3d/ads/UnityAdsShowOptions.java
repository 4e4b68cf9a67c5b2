// Stand-in for the Unity Ads SDK's UnityAdsShowOptions: the app passes default options only, so it has no members.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
