/*
 * Shows a small dialog pinned to the top center of the screen, with a close icon and an icon that
 * opens an order's detail screen. The caller sets the order id through setWorkOrderId before the
 * user taps. The id is passed to OrderDetailActivity under the extra key orderid. Both icons route
 * through the dialog's own onClick.
 */
package com.priravex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.priravex.R;
import com.priravex.order.view.OrderDetailActivity;

public class OrderDetailDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String mWorkOrderId;
    private onClickListener mOnAddPicClickListener;

    public OrderDetailDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_order_detail_dialog);
        ImageView img_order_dialog_delete = (ImageView) findViewById(R.id.img_order_dialog_delete);
        ImageView img_see_orderdetail = (ImageView) findViewById(R.id.img_see_orderdetail);
        img_order_dialog_delete.setOnClickListener(this);
        img_see_orderdetail.setOnClickListener(this);
        initLayoutParams();
    }

    // 初始化布局
    private void initLayoutParams() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Top gravity with horizontal centering places the dialog at the top edge instead of the
        // theme's default position, and alpha 1.0 keeps it fully opaque.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    public void setWorkOrderId(String mWorkOrderId) {
        this.mWorkOrderId = mWorkOrderId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_order_dialog_delete:
                this.dismiss();
                break;
            case R.id.img_see_orderdetail:
                // With no id set, or an empty one, the tap is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(mWorkOrderId)) {
                    Intent positiveButtonIntent = new Intent(context, OrderDetailActivity.class);
                    positiveButtonIntent.putExtra("orderid", mWorkOrderId);
                    context.startActivity(positiveButtonIntent);
                    dismiss();
                }
                break;
        }
    }

    public interface onClickListener {
        void oncClick();
    }
}
