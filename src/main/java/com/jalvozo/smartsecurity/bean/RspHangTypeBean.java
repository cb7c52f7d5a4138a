/*
 * Carries createName, hangType and type as Strings and lets Android pass them between components
 * as a Parcelable. writeToParcel writes the three fields in a fixed order, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in that same order.
 */
package com.jalvozo.smartsecurity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RspHangTypeBean implements Parcelable {
    private String createName;
    private String hangType;
    private String type;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getHangType() {
        return hangType;
    }

    public void setHangType(String hangType) {
        this.hangType = hangType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; a new field
        // added to only one side, or at a different position, shifts every later value into the
        // wrong field.
        dest.writeString(this.createName);
        dest.writeString(this.hangType);
        dest.writeString(this.type);
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public RspHangTypeBean() {
    }

    protected RspHangTypeBean(Parcel in) {
        this.createName = in.readString();
        this.hangType = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<RspHangTypeBean> CREATOR = new Parcelable.Creator<RspHangTypeBean>() {
        @Override
        public RspHangTypeBean createFromParcel(Parcel source) {
            return new RspHangTypeBean(source);
        }

        @Override
        public RspHangTypeBean[] newArray(int size) {
            // The returned array's slots are all null until they are filled.
            return new RspHangTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors; only strings are
        // written.
        return 0;
    }
}
