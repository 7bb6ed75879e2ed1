/*
 * Shows a list of InsuranceSelectDataBean entries as grid cells with a title and total, highlights
 * the cell at the selected index, and reports taps to an optional listener. The view's list field
 * is shared with the inner adapter, which reads it for the count, the items and the cells. The
 * selected index lives in the adapter. It starts at 0, moves when a cell is tapped and is reset by
 * setList, and getSelectItemData reads the bean at that index. Cells are rebuilt on every getView
 * call, so each redraw repaints the highlight from the current index.
 */
package com.priravex.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of selectable items. Every constructor calls init, which builds gridView and adapter.
 */
public class InsuranceSelectView extends LinearLayout {

    MyGridView gridView;
    List<InsuranceSelectDataBean> list = new ArrayList<>();
    InsuranceSelectGridViewAdapter adapter;
    private Context context;

    private InsuranceSelectOnClickListener insuranceSelectOnClickListener;

    /**
     * Holds one option. The grid shows only title and totalize, while number and unitPrice are
     * carried for the caller.
     */
    public static class InsuranceSelectDataBean {
        private String title;
        private int number;
        private String unitPrice;
        private String totalize;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalize() {
            return totalize;
        }

        public void setTotalize(String totalize) {
            this.totalize = totalize;
        }
    }

    /**
     * Called with the tapped cell's bean after the selection has already moved to it.
     */
    public interface InsuranceSelectOnClickListener {
        void selected(InsuranceSelectDataBean bean);
    }

    /**
     * Replaces the list and selects its first item again, as a new view does.
     */
    public void setList(List<InsuranceSelectDataBean> list) {
        // The adapter reads the outer list field directly, so swapping the reference is enough
        // before notifying.
        this.list = list;
        adapter.selectItem = 0;
        adapter.notifyDataSetChanged();
    }

    public InsuranceSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public InsuranceSelectView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public InsuranceSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_multi_picture, this);
        gridView = (MyGridView) view.findViewById(R.id.gv_main);
        adapter = new InsuranceSelectGridViewAdapter();
        gridView.setAdapter(adapter);
    }

    public void setInsuranceSelectOnClickListener(InsuranceSelectOnClickListener insuranceSelectOnClickListener) {
        this.insuranceSelectOnClickListener = insuranceSelectOnClickListener;
    }

    public class InsuranceSelectGridViewAdapter extends BaseAdapter {
        /**
         * Position of the highlighted cell. getView compares it with each position, so a value
         * past the end highlights nothing.
         */
        private Integer selectItem = 0;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InsuranceSelectDataBean bean = list.get(position);
            // convertView is ignored and a new cell is inflated each time, so every cell gets a
            // fresh background and a click handler bound to its own position and bean.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_insurance, null);
            final LinearLayout container = (LinearLayout) convertView.findViewById(R.id.ll_main);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
            txtTitle.setText(bean.getTitle());
            txtPrice.setText(bean.getTotalize());
            //设置选中的样式
            if (selectItem != null && position == selectItem) {
                container.setBackgroundResource(R.drawable.shape_bg_2);
            } else {
                container.setBackgroundResource(R.drawable.shape_bg_3);
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping position 2 stores 2 and redraws the grid, so cell 2 gets
                    // shape_bg_2 and the previously selected cell reverts to shape_bg_3 before the
                    // listener runs.
                    selectItem = position;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (insuranceSelectOnClickListener != null) {
                        insuranceSelectOnClickListener.selected(bean);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Returns null only when the list is null. An empty list makes get throw.
     */
    public InsuranceSelectDataBean getSelectItemData() {
        if (list == null) {
            return null;
        } else {
            // selectItem is an Integer unboxed as the index, so a list shorter than it makes get
            // throw.
            return list.get(adapter.selectItem);
        }
    }
}
