/*
 * Holds images as Base64 strings and shows them in a grid, each with a delete icon, followed by
 * one add tile while fewer than maxImg images are held. Adding and removing go through the list
 * methods, which notify the adapter. The adapter decodes each string to a bitmap when it draws the
 * cell. The add tile calls the AddImage callback, which leaves the caller to supply the new image
 * through addBitmapStr or addBitmapStrList.
 */
package com.priravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priravex.R;
import com.priravex.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid backed by Base64 strings, with a trailing add tile. Every constructor calls init.
 */
public class MultiPictureView extends LinearLayout {

    /**
     * Indexes in this list match grid positions, and the position equal to its size is the add
     * tile.
     */
    private List<String> bitmapBase64StrList = new ArrayList<>();

    MyGridView gridView;
    MultiPictureAdapter adapter;
    /**
     * Caps the number of grid cells. Changing it does not refresh the grid by itself.
     */
    private int maxImg = 9;
    AddImage addImage;
    public MultiPictureView(Context context) {
        super(context);
        init(context);
    }

    public MultiPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface AddImage {
        void add();
    }


    public void setMaxImg(int maxImg) {
        this.maxImg = maxImg;
    }

    public int getMaxImg() {
        return maxImg;
    }

    public void setAddImage(AddImage addImage) {
        this.addImage = addImage;
    }

    /**
     * Each cell's delete icon calls this with that cell's position. An index outside the list
     * throws.
     */
    public void removeList(int index) {
        bitmapBase64StrList.remove(index);
        adapter.notifyDataSetChanged();
    }

    public List<String> getBitmapBase64StrList() {
        return bitmapBase64StrList;
    }

    public void setBitmapBase64StrList(List<String> bitmapBase64StrList) {
        // Swaps the reference without notifying the adapter, so the grid shows the new list only
        // when it next redraws or another list method notifies.
        this.bitmapBase64StrList = bitmapBase64StrList;
    }

    public void addBitmapStr(String str) {
        bitmapBase64StrList.add(str);
        adapter.notifyDataSetChanged();
    }

    public void addBitmapStrList(List<String> list) {
        bitmapBase64StrList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_multi_picture, this);
        gridView = (MyGridView) view.findViewById(R.id.gv_main);
        adapter = new MultiPictureAdapter(context);
        gridView.setAdapter(adapter);
    }


    /**
     * 自定义GridView适配器
     *
     */
    public class MultiPictureAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MultiPictureAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Example with maxImg 9: three images give 4 cells, the last being the add tile. Nine
            // or more images give 9 cells with no add tile, and only the first nine images are
            // shown.
            return bitmapBase64StrList.size() < maxImg ? bitmapBase64StrList.size() + 1 : maxImg;
        }

        @Override
        public Object getItem(int position) {
            if (bitmapBase64StrList.size() == position) {
                return null;
            } else return bitmapBase64StrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflating a fresh cell on each call keeps the delete icon's visibility and the click
            // handlers from carrying over between positions.
            convertView = mInflater.inflate(R.layout.gridview_item, null);

            // Reachable only while size is below maxImg, because only then does getCount add the
            // extra cell.
            if (position == bitmapBase64StrList.size()) {
                ImageView delImg = (ImageView) convertView.findViewById(R.id.del_img);
                delImg.setVisibility(View.GONE);
                ImageView photo = (ImageView) convertView.findViewById(R.id.item_img);
                photo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addImage != null) {
                            addImage.add();
                        }
                    }
                });

            } else {
                ImageView photo = (ImageView) convertView.findViewById(R.id.item_img);
                photo.setImageBitmap(BitmapUtil.base64ToBitmap(bitmapBase64StrList.get(position)));
                ImageView delImg = (ImageView) convertView.findViewById(R.id.del_img);
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeList(position);
                    }
                });
            }
            return convertView;
        }
    }
}
