package net.mellenor.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.mellenor.model.http.exception.ApiException;
import net.mellenor.model.http.response.MyHttpResponse;

public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers its result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the payload of a 200 reply; any other code becomes an ApiException with the server's
     * message, which reaches the subscriber's onError. A 200 reply without payload completes empty.
     */
    public static <T> FlowableTransformer<MyHttpResponse<T>, T> handleMyResult() {
        return new FlowableTransformer<MyHttpResponse<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<MyHttpResponse<T>> upstream) {
                return upstream.flatMap(new io.reactivex.functions.Function<MyHttpResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(MyHttpResponse<T> response) {
                        if (response.getCode() != 200) {
                            return Flowable.error(new ApiException(response.getMessage()));
                        }
                        return response.getResult() == null
                                ? Flowable.<T>empty() : Flowable.just(response.getResult());
                    }
                });
            }
        };
    }
}
