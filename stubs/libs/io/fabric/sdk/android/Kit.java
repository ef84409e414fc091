// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK): the library is not served by the Maven
// registry (and the Fabric service is retired).
package io.fabric.sdk.android;

public abstract class Kit {
}
