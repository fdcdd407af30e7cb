/*
 * Java proxy for a native record of five long values (DnsVer, ByPassVer, MustHit, NodeConfig,
 * PriceConfig) and a Dollar string, all read and written through native accessors. The NodeConfig
 * and PriceConfig members here are plain long numbers, not the proxy types of the same names.
 * Construction either wraps a reference number from the native side or allocates through __New,
 * and it registers with Seq in both cases.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class RuleVer implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    RuleVer(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public RuleVer() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RuleVer)) {
            return false;
        }
        RuleVer that = (RuleVer) o;
        // The five longs are compared first, in declaration order, and the Dollar string last,
        // where two nulls count as equal.
        if (this.getDnsVer() != that.getDnsVer()) {
            return false;
        }
        if (this.getByPassVer() != that.getByPassVer()) {
            return false;
        }
        if (this.getMustHit() != that.getMustHit()) {
            return false;
        }
        if (this.getNodeConfig() != that.getNodeConfig()) {
            return false;
        }
        if (this.getPriceConfig() != that.getPriceConfig()) {
            return false;
        }
        String thisDollar = this.getDollar();
        String thatDollar = that.getDollar();
        if (thisDollar == null) {
            if (thatDollar != null) {
                return false;
            }
        } else if (!thisDollar.equals(thatDollar)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is boxed to Long, whose hash is (int)(v ^ (v >>> 32)), so a value of 5 adds 5.
        return Arrays.hashCode(new Object[] {getDnsVer(), getByPassVer(), getMustHit(), getNodeConfig(), getPriceConfig(), getDollar()});
    }

    @Override
    public String toString() {
        // Prints every field followed by a comma, for example
        // RuleVer{DnsVer:1,ByPassVer:2,MustHit:0,NodeConfig:3,PriceConfig:4,Dollar:null,}.
        StringBuilder b = new StringBuilder();
        b.append("RuleVer").append("{");
        b.append("DnsVer:").append(getDnsVer()).append(",");
        b.append("ByPassVer:").append(getByPassVer()).append(",");
        b.append("MustHit:").append(getMustHit()).append(",");
        b.append("NodeConfig:").append(getNodeConfig()).append(",");
        b.append("PriceConfig:").append(getPriceConfig()).append(",");
        b.append("Dollar:").append(getDollar()).append(",");
        return b.append("}").toString();
    }

    public final native long getDnsVer();
    public final native void setDnsVer(long v);

    public final native long getByPassVer();
    public final native void setByPassVer(long v);

    public final native long getMustHit();
    public final native void setMustHit(long v);

    public final native long getNodeConfig();
    public final native void setNodeConfig(long v);

    public final native long getPriceConfig();
    public final native void setPriceConfig(long v);

    public final native String getDollar();
    public final native void setDollar(String v);

}
