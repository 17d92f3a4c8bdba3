package bundle.android.model.events;

/**
 * Signals that the back button was pressed during login.
 */
public class BackPressedLoginEvent {

}
