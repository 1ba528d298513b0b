package identity;

import android.os.Parcel;
import android.os.Parcelable;

import animation.ParcelHelper;
import safeparcel.ParcelableBase;

/**
 * A client of a request: its uid (field 1) and package name (field 2).
 */
public final class ClientIdentity extends ParcelableBase {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Parcelable.Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel parcel) {
            int end = ParcelHelper.validateObjectHeader(parcel);
            int uid = 0;
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (65535 & header) {
                    case 1:
                        uid = ParcelHelper.readInt(parcel, header);
                        break;
                    case 2:
                        packageName = ParcelHelper.createString(parcel, header);
                        break;
                    default:
                        ParcelHelper.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelHelper.ensureAtEnd(parcel, end);
            return new ClientIdentity(uid, packageName);
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }
    };

    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        int start = ParcelHelper.beginObjectHeader(destination);
        ParcelHelper.writeInt(destination, 1, uid);
        ParcelHelper.writeString(destination, 2, packageName, false);
        ParcelHelper.finishObjectHeader(destination, start);
    }
}
