/*
 * Empty abstract base that the REST service classes in this package extend, adding no members.
 */
package bundle.android.network.mobileapi.services;

public abstract class AbstractService {}
