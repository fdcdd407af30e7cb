// Stand-in for go.Seq, the Java half of the gomobile runtime, which is not available here: it loads
// no native library (the Go core is stood in for separately) and keeps the reference table that the
// simple.* proxies report to.
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {

    /**
     * A Java handle on an object that lives on the Go side.
     */
    public interface GoObject {
    }

    /**
     * A GoObject whose refnum can be handed back to the Go side.
     */
    public interface Proxy extends GoObject {
        int incRefnum();
    }

    /**
     * One entry of the table: the Java handle and how many references the Go side holds.
     */
    private static final class Ref {
        final GoObject obj;
        int count;

        Ref(GoObject obj) {
            this.obj = obj;
        }
    }

    private static final Map<Integer, Ref> refs = new HashMap<>();

    private Seq() {
    }

    /**
     * Called before a bound package registers itself; with no native runtime to load there is
     * nothing to do.
     */
    public static void touch() {
    }

    /**
     * Records that the Go object behind refnum is held by the Java object obj.
     */
    public static void trackGoRef(int refnum, GoObject obj) {
        synchronized (refs) {
            Ref ref = refs.get(refnum);
            if (ref == null || ref.obj != obj) {
                refs.put(refnum, new Ref(obj));
            }
        }
    }

    /**
     * Raises the count of references to refnum before it is handed to the Go side.
     */
    public static void incGoRef(int refnum, GoObject obj) {
        synchronized (refs) {
            Ref ref = refs.get(refnum);
            if (ref == null) {
                ref = new Ref(obj);
                refs.put(refnum, ref);
            }
            ref.count++;
        }
    }
}
