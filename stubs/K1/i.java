// Stand-in for a datatransport merged-lambda critical section (obfuscated name); a type only.
package K1;

public class i {
    public i(Y3.a_2 scheduler, T3.k_2 context, T3.j event, int kind) {
    }
}
