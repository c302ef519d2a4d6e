/*
 * Pairs the room-list screen with its presenter. The presenter loads rooms by tag and page, the
 * tag list, banners, the check-in calendar and device states; the view has one callback for each
 * kind of data, plus init, which takes no arguments.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Banners;
import net.mellenor.model.bean.CheckInCalendar;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.Room;

public interface ProductListContract {
    interface View extends BaseView {
        void init();

        void disPalyRoom(List<Room> rooms);

        void displayTabs(List<String> tabs);

        void initBanners(List<Banners> banners);

        void displayCheckInList(CheckInCalendar checkInCalendar);

        void successCheckIn(CheckInCalendar checkInCalendar);

        void updateDevicestate(List<DeviceState> states);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The tag is a String, the same type as the entries displayTabs receives.
         */
        void getRoomList(String tag, int pageNum, int pageSize);

        void getRoomTags();

        void getBanners();

        void getCheckInList();

        void getDevicesState();

        /**
         * Takes no arguments; both successCheckIn and displayCheckInList in the view take a
         * CheckInCalendar.
         */
        void getCheckInWbAmount();
    }
}
