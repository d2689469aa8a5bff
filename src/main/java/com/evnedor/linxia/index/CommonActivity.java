/*
 * Shows one fragment, picked by the intent's "name" extra, in the R.id.common_activity container.
 * initView chooses the fragment, gives it an "isShowTitle" argument of "True" and stores it in the
 * fragment field, and onCreate then commits it.
 */
package com.evnedor.linxia.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveActivity;
import com.evnedor.linxia.activity.news.NewsActivity;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.ActivityUserCenter;

public class CommonActivity extends BaseFragmentActivity {
    FrameLayout frameLayout;

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        initView();
        // This must run after initView, because initView is what sets fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_activity, fragment).commit();
    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.common_activity);
        Bundle bul = new Bundle();
        bul.putString("isShowTitle", "True");
        String name = getIntent().getStringExtra("name");
        // A missing or empty "name" extra falls back to "我的", so the user-center branch is taken.
        if (TextUtils.isEmpty(name)) {
            name = "我的";
        }
        String id = getIntent().getStringExtra("id");
        if(name.equals("读报")){
            fragment = new IndexRead();
            fragment.setArguments(bul);
        }else if(name.equals("活动")){
            fragment=new ActiveActivity();
            fragment.setArguments(bul);
        }else if (name.equals("我的")) {
            fragment = new ActivityUserCenter();
            fragment.setArguments(bul);
        } else {
            // Any name other than the three fixed ones shows the title bar, uses that name as the
            // title and hands the "id" extra to the NewsActivity fragment.
            findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            fragment = new NewsActivity();
            initeTitle();
            setTitle(name);
            ((NewsActivity) fragment).setLanmuID(id);
            fragment.setArguments(bul);
        }

    }
}
