/*
 * Fetches the data for the product list screen through RetrofitHelper and hands each result to the
 * view: room pages, device states, banners, room tags, the check-in calendar and the check-in
 * outcome. Every request takes one path: the helper's stream is composed with
 * RxUtil.rxSchedulerHelper, subscribed with a BaseCommonSubscriber that is given the view and the
 * message "网络异常", and registered through addSubscribe of RxPresenter. The only state shared
 * between calls is the tag kept by getRoomList. getDevicesState reuses that tag, so the room list
 * has to be requested before the device states.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Banners;
import net.mellenor.model.bean.CheckInCalendar;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.Rooms;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.ProductListContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class ProductListPresenter extends RxPresenter<ProductListContract.View>
        implements ProductListContract.Presenter {
    /**
     * Source of every request this presenter makes; it is set once, by the injected constructor.
     */
    private RetrofitHelper retrofitHelper;
    /**
     * Last tag passed to getRoomList. It is null until that method runs, and getDevicesState sends
     * whatever value it holds.
     */
    private String tag;

    @Inject
    public ProductListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getRoomList(String tag, final int pageNum, final int pageSize) {
        // The tag is stored before the request goes out, so a later getDevicesState queries the
        // same tag even if this request fails.
        this.tag = tag;
        // The paging numbers go to the helper unchanged; this method checks neither their range
        // nor their meaning.
        addSubscribe(retrofitHelper.getRoomList(tag, pageNum, pageSize)
                .compose(RxUtil.<MyHttpResponse<Rooms>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Rooms>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Rooms> listMyHttpResponse) {
                        // Only a 200 code reaches the view, and only the list inside the Rooms
                        // result; for any other code this onNext makes no view call.
                        if (listMyHttpResponse.getCode()==200)
                            mView.disPalyRoom(listMyHttpResponse.getResult().getList());
                    }
                }));
    }

    @Override
    public void getDevicesState() {
        // Reads the field instead of taking a parameter, so the states follow the tag of the last
        // getRoomList call, or null if there was none.
        addSubscribe(retrofitHelper.getDevicesState(tag)
                .compose(RxUtil.<MyHttpResponse<List<DeviceState>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<DeviceState>>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<DeviceState>> listMyHttpResponse) {
                        // The result is forwarded without looking at the response code.
                        mView.updateDevicestate(listMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getBanners() {
        addSubscribe(retrofitHelper.getBanners()
                .compose(RxUtil.<MyHttpResponse<List<Banners>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<Banners>>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<Banners>> listMyHttpResponse) {
                        // Banners are shown only for a 200 code; for other codes this onNext makes
                        // no view call.
                        if (listMyHttpResponse.getCode()==200)
                            mView.initBanners(listMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getRoomTags() {
        // handleMyResult turns the stream of MyHttpResponse into a stream of its List<String>
        // result, so onNext receives the tags directly and no code check happens here.
        addSubscribe(retrofitHelper.getRoomTags()
                .compose(RxUtil.<MyHttpResponse<List<String>>>rxSchedulerHelper())
                .compose(RxUtil.<List<String>>handleMyResult())
                .subscribeWith(new BaseCommonSubscriber<List<String>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(List<String> list) {
                        mView.displayTabs(list);
                    }
                }));
    }

    @Override
    public void getCheckInList() {
        addSubscribe(retrofitHelper.getCheckInList()
                .compose(RxUtil.<MyHttpResponse<CheckInCalendar>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<CheckInCalendar>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<CheckInCalendar> checkInCalendarMyHttpResponse) {
                        // Forwarded without a code check, so the view receives whatever result the
                        // response carries.
                        mView.displayCheckInList(checkInCalendarMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getCheckInWbAmount() {
        addSubscribe(retrofitHelper.getCheckInWbAmount()
                .compose(RxUtil.<MyHttpResponse<CheckInCalendar>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<CheckInCalendar>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<CheckInCalendar> checkInCalendarMyHttpResponse) {
                        // A refused check-in reaches the view without a result, which it shows as a failure.
                        mView.successCheckIn(checkInCalendarMyHttpResponse.getCode() == 200
                                ? checkInCalendarMyHttpResponse.getResult() : null);
                    }
                }));
    }
}
