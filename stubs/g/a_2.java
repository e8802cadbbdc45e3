// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (obfuscated name): a is the value.
package g;

public class a_2 {
    public final Object a;

    public a_2(Object value) {
        this.a = value;
    }
}
