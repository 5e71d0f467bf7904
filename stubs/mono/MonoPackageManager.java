// Stand-in for the .NET app runtime's package manager, which can't run here: it keeps the context.
package mono;

import android.content.Context;

public class MonoPackageManager {
    private static Context context;

    public static void setContext(Context context) {
        MonoPackageManager.context = context;
    }
}
