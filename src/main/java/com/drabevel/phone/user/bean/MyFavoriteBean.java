/*
 * Models a page of the user's favorites: a numFound count kept as a string, a beforeAt long and a
 * list of ListBean items. Each item carries first-level, second-level and video-list ids and
 * titles, a video id and title, a source id, portrait and landscape posters, an info string, a
 * creation time, a score and two flags, isChoosed and isCanceled. On an item, only id, score and
 * the two flags have setters, so those are the values that can change once it is built.
 */
package com.drabevel.phone.user.bean;

import java.util.List;

//用户收藏信息
public class MyFavoriteBean {

    /**
     * numFound is a String here, so a caller that needs a number has to parse it.
     */
    private String numFound;
    private long beforeAt;
    private List<ListBean> list;

    public long getBeforeAt() {
        return beforeAt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNumFound() {
        return numFound;
    }

    @Override
    public String toString() {
        return "MyFavoriteBean{" +
                "numFound='" + numFound + '\'' +
                ", beforeAt=" + beforeAt +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        /**
         * 收藏数据信息说明
         * <li>id:主键
         * <li>createdAt：收藏日期
         * <li>isChoosed：是否选中
         * <li>secondListId:二级列表
         * <li>secondListTitle:二级列表标题
         * <li>videoListId:三级列表
         * <li>videoListTitle:三级列表标题
         * <li>videoId:视频id
         * <li>videoTitle:视频名称
         * <li>firstListId:一级列表id
         * <li>firstListTitle:一级列表标题/电影名称
         * <li>portraitPoster:竖比例封面
         * <li>landscapePoster:横比例封面
         */

        //主键
        private String id;
        private String firstListId;
        private String firstListTitle;
        private String secondListId;
        private String secondListTitle;
        private String videoListId;
        private String videoListTitle;
        private String videoId;
        private String videoTitle;
        private String sourceId;
        private String portraitPoster;
        private String landscapePoster;
        private String info;
        /**
         * createdAt is a plain long; this class sets no unit or format for it.
         */
        private long createdAt;
        /**
         * isChoosed and isCanceled start false on a new ListBean, since Java boolean fields
         * default to false, until setChoosed or setCanceled changes them.
         */
        private boolean isChoosed;
        private boolean isCanceled;

        /**
         * score is stored as a String and replaced through setScore; getScore returns it exactly
         * as given.
         */
        private String score;

        /**
         * setId overwrites the id string; nothing here checks it for null or uniqueness.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFirstListTitle() {
            return firstListTitle;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getLandscapePoster() {
            return landscapePoster;
        }

        public String getPortraitPoster() {
            return portraitPoster;
        }

        public String getScore() {
            return score;
        }

        public String getSecondListId() {
            return secondListId;
        }

        public String getSecondListTitle() {
            return secondListTitle;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoListId() {
            return videoListId;
        }

        public String getVideoListTitle() {
            return videoListTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public boolean isCanceled() {
            return isCanceled;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        /**
         * Prints every item field except isCanceled, so two items that differ only in that flag
         * print the same text.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", firstListId='" + firstListId + '\'' +
                    ", firstListTitle='" + firstListTitle + '\'' +
                    ", secondListId='" + secondListId + '\'' +
                    ", secondListTitle='" + secondListTitle + '\'' +
                    ", videoListId='" + videoListId + '\'' +
                    ", videoListTitle='" + videoListTitle + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", videoTitle='" + videoTitle + '\'' +
                    ", sourceId='" + sourceId + '\'' +
                    ", portraitPoster='" + portraitPoster + '\'' +
                    ", landscapePoster='" + landscapePoster + '\'' +
                    ", info='" + info + '\'' +
                    ", createdAt=" + createdAt +
                    ", isChoosed=" + isChoosed +
                    ", score='" + score + '\'' +
                    '}';
        }

        public String getFirstListId() {
            return firstListId;
        }

        /**
         * setChoosed and isChoosed are the read-write pair for the selection flag; no other method
         * in the class changes it.
         */
        public void setChoosed(boolean isChoosed) {
            this.isChoosed = isChoosed;
        }

        public void setCanceled(boolean canceled) {
            isCanceled = canceled;
        }

        public void setScore(String score) {

            this.score = score;
        }
    }
}
