/*
 * Models remote deep-link configuration split into a recommended list and an other list.
 * toDeepLinkItem turns each item into a DeepLinkItem, copying the scheme, icon path, optional tag,
 * package, class, extras, id and sync flag, and keeps a back-reference to the item. A Guide holds
 * GuideSteps whose data_value, once filled in, applyGuide substitutes into the DeepLinkItem's
 * scheme by text replacement.
 */
package com.obdarex.appmanager.netrequest.models;

import android.text.TextUtils;

import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.manager.default_pinyin.TagBean;
import com.obdarex.appmanager.t9.tag.TagInfo;

import java.io.Serializable;
import java.util.List;

import app.log.CollectionUtils;

/**
 * 深度链接远程配置
 *
 */
public class DeepLinkStoreBean implements Serializable {

    public List<DeepLinkStoreItemBean> recommend_list;
    public List<DeepLinkStoreItemBean> other_list;

    public static class DeepLinkStoreItemBean implements Serializable {
        public int id; // 配置id
        public String uri; // scheme
        public String icon; // 图标
        public String name; // 名字
        public String pkg; // pkgName
        public String cls; // clsName
        public String action; // action
        public List<DeepLinkItem.ExtraData> extras; // 跳转参数
        public boolean need_sync; // 是否需要同步
        public Guide guide;
        public TagBean tag;

        public boolean hasGuide() {
            return guide != null;
        }

        public DeepLinkItem toDeepLinkItem() {
            DeepLinkItem deepLinkItem = new DeepLinkItem();
            deepLinkItem.setScheme(uri);
            Icon icon1 = new Icon();
            icon1.setRemotePath(this.icon);
            deepLinkItem.setIcon(icon1);
            // The remote tag is converted, forced to TYPE_CUSTOM, then appended to the item's
            // existing tag list.
            if (tag != null) {
                TagInfo tagInfo = tag.toTagInfo();
                tagInfo.type = TagInfo.TYPE_CUSTOM;
                deepLinkItem.getTags().add(tagInfo);
            }

            // Package and class are set only when non-empty, so a blank remote value leaves the
            // DeepLinkItem's own value untouched.
            if (!TextUtils.isEmpty(pkg)) {
                deepLinkItem.setPkgName(pkg);
            }

            if (!TextUtils.isEmpty(cls)) {
                deepLinkItem.setClsName(cls);
            }

            deepLinkItem.setSearchable(true);
            // Keeps a back-reference from the DeepLinkItem to this config bean.
            deepLinkItem.setStoreBean(this);
            // Extras are appended to the item's list rather than replacing it; a null or empty
            // list adds nothing.
            if (CollectionUtils.isNotEmpty(extras)) {
                deepLinkItem.getExtras().addAll(extras);
            }

            deepLinkItem.setRemoteId(id);
            deepLinkItem.setNeedSync(need_sync);
            return deepLinkItem;
        }

        /**
         * Uses the guide passed in, not this.guide. It does nothing when the guide, the item or
         * the step list is missing or empty. Otherwise it applies steps in list order, so each
         * later step works on the scheme the earlier ones produced.
         */
        public void applyGuide(DeepLinkItem deepLinkItem, Guide guide) {
            if (guide == null || deepLinkItem == null || CollectionUtils.isEmpty(guide.steps)) {
               return;
            }

            for (GuideStep step : guide.steps) {
                applyGuideStep(deepLinkItem, step);
            }
        }

        /**
         * Each step replaces its key in the item's current scheme, so several uri_replace steps
         * all show in the result.
         */
        private void applyGuideStep(DeepLinkItem deepLinkItem, GuideStep guide) {
            if (TextUtils.equals(guide.rule, GuideStep.RULE_URI_REPLACE)
                    && !TextUtils.isEmpty(guide.data_key) && !TextUtils.isEmpty(guide.data_value)) {
                deepLinkItem.setScheme(deepLinkItem.getScheme().replace(guide.data_key, guide.data_value));
            }
        }
    }

    public static class Guide implements Serializable {
        public List<GuideStep> steps;
    }

    public static class GuideStep implements Serializable {
        public static final String DATA_TYPE_PHONE_NUMBER = "phone_number";

        public static final String RULE_URI_REPLACE = "uri_replace";

        public int index; // 步骤序号
        public String data_key; // 远程配置里的key，用于数据填充
        public String data_type; // 允许的输入类型
        public String desc; // 输入项描述
        public String hint; // 输入框占位提示
        public String rule; // 数据填充规则
        public String data_value; // 要填充的数据

        /**
         * A step counts as done once data_value is non-empty, the same condition applyGuideStep
         * needs before it replaces anything.
         */
        public boolean isInputFinish() {
            return !TextUtils.isEmpty(data_value);
        }
    }
}
