// Stand-in for Firebase Common's registrar (not served here): only the version extractors of its library-version components.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Version extractors that read the app's ApplicationInfo and PackageManager and turn each value
 * into a string, giving an empty string when the value is absent.
 */
public class FirebaseCommonRegistrar {

    public static String targetSdk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    public static String minSdk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    public static String androidPlatform(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature("android.hardware.type.television")) return "tv";
        if (pm.hasSystemFeature("android.hardware.type.watch")) return "watch";
        if (pm.hasSystemFeature("android.hardware.type.automotive")) return "auto";
        if (pm.hasSystemFeature("android.hardware.type.embedded")) return "embedded";
        return "";
    }

    public static String installer(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
