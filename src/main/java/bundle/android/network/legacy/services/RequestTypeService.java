/*
 * Downloads a client's request types, categories and order relations, and builds them into a tree
 * from parent id to children. The tree is stored in the static Model.requestTypes, and then a
 * USER_REQUEST_TYPES UserProfileEvent is posted. The build runs in stages: index types and
 * categories by id, link them through the order relations, remove categories that reach no request
 * type starting from root 0, then sort each child list. All of this runs on an io thread inside
 * onNext, and errors are only logged.
 */
package bundle.android.network.legacy.services;

import android.text.TextUtils;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.request_type.OrderRelation;
import bundle.android.network.legacy.models.request_type.OrderRelationWrapper;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.models.request_type.RequestTypeCategoryWrapper;
import bundle.android.network.legacy.models.request_type.RequestTypeList;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;
import bundle.android.network.legacy.models.request_type.RequestTypeWrapper;
import bundle.android.network.legacy.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RequestTypeService extends AbstractService {

    private static final String TAG = RequestTypeService.class.getSimpleName();
    /**
     * Values of the child orderable type; they decide whether a child id is looked up among
     * request types or among categories.
     */
    private static final String ORDERABLE_REQUEST_TYPE = "RequestType";
    private static final String ORDERABLE_REQUEST_TYPE_GROUP = "RequestTypeGroup";

    private RequestTypeApi mRequestTypeApi;

    public RequestTypeService(PublicStuffApplication application, boolean includeClientId) {
        mRequestTypeApi = RestClient.getRestAdapter(application, includeClientId).create(RequestTypeApi.class);
    }

    public RequestTypeApi getApi() {
        return mRequestTypeApi;
    }

    /**
     * Asks for the request types of clientId, sent as the client_id query parameter; the adapter
     * is built with includeClientId false.
     */
    public static void getRequestTypeList(PublicStuffApplication application, int clientId) {
        new RequestTypeService(application, false)
                .getApi()
                .getRequestTypeList(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<RequestTypeList>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(RequestTypeList requestTypeList) {
                        if (requestTypeList.status != null && requestTypeList.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        }

                        if (requestTypeList != null && requestTypeList.status != null && requestTypeList.status.isSuccessful()) {
                            // The tree is fully built before it is assigned, and the event then
                            // tells listeners to read it.
                            Model.requestTypes = buildRequestTypeTree(requestTypeList);

                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_REQUEST_TYPES));
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Keys of the returned map are parent orderable ids, with 0 used as the root by
     * removeEmptyCategories; the values are the children of each parent. Types and categories are
     * kept in separate id maps, so a type and a category may share an id without clashing. A
     * repeated id within one map keeps the last entry.
     */
    private static Map<Integer, List<RequestTypeNode>> buildRequestTypeTree(RequestTypeList requestTypeList) {
        Map<Integer, RequestType> requestTypesById = new HashMap<>();
        Map<Integer, RequestType> categoriesById = new HashMap<>();
        List<OrderRelation> orderRelations = new ArrayList<>();

        if ((requestTypeList.request_types != null) && !requestTypeList.request_types.isEmpty()) {
            for (RequestTypeWrapper wrapper : requestTypeList.request_types) {
                if ((wrapper != null) && (wrapper.request_type != null)) {
                    requestTypesById.put(wrapper.request_type.getId(), wrapper.request_type);
                }
            }
        }

        if ((requestTypeList.categories != null) && !requestTypeList.categories.isEmpty()) {
            for (RequestTypeCategoryWrapper wrapper : requestTypeList.categories) {
                if ((wrapper != null) && (wrapper.category != null)) {
                    int categoryId = wrapper.category.getId();

                    // Each category is turned into a RequestType flagged as a category, so every
                    // tree node holds the same type and the pruning code can tell groups from
                    // leaves with isCategory.
                    RequestType requestType = new RequestType();

                    requestType.setCategory(true);
                    requestType.setId(categoryId);
                    requestType.setName(wrapper.category.getName());
                    requestType.setDescription(wrapper.category.getDescription());

                    categoriesById.put(categoryId, requestType);
                }
            }
        }

        if ((requestTypeList.order_relations != null) && !requestTypeList.order_relations.isEmpty()) {
            for (OrderRelationWrapper wrapper : requestTypeList.order_relations) {
                if ((wrapper != null) && (wrapper.order_relation != null)) {
                    orderRelations.add(wrapper.order_relation);
                }
            }
        }

        Map<Integer, List<RequestTypeNode>> requestTypeTree = processOrderRelations(orderRelations, requestTypesById, categoriesById);

        // Pruning starts at parent 0 and walks only the categories reachable from there; lists
        // under other parents stay as built. A pruned category is removed from its parent's list,
        // but its own map entry stays.
        removeEmptyCategories(requestTypeTree, 0);

        // Each child list is sorted by RequestTypeNode's natural ordering; each node carries its
        // relation's order index.
        for (List<RequestTypeNode> list : requestTypeTree.values()) {
            Collections.sort(list);
        }

        return requestTypeTree;
    }

    /**
     * Makes one pass over the relations and resolves each child by its orderable type. A relation
     * is dropped when the type string is unknown, the id has no entry, or the resolved name is
     * empty. The remaining children are appended, in relation order, to their parent's list, which
     * is created on first use.
     */
    private static Map<Integer, List<RequestTypeNode>> processOrderRelations(List<OrderRelation> orderRelations, Map<Integer, RequestType> requestTypesById, Map<Integer, RequestType> categoriesById) {
        Map<Integer, List<RequestTypeNode>> requestTypeTree = new HashMap<>();

        for (OrderRelation orderRelation : orderRelations) {
            int parentId = orderRelation.getParentOrderableId();
            int childId = orderRelation.getChildOrderableId();

            RequestType requestType;

            switch (orderRelation.getChildOrderableType()) {
                case ORDERABLE_REQUEST_TYPE:
                    requestType = requestTypesById.get(childId);
                    break;
                case ORDERABLE_REQUEST_TYPE_GROUP:
                    requestType = categoriesById.get(childId);
                    break;
                default:
                    requestType = null;
            }

            if ((requestType != null) && !TextUtils.isEmpty(requestType.getName())) {
                if (!requestTypeTree.containsKey(parentId)) {
                    requestTypeTree.put(parentId, new ArrayList<RequestTypeNode>());
                }

                requestTypeTree.get(parentId).add(new RequestTypeNode(requestType, orderRelation.getOrderIndex()));
            }
        }

        return requestTypeTree;
    }

    private static void removeEmptyCategories(Map<Integer, List<RequestTypeNode>> nodesByParent, int parentId) {
        List<RequestTypeNode> children = nodesByParent.get(parentId);

        if ((children != null) && !children.isEmpty()) {
            // Iterates over a copy because children is changed inside the loop; removing from the
            // list being iterated would throw ConcurrentModificationException.
            List<RequestTypeNode> childrenCopy = new ArrayList<>(children);
            RequestType childRequestType;
            int childId;

            for (RequestTypeNode childNode : childrenCopy) {
                childRequestType = childNode.getRequestType();

                // Only categories are checked, and plain request types always stay. A category
                // with no request type anywhere below it is removed; otherwise its own children
                // are pruned recursively.
                if (childRequestType.isCategory()) {
                    childId = childRequestType.getId();

                    if (getRecursiveChildCount(nodesByParent, childId) == 0) {
                        children.remove(childNode);
                    } else {
                        removeEmptyCategories(nodesByParent, childId);
                    }
                }
            }
        }
    }

    /**
     * Counts the plain request types below parentId, going down through nested categories, which
     * add nothing themselves. Example: category 5 holds category 7 and type 12, and 7 holds
     * nothing. Then count(7) is 0 and count(5) is 1, so 5 stays, and 7 is removed when 5 is
     * pruned.
     */
    private static int getRecursiveChildCount(Map<Integer, List<RequestTypeNode>> nodesByParent, int parentId) {
        int count = 0;

        List<RequestTypeNode> children = nodesByParent.get(parentId);

        if ((children != null) && !children.isEmpty()) {
            RequestType childRequestType;

            for (RequestTypeNode childNode : children) {
                childRequestType = childNode.getRequestType();

                if (childRequestType.isCategory()) {
                    count += getRecursiveChildCount(nodesByParent, childRequestType.getId());
                } else {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Retrofit interface that the constructor creates from the RestClient adapter.
     */
    public interface RequestTypeApi {

        @GET("requesttypes_list")
        Observable<RequestTypeList> getRequestTypeList(@Query("client_id") int clientId);

    }

}
