// Stand-in for the maker's common library (not served): a click on a list row's view, with the row's item.
package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

public interface BaseAdapterOnClick {
    void baseOnClick(View view, int position, Object item);
}
