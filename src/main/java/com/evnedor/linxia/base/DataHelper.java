/*
 * Defines the app's local SQLite database through ORMLite. It names the file, creates one table
 * per model class, and hands out a RuntimeExceptionDao for each table. SQLiteOpenHelper calls
 * onCreate for a new file, and calls onUpgrade when the stored schema version is below the 139
 * passed in the constructor. onUpgrade drops every table and reruns onCreate, so any upgrade
 * discards all stored rows. Each get_ method builds its DAO on its first call and keeps it in a
 * private field, and close() sets the DAO fields it lists back to null. clearDataBase deletes the
 * rows of the tables it names and keeps their schema.
 */
package com.evnedor.linxia.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evnedor.linxia.activity.dianbo.DianBoListModel;
import com.evnedor.linxia.activity.dianbo.ProgramList;
import com.evnedor.linxia.activity.dianbo.TuiJianProgram;
import com.evnedor.linxia.activity.dianbo.VODChannelsContent;
import com.evnedor.linxia.activity.dianbo.VODChannelsProgram;
import com.evnedor.linxia.activity.livevideo.LiveChannelModel;
import com.evnedor.linxia.activity.livevideo.LiveProgramListModel;
import com.evnedor.linxia.activity.newspapers.NewsPageBean;
import com.evnedor.linxia.activity.offline.DownLoadFileModel;
import com.evnedor.linxia.activity.tvyaoyaole.ScoreExchange;
import com.evnedor.linxia.activity.video.UpLoadDown;
import com.evnedor.linxia.activity.video.UploadDetilDb;
import com.evnedor.linxia.activity.zhibo.ModelZhiboDetail;
import com.evnedor.linxia.activity.zhibo.ModelZhiboList;
import com.evnedor.linxia.ad.ADModel;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.db.GoodPointModel;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.db.active.ActiveModel;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.db.biaoliao.RevelationClass;
import com.evnedor.linxia.db.goods.GoodsAreaListModel;
import com.evnedor.linxia.db.goods.GoodsIndexListModel;
import com.evnedor.linxia.db.goods.GoodsListModel;
import com.evnedor.linxia.db.goods.GoodsTypeModel;
import com.evnedor.linxia.db.goods.RegisterUserContacts;
import com.evnedor.linxia.db.index.CJIndexNewsListModel;
import com.evnedor.linxia.db.index.IndexAD;
import com.evnedor.linxia.db.index.IndexNewsListModel;
import com.evnedor.linxia.db.index.StartPageModel;
import com.evnedor.linxia.db.news.Collects;
import com.evnedor.linxia.db.news.Goup;
import com.evnedor.linxia.db.news.GoupItem;
import com.evnedor.linxia.db.news.MoreChannelModel;
import com.evnedor.linxia.db.news.MySubscribeList;
import com.evnedor.linxia.db.news.NewsADModel;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.NewsCommentModel;
import com.evnedor.linxia.db.news.NewsDetailModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.NewsPhotoModel;
import com.evnedor.linxia.db.news.NewsPinglun;
import com.evnedor.linxia.db.news.RelatedNewsModel;
import com.evnedor.linxia.db.news.UserAndChannelMTM;
import com.evnedor.linxia.db.news.UserCenterModel;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.reporter.JournalistInfoModel;
import com.evnedor.linxia.db.startpage.OpenPicModel;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.db.subscribe.JournalistInfoAndArticleList;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.db.subscribe.UserAndChannelMTMContents;
import com.evnedor.linxia.db.userscore.UserScoreList;
import com.evnedor.linxia.db.video.CZVideoChannelModel;
import com.evnedor.linxia.db.video.CZVideoMoreChannelModel;
import com.evnedor.linxia.db.video.CZVideoUserChannelModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.db.video.MediaInfo;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.db.video.VideoMoreChannelModel;
import com.evnedor.linxia.db.video.VideoSearchHostoryModel;
import com.evnedor.linxia.db.video.VideoUserChannelModel;
import com.evnedor.linxia.db.wenzheng.AreaModel;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.db.wenzheng.PoliticsADIndexModel;
import com.evnedor.linxia.db.wenzheng.PoliticsAreaModel;
import com.evnedor.linxia.db.wenzheng.PoliticsInfoModel;
import com.evnedor.linxia.db.wenzheng.PoliticsNewsModel;
import com.evnedor.linxia.db.wenzheng.ProvinceAreaModel;
import com.evnedor.linxia.db.wenzheng.WenZhengModel;
import com.evnedor.linxia.index.IndexListModel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库定义
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "evnedor.db";

    /**
     * Each RuntimeExceptionDao field below caches one table's DAO. It holds null until its get_
     * method first runs, which is why a field with no initializer behaves the same as one set to
     * null. The second type argument is the key type that callers pass to id lookups such as
     * queryForId.
     */
    private RuntimeExceptionDao<GoodsListModel, String> goodsList;

    // the helper itself is opened with version 139 (see constructor)
    public final static int DATABASE_VERSION = 93;
    // 资讯
    // 首页
    private RuntimeExceptionDao<IndexNewsListModel, String> index_news_list = null;
    /**
     * Channel and parent channel tables are created in onCreate, dropped in onUpgrade and emptied
     * by clearDataBase, so a clear leaves both tables empty until new rows are written.
     */
    private RuntimeExceptionDao<ChannelModel, String> channel_list = null;
    private RuntimeExceptionDao<ParentChannelModel, String> parentChannel_list = null;

    /**
     * These four news tables use Integer keys, unlike most DAOs here. Callers must therefore pass
     * an Integer to id lookups on new_comment, new_ad and new_pinglun.
     */
    private RuntimeExceptionDao<NewsCommentModel, Integer> new_comment = null;
    private RuntimeExceptionDao<NewsChannelModel, String> new_channe = null;
    private RuntimeExceptionDao<NewsADModel, Integer> new_ad = null;
    private RuntimeExceptionDao<NewsDetailModel, String> new_detail = null;
    private RuntimeExceptionDao<NewsListModel, String> new_list_mode = null;
    private RuntimeExceptionDao<NewsPhotoModel, String> new_photo = null;
    private RuntimeExceptionDao<NewsPinglun, Integer> new_pinglun = null;
    /**
     * UserInfoModel is created and dropped with the rest but is not named in clearDataBase, so its
     * rows outlive a clear and are lost only when an upgrade drops the table.
     */
    private RuntimeExceptionDao<UserInfoModel, String> user_mode = null;
    /**
     * Collects is keyed by Integer, while the separate UserCollects table held in collects below
     * is keyed by String. The two are distinct tables with distinct DAOs.
     */
    private RuntimeExceptionDao<Collects, Integer> user_collects = null;
    private RuntimeExceptionDao<UserChannelModel, String> user_channe = null;
    private RuntimeExceptionDao<MoreChannelModel, String> more_channe = null;
    private RuntimeExceptionDao<UserCenterModel, String> user_center = null;

    //视频相关表
    // 频道
    private RuntimeExceptionDao<MediaChanne, String> video_channe = null;
    /**
     * video_list and video_info serve MediaList and MediaInfo. video_channe, declared just above,
     * serves MediaChanne, the same model class that MediaChannel_list further down is declared
     * for.
     */
    private RuntimeExceptionDao<MediaList, String> video_list = null;
    private RuntimeExceptionDao<MediaInfo, String> video_info = null;

    /**
     * StartPageModel is created and dropped, but clearDataBase does not empty it, so start page
     * rows stay after a clear.
     */
    private RuntimeExceptionDao<StartPageModel, String> startPage = null;

    /**
     * The three CZVideo channel tables are created, dropped and cleared together. close() also
     * resets all three fields.
     */
    private RuntimeExceptionDao<CZVideoChannelModel, String> czvideo_channel = null;
    private RuntimeExceptionDao<CZVideoUserChannelModel, String> czvideo_userchannel = null;
    private RuntimeExceptionDao<CZVideoMoreChannelModel, String> czvideo_morechannel = null;


    /**
     * Keyed by String, unlike the Integer-keyed Collects table cached in user_collects.
     */
    private RuntimeExceptionDao<UserCollects, String> collects = null;
    private RuntimeExceptionDao<VideoUserChannelModel, String> video_user_channe = null;
    private RuntimeExceptionDao<VideoMoreChannelModel, String> video_more_channe = null;
    private RuntimeExceptionDao<IndexListModel, String> index_list_mode = null;
    private RuntimeExceptionDao<DigPai, String> digPai = null;

    /**
     * BaoliaoModel and RevelationClass are both emptied by clearDataBase and rebuilt by onUpgrade.
     */
    private RuntimeExceptionDao<BaoliaoModel, String> baoliao_info = null;
    private RuntimeExceptionDao<RevelationClass, String> revelationClass = null;
    private RuntimeExceptionDao<ADModel, String> ad_list = null;
    private RuntimeExceptionDao<OpenPicModel, String> openpic_list = null;

    private RuntimeExceptionDao<VideoSearchHostoryModel, String> videosearchHostory = null;
    private RuntimeExceptionDao<ActiveModel, String> active_list = null;

    private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion = null;

    /**
     * The field shares its name with the model class. GoodPointModel.class still names the class
     * wherever it appears, because a class literal can only take a type, while a bare
     * GoodPointModel in an expression means this field.
     */
    private RuntimeExceptionDao<GoodPointModel, String> GoodPointModel = null;
    private RuntimeExceptionDao<NewsPageBean, String> newspage_list = null;
    private RuntimeExceptionDao<JournalistInfoModel, String> journa_list = null;
    private RuntimeExceptionDao<CJIndexNewsListModel, String> cj_index_news_list = null;
    private RuntimeExceptionDao<ModelZhiboList, String> zhibo_list = null;
    private RuntimeExceptionDao<ModelZhiboDetail, String> zhibo_detail_list = null;

    private RuntimeExceptionDao<RelatedNewsModel, String> related_news_list = null;

    /**
     * UpLoadDown and UploadDetilDb are created and dropped with every other table. clearDataBase
     * does not name them, so their rows survive a clear.
     */
    private RuntimeExceptionDao<UpLoadDown, String> upload_list;
    private RuntimeExceptionDao<UploadDetilDb, String> uploaddetai_list;

    /**
     * The four subscription DAOs cover MySubscribeList, UserAndChannelMTM,
     * UserAndChannelMTMContents and JournalistInfoAndArticleList. clearDataBase empties all four
     * tables.
     */
    private RuntimeExceptionDao<MySubscribeList, String> my_subscribe = null;
    private RuntimeExceptionDao<UserAndChannelMTM, String> other_subscribe = null;
    private RuntimeExceptionDao<UserAndChannelMTMContents, String> my_sub_news = null;
    private RuntimeExceptionDao<JournalistInfoAndArticleList, String> my_sub_rep_news = null;

    //问政
    private RuntimeExceptionDao<WenZhengModel, String> wenzheng_list = null;
    private RuntimeExceptionDao<AreaModel, String> area_list = null;
    private RuntimeExceptionDao<ProvinceAreaModel, String> province_area_list = null;
    private RuntimeExceptionDao<MyWenzhengModel, String> my_wengzheng_list = null;

    // 点播
    private RuntimeExceptionDao<DianBoListModel, String> all_dianbo_list = null;
    /**
     * VODChannelsProgram and TuiJianProgram tables are made in onCreate and dropped in onUpgrade,
     * but clearDataBase does not touch them.
     */
    private RuntimeExceptionDao<VODChannelsProgram, String> program_list = null;
    private RuntimeExceptionDao<TuiJianProgram, String> tuijian_programs = null;
    /**
     * DownLoadFileModel rows stay after clearDataBase and are lost only when onUpgrade drops the
     * table.
     */
    private RuntimeExceptionDao<DownLoadFileModel, String> fileDao = null;


    /**
     * Goup and GoupItem tables are created, cleared and dropped side by side. get_AllGroupsList
     * and get_AllChildList serve them.
     */
    private RuntimeExceptionDao<Goup, String> groupList = null;
    private RuntimeExceptionDao<GoupItem, String> childList = null;

    /**
     * Holds the ScoreExchange DAO, which get_prize_list returns.
     */
    private RuntimeExceptionDao<ScoreExchange, String> scorExceptionDao = null;

    private RuntimeExceptionDao<VODChannelsContent, String> programs = null;

    /**
     * GiftBean is used as a table model without an import here, so it resolves from this package.
     */
    private RuntimeExceptionDao<GiftBean, String> giftList = null;

    private RuntimeExceptionDao<SubcribeModel, String> sub = null;
    private RuntimeExceptionDao<UserScoreList, String> userScore = null;
    private RuntimeExceptionDao<IndexModel, String> indexModel = null;

    // 广播相关
    private RuntimeExceptionDao<MediaChanne, String> MediaChannel_list = null;

    /**
     * The goods DAOs are reached through get_goods_type, get_goods_useraddress,
     * get_goods_area_list and get_goods_indexlist. All of their tables are emptied by
     * clearDataBase.
     */
    private RuntimeExceptionDao<GoodsTypeModel, String> goods_type;
    private RuntimeExceptionDao<RegisterUserContacts, String> goods_user_add;
    private RuntimeExceptionDao<GoodsAreaListModel, String> goods_area_list;
    private RuntimeExceptionDao<GoodsIndexListModel, String> goods_index_list;

    /**
     * LiveChannelModel and LiveProgramListModel tables are created and dropped with the rest but
     * are not emptied by clearDataBase.
     */
    private RuntimeExceptionDao<LiveChannelModel, String> liveChannels;
    private RuntimeExceptionDao<LiveProgramListModel, String> livePrograms;

    // 经评
    private RuntimeExceptionDao<ProgramList, String> jingpin = null;
    // 政务
    private RuntimeExceptionDao<PoliticsAreaModel, String> politicsArea = null;
    /**
     * The four politics tables are created, dropped and cleared together.
     */
    private RuntimeExceptionDao<PoliticsADIndexModel, String> politicsADIndex = null;
    private RuntimeExceptionDao<PoliticsInfoModel, String> politicsInfo = null;
    private RuntimeExceptionDao<PoliticsNewsModel, String> politicsNews = null;
    private RuntimeExceptionDao<IndexAD, String> indexAD = null;


    /**
     * Releases the connection source first, then drops the cached DAOs it lists, so a later get_
     * call asks the helper for a DAO again instead of returning one bound to the closed
     * connection.
     */
    @Override
    public void close() {
        // super.close() must run before the nulling so that the ORMLite connection is shut while
        // the fields still point at their DAOs. The order keeps any DAO that is still in use tied
        // to the source being closed.
        super.close();
        // After this block, the listed fields are null again. The next call to their getter goes
        // through getRuntimeExceptionDao, just as the first call did.
        MediaChannel_list = null;
        indexModel = null;
        userScore = null;
        jingpin = null;
        index_news_list = null;
        channel_list = null;
        parentChannel_list = null;

        new_comment = null;
        new_channe = null;
        new_ad = null;
        new_detail = null;
        new_list_mode = null;
        new_photo = null;
        new_pinglun = null;
        user_mode = null;
        user_collects = null;
        user_channe = null;
        more_channe = null;
        user_center = null;
        startPage = null;

        video_channe = null;
        video_list = null;
        video_info = null;
        collects = null;
        video_user_channe = null;
        video_more_channe = null;
        index_list_mode = null;
        digPai = null;
        baoliao_info = null;
        revelationClass = null;
        ad_list = null;
        openpic_list = null;
        videosearchHostory = null;
        active_list = null;
        UpdateVersion = null;
        GoodPointModel = null;
        newspage_list = null;
        journa_list = null;
        cj_index_news_list = null;

        zhibo_list = null;
        zhibo_detail_list = null;
        related_news_list = null;

        my_subscribe = null;
        other_subscribe = null;
        my_sub_news = null;
        my_sub_rep_news = null;
        wenzheng_list = null;
        area_list = null;
        province_area_list = null;
        my_wengzheng_list = null;

        all_dianbo_list = null;
        program_list = null;
        tuijian_programs = null;

        groupList = null;
        childList = null;
        programs = null;

        giftList = null;
        scorExceptionDao = null;

        sub = null;

        politicsArea = null;
        politicsADIndex = null;
        politicsInfo = null;
        politicsNews = null;
        indexAD = null;

        czvideo_channel = null;
        czvideo_userchannel = null;
        czvideo_morechannel = null;
    }

    /**
     * Deletes every row from each table listed and leaves the tables and their columns in place.
     * No version change or onCreate is involved. Tables not listed keep their rows, such as
     * UserInfoModel, StartPageModel, the upload tables, the live tables and the VOD program and
     * download tables.
     */
    public void clearDataBase() {
        // One try covers every call. If clearTable throws for one table, the tables listed after
        // it keep their rows and the method returns normally.
        try {
            // TableUtils.clearTable removes rows only; the schema made in onCreate stays as it is,
            // so no DAO needs rebuilding after this method.
            TableUtils.clearTable(getConnectionSource(), CZVideoChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), CZVideoMoreChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), CZVideoUserChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), PoliticsAreaModel.class);
            TableUtils.clearTable(getConnectionSource(), PoliticsNewsModel.class);
            TableUtils.clearTable(getConnectionSource(), PoliticsADIndexModel.class);
            TableUtils.clearTable(getConnectionSource(), PoliticsInfoModel.class);
            // ProgramList is the model that the jingpin DAO serves. Emptying it here makes
            // get_jingpin_pograms return a DAO over an empty table until new rows arrive.
            TableUtils.clearTable(getConnectionSource(), ProgramList.class);
            TableUtils.clearTable(getConnectionSource(), ChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), ParentChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsADModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsCommentModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsDetailModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsListModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsPhotoModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsPinglun.class);
            // Both collect tables are emptied: Collects here and UserCollects a few lines below.
            TableUtils.clearTable(getConnectionSource(), Collects.class);
            TableUtils.clearTable(getConnectionSource(), UserChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), MoreChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), UserCenterModel.class);
            // MediaChanne, MediaList and MediaInfo are cleared together, so channel, list and
            // media info rows go at the same time.
            TableUtils.clearTable(getConnectionSource(), MediaChanne.class);
            TableUtils.clearTable(getConnectionSource(), MediaList.class);
            TableUtils.clearTable(getConnectionSource(), MediaInfo.class);
            TableUtils.clearTable(getConnectionSource(), UserCollects.class);
            TableUtils.clearTable(getConnectionSource(), VideoUserChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), VideoMoreChannelModel.class);
            TableUtils.clearTable(getConnectionSource(), DigPai.class);
            TableUtils.clearTable(getConnectionSource(), IndexListModel.class);
            TableUtils.clearTable(getConnectionSource(), BaoliaoModel.class);
            TableUtils.clearTable(getConnectionSource(), RevelationClass.class);
            TableUtils.clearTable(getConnectionSource(), ADModel.class);
            TableUtils.clearTable(getConnectionSource(), OpenPicModel.class);
            TableUtils.clearTable(getConnectionSource(), VideoSearchHostoryModel.class);
            TableUtils.clearTable(getConnectionSource(), ActiveModel.class);
            TableUtils.clearTable(getConnectionSource(), UpdateVersionModel.class);
            // A class literal, so GoodPointModel here is the model class and not the field of the
            // same name.
            TableUtils.clearTable(getConnectionSource(), GoodPointModel.class);
            TableUtils.clearTable(getConnectionSource(), NewsPageBean.class);
            TableUtils.clearTable(getConnectionSource(), IndexNewsListModel.class);
            TableUtils.clearTable(getConnectionSource(), JournalistInfoModel.class);
            TableUtils.clearTable(getConnectionSource(), ModelZhiboList.class);
            TableUtils.clearTable(getConnectionSource(), ModelZhiboDetail.class);
            TableUtils.clearTable(getConnectionSource(), CJIndexNewsListModel.class);
            TableUtils.clearTable(getConnectionSource(), UserAndChannelMTM.class);
            TableUtils.clearTable(getConnectionSource(), MySubscribeList.class);
            TableUtils.clearTable(getConnectionSource(), RelatedNewsModel.class);
            TableUtils.clearTable(getConnectionSource(), UserAndChannelMTMContents.class);
            TableUtils.clearTable(getConnectionSource(), JournalistInfoAndArticleList.class);
            TableUtils.clearTable(getConnectionSource(), WenZhengModel.class);
            TableUtils.clearTable(getConnectionSource(), AreaModel.class);
            TableUtils.clearTable(getConnectionSource(), ProvinceAreaModel.class);
            TableUtils.clearTable(getConnectionSource(), MyWenzhengModel.class);
            TableUtils.clearTable(getConnectionSource(), Goup.class);
            TableUtils.clearTable(getConnectionSource(), GoupItem.class);
            // GiftBean and ScoreExchange rows are both emptied, so the gift and prize lists start
            // empty after a clear.
            TableUtils.clearTable(getConnectionSource(), GiftBean.class);
            TableUtils.clearTable(getConnectionSource(), ScoreExchange.class);
            TableUtils.clearTable(getConnectionSource(), SubcribeModel.class);
            TableUtils.clearTable(getConnectionSource(), UserScoreList.class);
            TableUtils.clearTable(getConnectionSource(), IndexModel.class);
            TableUtils.clearTable(getConnectionSource(), GoodsTypeModel.class);
            TableUtils.clearTable(getConnectionSource(), RegisterUserContacts.class);
            TableUtils.clearTable(getConnectionSource(), GoodsListModel.class);
            TableUtils.clearTable(getConnectionSource(), GoodsAreaListModel.class);
            TableUtils.clearTable(getConnectionSource(), GoodsIndexListModel.class);
            TableUtils.clearTable(getConnectionSource(), IndexAD.class);
            // This is the last table cleared, so it is skipped whenever any earlier clearTable
            // call throws.
            TableUtils.clearTable(getConnectionSource(), VODChannelsContent.class);


        } catch (java.sql.SQLException e) {
            // The failure is only printed, not rethrown. Callers get no signal that some tables
            // still hold rows.
            e.printStackTrace();
        }
    }

    /**
     * Only a Context is needed. ORMLite opens the file named by DATABASE_NAME through this helper,
     * and the null argument leaves the cursor factory at the platform default.
     */
    public DataHelper(Context context) {
        // The schema version passed is 139, not DATABASE_VERSION. For example, a database stored
        // at version 138 sees 138 < 139 on open, so SQLiteOpenHelper calls onUpgrade(138, 139),
        // which wipes and rebuilds every table. A new file gets onCreate instead.
        super(context, DATABASE_NAME, null, 139);
    }

    /**
     * This is where the creation of tables and the initial population of the
     * tables should happen.
     *
     * @see OrmLiteSqliteOpenHelper#onCreate(SQLiteDatabase, ConnectionSource)
     */
    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        // onCreate runs only when the file has no schema yet, or when onUpgrade calls it after
        // dropping every table. createTable issues a plain CREATE TABLE, so each table must be
        // missing at this point.
        try {
            // Every model class that gets a DAO below needs a createTable call here. A get_ method
            // for a table missing from this list returns a DAO whose queries fail with a runtime
            // exception.
            TableUtils.createTable(connectionSource, CZVideoChannelModel.class);
            TableUtils.createTable(connectionSource, CZVideoMoreChannelModel.class);
            TableUtils.createTable(connectionSource, CZVideoUserChannelModel.class);
            TableUtils.createTable(connectionSource, PoliticsAreaModel.class);
            TableUtils.createTable(connectionSource, PoliticsNewsModel.class);
            TableUtils.createTable(connectionSource, StartPageModel.class);
            TableUtils.createTable(connectionSource, PoliticsADIndexModel.class);
            TableUtils.createTable(connectionSource, PoliticsInfoModel.class);
            TableUtils.createTable(connectionSource, ProgramList.class);
            TableUtils.createTable(connectionSource, ChannelModel.class);
            TableUtils.createTable(connectionSource, ParentChannelModel.class);
            TableUtils.createTable(connectionSource, NewsADModel.class);
            TableUtils.createTable(connectionSource, NewsCommentModel.class);
            TableUtils.createTable(connectionSource, NewsChannelModel.class);
            TableUtils.createTable(connectionSource, NewsDetailModel.class);
            TableUtils.createTable(connectionSource, NewsListModel.class);
            TableUtils.createTable(connectionSource, NewsPhotoModel.class);
            TableUtils.createTable(connectionSource, NewsPinglun.class);
            // UserInfoModel is created here but is not part of clearDataBase, so its table is
            // emptied only by being dropped during an upgrade.
            TableUtils.createTable(connectionSource, UserInfoModel.class);
            TableUtils.createTable(connectionSource, Collects.class);
            TableUtils.createTable(connectionSource, UserChannelModel.class);
            TableUtils.createTable(connectionSource, MoreChannelModel.class);
            TableUtils.createTable(connectionSource, UserCenterModel.class);
            TableUtils.createTable(connectionSource, MediaChanne.class);
            TableUtils.createTable(connectionSource, MediaList.class);
            TableUtils.createTable(connectionSource, MediaInfo.class);
            TableUtils.createTable(connectionSource, UserCollects.class);
            // Both upload tables are made here and dropped in onUpgrade, which keeps the two lists
            // in step.
            TableUtils.createTable(connectionSource, UpLoadDown.class);
            TableUtils.createTable(connectionSource, UploadDetilDb.class);
            TableUtils.createTable(connectionSource, VideoUserChannelModel.class);
            TableUtils.createTable(connectionSource, VideoMoreChannelModel.class);
            TableUtils.createTable(connectionSource, DigPai.class);
            TableUtils.createTable(connectionSource, IndexListModel.class);
            TableUtils.createTable(connectionSource, BaoliaoModel.class);
            TableUtils.createTable(connectionSource, RevelationClass.class);
            TableUtils.createTable(connectionSource, ADModel.class);
            TableUtils.createTable(connectionSource, OpenPicModel.class);
            TableUtils.createTable(connectionSource, VideoSearchHostoryModel.class);
            TableUtils.createTable(connectionSource, ActiveModel.class);
            TableUtils.createTable(connectionSource, UpdateVersionModel.class);
            TableUtils.createTable(connectionSource, GoodPointModel.class);
            TableUtils.createTable(connectionSource, NewsPageBean.class);
            TableUtils.createTable(connectionSource, IndexNewsListModel.class);
            TableUtils.createTable(connectionSource, JournalistInfoModel.class);
            TableUtils.createTable(connectionSource, ModelZhiboList.class);
            TableUtils.createTable(connectionSource, ModelZhiboDetail.class);
            TableUtils.createTable(connectionSource, CJIndexNewsListModel.class);
            TableUtils.createTable(connectionSource, UserAndChannelMTM.class);
            TableUtils.createTable(connectionSource, MySubscribeList.class);
            TableUtils.createTable(connectionSource, RelatedNewsModel.class);
            TableUtils.createTable(connectionSource, UserAndChannelMTMContents.class);
            TableUtils.createTable(connectionSource, JournalistInfoAndArticleList.class);
            TableUtils.createTable(connectionSource, WenZhengModel.class);
            TableUtils.createTable(connectionSource, AreaModel.class);
            TableUtils.createTable(connectionSource, ProvinceAreaModel.class);
            TableUtils.createTable(connectionSource, MyWenzhengModel.class);

            TableUtils.createTable(connectionSource, Goup.class);
            TableUtils.createTable(connectionSource, GoupItem.class);
            // GiftBean and ScoreExchange tables back get_all_gift and get_prize_list.
            TableUtils.createTable(connectionSource, GiftBean.class);
            TableUtils.createTable(connectionSource, ScoreExchange.class);
            TableUtils.createTable(connectionSource, SubcribeModel.class);
            TableUtils.createTable(connectionSource, UserScoreList.class);
            TableUtils.createTable(connectionSource, IndexModel.class);

            TableUtils.createTable(connectionSource, GoodsTypeModel.class);
            TableUtils.createTable(connectionSource, RegisterUserContacts.class);
            TableUtils.createTable(connectionSource, GoodsListModel.class);

            TableUtils.createTable(connectionSource, GoodsAreaListModel.class);
            TableUtils.createTable(connectionSource, GoodsIndexListModel.class);

            TableUtils.createTable(connectionSource, IndexAD.class);
            // VODChannelsContent backs get_pograms. It is also emptied by clearDataBase and
            // dropped on upgrade.
            TableUtils.createTable(connectionSource, VODChannelsContent.class);
            // The VOD channel, program and recommendation caches and the offline download list are
            // read by their screens, so they are created here too (clearDataBase does not list them).
            TableUtils.createTable(connectionSource, DianBoListModel.class);
            // These tables follow the same create-and-drop pairing as the rest. onUpgrade drops
            // each of them, so the onCreate call there can recreate them without a clash.
            TableUtils.createTable(connectionSource, VODChannelsProgram.class);
            TableUtils.createTable(connectionSource, TuiJianProgram.class);
            TableUtils.createTable(connectionSource, DownLoadFileModel.class);
            // The live channel and program tables are created last, and onUpgrade drops them last
            // as well.
            TableUtils.createTable(connectionSource, LiveChannelModel.class);
            TableUtils.createTable(connectionSource, LiveProgramListModel.class);
        } catch (final SQLException e) {
            // Any SQLException from createTable is logged with the helper's class name as tag and
            // then rethrown unchecked. Opening the database fails, and the tables created before
            // the error do not make the database usable.
            Log.e(DataHelper.class.getName(), "数据库创建失败", e);
            // Wrapping in RuntimeException lets the failure escape onCreate, whose signature
            // allows no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops all tables and creates them again. Called whenever the database
     * version passed to the constructor is raised.
     *
     * @see OrmLiteSqliteOpenHelper#onUpgrade(SQLiteDatabase, ConnectionSource,
     * int, int)
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource,
                          final int oldVersion, final int newVersion) {
        // oldVersion and newVersion are not read. Every upgrade, from any stored version, takes
        // the same path: drop all tables and rerun onCreate. All cached and user rows are lost,
        // including those that clearDataBase would keep.
        try {
            // The true argument tells dropTable to ignore errors, so a table that an older schema
            // never had does not stop the upgrade. The drop order differs from the create order,
            // and no step here depends on it.
            TableUtils.dropTable(connectionSource, CZVideoChannelModel.class, true);
            TableUtils.dropTable(connectionSource, StartPageModel.class, true);
            TableUtils.dropTable(connectionSource, CZVideoMoreChannelModel.class, true);
            TableUtils.dropTable(connectionSource, CZVideoUserChannelModel.class, true);
            TableUtils.dropTable(connectionSource, PoliticsAreaModel.class, true);
            TableUtils.dropTable(connectionSource, PoliticsNewsModel.class, true);
            TableUtils.dropTable(connectionSource, PoliticsADIndexModel.class, true);
            TableUtils.dropTable(connectionSource, PoliticsInfoModel.class, true);
            TableUtils.dropTable(connectionSource, ChannelModel.class, true);
            TableUtils.dropTable(connectionSource, ParentChannelModel.class, true);
            TableUtils.dropTable(connectionSource, NewsADModel.class, true);
            TableUtils.dropTable(connectionSource, NewsCommentModel.class, true);
            TableUtils.dropTable(connectionSource, NewsChannelModel.class, true);
            TableUtils.dropTable(connectionSource, NewsDetailModel.class, true);
            TableUtils.dropTable(connectionSource, NewsListModel.class, true);
            TableUtils.dropTable(connectionSource, NewsPhotoModel.class, true);
            TableUtils.dropTable(connectionSource, NewsPinglun.class, true);
            TableUtils.dropTable(connectionSource, UserInfoModel.class, true);
            TableUtils.dropTable(connectionSource, Collects.class, true);
            TableUtils.dropTable(connectionSource, UserScoreList.class, true);
            TableUtils.dropTable(connectionSource, UserChannelModel.class, true);
            TableUtils.dropTable(connectionSource, MoreChannelModel.class, true);
            TableUtils.dropTable(connectionSource, UserCenterModel.class, true);
            TableUtils.dropTable(connectionSource, MediaChanne.class, true);
            TableUtils.dropTable(connectionSource, MediaList.class, true);
            TableUtils.dropTable(connectionSource, MediaInfo.class, true);
            TableUtils.dropTable(connectionSource, UserCollects.class, true);
            TableUtils.dropTable(connectionSource, VideoUserChannelModel.class, true);
            TableUtils.dropTable(connectionSource, VideoMoreChannelModel.class, true);
            TableUtils.dropTable(connectionSource, DigPai.class, true);
            TableUtils.dropTable(connectionSource, IndexListModel.class, true);
            TableUtils.dropTable(connectionSource, BaoliaoModel.class, true);
            TableUtils.dropTable(connectionSource, RevelationClass.class, true);
            TableUtils.dropTable(connectionSource, ADModel.class, true);
            TableUtils.dropTable(connectionSource, OpenPicModel.class, true);
            TableUtils.dropTable(connectionSource, VideoSearchHostoryModel.class, true);
            TableUtils.dropTable(connectionSource, ActiveModel.class, true);
            TableUtils.dropTable(connectionSource, UpdateVersionModel.class, true);
            TableUtils.dropTable(connectionSource, GoodPointModel.class, true);
            TableUtils.dropTable(connectionSource, NewsPageBean.class, true);
            TableUtils.dropTable(connectionSource, IndexNewsListModel.class, true);
            TableUtils.dropTable(connectionSource, JournalistInfoModel.class, true);
            TableUtils.dropTable(connectionSource, ModelZhiboList.class, true);
            TableUtils.dropTable(connectionSource, ModelZhiboDetail.class, true);
            TableUtils.dropTable(connectionSource, CJIndexNewsListModel.class, true);

            // The upload tables are dropped here so that onCreate can recreate them. Without a
            // drop, the plain createTable in onCreate would find the table already there.
            TableUtils.dropTable(connectionSource, UpLoadDown.class, true);
            TableUtils.dropTable(connectionSource, UploadDetilDb.class, true);
            TableUtils.dropTable(connectionSource, UserAndChannelMTM.class, true);
            TableUtils.dropTable(connectionSource, MySubscribeList.class, true);

            TableUtils.dropTable(connectionSource, RelatedNewsModel.class, true);
            TableUtils.dropTable(connectionSource, UserAndChannelMTMContents.class, true);
            TableUtils.dropTable(connectionSource, JournalistInfoAndArticleList.class, true);
            TableUtils.dropTable(connectionSource, WenZhengModel.class, true);
            TableUtils.dropTable(connectionSource, AreaModel.class, true);
            TableUtils.dropTable(connectionSource, ProvinceAreaModel.class, true);
            TableUtils.dropTable(connectionSource, MyWenzhengModel.class, true);

            TableUtils.dropTable(connectionSource, Goup.class, true);
            TableUtils.dropTable(connectionSource, GoupItem.class, true);
            TableUtils.dropTable(connectionSource, ProgramList.class, true);
            TableUtils.dropTable(connectionSource, GiftBean.class, true);
            TableUtils.dropTable(connectionSource, ScoreExchange.class, true);
            TableUtils.dropTable(connectionSource, SubcribeModel.class, true);
            TableUtils.dropTable(connectionSource, IndexModel.class, true);
            TableUtils.dropTable(connectionSource, GoodsTypeModel.class, true);
            TableUtils.dropTable(connectionSource, RegisterUserContacts.class, true);
            TableUtils.dropTable(connectionSource, GoodsListModel.class, true);
            TableUtils.dropTable(connectionSource, GoodsAreaListModel.class, true);
            TableUtils.dropTable(connectionSource, GoodsIndexListModel.class, true);
            // Each class created in onCreate has a matching drop in this method. Adding a table
            // needs a line both here and in onCreate, or the upgrade will stop on the createTable
            // for a table that was never dropped.
            TableUtils.dropTable(connectionSource, VODChannelsContent.class, true);

            TableUtils.dropTable(connectionSource, IndexAD.class, true);
            TableUtils.dropTable(connectionSource, DianBoListModel.class, true);
            TableUtils.dropTable(connectionSource, VODChannelsProgram.class, true);
            TableUtils.dropTable(connectionSource, TuiJianProgram.class, true);
            TableUtils.dropTable(connectionSource, DownLoadFileModel.class, true);
            TableUtils.dropTable(connectionSource, LiveChannelModel.class, true);
            TableUtils.dropTable(connectionSource, LiveProgramListModel.class, true);
            // Recreates every table on the same connection source. Any SQLException it wraps
            // arrives here as a RuntimeException and is caught by the handler below.
            onCreate(database, connectionSource);
        } catch (final Exception e) {
            // Catches Exception, not only SQLException, so the RuntimeException thrown by onCreate
            // is logged again with the upgrade message before being wrapped once more.
            Log.e(DataHelper.class.getName(), "数据库更新失败", e);
            // Rethrown unchecked, which makes the database open fail instead of leaving half the
            // tables dropped and the rest present.
            throw new RuntimeException(e);
        }
    }



    /**
     * Built lazily: the first call asks the helper for the NewsPageBean DAO, and later calls
     * return the same object until close() nulls the field. The check is not synchronized, so two
     * threads racing on the first call may each run the lookup.
     */
    public  RuntimeExceptionDao<NewsPageBean, String> get_newspagelist(){
        if(newspage_list == null){
            newspage_list = getRuntimeExceptionDao(NewsPageBean.class);
        }
        return  newspage_list;
    }

    /**
     * Serves the Goup table. Each call after the first returns the cached DAO, and clearDataBase
     * empties the table without touching this field.
     */
    public  RuntimeExceptionDao<Goup, String> get_AllGroupsList(){
        if(groupList == null){
            groupList = getRuntimeExceptionDao(Goup.class);
        }
        return  groupList;

    }

    /**
     * Serves the GoupItem table, which is cleared and dropped together with Goup.
     */
    public  RuntimeExceptionDao<GoupItem, String> get_AllChildList(){
        if(childList == null){
            childList = getRuntimeExceptionDao(GoupItem.class);
        }
        return  childList;

    }
    /**
     * Backs the ProgramList table. Its rows are removed by clearDataBase and by every upgrade.
     */
    public RuntimeExceptionDao<ProgramList, String> get_jingpin_pograms() {
        if (jingpin == null) {
            jingpin = getRuntimeExceptionDao(ProgramList.class);
        }
        return jingpin;
    }

    /**
     * StartPageModel rows are kept by clearDataBase, so this DAO can still read them after a
     * clear. Only an upgrade drops them.
     */
    public RuntimeExceptionDao<StartPageModel, String> get_startPage() {
        if(startPage == null){
            startPage = getRuntimeExceptionDao(StartPageModel.class);
        }
        return startPage;
    }

    /**
     * All three CZVideo getters follow the same lazy pattern, and close() resets each of their
     * fields.
     */
    public RuntimeExceptionDao<CZVideoChannelModel, String> get_czvideo_channel(){
        if(czvideo_channel == null){
            czvideo_channel = getRuntimeExceptionDao(CZVideoChannelModel.class);
        }
        return  czvideo_channel;
    }

    /**
     * Serves CZVideoUserChannelModel, which is cleared with the other two CZVideo tables.
     */
    public RuntimeExceptionDao<CZVideoUserChannelModel, String> get_czvideo_userchannel(){
        if(czvideo_userchannel == null){
            czvideo_userchannel = getRuntimeExceptionDao(CZVideoUserChannelModel.class);
        }
        return  czvideo_userchannel;
    }

    /**
     * Serves CZVideoMoreChannelModel. Its field is reset by close() along with the other CZVideo
     * fields.
     */
    public RuntimeExceptionDao<CZVideoMoreChannelModel, String> get_czvideo_morechannel(){
        if(czvideo_morechannel == null){
            czvideo_morechannel = getRuntimeExceptionDao(CZVideoMoreChannelModel.class);
        }
        return  czvideo_morechannel;
    }

    /**
     * Assigns to the field named GoodPointModel. The argument is still the class literal, since
     * .class only follows a type name.
     */
    public RuntimeExceptionDao<GoodPointModel, String> get_GoodPointModel(){
        if(GoodPointModel == null){
            GoodPointModel = getRuntimeExceptionDao(GoodPointModel.class);
        }
        return  GoodPointModel;
    }

    /**
     * Returns the UpdateVersionModel DAO. That table is emptied by clearDataBase and rebuilt on
     * upgrade.
     */
    public RuntimeExceptionDao<UpdateVersionModel, String> get_UpdateVersion(){
        if(UpdateVersion == null){
            UpdateVersion = getRuntimeExceptionDao(UpdateVersionModel.class);
        }
        return  UpdateVersion;
    }

    /**
     * The search history table is named in clearDataBase, so a clear removes every stored search
     * entry.
     */
    public RuntimeExceptionDao<VideoSearchHostoryModel, String> get_videoSearchHistory() {
        if(videosearchHostory == null){
            videosearchHostory = getRuntimeExceptionDao(VideoSearchHostoryModel.class);
        }
        return videosearchHostory;
    }

    /**
     * Backs BaoliaoModel. Like other RuntimeExceptionDao methods, its calls throw unchecked
     * exceptions in place of SQLException, so callers need no try block.
     */
    public RuntimeExceptionDao<BaoliaoModel, String> get_baoliao_model() {
        if(baoliao_info == null){
            baoliao_info = getRuntimeExceptionDao(BaoliaoModel.class);
        }
        return baoliao_info;
    }

    /**
     * Returns the DigPai DAO, which is keyed by String.
     */
    public RuntimeExceptionDao<DigPai, String> get_digPai() {
        if(digPai == null){
            digPai = getRuntimeExceptionDao(DigPai.class);
        }
        return digPai;
    }

    /**
     * Keyed by String, so ids passed here differ in type from those of get_user_collects, which
     * uses Integer.
     */
    public RuntimeExceptionDao<UserCollects, String> get_collects() {
        if(collects == null){
            collects = getRuntimeExceptionDao(UserCollects.class);
        }
        return collects;
    }

    //获取媒体信息
    public RuntimeExceptionDao<MediaInfo, String> get_video_info() {
        if(video_info == null){
            video_info = getRuntimeExceptionDao(MediaInfo.class);
        }
        return video_info;
    }

    //点播列表
    public RuntimeExceptionDao<MediaList, String> get_video_list() {
        if (video_list == null) {
            video_list = getRuntimeExceptionDao(MediaList.class);
        }
        return video_list;
    }

    /**
     * Serves the MediaChanne table. Both this DAO and any other DAO built for MediaChanne read and
     * write the same table.
     */
    public RuntimeExceptionDao<MediaChanne, String> get_video_channe() {
        if (video_channe == null) {
            video_channe = getRuntimeExceptionDao(MediaChanne.class);
        }

        return video_channe;
    }

    /**
     * VideoUserChannelModel and VideoMoreChannelModel are cleared and dropped as a pair.
     */
    public RuntimeExceptionDao<VideoUserChannelModel, String> get_video_user_channe() {
        if (video_user_channe == null) {
            video_user_channe = getRuntimeExceptionDao(VideoUserChannelModel.class);
        }

        return video_user_channe;
    }

    /**
     * Serves VideoMoreChannelModel and is reset by close() like its user channel counterpart.
     */
    public RuntimeExceptionDao<VideoMoreChannelModel, String> get_video_more_channe() {
        if (video_more_channe == null) {
            video_more_channe = getRuntimeExceptionDao(VideoMoreChannelModel.class);
        }
        return video_more_channe;
    }

    /**
     * Backs UserCenterModel, which is emptied by clearDataBase.
     */
    public RuntimeExceptionDao<UserCenterModel, String> get_user_center() {
        if (user_center == null) {
            user_center = getRuntimeExceptionDao(UserCenterModel.class);
        }
        return user_center;
    }

    /**
     * Backs UserChannelModel, which is cleared together with MoreChannelModel.
     */
    public RuntimeExceptionDao<UserChannelModel, String> get_user_channe() {
        if (user_channe == null) {
            user_channe = getRuntimeExceptionDao(UserChannelModel.class);
        }
        return user_channe;
    }

    /**
     * Backs MoreChannelModel. The field is nulled in close(), so the next call rebuilds the DAO.
     */
    public RuntimeExceptionDao<MoreChannelModel, String> get_more_channe() {
        if (more_channe == null) {
            more_channe = getRuntimeExceptionDao(MoreChannelModel.class);
        }
        return more_channe;
    }

    /**
     * Integer-keyed. Ids passed to queryForId or deleteById here must be Integers, not Strings.
     */
    public RuntimeExceptionDao<Collects, Integer> get_user_collects() {
        if (user_collects == null) {
            user_collects = getRuntimeExceptionDao(Collects.class);
        }

        return user_collects;
    }

    /**
     * UserInfoModel survives clearDataBase, so this DAO still finds the stored rows after a clear.
     * They disappear only when onUpgrade drops the table.
     */
    public RuntimeExceptionDao<UserInfoModel, String> get_user_mode() {
        if (user_mode == null) {
            user_mode = getRuntimeExceptionDao(UserInfoModel.class);
        }

        return user_mode;
    }

    /**
     * Returns the NewsPhotoModel DAO. Its table is cleared and dropped with the other news tables.
     */
    public RuntimeExceptionDao<NewsPhotoModel, String> get_new_photo() {
        if (new_photo == null) {
            new_photo = getRuntimeExceptionDao(NewsPhotoModel.class);
        }

        return new_photo;
    }

    /**
     * Serves NewsListModel through the field new_list_mode.
     */
    public RuntimeExceptionDao<NewsListModel, String> get_list_mode() {
        if (new_list_mode == null) {
            new_list_mode = getRuntimeExceptionDao(NewsListModel.class);

        }
        return new_list_mode;
    }

    /**
     * Serves NewsDetailModel, keyed by String.
     */
    public RuntimeExceptionDao<NewsDetailModel, String> get_new_detail() {
        if (new_detail == null) {
            new_detail = getRuntimeExceptionDao(NewsDetailModel.class);
        }
        return new_detail;
    }

    /**
     * Integer-keyed, like the comment and pinglun DAOs.
     */
    public RuntimeExceptionDao<NewsADModel, Integer> get_new_ad() {
        if (new_ad == null) {
            new_ad = getRuntimeExceptionDao(NewsADModel.class);
        }
        return new_ad;
    }

    /**
     * Backs NewsChannelModel, keyed by String.
     */
    public RuntimeExceptionDao<NewsChannelModel, String> get_new_channe() {
        if (new_channe == null) {
            new_channe = getRuntimeExceptionDao(NewsChannelModel.class);
        }
        return new_channe;
    }

    /**
     * Backs NewsCommentModel with Integer ids.
     */
    public RuntimeExceptionDao<NewsCommentModel, Integer> get_new_comment_dao() {
        if (new_comment == null) {
            new_comment = getRuntimeExceptionDao(NewsCommentModel.class);
        }
        return new_comment;
    }


    /**
     * Backs NewsPinglun with Integer ids.
     */
    public RuntimeExceptionDao<NewsPinglun, Integer> get_new_pinglun() {
        if (new_pinglun == null) {
            new_pinglun = getRuntimeExceptionDao(NewsPinglun.class);
        }
        return new_pinglun;
    }

    /**
     * Returns the IndexListModel DAO, which is emptied by clearDataBase.
     */
    public RuntimeExceptionDao<IndexListModel, String> get_index_list_mode() {
        if (index_list_mode == null) {
            index_list_mode = getRuntimeExceptionDao(IndexListModel.class);

        }
        return index_list_mode;
    }

    /**
     * Backs ADModel. Its rows go with every clear and upgrade.
     */
    public RuntimeExceptionDao<ADModel, String> get_ad_list() {
        if (ad_list == null) {
            ad_list = getRuntimeExceptionDao(ADModel.class);
        }
        return ad_list;
    }

    /**
     * Backs OpenPicModel. clearDataBase removes its rows, unlike the StartPageModel rows.
     */
    public RuntimeExceptionDao<OpenPicModel, String> get_openpic_list() {
        if (openpic_list == null) {
            openpic_list = getRuntimeExceptionDao(OpenPicModel.class);
        }
        return openpic_list;
    }

    /**
     * Backs ActiveModel, which is cleared and dropped with the rest.
     */
    public RuntimeExceptionDao<ActiveModel, String> get_active_list() {
        if (active_list == null) {
            active_list = getRuntimeExceptionDao(ActiveModel.class);
        }
        return active_list;
    }


    /**
     * Backs ParentChannelModel, whose field is reset on close().
     */
    public RuntimeExceptionDao<ParentChannelModel, String> get_parentchannel_list() {
        if (parentChannel_list == null) {
            parentChannel_list = getRuntimeExceptionDao(ParentChannelModel.class);
        }
        return parentChannel_list;
    }

    /**
     * Backs ChannelModel. Both channel tables are cleared in the same clearDataBase run.
     */
    public RuntimeExceptionDao<ChannelModel, String> get_channel_list() {
        if (channel_list == null) {
            channel_list = getRuntimeExceptionDao(ChannelModel.class);
        }
        return channel_list;
    }

    /**
     * Backs IndexNewsListModel, whose field is the first news field close() resets.
     */
    public RuntimeExceptionDao<IndexNewsListModel, String> get_index_news_list() {
        if (index_news_list == null) {
            index_news_list = getRuntimeExceptionDao(IndexNewsListModel.class);
        }
        return index_news_list;
    }


    /**
     * Backs JournalistInfoModel.
     */
    public RuntimeExceptionDao<JournalistInfoModel, String> get_journa_list() {
        if (journa_list == null) {
            journa_list = getRuntimeExceptionDao(JournalistInfoModel.class);
        }
        return journa_list;
    }

    /**
     * Backs CJIndexNewsListModel, keyed by String.
     */
    public RuntimeExceptionDao<CJIndexNewsListModel, String> get_cj_index_news_list() {
        if (cj_index_news_list == null) {
            cj_index_news_list = getRuntimeExceptionDao(CJIndexNewsListModel.class);
        }
        return cj_index_news_list;
    }

    /**
     * Backs ModelZhiboList, cleared and dropped together with ModelZhiboDetail.
     */
    public RuntimeExceptionDao<ModelZhiboList, String> get_zhibo_list() {
        if(zhibo_list == null){
            zhibo_list = getRuntimeExceptionDao(ModelZhiboList.class);
        }
        return  zhibo_list;
    }

    /**
     * Backs ModelZhiboDetail.
     */
    public RuntimeExceptionDao<ModelZhiboDetail, String> get_zhibo_detail_list() {
        if(zhibo_detail_list == null){
            zhibo_detail_list = getRuntimeExceptionDao(ModelZhiboDetail.class);
        }
        return  zhibo_detail_list;
    }


    //我的订阅模块所用到的几张表

    public RuntimeExceptionDao<MySubscribeList, String> get_my_subscribe() {
        // Backs MySubscribeList. All four subscription tables are emptied in the same clear.
        if(my_subscribe == null){
            my_subscribe = getRuntimeExceptionDao(MySubscribeList.class);
        }
        return  my_subscribe;
    }
    /**
     * The field named other_subscribe holds the UserAndChannelMTM DAO.
     */
    public RuntimeExceptionDao<UserAndChannelMTM, String> get_other_subscribe() {
        if(other_subscribe == null){
            other_subscribe = getRuntimeExceptionDao(UserAndChannelMTM.class);
        }
        return  other_subscribe;
    }

    /**
     * Backs RelatedNewsModel.
     */
    public RuntimeExceptionDao<RelatedNewsModel, String> get_related_news_list(){
        if(related_news_list == null){
            related_news_list = getRuntimeExceptionDao(RelatedNewsModel.class);
        }
        return  related_news_list;
    }

    /**
     * The field named my_sub_news holds the UserAndChannelMTMContents DAO.
     */
    public RuntimeExceptionDao<UserAndChannelMTMContents, String> get_my_sub_news(){
        if(my_sub_news == null){
            my_sub_news = getRuntimeExceptionDao(UserAndChannelMTMContents.class);
        }
        return  my_sub_news;
    }

    /**
     * The field named my_sub_rep_news holds the JournalistInfoAndArticleList DAO.
     */
    public RuntimeExceptionDao<JournalistInfoAndArticleList, String> get_my_sub_rep_news(){
        if(my_sub_rep_news == null){
            my_sub_rep_news = getRuntimeExceptionDao(JournalistInfoAndArticleList.class);
        }
        return  my_sub_rep_news;
    }

    /**
     * Backs WenZhengModel.
     */
    public RuntimeExceptionDao<WenZhengModel, String> get_wenzheng_list(){
        if(wenzheng_list == null){
            wenzheng_list = getRuntimeExceptionDao(WenZhengModel.class);
        }
        return  wenzheng_list;
    }

    /**
     * The four politics getters follow the same lazy pattern, and close() nulls each of their
     * fields.
     */
    public RuntimeExceptionDao<PoliticsADIndexModel, String> get_politics_ad() {
        if (politicsADIndex == null) {
            politicsADIndex = getRuntimeExceptionDao(PoliticsADIndexModel.class);
        }
        return politicsADIndex;
    }
    /**
     * Backs PoliticsAreaModel.
     */
    public RuntimeExceptionDao<PoliticsAreaModel, String> get_politics_area() {
        if (politicsArea == null) {
            politicsArea = getRuntimeExceptionDao(PoliticsAreaModel.class);
        }
        return politicsArea;
    }

    /**
     * Backs PoliticsNewsModel.
     */
    public RuntimeExceptionDao<PoliticsNewsModel, String> get_politics_news() {
        if (politicsNews == null) {
            politicsNews = getRuntimeExceptionDao(PoliticsNewsModel.class);
        }
        return politicsNews;
    }

    /**
     * Backs PoliticsInfoModel.
     */
    public RuntimeExceptionDao<PoliticsInfoModel, String> get_politics_info() {
        if (politicsInfo == null) {
            politicsInfo = getRuntimeExceptionDao(PoliticsInfoModel.class);

        }
        return politicsInfo;
    }
    /**
     * Backs AreaModel, cleared along with ProvinceAreaModel.
     */
    public RuntimeExceptionDao<AreaModel, String> get_area_list(){
        if(area_list == null){
            area_list = getRuntimeExceptionDao(AreaModel.class);
        }
        return  area_list;
    }


    /**
     * Backs ProvinceAreaModel.
     */
    public RuntimeExceptionDao<ProvinceAreaModel, String> get_province_area_list() {
        if (province_area_list == null) {
            province_area_list = getRuntimeExceptionDao(ProvinceAreaModel.class);
        }
        return province_area_list;
    }

    /**
     * Backs MyWenzhengModel through the field my_wengzheng_list.
     */
    public RuntimeExceptionDao<MyWenzhengModel, String> get_my_wengzheng() {
        if(my_wengzheng_list == null){
            my_wengzheng_list = getRuntimeExceptionDao(MyWenzhengModel.class);
        }
        return  my_wengzheng_list;
    }

    /**
     * Returns the GoodsTypeModel DAO. Its rows go in every clear.
     */
    public RuntimeExceptionDao<GoodsTypeModel, String> get_goods_type() {
        if(goods_type == null){
            goods_type = getRuntimeExceptionDao(GoodsTypeModel.class);
        }
        return  goods_type;
    }


    /**
     * The field named goods_user_add holds the RegisterUserContacts DAO.
     */
    public RuntimeExceptionDao<RegisterUserContacts, String> get_goods_useraddress() {
        if(goods_user_add == null){
            goods_user_add = getRuntimeExceptionDao(RegisterUserContacts.class);
        }
        return  goods_user_add;
    }

    /**
     * Backs GoodsListModel, whose field is declared at the top of the class.
     */
    public RuntimeExceptionDao<GoodsListModel, String> get_goodslist() {
        if(goodsList == null){
            goodsList = getRuntimeExceptionDao(GoodsListModel.class);
        }
        return  goodsList;
    }

    /**
     * Backs GoodsAreaListModel.
     */
    public RuntimeExceptionDao<GoodsAreaListModel, String> get_goods_area_list() {
        if(goods_area_list == null){
            goods_area_list = getRuntimeExceptionDao(GoodsAreaListModel.class);
        }
        return  goods_area_list;
    }

    /**
     * Backs GoodsIndexListModel.
     */
    public RuntimeExceptionDao<GoodsIndexListModel, String> get_goods_indexlist() {
        if(goods_index_list == null){
            goods_index_list = getRuntimeExceptionDao(GoodsIndexListModel.class);
        }
        return  goods_index_list;
    }

    /**
     * Backs GiftBean. The table is emptied by clearDataBase and rebuilt on upgrade.
     */
    public RuntimeExceptionDao<GiftBean, String> get_all_gift() {
        if(giftList == null){
            giftList = getRuntimeExceptionDao(GiftBean.class);
        }
        return  giftList;
    }

    /**
     * DianBoListModel is created and dropped with the other tables but is not listed in
     * clearDataBase, so cached channels survive a clear.
     */
    public RuntimeExceptionDao<DianBoListModel, String> get_all_dianbo_list(){
        // The cached DAO stays valid across clearDataBase, because clearing removes rows but not
        // tables.
        if(all_dianbo_list == null){
            all_dianbo_list = getRuntimeExceptionDao(DianBoListModel.class);
        }
        return  all_dianbo_list;
    }

    /**
     * VODChannelsProgram is created and dropped with the other tables but is not listed in
     * clearDataBase.
     */
    public RuntimeExceptionDao<VODChannelsProgram, String> get_program(){
        // Built on first call and reused after that, like every getter here.
        if(program_list == null){
            program_list = getRuntimeExceptionDao(VODChannelsProgram.class);
        }
        return  program_list;
    }
    /**
     * TuiJianProgram is created and dropped with the other tables but is not listed in
     * clearDataBase.
     */
    public RuntimeExceptionDao<TuiJianProgram, String> get_tuijian_program(){
        // Returns the same DAO on every call until close() resets tuijian_programs.
        if(tuijian_programs == null){
            tuijian_programs = getRuntimeExceptionDao(TuiJianProgram.class);
        }
        return  tuijian_programs;
    }

    /**
     * DownLoadFileModel is created and dropped with the other tables but is not listed in
     * clearDataBase, so the download list survives a clear.
     */
    public RuntimeExceptionDao<DownLoadFileModel, String> get_file_list(){
        // The field is fileDao, unlike the naming of the other fields. The lazy lookup is the
        // same.
        if(fileDao == null){
            fileDao = getRuntimeExceptionDao(DownLoadFileModel.class);
        }
        return  fileDao;
    }

    /**
     * Returns the ScoreExchange DAO held in scorExceptionDao. Its rows are removed by
     * clearDataBase.
     */
    public RuntimeExceptionDao<ScoreExchange, String> get_prize_list(){
        if(scorExceptionDao == null){
            scorExceptionDao = getRuntimeExceptionDao(ScoreExchange.class);
        }
        return scorExceptionDao;
    }

    /**
     * Backs SubcribeModel.
     */
    public RuntimeExceptionDao<SubcribeModel, String> get_sub(){
        if(sub == null){
            sub = getRuntimeExceptionDao(SubcribeModel.class);
        }
        return sub;
    }

    /**
     * Backs UserScoreList. That table is emptied by clearDataBase and dropped on upgrade.
     */
    public RuntimeExceptionDao<UserScoreList, String> get_userScore() {
        if(userScore == null){
            userScore = getRuntimeExceptionDao(UserScoreList.class);
        }
        return  userScore;
    }

    /**
     * Backs IndexModel.
     */
    public RuntimeExceptionDao<IndexModel, String> get_index_model() {
        if(indexModel == null){
            indexModel = getRuntimeExceptionDao(IndexModel.class);
        }
        return  indexModel;
    }

    //点播首页广告
    public RuntimeExceptionDao<IndexAD, String> get_indexAd() {
        if(indexAD == null){
            indexAD = getRuntimeExceptionDao(IndexAD.class);
        }
        return  indexAD;
    }

    /**
     * Returns the VODChannelsContent DAO held in the field named programs. That table is emptied
     * by clearDataBase, unlike VODChannelsProgram behind get_program.
     */
    public RuntimeExceptionDao<VODChannelsContent, String> get_pograms() {
        if(programs == null){
            programs = getRuntimeExceptionDao(VODChannelsContent.class);
        }
        return programs;
    }

    /**
     * Backs LiveChannelModel. Live channel rows are kept by clearDataBase and dropped only on
     * upgrade.
     */
    public RuntimeExceptionDao<LiveChannelModel, String> get_liveChannels() {
        if (liveChannels == null) {
            liveChannels = getRuntimeExceptionDao(LiveChannelModel.class);
        }
        return liveChannels;
    }

    /**
     * Backs LiveProgramListModel, which, like the live channel table, is absent from
     * clearDataBase.
     */
    public RuntimeExceptionDao<LiveProgramListModel, String> get_livePrograms() {
        if (livePrograms == null) {
            livePrograms = getRuntimeExceptionDao(LiveProgramListModel.class);
        }
        return livePrograms;
    }

    /**
     * Backs RevelationClass, cleared and dropped together with BaoliaoModel.
     */
    public RuntimeExceptionDao<RevelationClass, String> get_revelationClass() {
        if (revelationClass == null) {
            revelationClass = getRuntimeExceptionDao(RevelationClass.class);
        }
        return revelationClass;
    }


    /**
     * Backs UploadDetilDb. Those rows are kept by clearDataBase.
     */
    public RuntimeExceptionDao<UploadDetilDb, String> get_uploaddetai_list() {
        if (uploaddetai_list == null) {
            uploaddetai_list = getRuntimeExceptionDao(UploadDetilDb.class);
        }
        return uploaddetai_list;
    }

    /**
     * Backs UpLoadDown. As with the detail table, only an upgrade removes its rows.
     */
    public RuntimeExceptionDao<UpLoadDown, String> get_upload_list() {
        if (upload_list == null) {
            upload_list = getRuntimeExceptionDao(UpLoadDown.class);
        }
        return upload_list;
    }

}// class DataHelper
