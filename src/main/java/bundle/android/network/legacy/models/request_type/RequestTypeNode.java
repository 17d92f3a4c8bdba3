/*
 * Pairs a RequestType with a numeric index so that sorting a list of nodes orders them by that
 * index through compareTo.
 */
package bundle.android.network.legacy.models.request_type;

import java.io.Serializable;

/**
 * RequestTypeNode model, to hold RequestType ordering value
 */

public class RequestTypeNode implements Serializable, Comparable<RequestTypeNode> {

    private RequestType requestType;

    /**
     * Boxed so compareTo can use Double.compareTo; the constructor and setter take a primitive, so
     * it is never null.
     */
    private Double index;

    public RequestTypeNode(RequestType requestType, double index) {
        this.requestType = requestType;
        this.index = index;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    @Override
    public int compareTo(RequestTypeNode requestTypeNode) {
        // Double.compareTo puts -0.0 before 0.0 and NaN after every other value; e.g. indexes 2.0
        // and 1.5 put the 1.5 node first. A null argument throws NullPointerException.
        return index.compareTo(requestTypeNode.getIndex());
    }
}
