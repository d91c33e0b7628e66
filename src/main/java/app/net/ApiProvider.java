/*
 * Hands out one CellCamApi built lazily from the static retrofit field.
 */
package app.net;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiProvider {
    public static volatile CellCamApi cellCamApi;
    public  OkHttpClient httpClient;
    public static   Retrofit retrofit;
    public static ApiProvider instance;
    public static CellCamApi getApi() {
        if (cellCamApi == null) {

            synchronized (Request.class) {
                // retrofit must be assigned before the first getApi() call, or this line throws
                // NullPointerException.
                cellCamApi= retrofit.create(CellCamApi.class);
            }
        }
        return cellCamApi;
    }

}
