// Stand-in for datatransport's TransportContext (obfuscated name): a is the backend name.
package T3;

public class k_2 {
    public String a;
}
