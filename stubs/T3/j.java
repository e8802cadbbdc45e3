// Stand-in for datatransport's EventInternal (obfuscated name); a type only.
package T3;

public class j {
}
