/*
 * Java proxy for a native node record with four strings (name, icon name, IP address, wallet
 * address) and an IsFree flag. Every accessor is a native call, so the Java object keeps only a
 * reference number. The package-private constructor wraps a number supplied from the native side,
 * while the public one asks __New for a fresh record, and both register the proxy with Seq.
 * equals, hashCode and toString read all five values anew on every call.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class NodeConfig implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a native record that already exists, identified by refnum, without allocating a new
     * one.
     */
    NodeConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Allocates a new native record and keeps its number for every later native call.
     */
    public NodeConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeConfig)) {
            return false;
        }
        // Two strings match when both are null or when String.equals holds; the flag is compared
        // last, and the first mismatch returns false.
        NodeConfig that = (NodeConfig) o;
        String thisName = this.getName();
        String thatName = that.getName();
        if (thisName == null) {
            if (thatName != null) {
                return false;
            }
        } else if (!thisName.equals(thatName)) {
            return false;
        }
        String thisIconName = this.getIconName();
        String thatIconName = that.getIconName();
        if (thisIconName == null) {
            if (thatIconName != null) {
                return false;
            }
        } else if (!thisIconName.equals(thatIconName)) {
            return false;
        }
        String thisIPAddr = this.getIPAddr();
        String thatIPAddr = that.getIPAddr();
        if (thisIPAddr == null) {
            if (thatIPAddr != null) {
                return false;
            }
        } else if (!thisIPAddr.equals(thatIPAddr)) {
            return false;
        }
        String thisWalletAddress = this.getWalletAddress();
        String thatWalletAddress = that.getWalletAddress();
        if (thisWalletAddress == null) {
            if (thatWalletAddress != null) {
                return false;
            }
        } else if (!thisWalletAddress.equals(thatWalletAddress)) {
            return false;
        }
        return this.getIsFree() == that.getIsFree();
    }

    @Override
    public int hashCode() {
        // The flag is boxed to Boolean and adds 1231 when true or 1237 when false, while a null
        // string adds 0.
        return Arrays.hashCode(new Object[] {getName(), getIconName(), getIPAddr(), getWalletAddress(), getIsFree()});
    }

    @Override
    public String toString() {
        // The output keeps a comma after the last field, for example
        // NodeConfig{Name:a,IconName:b,IPAddr:c,WalletAddress:d,IsFree:true,}.
        StringBuilder b = new StringBuilder();
        b.append("NodeConfig").append("{");
        b.append("Name:").append(getName()).append(",");
        b.append("IconName:").append(getIconName()).append(",");
        b.append("IPAddr:").append(getIPAddr()).append(",");
        b.append("WalletAddress:").append(getWalletAddress()).append(",");
        b.append("IsFree:").append(getIsFree()).append(",");
        return b.append("}").toString();
    }

    public final native String getName();
    public final native void setName(String v);

    public final native String getIconName();
    public final native void setIconName(String v);

    public final native String getIPAddr();
    public final native void setIPAddr(String v);

    public final native String getWalletAddress();
    public final native void setWalletAddress(String v);

    public final native boolean getIsFree();
    public final native void setIsFree(boolean v);

}
