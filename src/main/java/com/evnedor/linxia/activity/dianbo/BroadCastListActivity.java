/*
 * Shows a pull-to-refresh list of audio programs for the channel id passed in the Intent, and
 * plays a tapped item with one MediaPlayer. Pages arrive through a Messenger that wraps the
 * handler. Message 100 carries a page that either replaces the list after a pull down or is
 * appended after a pull up, chosen by the shared up flag. Other reply codes show a toast and hide
 * the loading view. Without a connection the list is filled from the local database instead. The
 * same handler also runs a one-second tick that copies the playback position to the seek bar and
 * moves to the next item near a track's end, while the adapter's static isStart flag carries the
 * play state.
 */
package com.evnedor.linxia.activity.dianbo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.WindowsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BroadCastListActivity extends BaseActivity implements
        View.OnClickListener {
    private ListView mListView;
    /**
     * Channel id from the Intent extra, used both as the request ID and as the VODCPID key for the
     * offline cache.
     */
    private String id;
    private Button btn_play;
    private LinearLayout ll_progress;
    private SeekBar seekBar;
    /**
     * Items shown by the adapter: a pull-down page replaces the whole list, a pull-up page is
     * appended to it, and its size becomes the dtop offset of the next pull-up request.
     */
    private List<VODChannelsContent> listdata;
    private VideoListAdapter adapter;
    private String url = "";
    /**
     * Auto-advance to the next item is enabled only once a row has been tapped.
     */
    private boolean isOnitemClick = false;
    private TextView tv_title;
    private PullToRefreshScrollView mPullRefreshScrollView;
    private MediaPlayer mMediaPlayer;

    /**
     * Pull down sets up to true so the next page replaces the list, and pull up sets it to false
     * so the page is appended; both update the header labels and the timestamp before requesting
     * data.
     */
    private OnRefreshListener2<ScrollView> mOnRefreshListener = new OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
            String lable = DateTool.getCurrentTime();
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lable);
            mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
                    "正在刷新");
            mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
            mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
                    "释放开始刷新");
            // Must be set before getData, which picks the URL from it, and before the reply
            // arrives, when the handler reads it again.
            up = true;
            if (!Assistant.IsContectInterNet(BroadCastListActivity.this, false)) {
                handler.sendEmptyMessage(404);
            }
            getData();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
            String lable = DateTool.getCurrentTime();
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lable);
            mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
                    "正在加载");
            mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
                    "上拉加载更多");
            mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
                    "释放开始加载");
            if (!Assistant.IsContectInterNet(BroadCastListActivity.this, false)) {
                handler.sendEmptyMessage(404);
            }
            up = false;
            getData();
        }
    };

    /**
     * Serves two roles on the main thread: message 0 is the playback tick, and codes 100, 404,
     * 555, 333 and 3333 report the list request. Whatever arrives, the seek bar is synced and the
     * tick rescheduled first, so any list reply also starts the tick loop.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // After onDestroy the player is null, so a message still queued stops the loop here
            // instead of touching a released player.
            if (mMediaPlayer == null) {
                return;
            }
            seekBar.setMax(mMediaPlayer.getDuration());
            seekBar.setProgress(mMediaPlayer.getCurrentPosition());
            // Removing before sending keeps a single pending tick, even when this runs for a
            // non-tick message.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
            // Example: for a 180000 ms track, a tick at position 179500 leaves a gap of 500,
            // inside the window, so index moves on; a gap of exactly 0, or of 1024 or more, does
            // not.
            int progress = seekBar.getProgress();
            // near the end of the current track: advance to the next item
            if (Math.abs(mMediaPlayer.getDuration() - progress) > 0
                    && Math.abs(mMediaPlayer.getDuration() - progress) < 1024
                    && mMediaPlayer.getDuration() != 0 && isOnitemClick == true) {
                index++;
                playNext();
            }
            switch (msg.what) {
                case 100:
                    mPullRefreshScrollView.onRefreshComplete();
                    if (up) {
                        // The page travels as element 0 of a parcelable array list under the key
                        // list; a pull-down page makes that list object the new listdata.
                        listdata = (List<VODChannelsContent>) msg.getData().getParcelableArrayList("list")
                                .get(0);
                        rela_anren.setVisibility(View.GONE);
                        adapter.setData(listdata, vODType);
                        adapter.notifyDataSetChanged();

                    } else {
                        // A pull-up page is appended, so earlier items keep the positions that
                        // index refers to.
                        List<VODChannelsContent> tempList = (List<VODChannelsContent>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        listdata.addAll(tempList);
                        rela_anren.setVisibility(View.GONE);
                        adapter.setData(listdata, vODType);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 404:
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(BroadCastListActivity.this, "无网络连接",
                            Toast.LENGTH_SHORT).show();
                    rela_anren.setVisibility(View.GONE);
                    break;
                // A timeout stops only the refresh animation and leaves the loading view as it is.
                case 555:
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(BroadCastListActivity.this, "连接超时",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 333:
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(BroadCastListActivity.this, "暂无更多数据",
                            Toast.LENGTH_SHORT).show();
                    rela_anren.setVisibility(View.GONE);
                    break;
                // Unlike the other replies, this one does not end the pull-to-refresh animation.
                case 3333:
                    rela_anren.setVisibility(View.GONE);
                    Toast.makeText(BroadCastListActivity.this, "数据异常",
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * True asks for a fresh first page that replaces the list; false asks for the page after the
     * items already loaded.
     */
    private boolean up = true;
    /**
     * Position of the item being played; the tick advances it and playNext checks it against the
     * list size.
     */
    private int index = 0;
    private String vODType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_broadcast_list);
        inite();

    }

    /**
     * Order matters here: the player must exist before the adapter is built, since the adapter is
     * handed it, and rela_anren must be found before startLoading adds the spinner to it.
     */
    private void inite() {
        WindowsUtils.getWindowSize(this);
        int width = WindowsUtils.width;
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String programName = "嘉善新闻";
        vODType = intent.getStringExtra("VODType");
        listdata = new ArrayList<VODChannelsContent>();
        // The literal is non-empty, so the title always comes from the ProgramName extra.
        if (!TextUtils.isEmpty(programName))
            programName = intent.getStringExtra("ProgramName");
        inieVideo();
        rela_anren = (ViewGroup) findViewById(R.id.rela_anren);
        tv_title = (TextView) findViewById(R.id.title_bar_center);
        mListView = (ListView) this.findViewById(R.id.lv_broadcast);
        ll_progress = (LinearLayout) this.findViewById(R.id.ll_progress);
        seekBar = (SeekBar) findViewById(R.id.progress_bar);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_play.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        adapter = new VideoListAdapter(getLayoutInflater(), btn_play,
                mMediaPlayer, width);
        adapter.setData(listdata, vODType);
        tv_title.setText(programName);
        mListView.setVisibility(View.VISIBLE);
        mListView.setAdapter(adapter);
        ImageView btn = (ImageView) findViewById(R.id.title_bar_back);
        btn.setOnClickListener(this);
        btn.setImageDrawable(getResources().getDrawable(
                R.drawable.dt_standard_index_nav_back));
        findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);

        // Offline, the cached rows for this channel fill the list and no request is made; online,
        // the spinner shows and the first page is requested.
        if (!Assistant.IsContectInterNet2(this)) {
            getCache(id);
        } else {
            startLoading();
            getData();
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // index and url follow the tapped row. updataUI runs before itemButton is used
                // because updataUI is what stores that row's button.
                index = position;
                isOnitemClick = true;
                url = listdata.get(position).ProgramContentUrl;
                ll_progress.setVisibility(View.VISIBLE);
                updataUI();
                // When something was already marked as playing, both the bottom button and the row
                // button switch to the play drawable and the list redraws.
                if (VideoListAdapter.isStart) {
                    btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
                    itemButton.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
                    adapter.notifyDataSetChanged();
                }
                playVoice();
            }
        });

        // The listener is attached after the first request. The reply is handled on this thread
        // only after inite returns, so mPullRefreshScrollView is set by then.
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
    }

    /**
     * Volume keys end up on the music stream, because the later setVolumeControlStream call
     * replaces the first. Playback begins only in onPrepared, after prepareAsync finishes, and
     * returning false from onError means errors are only logged here.
     */
    private void inieVideo() {
        try {
            mMediaPlayer = new MediaPlayer();
            this.setVolumeControlStream(AudioManager.STREAM_SYSTEM);
            mMediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mMediaPlayer.start();
                        }
                    });
            mMediaPlayer
                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what,
                                               int extra) {
                            Log.d("xf", what + "---" + extra);
                            return false;
                        }
                    });
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        } catch (Exception e) {
            Log.e("xf", "error: " + e.getMessage(), e);
        }
    }

    /**
     * Replaces the list with the stored rows whose VODCPID equals the channel id; an empty result
     * leaves an empty list.
     */
    private void getCache(String id) {
        List<VODChannelsContent> temp = this.getHelper().get_pograms()
                .queryForEq("VODCPID", id);
        if (listdata.size() > 0)
            listdata.clear();
        listdata.addAll(temp);
        adapter.setData(listdata, vODType);
        adapter.notifyDataSetChanged();
    }

    private View item;

    private AnimationDrawable animationDrawable;

    private ImageView reload;

    private ViewGroup rela_anren;

    /**
     * reset comes first so that a new data source can be set whatever state the player is in. Each
     * call replaces any pending progress message, so only one one-second loop runs.
     */
    private void playVoice() {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);// 音频链接
            // Preparation is asynchronous, and the prepared listener set in inieVideo starts
            // playback. Any exception is printed and the tick is still scheduled.
            mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Plays the item at index if there is one; once index passes the last item nothing is played
     * and the row marks stay as they were.
     */
    private void playNext() {
        if (index < listdata.size()) {
            try {
                url = listdata.get(index).ProgramContentUrl;
                playVoice();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            updataUI();
        }
    }

    /**
     * Button of the playing row, stored by updataUI; it stays null until a matching row has been
     * on screen.
     */
    private Button itemButton;

    /**
     * Marks the playing row among the rows on screen; child positions count from the first
     * visible row, and rows off screen are passed over.
     */
    private void updataUI() {
        // Example: with first visible position 3, item 5 maps to child 2, while item 1 gives child
        // -2, which returns null and is skipped.
        for (int i = 0; i < listdata.size(); i++) {
            View item = mListView.getChildAt(i - mListView.getFirstVisiblePosition());
            if (item == null) {
                continue;
            }
            if (index == i) {
                // Marking a row also sets the adapter's shared flag to playing.
                VideoListAdapter.isStart = true;
                itemButton = (Button) item.findViewById(R.id.btn_play);
                itemButton.setVisibility(View.VISIBLE);
                item.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
            } else {
                item.findViewById(R.id.btn_play).setVisibility(View.INVISIBLE);
                item.findViewById(R.id.tv_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates the reload layout, starts its round progress animation and adds it to rela_anren as
     * the loading view; each call inflates and adds a new view.
     */
    private void startLoading() {
        item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
        reload = (ImageView) item.findViewById(R.id.reload_btn);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, 17);
        item.setLayoutParams(params);

        reload.setImageResource(R.drawable.progress_round);

        animationDrawable = (AnimationDrawable) reload.getDrawable();
        animationDrawable.start();
        rela_anren.addView(item);
    }

    /**
     * Shows the spinner only while the list is empty and otherwise hides the loading area, then
     * builds the URL from up and sends it with a Messenger so the reply reaches handler. Without a
     * connection it queues message 404 and still sends the request.
     */
    private void getData() {
        if (!Assistant.IsContectInterNet2(this)) {
            handler.sendEmptyMessage(404);
        } else {
            if (listdata.size() == 0)
                startLoading();
            else {
                rela_anren.setVisibility(View.GONE);
            }
        }
        String url;
        if (up) {
            url = "http://api.example/Interface/VodAPI.ashx?action=GetDownConetent&ID="
                    + id + "&top=" + 10;
        } else {
            // Example: with 20 items loaded, the pull-up request asks for top=10 and dtop=20.
            int top = listdata.size();
            url = "http://api.example/Interface/VodAPI.ashx?action=GetUpContent&ID="
                    + id + "&top=" + 10 + "&dtop=" + top;
        }
        get_video_list(this, url, id, new Messenger(handler));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_play:
                // Pauses only when the shared flag says playing and the player really is playing;
                // when the flag is false it resumes with start and marks playing again.
                if (VideoListAdapter.isStart) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
                        itemButton.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
                        VideoListAdapter.isStart = false;

                    }
                } else {
                    btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
                    itemButton.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
                    mMediaPlayer.start();
                    VideoListAdapter.isStart = true;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Seeks only on drags made by the user, so the tick's own setProgress calls never seek; a
     * paused player is started first.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (fromUser && mMediaPlayer != null) {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
                mMediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
            itemButton.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
            VideoListAdapter.isStart = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
        if (mMediaPlayer != null) {

            mMediaPlayer.release();
            mMediaPlayer = null;

        }
    }

}
