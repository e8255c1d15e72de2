/*
 * Bundles three WatchItemBean lists, for episodes, series and root, which are set only in the
 * constructor and read back through plain getters.
 */
package com.drabevel.lib_ucenter.bean;

import java.util.List;

public final class WatchNormalBean {

   private List<WatchItemBean> mEpisodeList;
   private List<WatchItemBean> mSeriesList;
   private List<WatchItemBean> mRootList;

   /**
    * The lists are stored without copying or null checks, so the caller and this bean share them,
    * and a null argument comes back as null.
    */
   public WatchNormalBean(List<WatchItemBean> episodeList, List<WatchItemBean> seriesList, List<WatchItemBean> rootList){
     mEpisodeList = episodeList;
     mSeriesList = seriesList;
     mRootList = rootList;
   }

   public List<WatchItemBean> getEpisodeList(){
     return mEpisodeList;
   }

   public List<WatchItemBean> getSeriesList(){
     return mSeriesList;
   }

   public List<WatchItemBean> getRootList(){
     return mRootList;
   }

}
