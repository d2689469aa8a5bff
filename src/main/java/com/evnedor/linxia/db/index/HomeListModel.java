/*
 * Carries the home screen's data as seven lists: ResList, the program entries, the hot-review,
 * carousel and ActiveList resource lists, and two advertisement lists. Every list starts as an
 * empty ArrayList, so a getter returns a non-null list unless a setter stored null. Setters keep
 * the caller's list itself and getters hand back that same list, so changes made through either
 * side show in the model.
 */
package com.evnedor.linxia.db.index;

import com.evnedor.linxia.activity.dianbo.ProgramList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表数据
 */
public class HomeListModel {

    private List<CJIndexNewsListModel> ResList = new ArrayList<CJIndexNewsListModel>();

    /**
     * The field shares its name with its element type; in type positions ProgramList still
     * resolves to the imported class.
     */
    private List<ProgramList> ProgramList = new ArrayList<>();

    /**
     * 热点回顾
     */
    private List<CJIndexNewsListModel> ResHotList = new ArrayList<CJIndexNewsListModel>();


    /**
     * 轮播图片
     */
    private List<CJIndexNewsListModel> ResImagesList = new ArrayList<CJIndexNewsListModel>();

    private List<CJIndexNewsListModel> ActiveList = new ArrayList<>();

    /**
     * 广告
     */
    private List<IndexAD> IndexAD = new ArrayList<>();

    /**
     * A second advertisement list, kept apart from IndexAD even though both hold IndexAD items.
     */
    private List<IndexAD> IndexRecommendAD = new ArrayList<>();

    public List<CJIndexNewsListModel> getResHotList() {
        return ResHotList;
    }

    public void setResHotList(List<CJIndexNewsListModel> resHotList) {
        ResHotList = resHotList;
    }

    public List<CJIndexNewsListModel> getResImagesList() {
        return ResImagesList;
    }

    public void setResImagesList(List<CJIndexNewsListModel> resImagesList) {
        ResImagesList = resImagesList;
    }

    public List<CJIndexNewsListModel> getActiveList() {
        return ActiveList;
    }

    public void setActiveList(List<CJIndexNewsListModel> activeList) {
        ActiveList = activeList;
    }

    public List<ProgramList> getProgramList() {
        return ProgramList;
    }

    public void setProgramList(List<ProgramList> programList) {
        ProgramList = programList;
    }

    public List<CJIndexNewsListModel> getResList() {
        return ResList;
    }

    public void setResList(List<CJIndexNewsListModel> resList) {
        ResList = resList;
    }

    public List<IndexAD> getIndexAD() {
        return IndexAD;
    }

    public void setIndexAD(List<IndexAD> indexAD) {
        IndexAD = indexAD;
    }

    public List<IndexAD> getIndexRecommendAD() {
        return IndexRecommendAD;
    }

    public void setIndexRecommendAD(List<IndexAD> indexRecommendAD) {
        IndexRecommendAD = indexRecommendAD;
    }
}
