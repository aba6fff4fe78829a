/*
 * Parcelable banner configuration whose display length is the sum of a fixed and a flexible
 * millisecond count, together with the business-slot id, icon, label, type and jump info. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * exposes that constructor to the platform's Parcel machinery.
 */
package com.synelio.yb_rongetong.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfoBean implements Parcelable {
    /**
     * 配置项ID
     */
    public String mId;

    /**
     * 固定毫秒数
     */
    public long fixedTime;

    /**
     * 弹性毫秒数
     */
    public long flexibleTime;

    /**
     * 金刚区业务位ID
     */
    public String innerAppId;

    /**
     * 金刚区业务位图标
     */
    public String picUrl;

    /**
     * 业务位标识
     */
    public String label;

    /**
     * 业务位类型
     */
    public String type;

    /**
     * 跳转信息
     */
    public String h5Info;

    /**
     * 获取总时长
     */
    public long getTotalTime() {
        // For example, fixedTime 3000 and flexibleTime 2000 give 5000 ms.
        return fixedTime + flexibleTime;
    }

    public BannerInfoBean() {}

    /**
     * Reads must match writeToParcel one for one; swapping two reads of the same type would
     * silently mix values, and a type mismatch would misread the rest of the stream.
     */
    protected BannerInfoBean(Parcel in) {
        mId = in.readString();
        fixedTime = in.readLong();
        flexibleTime = in.readLong();
        innerAppId = in.readString();
        picUrl = in.readString();
        label = in.readString();
        type = in.readString();
        h5Info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeLong(fixedTime);
        dest.writeLong(flexibleTime);
        dest.writeString(innerAppId);
        dest.writeString(picUrl);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(h5Info);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<BannerInfoBean> CREATOR = new Creator<BannerInfoBean>() {
        @Override
        public BannerInfoBean createFromParcel(Parcel in) {
            return new BannerInfoBean(in);
        }

        @Override
        public BannerInfoBean[] newArray(int size) {
            return new BannerInfoBean[size];
        }
    };
}
