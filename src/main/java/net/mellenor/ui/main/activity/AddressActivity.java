/*
 * Lists the user's delivery addresses and keeps the list in step with the add and edit screens.
 * The presenter fills it through displayAddress. After that, EventBus events 112, 113 and 114
 * change the same list instance in place and hand it back to the adapter. With the address_type
 * extra set, the screen works as a picker: the control button posts the selected address as event
 * 136 and closes. The adapter's goDetail callback opens EditAddressActivity with that address's
 * fields as extras.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.presenter.AddressPresenter;
import net.mellenor.presenter.contract.AddressContract;
import net.mellenor.ui.main.adapter.AddressAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.ico_add)
    TextView icoAdd;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.button_controlButton)
    Button controlButton;
    AddressAdapter addressAdapter;
    /**
     * Picker mode, read from the address_type extra. It shows the control button and is passed to
     * the adapter.
     */
    private boolean type = false;
    /**
     * Same instance the adapter holds; null until displayAddress runs. The click and event
     * handlers index into it with adapter positions.
     */
    private List<Delivery> list;

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getBooleanExtra("address_type", false);
        if (type) {
            controlButton.setVisibility(View.VISIBLE);
        } else {
            controlButton.setVisibility(View.GONE);
        }
        icoAdd.setTypeface(typeface);
        iconBack.setTypeface(typeface);
        addressAdapter = new AddressAdapter(mContext, typeface, type);
        rvAddress.setAdapter(addressAdapter);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.setOnChildTouchListener(new AddressAdapter.OnChildTouchListener() {
            @Override
            public void goDetail(int i) {
                // Each field goes as a separate extra, so EditAddressActivity receives values
                // rather than the Delivery object.
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("address_id", list.get(i).getDeliveryId());
                intent.putExtra("address_name", list.get(i).getDeliveryContact());
                intent.putExtra("address", list.get(i).getDeliveryAddress());
                intent.putExtra("address_phone", list.get(i).getDeliveryPhone());
                intent.putExtra("province", list.get(i).getDeliveryProvince());
                intent.putExtra("city", list.get(i).getDeliveryCity());
                intent.putExtra("district", list.get(i).getDeliveryDistrict());
                startActivity(intent);
            }
        });
        // onDestroy unregisters, pairing with this register call.
        mPresenter.getAddress();
        EventBus.getDefault().register(this);
    }

    @Override
    public void displayAddress(List<Delivery> list) {
        this.list = list;
        // The adapter gets the same list reference, so the event handler's in-place changes stay
        // visible to it after each setList.
        addressAdapter.setList(list);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.add, R.id.icon_back, R.id.button_controlButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The new address comes back here as event 112, not as an activity result.
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.button_controlButton:
                Delivery delivery = new Delivery();
                // getCurrentSelect() of -1 means no row is chosen, and the event then carries a
                // Delivery with no fields set.
                if (addressAdapter.getCurrentSelect() > -1) {
                    delivery.setDeliveryId(list.get(addressAdapter.getCurrentSelect()).getDeliveryId());
                    delivery.setDeliveryContact(list.get(addressAdapter.getCurrentSelect()).getDeliveryContact());
                    delivery.setDeliveryPhone(list.get(addressAdapter.getCurrentSelect()).getDeliveryPhone());
                    // Region fields are copied only when the stored province is non-null;
                    // otherwise only the street address goes along.
                    if (list.get(addressAdapter.getCurrentSelect()).getDeliveryProvince() != null) {
                        delivery.setDeliveryAddress(list.get(addressAdapter.getCurrentSelect()).getDeliveryAddress());
                        delivery.setDeliveryProvince(list.get(addressAdapter.getCurrentSelect()).getDeliveryProvince());
                        delivery.setDeliveryCity(list.get(addressAdapter.getCurrentSelect()).getDeliveryCity());
                        delivery.setDeliveryDistrict(list.get(addressAdapter.getCurrentSelect()).getDeliveryDistrict());
                    } else {
                        delivery.setDeliveryAddress(list.get(addressAdapter.getCurrentSelect()).getDeliveryAddress());
                    }
                }
               // Code 136 carries the chosen, possibly empty, address to subscribers before the
               // screen closes.
               EventBus.getDefault().post(new EventBusBaseBean(136, delivery, ""));
                finish();
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler touch the adapter directly. Code 112 prepends a new
     * address, 113 copies an edited address's fields onto the stored entry, and 114 removes an
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBaseBean<Delivery> eventBusBaseBean) {
        if (eventBusBaseBean.getCode() == 112) {
            list.add(0, eventBusBaseBean.getBody());
            addressAdapter.setList(list);
            addressAdapter.notifyDataSetChanged();
        } else if (eventBusBaseBean.getCode() == 113) {
            // indexOf uses Delivery's equals to find the stored entry for the edited body. Fields
            // are then copied onto that entry, so the list keeps its own object.
            int position = list.indexOf(eventBusBaseBean.getBody());
            list.get(position).setDeliveryId(eventBusBaseBean.getBody().getDeliveryId());
            list.get(position).setDeliveryPhone(eventBusBaseBean.getBody().getDeliveryPhone());
            list.get(position).setDeliveryAddress(eventBusBaseBean.getBody().getDeliveryAddress());
            list.get(position).setDeliveryContact(eventBusBaseBean.getBody().getDeliveryContact());
            list.get(position).setDeliveryProvince(eventBusBaseBean.getBody().getDeliveryProvince());
            list.get(position).setDeliveryCity(eventBusBaseBean.getBody().getDeliveryCity());
            list.get(position).setDeliveryDistrict(eventBusBaseBean.getBody().getDeliveryDistrict());
            addressAdapter.setList(list);
            // Only the changed row is redrawn; insert and remove use a full refresh.
            addressAdapter.notifyItemChanged(position);
        } else if (eventBusBaseBean.getCode() == 114) {
            // A fresh Delivery holding just the id serves as the lookup key for indexOf.
            Delivery delivery = new Delivery();
            delivery.setDeliveryId(eventBusBaseBean.getBody().getDeliveryId());
            int position = list.indexOf(delivery);
            list.remove(position);
            addressAdapter.setList(list);
            addressAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRefreshData is inherited. It is cleared after one reload so later resumes don't fetch
        // again.
        if (isRefreshData) {
            mPresenter.getAddress();
            isRefreshData = false;
        }

    }
}
