/*
 * Lets the user pick one of two insurance plans, marks the chosen one, and continues to
 * BuyInsuranceActivity with that choice. The title bar's right text opens the purchase record list
 * instead. The chosen plan is kept in insuranceType, and commit refuses to proceed while it is
 * empty.
 */
package com.priravex.insurance.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.dou361.dialogui.DialogUIUtils;

public class SelectInsuranceTypeActivtity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_plan_a)
    LinearLayout ll_plan_a;
    @Bind(R.id.ll_plan_b)
    LinearLayout ll_plan_b;
    /**
     * Set by the plan clicks and checked by btn_commit before BuyInsuranceActivity is started.
     */
    private String insuranceType = "";
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, "", -1);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_select_insurance_type;
    }


    @Override
    @OnClick({R.id.ll_plan_a,R.id.ll_plan_b,R.id.txt_right,R.id.img_left,R.id.btn_commit})
    public void onClick(View v) {
        // The intent is built on every click but used only in the btn_commit branch.
        Intent intent = new Intent(this,BuyInsuranceActivity.class);
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                startActivity(new Intent(this, BuyInsuranceRecordActivity.class));
                break;
            case R.id.ll_plan_a:
                insuranceType = "";
                // The two drawables swap between the plans, so the selected one carries shape_bg_9
                // and the other shape_bg_10.
                ll_plan_a.setBackgroundResource(R.drawable.shape_bg_9);
                ll_plan_b.setBackgroundResource(R.drawable.shape_bg_10);
                break;

            case R.id.ll_plan_b:
                insuranceType = "";
                ll_plan_a.setBackgroundResource(R.drawable.shape_bg_10);
                ll_plan_b.setBackgroundResource(R.drawable.shape_bg_9);
                break;
            case R.id.btn_commit:
                // With no plan chosen, a toast is shown and the method returns without starting
                // any activity.
                if(TextUtils.isEmpty(insuranceType)){
                    DialogUIUtils.showToast("");
                    return;
                }
                intent.putExtra("insuranceName","");
                intent.putExtra("insuranceType",insuranceType);
                startActivity(intent);
                break;
        }
    }

}
