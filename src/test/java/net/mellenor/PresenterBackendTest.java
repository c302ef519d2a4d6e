/*
 * Builds each of three presenters through its generated Dagger factory, with a no-op members
 * injector and a provider that reads the RetrofitHelper from the app's component. It attaches the
 * one ViewRecorder, cast to that presenter's contract View, and checks the first argument of the
 * view call the recorder captured after each presenter call. Rooms are seeded on the inherited
 * backend before the presenter is asked. The last test stops that backend partway through, so its
 * second request fails at the network level rather than with a reply.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;

import dagger.internal.MembersInjectors;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import net.mellenor.app.App;
import net.mellenor.model.bean.Room;
import net.mellenor.model.bean.User;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.LoginPresenter;
import net.mellenor.presenter.LoginPresenter_Factory;
import net.mellenor.presenter.ProductListPresenter;
import net.mellenor.presenter.ProductListPresenter_Factory;
import net.mellenor.presenter.UserPresenter;
import net.mellenor.presenter.UserPresenter_Factory;
import net.mellenor.presenter.contract.LoginContract;
import net.mellenor.presenter.contract.ProductListContract;
import net.mellenor.presenter.contract.UserContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Presenters built on the app's own Dagger graph talk to the stand-in backend and hand their views
 * what it served; replies other than 200 and failed requests take their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterBackendTest extends BackendTest {
    private final ViewRecorder view = new ViewRecorder();
    /**
     * Reads App.getAppComponent() on each get(), not when the field is built, so the helper comes
     * from the component of the application the runner set up for this test.
     */
    private final Provider<RetrofitHelper> retrofitHelper = new Provider<RetrofitHelper>() {
        @Override
        public RetrofitHelper get() {
            return App.getAppComponent().retrofitHelper();
        }
    };

    @Test
    public void roomsOfATagReachTheView() throws Exception {
        // Two of the three rooms share the first tag, so the tag list holds two distinct tags and
        // that tag's room list holds two rooms.
        backend.addRoom("热门", "小熊", 20, 2, 0);
        backend.addRoom("新品", "小猪", 10, 2, 0);
        backend.addRoom("热门", "兔子", 30, 3, 1);
        ProductListPresenter presenter = ProductListPresenter_Factory.create(
                MembersInjectors.<ProductListPresenter>noOp(), retrofitHelper).get();
        presenter.attachView(view.as(ProductListContract.View.class));

        presenter.getRoomTags();
        // The tabs come in the order the tags were first added, with the repeated tag listed once.
        assertEquals(Arrays.asList("热门", "新品"), view.await("displayTabs")[0]);

        presenter.getRoomList("热门", 1, 10);
        @SuppressWarnings("unchecked")
        List<Room> rooms = (List<Room>) view.await("disPalyRoom")[0];
        // The room added under the other tag is left out; the third room added is the second one
        // listed.
        assertEquals(2, rooms.size());
        assertEquals("兔子", rooms.get(1).getProduct().getProductName());
        // Expects 3, the fourth argument given to addRoom for that room.
        assertEquals(3, rooms.get(1).getDevice().getDeviceType());
    }

    @Test
    public void phoneCodeRequestAndItsRefusal() throws Exception {
        LoginPresenter presenter = LoginPresenter_Factory.create(
                MembersInjectors.<LoginPresenter>noOp(), retrofitHelper).get();
        presenter.attachView(view.as(LoginContract.View.class));

        presenter.getCode("13800138000");
        assertEquals("13800138000", ((User) view.await("goCodeActivity")[0]).getUserId());
        // The backend keeps a four-character code for the number the presenter sent.
        assertEquals(4, backend.accounts.codeFor("13800138000").length());

        // A ten-digit number starting with 2 is refused, and the reply's message reaches the view
        // through error().
        presenter.getCode("2380013800");
        assertEquals("手机号格式不正确", view.await("error")[0]);
    }

    @Test
    public void refusedAndFailedRequestsTakeTheErrorPaths() throws Exception {
        UserPresenter presenter = UserPresenter_Factory.create(
                MembersInjectors.<UserPresenter>noOp(), retrofitHelper).get();
        presenter.attachView(view.as(UserContract.View.class));

        // No one is logged in during this test, so fetching the user ends in failLogin.
        presenter.getUser();
        view.await("failLogin");

        // With the backend stopped the request itself fails, which takes the other error path,
        // showError.
        backend.stop();
        presenter.getUser();
        assertEquals("网络异常", view.await("showError")[0]);
    }
}
