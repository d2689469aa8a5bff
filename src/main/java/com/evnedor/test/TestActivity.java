/*
 * Shows a test screen that binds two header image views and a test button from its layout.
 * Clicking the button builds ShareSDK share parameters and sends them to the QZone platform, with
 * results reported through short toasts. A nested Item class pairs an entry kind with a text
 * label.
 */
package com.evnedor.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.evnedor.linxia.R;
import com.evnedor.widget.BaseButton;
import com.evnedor.widget.BaseImageView;

import java.util.HashMap;

public class TestActivity extends Activity {
    View view;

    private int mDatasetUpdateCount;

    private boolean isShadowVisible = true;
    private boolean hasHeaderAndFooter;
    private boolean isFastScroll;
    private boolean addPadding;
    private BaseImageView imgCommonHeadLeft;
    private BaseImageView imgCommonHeadRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null
        // and the listener calls fail.
        setContentView(R.layout.activity_test);
        // The casts assume these ids are BaseImageView widgets in the layout; any other widget
        // type throws ClassCastException here.
        imgCommonHeadLeft = (BaseImageView) findViewById(R.id.imgCommonHeadLeft);
        imgCommonHeadRight = (BaseImageView) findViewById(R.id.imgCommonHeadRight);
        imgCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imgCommonHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Test button: shares sample content to QZone
        BaseButton btn_test = (BaseButton) findViewById(R.id.btn_testQQQ);
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ShareParams is built on every click, so each share carries only the fields
                // set in this block.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("\u6d4b\u8bd5\u5206\u4eab\u7684\u6807\u9898");
                sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
                sp.setText("\u6d4b\u8bd5\u5206\u4eab\u7684\u6587\u672c");
                sp.setImageUrl("https://www.baidu.com/img/bd_logo1.png");
                sp.setSite("\u53d1\u5e03\u5206\u4eab\u7684\u7f51\u7ad9\u540d\u79f0");
                sp.setSiteUrl("\u53d1\u5e03\u5206\u4eab\u7f51\u7ad9\u7684\u5730\u5740");

                // The platform is looked up by its name constant, and the listener is attached
                // before share so the result callbacks reach this activity.
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        // Each callback reports through a short toast tied to this activity's
                        // context.
                        Toast.makeText(TestActivity.this, "\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        Toast.makeText(TestActivity.this, "\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        Toast.makeText(TestActivity.this, "\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }
                });
                // share returns nothing; its outcome arrives later through one of the listener
                // callbacks above.
                qzone.share(sp);
            }
        });
    }

    /**
     * Holds a list entry whose type is ITEM or SECTION; type and text are fixed at construction,
     * while the two position fields stay writable.
     */
    static class Item {
        public static final int ITEM = 0, SECTION = 1;
        public final int type;
        public final String text;
        public int sectionPosition;
        public int listPosition;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            // Anything that renders an Item through toString shows only its label text.
            return text;
        }
    }
}
