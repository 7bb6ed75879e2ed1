/*
 * Pager adapter that shows attachment images full page through Fresco, and tapping any image
 * closes the hosting activity. instantiateItem builds a new SimpleDraweeView for each page, adds
 * it to the container and returns the view itself as the page key. destroyItem removes that view,
 * and isViewFromObject matches by identity.
 */
package com.priravex.order.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.order.bean.AttachmentListBean;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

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
        SimpleDraweeView imageView = new SimpleDraweeView(activity);

        // Animated images start playing on their own once they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(data.getAttachmentPath()).setAutoPlayAnimations(true)
                .build();

        // Images fade in over 1000 ms, show a placeholder while loading and a failure image on
        // error, and are center-cropped to fill the page.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
                .setFadeDuration(1000 )
                .setFailureImage(R.mipmap.icon_imagefailure)
                .setPlaceholderImage(R.mipmap.loadmore_icon_refresh)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        imageView.setController(controller);
        imageView.setHierarchy(hierarchy);

        // The pager expects the page view to be added here, and returning the same view lets
        // isViewFromObject match it.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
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
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to the list always show.
        return POSITION_NONE;
    }
}
