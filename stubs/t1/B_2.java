// Stand-in for the legacy MediaSessionCompat implementation (obfuscated name): c its token; Compat keeps the queue it is given.
package t1;

import java.util.List;

public class B_2 {
    public Token c = new Token();

    public static class Token {
        public Object u;
    }

    public static class Compat {
        public Object u;
        public List<?> queue;
    }
}
