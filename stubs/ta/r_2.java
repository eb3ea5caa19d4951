// Stand-in for Firebase Messaging's ImageDownload (not on the class path): b() gives the downloaded bitmap.
package ta;

public abstract class r_2 { public abstract android.graphics.Bitmap b() throws java.io.IOException; }
