/*
 * Shows three rule text sections, each inside an ExpandLayout that a matching toggle view opens
 * and closes, along with a back button that finishes the screen. Views are bound through Butter
 * Knife. initEventAndData collapses all the sections at start, and onViewClicked flips one section
 * per click based on its current state.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.widget.ExpandLayout;

public class RuleActivity extends SimpleActivity {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_toggle)
    TextView tvToggle;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;

    @BindView(R.id.tv_rule2)
    TextView tvRule2;
    @BindView(R.id.tv_toggle2)
    TextView tvToggle2;
    @BindView(R.id.expandLayout2)
    ExpandLayout expandLayout2;

    @BindView(R.id.tv_rule3)
    TextView tvRule3;
    @BindView(R.id.tv_toggle3)
    TextView tvToggle3;
    @BindView(R.id.expandLayout3)
    ExpandLayout expandLayout3;


    @Override
    protected int getLayout() {
        return R.layout.activity_rule;
    }

    /**
     * Applies the inherited typeface to the back button and the three toggles, then collapses
     * every section so the screen opens with all rules hidden.
     */
    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        tvToggle.setTypeface(typeface);
        tvToggle2.setTypeface(typeface);
        tvToggle3.setTypeface(typeface);
        expandLayout.collapse();
        expandLayout2.collapse();
        expandLayout3.collapse();
    }


    @OnClick({R.id.icon_back, R.id.tv_toggle, R.id.tv_toggle2, R.id.tv_toggle3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_toggle:
                // The toggle reads isExpand() and calls the opposite action, so each click flips
                // the section. The other two toggles repeat this for their own layouts.
                if (expandLayout.isExpand()) {
                    expandLayout.collapse();
                } else {
                    expandLayout.expand();
                }
                break;
            case R.id.tv_toggle2:
                if (expandLayout2.isExpand()) {
                    expandLayout2.collapse();
                } else {
                    expandLayout2.expand();
                }
                break;
            case R.id.tv_toggle3:
                if (expandLayout3.isExpand()) {
                    expandLayout3.collapse();
                } else {
                    expandLayout3.expand();
                }
                break;
            default:
                break;
        }
    }
}
