// Stand-in for media3-session's MediaNotificationManager (obfuscated name): a(session) its controller, field a the service.
package s1;

public class d0_2 {
    public Service a = new Service();

    public t_2 a(j0_2 session) {
        return null;
    }

    public static class Service {
        public void i(j0_2 session) {
        }
    }
}
