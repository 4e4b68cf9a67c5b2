// Stand-in for the Unity Ads SDK's AdUnitActivity, the activity that shows full-screen ads; the app only compares activity classes against it.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
