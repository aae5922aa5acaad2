/*
 * Stand-in for the channel SDK's splash screen, which StartActivity hands over to; the channel
 * SDK is not served by any registry.
 */
package com.eagle.mixsdk.sdk;

import android.app.Activity;

public class SplashActivity extends Activity {
}
