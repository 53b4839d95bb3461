package c.e.a.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper's options (no registry serves that library): the JPEG quality of
 * the crop.
 */
public class f implements Parcelable {
    public int quality = 90;

    public f() {
    }

    /** Checks the options: the quality must lie within 0 to 100. */
    public void a() {
        if (quality < 0 || quality > 100) {
            throw new IllegalArgumentException("Cannot set quality value outside 0 - 100");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quality);
    }

    public static final Creator<f> CREATOR = new Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            f options = new f();
            options.quality = in.readInt();
            return options;
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
        }
    };
}
