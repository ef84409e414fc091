// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK): the library is not served by the Maven
// registry (and the Fabric service is retired). Only the member the app calls.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
