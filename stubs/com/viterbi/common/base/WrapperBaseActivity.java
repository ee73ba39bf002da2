// Stand-in for the maker's common library (not served): the base screen that shows a layout under a toolbar.
package com.viterbi.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

public abstract class WrapperBaseActivity<VB, P> extends Activity {

    protected Context mContext;
    protected VB binding;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtils.init(getApplicationContext());
    }

    /** Shows the layout under the toolbar, binds it through the binding class's bind(View), then calls initView and bindEvent. */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layout) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        root.addView(toolbar);
        View content = getLayoutInflater().inflate(layout, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (VB) type.getMethod("bind", View.class).invoke(null, content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    protected void initToolBar(String title) {
        toolbar.setTitle(title);
    }

    protected Toolbar getToolBar() {
        return toolbar;
    }

    protected void skipAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
