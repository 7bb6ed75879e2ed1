/*
 * Lets the user view and edit the server address and port kept in the shared preferences store.
 * bindView fills the two fields from the stored values, falling back to defaults when none are
 * saved. Save writes the trimmed text back and closes the screen, while the back arrow closes it
 * without saving.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.WidgetUtils.ToastUtils;

/**
 * Hidden server setting: the "ip" and "port" preferences that ApiManager builds every URL from.
 */
public class ServiceSettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_ip;
    private EditText edt_port;

    @Override
    public int getContentId() {
        return R.layout.activity_service_setting;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "服务器设置", null, R.mipmap.ic_back, null, -1);
        edt_ip = (EditText) findViewById(R.id.edt_ip);
        edt_port = (EditText) findViewById(R.id.edt_port);
        // Same defaults as ApiManager.getEndpointUrl.
        edt_ip.setText(SharedPreferencedUtils.getString(this, "ip", "service-host.example"));
        edt_port.setText(SharedPreferencedUtils.getString(this, "port", "80"));
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_save:
                // Values are saved as typed apart from trimming, with no format check; an empty
                // field stores an empty string, and because the key then exists, later reads
                // return that instead of the default.
                SharedPreferencedUtils.setString(this, "ip", edt_ip.getText().toString().trim());
                SharedPreferencedUtils.setString(this, "port", edt_port.getText().toString().trim());
                ToastUtils.showShort(this, "保存成功");
                finish();
                break;
        }
    }
}
