/*
 * Lets callers read the last stored answer of a cached call without the network, by rebuilding the
 * exact key CacheInterceptor wrote. Each getter fills a form, read() resolves the path against the
 * Retrofit base URL and builds the key with the shared key() method, and the text found in
 * AppCache.entries goes through the same Retrofit converter a live answer does. A renamed or
 * reordered field on either side makes every lookup miss.
 */
package com.fennodor.outdoorexp.net.cache;

import com.fennodor.outdoorexp.model.DeviceResultBean;
import com.fennodor.outdoorexp.model.DeviceStatusInforBean;
import com.fennodor.outdoorexp.model.searchDevicePhotoSnapInfoBean;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.outdoor.core.session.AppCache;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

/**
 * Reads back the answers CacheInterceptor stored. Each getter takes the arguments of the
 * CellCamApi call of the same name, builds the form body that call sends (same keys, same order)
 * and returns the last answer stored for it, or null when there is none.
 */
public class ApiServiceCache {
    public static ApiServiceCache instance;
    public final Retrofit retrofit;

    public ApiServiceCache(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Rebuilt whenever a different Retrofit is passed, so keys always use the latest caller's base
     * URL; synchronized keeps two threads from each building one.
     */
    public static synchronized ApiServiceCache getInstance(Retrofit retrofit) {
        if (instance == null || instance.retrofit != retrofit) {
            instance = new ApiServiceCache(retrofit);
        }
        return instance;
    }

    /**
     * The key of a request: its path and its form body text.
     */
    public static String key(String path, RequestBody body) throws IOException {
        // Example: path /cellCamM1/getBindDevice with body userAccount=a&brand=b gives
        // /cellCamM1/getBindDevice?userAccount=a&brand=b; a null body leaves just the path and a
        // question mark.
        Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        return path + "?" + buffer.readUtf8();
    }

    public DeviceResultBean getBindDeviceCache(String userAccount, String brand, String loginId) {
        // FormBody keeps insertion order, so a field out of place changes the key and misses the
        // stored answer.
        FormBody.Builder form = new FormBody.Builder();
        add(form, "userAccount", userAccount);
        add(form, "brand", brand);
        add(form, "loginId", loginId);
        return read("/cellCamM1/getBindDevice", form, DeviceResultBean.class);
    }

    public DeviceStatusInforBean getAllDeviceStatusInfoCache(String userAccount, String brand, String loginId) {
        FormBody.Builder form = new FormBody.Builder();
        add(form, "userAccount", userAccount);
        add(form, "brand", brand);
        add(form, "loginId", loginId);
        return read("/cellCamM1/getAllDeviceStatusInfo", form, DeviceStatusInforBean.class);
    }

    public searchDevicePhotoSnapInfoBean searchDevicePhotoSnapInfoCache(String userAccount, String brand, String loginId,
                                                                        String deviceId, String snapTime, int count, int isHd,
                                                                        int[] aiType, int dateRange, String phoneDate,
                                                                        String timeRange, String tempRange, int[] moonPhase) {
        FormBody.Builder form = new FormBody.Builder();
        add(form, "userAccount", userAccount);
        add(form, "brand", brand);
        add(form, "loginId", loginId);
        add(form, "deviceId", deviceId);
        add(form, "snapTime", snapTime);
        add(form, "count", count);
        add(form, "isHd", isHd);
        // An int array becomes repeated fields: aiType {1, 3} gives aiType=1&aiType=3, and an
        // empty array adds nothing.
        add(form, "aiType", aiType);
        add(form, "dateRange", dateRange);
        add(form, "phoneDate", phoneDate);
        add(form, "timeRange", timeRange);
        add(form, "tempRange", tempRange);
        add(form, "moonPhase", moonPhase);
        return read("/cellCamM1/searchDevicePhotoSnapInfo", form, searchDevicePhotoSnapInfoBean.class);
    }

    /**
     * Adds a field as Retrofit's @Field does: a null value is left out and an array gives one
     * field per element.
     */
    public static void add(FormBody.Builder form, String name, Object value) {
        if (value == null) {
            return;
        }
        // Only int[] is expanded; any other value, other array types included, goes through
        // String.valueOf as one field.
        if (value instanceof int[]) {
            for (int v : (int[]) value) {
                form.add(name, String.valueOf(v));
            }
            return;
        }
        form.add(name, String.valueOf(value));
    }

    public <T> T read(String path, FormBody.Builder form, Class<T> type) {
        try {
            // Resolving against the base URL gives the encoded path as the request URL carries it,
            // which is what the interceptor keys on.
            String answer = AppCache.getInstance().entries.get(key(retrofit.baseUrl().resolve(path).encodedPath(), form.build()));
            if (answer == null) {
                return null;
            }
            // A null media type makes the body read as UTF-8 text.
            return retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(ResponseBody.create(null, answer));
        } catch (IOException e) {
            // An IOException while writing the body or converting the text is logged and reads as
            // no stored answer.
            e.printStackTrace();
            return null;
        }
    }
}
