/*
 * Serializable geocoder settings: endpoint strings, a search radius and a strict flag, each boxed
 * so it may be null.
 */
package bundle.android.model.vo;

import java.io.Serializable;

public class GeocoderConfigVO implements Serializable {
    public String endpoint;
    public String endpoint_suggest;
    public String endpoint_intersection;
    public String endpoint_intersection_connector;
    public Double radius;
    public Boolean strict;
}
