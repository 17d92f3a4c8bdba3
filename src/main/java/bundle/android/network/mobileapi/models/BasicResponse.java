/*
 * Response model with no fields of its own, used as UserIONSaveEvent's payload.
 */
package bundle.android.network.mobileapi.models;

public class BasicResponse extends AbstractModel {
}
