/*
 * Reuses the support FileProvider unchanged under its own class name.
 */
package com.ixtedor.sdk;

import android.support.v4.content.FileProvider;

public class InstallProvider extends FileProvider {
}
