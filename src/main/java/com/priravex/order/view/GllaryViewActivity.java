/*
 * Full-screen pager over order attachments that the caller passes in. bindView reads the list and
 * the start index, labels the start image with its attachment category, hands the list to an
 * adapter and jumps to the start page. A page listener then keeps currentPosition, the counter and
 * the label in step on each swipe. The type-to-label mapping exists twice, here and in
 * onPageSelected, and both copies must change together.
 */
package com.priravex.order.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.http.Constant;
import com.priravex.order.adapter.MyImageAdapter;
import com.priravex.order.bean.AttachmentListBean;

import java.util.ArrayList;

public class GllaryViewActivity extends BaseActivity{
    @Bind(R.id.image_viewpager)
    ViewPager image_viewpager;
    @Bind(R.id.txt_viewpager_index)
    TextView txt_viewpager_index;
    @Bind(R.id.txt_viewpager_type)
    TextView txt_viewpager_type;
    private MyImageAdapter adapter ;
    /**
     * Attachments shown by the pager. bindView replaces this list with the one from the intent,
     * and the same list is shared with the adapter and the page listener.
     */
    private ArrayList<AttachmentListBean> Images = new ArrayList<>();
    private int currentPosition ;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Reads "Images" and the start "index" from the intent. Without "Images" the list stays
        // empty; "index" falls back to the first image when absent.
        Images = getIntent().getParcelableArrayListExtra("Images");
        if(Images==null) Images = new ArrayList<>();
        currentPosition = getIntent().getIntExtra("index",0);
        // The start label is set here because the listener below is attached only after
        // setCurrentItem, so it never fires for the start page. With an empty list no label is
        // set.
        if(!Images.isEmpty()){
            // Each branch compares the type with one constant. The value -1 has its own label, and
            // any type that none of the branches match gets the last label.
            if(Images.get(currentPosition).getAttachmentType()==Constant.ARRIVE_PHOTO){
                txt_viewpager_type.setText("(门头照)");
            }else if(Images.get(currentPosition).getAttachmentType()==Constant.BEFORE_REPAIR_PHOTO){
                txt_viewpager_type.setText("(维修前拍照)");
            }else if(Images.get(currentPosition).getAttachmentType()==Constant.BEFORE_LEAVE_PHOTO){
                txt_viewpager_type.setText("(离场前照片)");
            }else if(Images.get(currentPosition).getAttachmentType()==Constant.PRICE_PHOTO){
                txt_viewpager_type.setText("(报价单照片)");
            }else if(Images.get(currentPosition).getAttachmentType()==Constant.MATERIAL_PHOTO){
                txt_viewpager_type.setText("(材料单照片)");
            }else if(Images.get(currentPosition).getAttachmentType()==-1){
                txt_viewpager_type.setText("(故障照片)");
            }else {
                txt_viewpager_type.setText("(验收单照片)");
            }
        }
        adapter = new MyImageAdapter(Images,this);
        image_viewpager.setAdapter(adapter);
        image_viewpager.setCurrentItem(currentPosition,false);
        // Integer addition runs before string concatenation. For example, index 2 of 5 images
        // gives 3 + "/" + 5, which is "3/5".
        txt_viewpager_index.setText(currentPosition+1+"/"+Images.size());
        // The limit equals the image count, so every page stays loaded once it has been created.
        image_viewpager.setOffscreenPageLimit(Images.size());

        image_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The field is updated first so the counter and the label below read the new page.
                currentPosition = position;
                txt_viewpager_index.setText(currentPosition+1+"/"+Images.size());
                if(Images.get(currentPosition).getAttachmentType()==Constant.ARRIVE_PHOTO){
                    txt_viewpager_type.setText("(门头照)");
                }else if(Images.get(currentPosition).getAttachmentType()==Constant.BEFORE_REPAIR_PHOTO){
                    txt_viewpager_type.setText("(维修前拍照)");
                }else if(Images.get(currentPosition).getAttachmentType()==Constant.BEFORE_LEAVE_PHOTO){
                    txt_viewpager_type.setText("(离场前照片)");
                }else if(Images.get(currentPosition).getAttachmentType()==Constant.PRICE_PHOTO){
                    txt_viewpager_type.setText("(报价单照片)");
                }else if(Images.get(currentPosition).getAttachmentType()==Constant.MATERIAL_PHOTO){
                    txt_viewpager_type.setText("(材料单照片)");
                }else if(Images.get(currentPosition).getAttachmentType()==-1){
                    txt_viewpager_type.setText("(故障照片)");
                }else {
                    txt_viewpager_type.setText("(验收单照片)");
                }
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.activity_gllary_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
