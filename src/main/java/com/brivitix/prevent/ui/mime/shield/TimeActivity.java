/*
 * Lists shield time entries stored through ShieldDao and lets the user add, delete and switch them
 * on or off. initView gets the DAO, builds the recycler with a right-side delete swipe item, and
 * loads all rows with showList. The add icon opens a time popup whose callback inserts the
 * returned ShieldEntity and reloads. The activity is also the adapter's click listener:
 * baseOnClick flips an entry's kaiqi state and saves it. list is the in-memory copy that the
 * adapter, the delete handler and the toggle all index by position.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.brivitix.prevent.R;
import com.brivitix.prevent.dao.DatabaseManager;
import com.brivitix.prevent.dao.ShieldDao;
import com.brivitix.prevent.databinding.ActivityTimeBinding;
import com.brivitix.prevent.entitys.ShieldEntity;
import com.brivitix.prevent.ui.adapter.ShieldAdapter;
import com.brivitix.prevent.widget.pop.PopupWindowManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class TimeActivity extends WrapperBaseActivity<ActivityTimeBinding, BasePresenter> implements BaseAdapterOnClick {

    private PopupWindowManager pop;
    /**
     * Row positions map straight into this list, so it must be reloaded from the DAO or edited in
     * step with the database.
     */
    private List<ShieldEntity> list;
    private ShieldAdapter adapter;
    private ShieldDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_time);
    }

    @Override
    public void initView() {
        dao = DatabaseManager.getInstance(mContext).getShieldDao();

        initToolBar("屏蔽时段");
        pop = new PopupWindowManager(mContext);
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(manager);
        adapter = new ShieldAdapter(mContext, list, R.layout.item_shield, this);


        // Called for each row. Each row gets one delete item, 140 wide and the full row height, on
        // its right side.
        binding.recycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(mContext);
                item.setText("删除");
                item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRedDE4));
                item.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                item.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                item.setWidth(140);
                rightMenu.addMenuItem(item);
            }
        });
        binding.recycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // The row is deleted from the database before it leaves the list, because
                // list.get(position) must still point at the swiped row. The adapter is then
                // refilled from the list.
                dao.delete(list.get(position));
                list.remove(position);
                adapter.addAllAndClear(list);


            }
        });
        binding.recycler.setAdapter(adapter);

        // Initial load. dao must already be set here, because showList queries it.
        showList();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                pop.showTime(view, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View view, int position, Object item) {
                        ShieldEntity entity = (ShieldEntity) item;
                        // The popup result is cast to ShieldEntity, so any other type throws here.
                        // showList then re-reads every row, and the new entry appears in queryAll
                        // order.
                        DatabaseManager.getInstance(mContext).getShieldDao().insert(entity);
                        showList();
                    }
                });
                break;
        }
    }

    /**
     * Refills the same list object in place, so the adapter, the swipe listener and baseOnClick
     * all keep working on the current rows.
     */
    private void showList() {
        list.clear();
        list.addAll(dao.queryAll());
        adapter.addAllAndClear(list);
    }

    @Override
    public void baseOnClick(View view, int position, Object item) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // Only clicks on iv_switch are handled. The entry's kaiqi flag is flipped, written
                // back with update, and the adapter redraws all rows.
                list.get(position).setKaiqi(!list.get(position).isKaiqi());
                dao.update(list.get(position));
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
