/*
 * Downloads the widgets configured for a client, keeps those marked active for mobile, trims each
 * one's fields to the category_id entries, and stores the result both in the shared Model.widgets
 * list and through the application's store. getWidgetsList runs the request on the io scheduler
 * and hands a successful response to populateWidgetsList before posting CityEvent.WIDGETS_LIST, so
 * listeners read the refreshed list. A status flagged as failure posts an unauthorized ErrorEvent
 * instead.
 */
package bundle.android.network.legacy.services;

import android.text.TextUtils;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.CityEvent;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.vo.FieldVO;
import bundle.android.model.vo.Model;
import bundle.android.model.vo.WidgetVO;
import bundle.android.model.vo.streaming.Field_Type;
import bundle.android.model.vo.streaming.Widget_Type;
import bundle.android.network.legacy.models.WidgetsList;
import bundle.android.network.legacy.services.utils.RestClient;
import bundle.android.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class WidgetsListService extends AbstractService {

    private static final String TAG = WidgetsListService.class.getSimpleName();
    private WidgetsListApi mWidgetsListApi;

    /**
     * The flag is passed to RestClient unchanged; getWidgetsList passes false and sends the client
     * id itself as the client_id query parameter.
     */
    public WidgetsListService(PublicStuffApplication app, boolean includeClientId) {
        mWidgetsListApi = RestClient.getRestAdapter(app, includeClientId).create(WidgetsListApi.class);
    }

    public WidgetsListApi getApi() {
        return mWidgetsListApi;
    }

    public static void getWidgetsList(final PublicStuffApplication app, int clientId) {
        new WidgetsListService(app, false).getApi().getWidgetsList(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<WidgetsList>() {
                    // Network errors are only logged and no event is posted, so listeners waiting
                    // for WIDGETS_LIST hear nothing.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WidgetsList wResponse) {
                        // Failure is checked before success. A null response, a missing status, or
                        // a status that is neither posts nothing and leaves Model.widgets as it
                        // was.
                        if(wResponse != null && wResponse.status != null && wResponse.status.isFailure()){
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        } else if (wResponse != null && wResponse.status != null && wResponse.status.isSuccessful()) {
                            WidgetsListService.populateWidgetsList(app, wResponse.widgets);
                            EventBus.getDefault().post(new CityEvent(CityEvent.Type.WIDGETS_LIST));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null list leaves Model.widgets and the store untouched; otherwise the list is rebuilt from
     * scratch. Example: the entries null, an inactive widget with isActiveMobile 0, and an active
     * widget with fields category_id and description yield one widget whose only field is
     * category_id.
     */
    private static void populateWidgetsList(PublicStuffApplication application, List<Widget_Type> inputList) {
        if (inputList != null) {
            Model.widgets.clear();
            Widget_Type widgetType;

            for (int i = 0, max = inputList.size(); i < max; i++) {
                widgetType = inputList.get(i);

                if (widgetType != null && widgetType.widget != null && widgetType.widget.getIsActiveMobile() == 1) {
                    WidgetVO widget = widgetType.widget;
                    // Sets the image to whatever Utils.getWidgetIconResId returns for the logo
                    // name; a widget without a logo keeps the image it arrived with.
                    if (!TextUtils.isEmpty(widget.logo)) {
                        widget.setImage(Utils.getWidgetIconResId(application, widget.logo));
                    }

                    // A null or empty field list is left as it is, while a list with no
                    // category_id entry becomes an empty list.
                    if (widget.fields != null && !widget.fields.isEmpty()) {
                        // Keep only the category_id fields
                        ArrayList<FieldVO> tmpFields = new ArrayList<>();
                        Field_Type fieldType;

                        for (int x = 0, maxX = widget.fields.size(); x < maxX; x++) {
                            fieldType = widget.fields.get(x);

                            if (fieldType != null && fieldType.field != null && fieldType.field.getName().contentEquals("category_id")) {
                                tmpFields.add(fieldType.field);
                            }
                        }

                        widget.setFields(tmpFields);
                    }

                    Model.widgets.add(widget);
                }
            }
            // Saves the whole filtered Model.widgets list; if no widget passed the filter, an
            // empty list is saved.
            application.getStore().saveExternalWidgetList(Model.widgets);
        }
    }

    /**
     * A single GET to widgets_list with the client id sent as the client_id query parameter.
     */
    public interface WidgetsListApi {
        @GET("widgets_list")
        Observable<WidgetsList> getWidgetsList(@Query("client_id") int clientId);
    }
}
