/*
 * Binds AbstractEvent's type parameter to BasicResponse, giving a distinct event class.
 */
package bundle.android.network.mobileapi.models.events;

import bundle.android.network.mobileapi.models.BasicResponse;

public class UserIONSaveEvent extends AbstractEvent<BasicResponse> {
}
