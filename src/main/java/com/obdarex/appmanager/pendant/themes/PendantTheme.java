/*
 * Describes a pendant animation theme held as serializable data. Animation files are keyed by
 * index, segments pick a file and a run of frame ranges, and events map a type such as enter,
 * click or daze to anims that list segment indices. Callers resolve an event by type, follow its
 * segment indices through findSegmentByIndex, and follow each segment's file_index through
 * findFileByIndex. Each lookup is a linear scan returning the first match, or null when the list
 * is absent or nothing matches.
 */
package com.obdarex.appmanager.pendant.themes;

import android.os.LocaleList;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import appcontext.AppContextHolder;

public class PendantTheme implements Serializable {
    private static final long serialVersionUID = -4397026582023030844L;

    protected long id;
    public float width_height_ratio; // 宽高比 0.5 for height = 2 * width;
    public int preview_file_index; // 预览动画索引
    public String path;
    public List<AnimFile> anim_files;
    public List<AnimSegment> anim_segments;
    public List<AnimEvent> anim_events;

    public String name_zh;
    public String name_en;

    /**
     * Returns the path of the file whose index equals preview_file_index, or an empty string when
     * the files are missing or none matches.
     */
    public String getUniqueId() {
        if (anim_files == null) {
            return "";
        }

        for (AnimFile file : anim_files) {
            if (file.index == preview_file_index) {
                return file.path;
            }
        }
        return "";
    }

    public String getName() {
        // Only the first configured locale decides. A language ending in zh yields name_zh; any
        // other language, or an empty list, yields name_en.
        LocaleList locales = AppContextHolder.getContext().getResources().getConfiguration().getLocales();
        if (locales.isEmpty()) {
            return name_en;
        }
        String language = locales.get(0).getLanguage().toLowerCase();
        if (language.endsWith("zh")) {
            return name_zh;
        }

        return name_en;
    }

    public static class AnimFile implements Serializable {
        private static final long serialVersionUID = -6396538092753447568L;

        public static final String TYPE_LOTTIE = "lottie";

        public int index; // 资源编号
        public String path;
        public String type; // 渲染类型
        public float rate; // 原帧率 *requrie
        public float pivot_x = 0.5f;  // *require
        public float pivot_y = 0.5f;  // *require
        // 资源的缩放倍率，例如 scale_x != scale_y 的时候 物体会被拉伸
        public float scale_x = 1f;
        public float scale_y = 1f;
    }

    public static class AnimSegment implements Serializable {
        private static final long serialVersionUID = -2183228716634517436L;

        public int file_index; // 使用那个素材文件
        public int index; // 片段索引 给AnimEvent.anims用的
        public List<FrameRange> frames; // 每次渐变的片段帧组

        /**
         * Walks the ranges in order, skipping each range's length until loopPos falls inside one,
         * then steps from that range's from in its direction. E.g. ranges 0..2 and 5..3 (lengths 3
         * and 3) with loopPos 4: the first is skipped (step 3), then -1*(4-3)+5 = 4. A loopPos at
         * or past the total length returns 1.
         */
        public int getFrameIndex(int loopPos) {
            // 需要考虑正倒背帧的问题
            int step = 0;
            for (FrameRange range : this.frames) {
                if (loopPos < step + range.getLength()) {
                    return (range.getDirect()) * (loopPos - step) + range.from;
                }
                step = step + range.getLength();
            }
            return 1;
        }

        /**
         * Sum of the inclusive range lengths, so getFrameIndex maps loopPos from 0 up to this
         * minus 1.
         */
        public int getLength() {
            int sum = 0;
            for (FrameRange range : this.frames) {
                sum = sum + range.getLength();
            }
            return sum;
        }
    }

    public static class AnimEvent implements Serializable {
        private static final long serialVersionUID = 5313360939153351255L;

        public static final String TYPE_ENTER = "enter";
        public static final String TYPE_CLICK = "click";
        public static final String TYPE_DAZE = "daze";

        public String type;
        public List<Anim> anims;
    }

    public static class Anim implements Serializable {
        private static final long serialVersionUID = 1761670511709427790L;

        public static final String TYPE_LOOP = "loop"; // 循环
        public static final String TYPE_ONCE = "once"; // 单次

        public String repeat_type;
        public List<Integer> segments;
    }

    public static class FrameRange implements Serializable {
        private static final long serialVersionUID = 3651893503416130964L;

        public int from;
        public int to;

        /**
         * Returns -1 when the range runs backwards (to below from), otherwise 1, including a
         * single-frame range where to equals from.
         */
        public int getDirect() {
            int i = to - from;
            if (i < 0) {
                return -1;
            } else {
                return 1;
            }
        }

        /**
         * Inclusive count, so 5 to 3 gives 3 and 2 to 2 gives 1.
         */
        public int getLength() {
            return Math.abs(to - from) + 1;
        }
    }

    public AnimEvent findEventByType(String type) {
        if (anim_events == null) {
            return null;
        }
        for (AnimEvent event : anim_events) {
            if (TextUtils.equals(event.type, type)) {
                return event;
            }
        }
        return null;
    }

    public AnimSegment findSegmentByIndex(int index) {
        if (anim_segments == null) {
            return null;
        }
        // Returns the first segment with a matching index, so duplicate indices resolve to the
        // earlier entry.
        for (AnimSegment event : anim_segments) {
            if (event.index == index) {
                return event;
            }
        }
        return null;
    }

    public AnimFile findFileByIndex(int index) {
        if (anim_files == null) {
            return null;
        }
        for (AnimFile file : anim_files) {
            if (file.index == index) {
                return file;
            }
        }
        return null;
    }
}
