/*
 * Empty abstract base type that declares no members and cannot be instantiated directly.
 */
package bundle.android.network.legacy.services;

public abstract class AbstractService {

}
