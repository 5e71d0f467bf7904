// Stand-in for the .NET app runtime's Java base application, which can't run here.
package crc6488302ad6e9e4df1a;

public class MauiApplication extends android.app.Application {
    public MauiApplication() {
        super();
    }
}
