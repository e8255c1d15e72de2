/*
 * Holds a recommendation statistics event for one item inside a group. ContentBean describes the
 * item, and its GroupBean describes the enclosing group, so toJson produces content nested two
 * levels deep. Callers set the GroupBean into the ContentBean, the ContentBean into the event,
 * then call toJson, which rethrows any checked JSONException unchecked. Null string fields are
 * dropped from the output, but the int index fields are always written.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class RCMDGroupEvent {

    // 事件名称
    private String eventName;
    // 事件内容
    private ContentBean content;
    // 页面名称
    private String pageName;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setContent(ContentBean contentBean) {
        this.content = contentBean;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // 转换成json
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", this.eventName);
            json.put("pageName", this.pageName);
            ContentBean bean = this.content;
            // The ContentBean, and inside it the GroupBean, are serialized at this moment, so
            // setters called after toJson do not change the returned object.
            json.put("content", bean != null ? bean.toJson() : null);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the checked JSONException escape as itself.
        throw (T) thrown;
    }

    public static final class ContentBean {

        // 所在Group的实体对象
        private GroupBean group;
        // 实体名称
        private String name;
        // 子实体名称
        private String subName;
        // 所在位置（第几个）
        private int index;
        // 跳转类型
        private String targetType;
        // 广告位ID
        private String adUnit;
        // 跳转地址
        private String url;

        public final void setGroup(GroupBean group) {
            this.group = group;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSubName(String subName) {
            this.subName = subName;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public final void setAdUnit(String adUnit) {
            this.adUnit = adUnit;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            GroupBean groupBean = this.group;
            // A null group leaves out the "group" key. With group name "Hot", index 2 and rootId
            // "r1", this writes "group":{"name":"Hot","index":2,"rootId":"r1"}.
            jsonObject.put("group", groupBean != null ? groupBean.toJson() : null);
            jsonObject.put("name", this.name);
            jsonObject.put("subName", this.subName);
            // Always present; an item whose setIndex was never called reports 0.
            jsonObject.put("index", this.index);
            jsonObject.put("targetType", this.targetType);
            jsonObject.put("adUnit", this.adUnit);
            jsonObject.put("url", this.url);
            return jsonObject;
        }


    }

    public static final class GroupBean {

        // Group名称
        private String name;
        // 排序【第几组】
        private int index;
        // Root ID
        private String rootId;

        public final void setName(String name) {
            this.name = name;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setRootId(String rootId) {
            this.rootId = rootId;
        }

        /**
         * index is written as a JSON number even when unset, so a GroupBean with nothing set
         * serializes to {"index":0}.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", this.name);
            jsonObject.put("index", this.index);
            jsonObject.put("rootId", this.rootId);
            return jsonObject;
        }


    }
}
