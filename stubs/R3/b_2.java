// Stand-in for datatransport's CctTransportBackend (obfuscated name); a(event) decorates the event.
package R3;

public class b_2 implements U3.h_2 {
    public T3.j a(T3.j event) {
        return event;
    }
}
