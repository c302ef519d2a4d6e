/*
 * Shows one product: its picture, name, summary, a detail image and a list of introduction
 * entries. initEventAndData reads "product_id" from the Intent, prepares the list and asks the
 * presenter, which answers through disPlayProductDetail. The back icon closes the screen.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Product;
import net.mellenor.presenter.ProductDetailPresenter;
import net.mellenor.presenter.contract.ProductDetailContract;
import net.mellenor.ui.main.adapter.ProductDetailAdapter;

public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailContract.View {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.iv_product_pic)
    ImageView ivProductPic;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_dis)
    TextView tvProductDis;
    @BindView(R.id.icon_tag)
    TextView iconTag;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.iv_pic_detail)
    ImageView ivPicDetail;
    ProductDetailAdapter productDetailAdapter;
    String productId;

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        iconTag.setTypeface(typeface);
        setupRecylerView();
        productId = getIntent().getStringExtra("product_id");
        mPresenter.getProductDetail(productId);
    }

    private void setupRecylerView() {
        // Nested scrolling is turned off, so the list does not take scroll gestures as a nested
        // child.
        rvProduct.setNestedScrollingEnabled(false);
        productDetailAdapter = new ProductDetailAdapter(mContext);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(productDetailAdapter);
    }

    @Override
    public void disPlayProductDetail(Product product) {
        // Any exception in this block, such as a null product or a null introduction string, hides
        // the list. Lines that ran before the failure keep their effect, so the images or name may
        // already be shown.
        try {
            rvProduct.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(mContext, product.getProductPictureUrl(), ivProductPic);
            ImageLoader.getInstance().load(mContext, product.getProductIntroductionUrl(), ivPicDetail);
            tvProductName.setText(product.getProductName());
            tvProductDis.setText(product.getProductSummary());
            // The introduction is split on commas into one row each; for example, "a,b,c" gives
            // three rows, and a string without commas gives one row.
            productDetailAdapter.setStrings(product.getProductIntroduction().split(","));
            productDetailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            rvProduct.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

}
