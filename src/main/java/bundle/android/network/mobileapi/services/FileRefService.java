/*
 * Wraps the file_refs endpoint of the REST API and uploads a local file to it as multipart form
 * data. uploadFile builds a fresh service from the application's Retrofit adapter, sends the file
 * under the "uploadedfile" part, and passes the outcome to a CustomObserver carrying a new
 * FileRefEvent.
 */
package bundle.android.network.mobileapi.services;

import android.content.Context;

import bundle.android.PublicStuffApplication;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.network.mobileapi.models.Result;
import bundle.android.network.mobileapi.models.events.FileRefEvent;
import bundle.android.network.mobileapi.services.utils.CustomObserver;
import bundle.android.network.mobileapi.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public class FileRefService extends AbstractService {
    private static final String TAG = FileRefService.class.getSimpleName();
    private static final String PATH = "file_refs";

    private FileRefApi mFileRefApi;

    public FileRefService(PublicStuffApplication app) {
        // The proxy's calls return cold Observables, so no request is sent until something
        // subscribes.
        mFileRefApi = RestClient.getRestAdapter(app).create(FileRefApi.class);
    }

    public FileRefApi getApi() { return mFileRefApi; }

    public interface FileRefApi {
        /**
         * With id 7 this requests file_refs/7, relative to the adapter's base URL.
         */
        @GET(PATH + "/{id}")
        Observable<Result<FileRef>> show(@Path("id") int id);

        @Multipart
        @POST(PATH)
        Observable<Result<FileRef>> create(@Part MultipartBody.Part filePart);
    }

    public static void uploadFile(Context context, File file, String mediaType) {
        // The application context must be a PublicStuffApplication, or this cast throws
        // ClassCastException.
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        FileRefService service = new FileRefService(app);
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), file);
        // Only the file's name, not its full path, is sent as the filename.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadedfile", file.getName(),
                body);
        // Both the request and the observer callbacks run on IO threads, so the method returns at
        // once and the callbacks never run on the main thread.
        service.getApi().create(filePart).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<FileRef>>(app, new FileRefEvent()));
    }
}
