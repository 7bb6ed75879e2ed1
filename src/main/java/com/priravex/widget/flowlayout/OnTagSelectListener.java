/*
 * FlowTagLayout calls this after each tag tap unless its check mode is 0.
 */
package com.priravex.widget.flowlayout;

import java.util.List;

public interface OnTagSelectListener {
    /**
     * @param selectedList positions selected after the tap
     * @param position     the tapped tag
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position);
}
