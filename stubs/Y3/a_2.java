// Stand-in for datatransport's DefaultScheduler (obfuscated name): c its backend registry, e its synchronization guard.
package Y3;

import java.util.logging.Logger;

public class a_2 {
    public static final Logger f = Logger.getLogger("DefaultScheduler");
    public Registry c;
    public Object e;

    public interface Registry {
        U3.h_2 a(String name);
    }
}
