/*
 * Serializable base for the API models, such as BasicResponse and FileRef.
 */
package bundle.android.network.mobileapi.models;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {

}
