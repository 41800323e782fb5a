// Stand-in for the Fabric crash-reporting SDK, which no registry serves here. It starts nothing
// and reports nothing; it only lets App.onCreate run as written.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
