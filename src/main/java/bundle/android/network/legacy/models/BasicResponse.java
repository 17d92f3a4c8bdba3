/*
 * Response model with no fields of its own; all it exposes comes from AbstractModel.
 */
package bundle.android.network.legacy.models;

public class BasicResponse extends AbstractModel {
}
