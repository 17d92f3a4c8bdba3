/*
 * Wraps a FileRef so it can cross an Android Parcel. writeToParcel and CREATOR pass the work to
 * the static write and read, each with a fresh IdentityCollection that maps objects to integer
 * identities for one pass. write emits an identity and then seven fields, and read consumes them
 * in the same order, so the two lists must change together. A repeated identity yields the
 * instance already built instead of a copy.
 */
package bundle.android.network.mobileapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FileRef$$Parcelable implements Parcelable, ParcelWrapper<bundle.android.network.mobileapi.models.FileRef> {

	/**
	 * Android calls createFromParcel to rebuild the wrapper around the FileRef that read returns.
	 */
	public static final Parcelable.Creator<bundle.android.network.mobileapi.models.FileRef$$Parcelable> CREATOR = new Parcelable.Creator<bundle.android.network.mobileapi.models.FileRef$$Parcelable>() {
		public bundle.android.network.mobileapi.models.FileRef$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new bundle.android.network.mobileapi.models.FileRef$$Parcelable(bundle.android.network.mobileapi.models.FileRef$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
		}

		public bundle.android.network.mobileapi.models.FileRef$$Parcelable[] newArray(int size) {
			return new bundle.android.network.mobileapi.models.FileRef$$Parcelable[size];
		}
	};
	private bundle.android.network.mobileapi.models.FileRef fileRef$$0;

	public FileRef$$Parcelable(bundle.android.network.mobileapi.models.FileRef fileRef$$2) {
		fileRef$$0 = fileRef$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(fileRef$$0, parcel, flags, new org.parceler.IdentityCollection());
	}

	public static void write(bundle.android.network.mobileapi.models.FileRef fileRef$$2, android.os
			.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
		// An identity of -1 means this object has not been written in this pass. Otherwise only
		// its identity is written, and the reader resolves it to the earlier instance.
		int identity = identityCollection.getKey(fileRef$$2);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityCollection.put(fileRef$$2));
			parcel.writeString(fileRef$$2.getExtension());
			// The size URLs go through FileRef's getters, so a value taken from versions is
			// written as a plain field; versions itself is not written.
			parcel.writeString(fileRef$$2.getUrlLarge());
			parcel.writeString(fileRef$$2.getUrlMedium());
			parcel.writeString(fileRef$$2.getUrlSmall());
			parcel.writeInt(fileRef$$2.getId());
			parcel.writeString(fileRef$$2.getContentType());
			parcel.writeString(fileRef$$2.getUrl());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public bundle.android.network.mobileapi.models.FileRef getParcel() {
		return fileRef$$0;
	}

	public static bundle.android.network.mobileapi.models.FileRef read(android.os.Parcel parcel, org.parceler
			.IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		// A known identity returns the stored instance. One that is still reserved means its
		// construction is under way, which read treats as a loop.
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building " +
						"Parcelable and deseralization cannot continue.  This error is most likely due to using " +
						"@ParcelConstructor or @ParcelFactory.");
			}
			return (bundle.android.network.mobileapi.models.FileRef) identityCollection.get(identity);
		}
		// The empty instance is registered under a reserved key before its fields are read, then
		// stored under the written identity once filled.
		int key = identityCollection.reserve();
		bundle.android.network.mobileapi.models.FileRef fileRef$$1 = new bundle.android.network.mobileapi.models.FileRef();
		identityCollection.put(key, fileRef$$1);
		fileRef$$1.setExtension(parcel.readString());
		fileRef$$1.setUrlLarge(parcel.readString());
		fileRef$$1.setUrlMedium(parcel.readString());
		fileRef$$1.setUrlSmall(parcel.readString());
		fileRef$$1.setId(parcel.readInt());
		fileRef$$1.setContentType(parcel.readString());
		fileRef$$1.setUrl(parcel.readString());
		identityCollection.put(identity, fileRef$$1);
		return fileRef$$1;
	}
}
