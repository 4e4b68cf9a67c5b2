// Stand-in for the AdGem SDK's Session (body of the "session" API response); the app reads nothing from it.
package com.adgem.android.internal.data;

public class Session {
}
