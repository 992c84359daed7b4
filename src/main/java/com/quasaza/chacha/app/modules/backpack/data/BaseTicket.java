/*
 * Holds the fields every backpack ticket shares. It is built either from a parsed TicketResponse
 * or from a Parcel. Timestamps become milliseconds when copied from a response. Two tickets are
 * equal when id and type match. The parcel layout puts the base fields first, and subclasses add
 * their own fields after them.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BaseTicket implements Parcelable {
    private long id;
    private TicketType type;
    private TicketState status;
    private long createAt;
    private long expireAt;
    private long usedAt;//使用时间
    private boolean sendByAdmin;

    public BaseTicket(TicketResponse response) {
        this.id = response.id;
        this.type = response.type;
        // Response times are multiplied by 1000, so values in seconds become epoch milliseconds.
        // Example: 1700000000 becomes 1700000000000.
        this.createAt = response.created_at * 1000;
        this.expireAt = response.expire_at * 1000;
        // updated_at is used as the use time, since the response has no separate field for it.
        this.usedAt = response.updated_at * 1000;
        this.status = response.status;
        // Any positive send_task_id marks the ticket as sent by an admin; 0 means it was not.
        this.sendByAdmin = response.sendTaskId > 0;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getId() {
        return id;
    }

    public TicketState getStatus() {
        return status;
    }

    public TicketType getType() {
        return type;
    }

    public long getUsedAt() {
        return usedAt;
    }

    public boolean isSendByAdmin() {
        return sendByAdmin;
    }

    public void setStatus(TicketState status) {
        this.status = status;
    }

    public void setUsedAt(long usedAt) {
        this.usedAt = usedAt;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseTicket{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", status=" + status +
                '}';
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does, then mixes in the type. A null type throws NullPointerException here.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + getType().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses match, so a CallCouponTicket equals any BaseTicket with the
        // same id and type. Subclass fields such as discount are ignored.
        if (!(o instanceof BaseTicket)) return false;

        BaseTicket that = (BaseTicket) o;

        if (getId() != that.getId()) return false;
        // Enum constants are compared by reference, and two null types also count as equal.
        return getType() == that.getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeLong(this.id);
        // Enums are written by name and restored with valueOf, so a name with no matching constant
        // would throw IllegalArgumentException when read. Null is kept as a null string.
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.status == null ? null : this.status.name());
        dest.writeLong(this.createAt);
        dest.writeLong(this.expireAt);
        dest.writeLong(this.usedAt);
        dest.writeByte(this.sendByAdmin ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Subclass parcel
     * constructors call this first and then read their own fields.
     */
    protected BaseTicket(Parcel in) {
        this.id = in.readLong();
        String typeName = in.readString();
        this.type = typeName == null ? null : TicketType.valueOf(typeName);
        String statusName = in.readString();
        this.status = statusName == null ? null : TicketState.valueOf(statusName);
        this.createAt = in.readLong();
        this.expireAt = in.readLong();
        this.usedAt = in.readLong();
        this.sendByAdmin = in.readByte() != 0;
    }

    /**
     * Builds a plain BaseTicket, so it reads only the base fields of a parcel.
     */
    public static final Creator<BaseTicket> CREATOR = new Creator<BaseTicket>() {
        @Override
        public BaseTicket createFromParcel(Parcel source) {
            return new BaseTicket(source);
        }

        @Override
        public BaseTicket[] newArray(int size) {
            return new BaseTicket[size];
        }
    };
}
