// Stand-in for datatransport's TransportScheduleCallback (obfuscated name); c(null) is success.
package Q3;

public interface h_2 {
    void c(Exception error);
}
