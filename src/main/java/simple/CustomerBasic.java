/*
 * Java proxy for a native customer record that holds an ID string and two long values, ExpireDay
 * and UpdateTime. Every accessor is a native call, so the Java object holds nothing but a
 * reference number. An instance either wraps a number handed over from the native side or
 * allocates a fresh record through __New, and in both cases it is registered with Seq under that
 * number.
 */
package simple;

import go.Seq;

import java.util.Arrays;

public final class CustomerBasic implements Seq.Proxy {
    static {
        Simple.touch();
    }

    private final int refnum;

    /**
     * Records one more use of the reference number with Seq.incGoRef, then hands the number out.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    CustomerBasic(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public CustomerBasic() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CustomerBasic)) {
            return false;
        }
        CustomerBasic that = (CustomerBasic) o;
        String thisCusID = this.getCusID();
        String thatCusID = that.getCusID();
        if (thisCusID == null) {
            if (thatCusID != null) {
                return false;
            }
        } else if (!thisCusID.equals(thatCusID)) {
            return false;
        }
        if (this.getExpireDay() != that.getExpireDay()) {
            return false;
        }
        return this.getUpdateTime() == that.getUpdateTime();
    }

    @Override
    public int hashCode() {
        // The longs are boxed, so a null ID with both longs at 0 hashes to 31*(31*(31*1+0)+0)+0 =
        // 29791.
        return Arrays.hashCode(new Object[] {getCusID(), getExpireDay(), getUpdateTime()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CustomerBasic").append("{");
        b.append("CusID:").append(getCusID()).append(",");
        b.append("ExpireDay:").append(getExpireDay()).append(",");
        b.append("UpdateTime:").append(getUpdateTime()).append(",");
        return b.append("}").toString();
    }

    public final native String getCusID();
    public final native void setCusID(String v);

    public final native long getExpireDay();
    public final native void setExpireDay(long v);

    public final native long getUpdateTime();
    public final native void setUpdateTime(long v);

}
