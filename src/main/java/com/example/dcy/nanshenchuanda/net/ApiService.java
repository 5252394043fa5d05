/*
 * The Retrofit description of the goods API, together with a Client that builds it and runs its
 * calls. goods(page) sends GET goods?page=N and youhuiquan(itemId) sends GET youhuiquan?itemid=ID,
 * both returning the raw ResponseBody for presenters to parse.
 */
package com.example.dcy.nanshenchuanda.net;

import com.example.dcy.nanshenchuanda.BuildConfig;
import com.example.dcy.nanshenchuanda.common.MyApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("goods")
    Observable<ResponseBody> goods(@Query("page") int page);

    @GET("youhuiquan")
    Observable<ResponseBody> youhuiquan(@Query("itemid") String itemId);

    class Client {
        /**
         * Every service built shares this one OkHttpClient, and with it one connection pool.
         */
        private static final OkHttpClient HTTP = new OkHttpClient();

        /** The system property BASE_URL, when set, takes the place of BuildConfig.BASE_URL. */
        public static ApiService get() {
            // A new Retrofit is built on each call, so a BASE_URL property set later, as
            // ApiTestBase does, is used by the next get().
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("BASE_URL", BuildConfig.BASE_URL))
                    .client(HTTP)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }

        /** Runs the request on an io thread and hands its result to the observer on the main thread. */
        public static void request(Observable<ResponseBody> observable, Observer<ResponseBody> observer) {
            // observeOn wraps the handler's post as an Executor, so each onNext, onError and
            // onComplete arrives as a posted message and runs only when that handler's looper
            // processes it.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(command -> MyApplication.getHandler().post(command)))
                    .subscribe(observer);
        }
    }
}
