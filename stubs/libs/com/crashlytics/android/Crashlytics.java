// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics): the library is not served
// by the Maven registry (and the Fabric service is retired). Reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
