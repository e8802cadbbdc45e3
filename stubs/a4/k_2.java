// Stand-in for datatransport's SQLiteEventStore as synchronization guard (obfuscated name); k runs a critical section.
package a4;

public class k_2 {
    public void k(K1.i section) {
    }
}
