// Stand-in for media3's MediaSourceList.ForwardingEventListener (obfuscated name): b is the media source list, whose i is its event listener.
package v0;

public class S_2 {
    public SourceList b = new SourceList();

    public static class SourceList {
        public Object i;
    }
}
