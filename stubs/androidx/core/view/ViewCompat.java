// Stand-in for AndroidX Core, which the reachable registries don't serve: sets the view's z.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static void setZ(View view, float z) {
        view.setZ(z);
    }
}
