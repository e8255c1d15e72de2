/*
 * Read-only configuration holder: a rating-notice flag, a list of dialog notices each with its
 * buttons, and a map of live settings keyed by string. The nested beans are Serializable while the
 * outer class is not, so single notices or live entries can be serialised on their own.
 */
package com.drabevel.phone.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ConfigurationBean {
    private boolean isShowRatingNotice;
    private List<DialogNoticeBean> dialogNotice;
    private Map<String, LiveBean> live;

    /**
     * Returns the stored list itself, so a caller's changes are seen by every other holder; null
     * if never assigned.
     */
    public List<DialogNoticeBean> getDialogNotice() {
        return dialogNotice;
    }

    /**
     * Keys are plain strings; a missing key yields null from the map, not a default LiveBean.
     */
    public Map<String, LiveBean> getLive() {
        return live;
    }

    public boolean isShowRatingNotice() {
        return isShowRatingNotice;
    }

    public static class DialogNoticeBean implements Serializable {
        private int noticeId;
        private String title;
        private String content;
        private String noticeType;
        private boolean closable;
        private List<ButtonsBean> buttons;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public String getContent() {
            return content;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getTitle() {
            return title;
        }

        public boolean isClosable() {
            return closable;
        }

        public static class ButtonsBean implements Serializable{
            private String action;
            private String name;
            private String pageName;

            public String getAction() {
                return action;
            }

            public String getName() {
                return name;
            }

            public String getPageName() {
                return pageName;
            }
        }
    }

    public static class LiveBean implements Serializable {
        /**
         * A number of hours; 0 when never assigned.
         */
        private int dvrRetainHours;

        public int getDvrRetainHours() {
            return dvrRetainHours;
        }
    }
}
