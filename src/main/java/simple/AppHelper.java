/*
 * Java proxy for a native object with no exposed fields. Its constructors either wrap an existing
 * reference number or allocate a new object through __New, and both register the proxy with Seq.
 * Because no fields are compared, any two instances are equal, hashCode is always 1
 * (Arrays.hashCode of an empty array), and toString returns "AppHelper{}".
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class AppHelper implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    AppHelper(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public AppHelper() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AppHelper)) {
            return false;
        }
        AppHelper that = (AppHelper) o;
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AppHelper").append("{");
        return b.append("}").toString();
    }
}
