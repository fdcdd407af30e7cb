/*
 * Java proxy for a native pair of an IP address string and a name string, both read and written
 * through native accessors keyed by refnum. An instance comes either from a number supplied by
 * native code or from __New, and it is registered with Seq before use. Equality and hashing cover
 * both strings, IP address first and then name.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class NodeName implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    NodeName(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public NodeName() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeName)) {
            return false;
        }
        // Two nulls count as equal, while a null on only one side fails the check.
        NodeName that = (NodeName) o;
        String thisIPAddr = this.getIPAddr();
        String thatIPAddr = that.getIPAddr();
        if (thisIPAddr == null) {
            if (thatIPAddr != null) {
                return false;
            }
        } else if (!thisIPAddr.equals(thatIPAddr)) {
            return false;
        }
        String thisName = this.getName();
        String thatName = that.getName();
        if (thisName == null) {
            if (thatName != null) {
                return false;
            }
        } else if (!thisName.equals(thatName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With both strings null the result is 31*(31*1+0)+0 = 961.
        return Arrays.hashCode(new Object[] {getIPAddr(), getName()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NodeName").append("{");
        b.append("IPAddr:").append(getIPAddr()).append(",");
        b.append("Name:").append(getName()).append(",");
        return b.append("}").toString();
    }

    public final native String getIPAddr();
    public final native void setIPAddr(String v);

    public final native String getName();
    public final native void setName(String v);

}
