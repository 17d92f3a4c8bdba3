/*
 * Status block of a Mobile API response, with checks that read its type and code.
 */
package bundle.android.network.legacy.models;

import android.text.TextUtils;

/**
 * Mobile API response model.
 */

public class Status {
    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_ERROR = "error";

    public String type;
    public String message;
    public int code;
    public String code_message;

    /**
     * Case-insensitive, so "SUCCESS" counts; a null or empty type is never successful.
     */
    public boolean isSuccessful() {
        return !TextUtils.isEmpty(this.type)
               && this.type.equalsIgnoreCase(TYPE_SUCCESS);
    }

    /**
     * A 401 code never counts as failure even when type is error, so that case is neither success
     * nor failure.
     */
    public boolean isFailure() {
        return (this.code != 401)
               && !TextUtils.isEmpty(this.type)
               && this.type.equalsIgnoreCase(TYPE_ERROR);
    }
}
