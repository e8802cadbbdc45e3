// Stand-in for media3's ConditionVariable (obfuscated name), handing the work to android.os.ConditionVariable; b() is open().
package J0;

public class K_2 extends android.os.ConditionVariable {
    public void b() {
        open();
    }
}
