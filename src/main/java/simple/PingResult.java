/*
 * Java proxy for a native result that pairs an IP string with a float Ping value. The accessors
 * are native, and the Java side stores only the reference number. Construction either adopts an
 * existing number or allocates through __New, and it registers with Seq in both cases.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class PingResult implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    PingResult(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public PingResult() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PingResult)) {
            return false;
        }
        PingResult that = (PingResult) o;
        String thisIP = this.getIP();
        String thatIP = that.getIP();
        if (thisIP == null) {
            if (thatIP != null) {
                return false;
            }
        } else if (!thisIP.equals(thatIP)) {
            return false;
        }
        return this.getPing() == that.getPing();
    }

    @Override
    public int hashCode() {
        // Ping is boxed to Float, so its share of the hash comes from Float.hashCode.
        return Arrays.hashCode(new Object[] {getIP(), getPing()});
    }

    @Override
    public String toString() {
        // A null IP with a Ping of 0 prints as PingResult{IP:null,Ping:0.0,}, with a comma after
        // the last field.
        StringBuilder b = new StringBuilder();
        b.append("PingResult").append("{");
        b.append("IP:").append(getIP()).append(",");
        b.append("Ping:").append(getPing()).append(",");
        return b.append("}").toString();
    }

    public final native String getIP();
    public final native void setIP(String v);

    public final native float getPing();
    public final native void setPing(float v);

}
