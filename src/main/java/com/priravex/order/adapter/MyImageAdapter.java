package com.priravex.order.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.order.bean.AttachmentListBean;
import com.facebook.drawee.b.a_2;
import com.facebook.drawee.backends.pipeline.b_2;
import com.facebook.drawee.backends.pipeline.d_2;
import com.facebook.drawee.d.n;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * One page per attachment. Tapping any image closes the activity.
 */
public class MyImageAdapter extends PagerAdapter {
    private ArrayList<AttachmentListBean> imageUrls;
    private AppCompatActivity activity;

    public MyImageAdapter(ArrayList<AttachmentListBean> datas, AppCompatActivity activity) {
        imageUrls = datas;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        AttachmentListBean data = imageUrls.get(position);
        // A new view is built for every page and added to the container. destroyItem removes it
        // again.
        SimpleDraweeView imageView = new SimpleDraweeView(activity);

        a_2 controller = ((d_2) b_2.a()
                .a(data.getAttachmentPath()).a(true))
                .k();

        // The hierarchy sets R.mipmap.icon_imagefailure and R.mipmap.loadmore_icon_refresh on the
        // view.
        com.facebook.drawee.e.a_2 hierarchy = new com.facebook.drawee.e.b_2(activity.getResources())
                .a(1000 )
                .c(R.mipmap.icon_imagefailure)
                .b(R.mipmap.loadmore_icon_refresh)
                .e(n.b_2.g_3)
                .s();
        imageView.setController(controller);
        imageView.setHierarchy(hierarchy);

        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The view itself serves as the page key, which isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and rebuilds every page rather than
        // reusing any.
        return POSITION_NONE;
    }
}
