// Stand-in for datatransport's TransportBackend (obfuscated name); a type only.
package U3;

public interface h_2 {
}
