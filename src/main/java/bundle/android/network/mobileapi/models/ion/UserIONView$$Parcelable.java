/*
 * Writes a UserIONView into an Android Parcel and rebuilds it from one. It uses Parceler's
 * IdentityCollection so that an instance already seen in the same pass is stored only as its key.
 * For a new instance, write emits the key and then the interest list as a size (-1 for null)
 * followed by each element as a Serializable. read must consume exactly these fields in the same
 * order. CREATOR is the entry point Android calls to unparcel, and it starts each read with a
 * fresh collection.
 */
package bundle.android.network.mobileapi.models.ion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserIONView$$Parcelable implements Parcelable, ParcelWrapper<UserIONView> {

    private UserIONView userIONView$$0;

    public UserIONView$$Parcelable(UserIONView view) {
        userIONView$$0 = view;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userIONView$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(UserIONView view, Parcel parcel, int flags, IdentityCollection collection) {
        // -1 means this view has not been written yet in this pass. Any other key is written
        // alone, and the reader resolves it from its own collection.
        int key = collection.getKey(view);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(view));
            if (view.getInterests() == null) {
                parcel.writeInt(-1);  // null list marker
            } else {
                parcel.writeInt(view.getInterests().size());  // ArrayList size
                for (IONInterest ionInterest : view.getInterests()) {
                    parcel.writeSerializable(ionInterest);
                }
            }
        }
    }

    @Override
    public UserIONView getParcel() {
        return userIONView$$0;
    }

    public static final Parcelable.Creator<UserIONView$$Parcelable> CREATOR = new Parcelable.Creator<UserIONView$$Parcelable>() {
        @Override
        public UserIONView$$Parcelable createFromParcel(Parcel parcel) {
            return new UserIONView$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserIONView$$Parcelable[] newArray(int size) {
            return new UserIONView$$Parcelable[size];
        }
    };

    public static UserIONView read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        if (collection.containsKey(key)) {
            // A reserved key belongs to an object that is still being built further up the read,
            // so returning it would hand back an incomplete instance.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserIONView) collection.get(key);
        } else {
            // The new view is stored under a freshly reserved key before its list is read. Once
            // complete, it is stored again under the key read from the parcel.
            int reservedKey = collection.reserve();
            UserIONView view = new UserIONView();
            collection.put(reservedKey, view);
            ArrayList<IONInterest> interests;
            int size = parcel.readInt();  // ArrayList size

            // A negative size, which write emits as -1 for a null list, restores null instead of
            // an empty list, so the two cases stay distinct after a round trip.
            if (size < 0) {
                interests = null;
            } else {
                interests = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    // The cast holds only because write stored every element with
                    // writeSerializable, in the same order.
                    IONInterest interest = (IONInterest) parcel.readSerializable();
                    interests.add(interest);
                }
            }
            view.setInterests(interests);
            collection.put(key, view);
            return view;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
