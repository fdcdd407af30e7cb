/*
 * Java proxy for a native price entry made of a string ID, a long Days, the floats Price and Sum,
 * and a Tittle string, each reachable only through native getters and setters. A proxy wraps
 * either an existing reference number or a new entry from __New and registers it with Seq. equals
 * checks ID, Days, Price, Sum and Tittle in that order and stops at the first difference, and
 * hashCode and toString use the same five values.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class PriceConfig implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    PriceConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public PriceConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PriceConfig)) {
            return false;
        }
        PriceConfig that = (PriceConfig) o;
        String thisID = this.getID();
        String thatID = that.getID();
        if (thisID == null) {
            if (thatID != null) {
                return false;
            }
        } else if (!thisID.equals(thatID)) {
            return false;
        }
        if (this.getDays() != that.getDays()) {
            return false;
        }
        if (this.getPrice() != that.getPrice()) {
            return false;
        }
        if (this.getSum() != that.getSum()) {
            return false;
        }
        String thisTittle = this.getTittle();
        String thatTittle = that.getTittle();
        if (thisTittle == null) {
            if (thatTittle != null) {
                return false;
            }
        } else if (!thisTittle.equals(thatTittle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Days is boxed to Long, and Price and Sum to Float, before hashing, so each adds its
        // boxed hash code.
        return Arrays.hashCode(new Object[] {getID(), getDays(), getPrice(), getSum(), getTittle()});
    }

    @Override
    public String toString() {
        // Numbers print in plain Java form, so a Days of 30 and a Price of 9.9 appear as Days:30
        // and Price:9.9, and a comma follows every field, the last one included.
        StringBuilder b = new StringBuilder();
        b.append("PriceConfig").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Days:").append(getDays()).append(",");
        b.append("Price:").append(getPrice()).append(",");
        b.append("Sum:").append(getSum()).append(",");
        b.append("Tittle:").append(getTittle()).append(",");
        return b.append("}").toString();
    }

    public final native String getID();
    public final native void setID(String v);

    public final native long getDays();
    public final native void setDays(long v);

    public final native float getPrice();
    public final native void setPrice(float v);

    public final native float getSum();
    public final native void setSum(float v);

    public final native String getTittle();
    public final native void setTittle(String v);

}
