/*
 * Holds a file's id, extension, content type, URL and three sized URLs, which FileRef$$Parcelable
 * reads and fills through these getters and setters. The small, medium and large getters return
 * their own field when it is non-empty, else a string under that key in versions, else null.
 */
package bundle.android.network.mobileapi.models;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FileRef extends AbstractModel {

	private int id;
	private String extension;
	private String contentType;
	private String url;
	private JsonObject versions;
	private String urlSmall;
	private String urlMedium;
	private String urlLarge;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlSmall() {
		return getUrlBySize(urlSmall, "small");
	}

	public void setUrlSmall(String urlSmall) {
		this.urlSmall = urlSmall;
	}

	public String getUrlMedium() {
		return getUrlBySize(urlMedium, "medium");
	}

	public void setUrlMedium(String urlMedium) {
		this.urlMedium = urlMedium;
	}

	public String getUrlLarge() {
		return getUrlBySize(urlLarge, "large");
	}

	public void setUrlLarge(String urlLarge) {
		this.urlLarge = urlLarge;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike. For example, urlSmall "" with versions
	 * {"small":"s.png"} returns "s.png", while an object or array under that key returns null.
	 */
	private String getUrlBySize(String url, String verSize) {
		if (!TextUtils.isEmpty(url)) return url;
		if (versions != null && versions.has(verSize)) {
			JsonElement el = versions.get(verSize);
			if (el.isJsonPrimitive()) {
				return el.getAsString();
			}
		}
		return null;
	}
}
