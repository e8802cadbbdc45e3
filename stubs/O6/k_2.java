// Stand-in for a Vungle initialisation callback (obfuscated name); a type only.
package O6;

public interface k_2 {
}
