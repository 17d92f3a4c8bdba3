/*
 * Holds the status block of a mobile API reply; success and failure are judged separately, so both
 * checks can be false.
 */
package bundle.android.network.mobileapi.models;

import android.text.TextUtils;

/**
 * Holds the default status response for the mobileapi
 */
public class Status {

	private static final String TYPE_SUCCESS = "success";
	private static final String TYPE_ERROR = "error";

	private String type;
	private String message;
	private int code;
	private String codeMessage;

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public int getCode() {
		return code;
	}

	public String getCodeMessage() {
		return codeMessage;
	}

	public boolean isSuccessful() {
		return !TextUtils.isEmpty(type) && type.equalsIgnoreCase(TYPE_SUCCESS);
	}

	public boolean isFailure() {
		// True only for type "error" in any case with a code other than 401; type ERROR with code
		// 401 gives false.
		return !(code == 401 || !TYPE_ERROR.equalsIgnoreCase(type));
	}

}
