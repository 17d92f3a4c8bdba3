/*
 * Abstract contract whose subclasses each return an int snackbar length, icon and color.
 */
package bundle.android.utils.object;

public abstract class ResultType {

    abstract public int SnackbarLength();

    abstract public int AccelaIcon();

    abstract public int Color();
}
