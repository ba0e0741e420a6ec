/*
 * Turns names into strings that a T9 search can match. toPinyinSegments expands a name into every
 * pinyin reading, and getPinyinSegments first swaps in user-set pinyin for enabled tag names.
 * initialsOf and joinPinyinSegments fold those readings into one '#'-separated string. toT9Digits
 * then maps that string to keypad digits and keeps the '#' separators. showTagDialog stands apart
 * from this chain: it creates or edits a TagInfo in a dialog and hands it to a listener.
 */
package com.obdarex.appmanager.t9;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obdarex.appmanager.manager.default_pinyin.DefaultPinyinManager;
import com.obdarex.appmanager.manager.default_pinyin.TagBean;
import com.obdarex.appmanager.t9.tag.TagDetailView;
import com.obdarex.appmanager.t9.tag.TagInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import xyz.obdarex.smartdrawer.R;

import app.log.CollectionUtils;
import app.log.ToastUtils;

public abstract class T9Utils {
    public static final String SEPARATOR = "#";
    public static final String SPACE = " ";
    /**
     * Lowercase letters map to their phone keypad key, while digits and the space map to
     * themselves; any other character is absent and becomes '1' in toT9DigitsKeepSpaces.
     */
    public static final Map<Character, Character> PINYIN_DIGIT_MAP = new HashMap<Character, Character>();

    static {
        PINYIN_DIGIT_MAP.put('a', '2');
        PINYIN_DIGIT_MAP.put('b', '2');
        PINYIN_DIGIT_MAP.put('c', '2');
        PINYIN_DIGIT_MAP.put('d', '3');
        PINYIN_DIGIT_MAP.put('e', '3');
        PINYIN_DIGIT_MAP.put('f', '3');
        PINYIN_DIGIT_MAP.put('g', '4');
        PINYIN_DIGIT_MAP.put('h', '4');
        PINYIN_DIGIT_MAP.put('i', '4');
        PINYIN_DIGIT_MAP.put('j', '5');
        PINYIN_DIGIT_MAP.put('k', '5');
        PINYIN_DIGIT_MAP.put('l', '5');
        PINYIN_DIGIT_MAP.put('m', '6');
        PINYIN_DIGIT_MAP.put('n', '6');
        PINYIN_DIGIT_MAP.put('o', '6');
        PINYIN_DIGIT_MAP.put('p', '7');
        PINYIN_DIGIT_MAP.put('q', '7');
        PINYIN_DIGIT_MAP.put('r', '7');
        PINYIN_DIGIT_MAP.put('s', '7');
        PINYIN_DIGIT_MAP.put('t', '8');
        PINYIN_DIGIT_MAP.put('u', '8');
        PINYIN_DIGIT_MAP.put('v', '8');
        PINYIN_DIGIT_MAP.put('w', '9');
        PINYIN_DIGIT_MAP.put('x', '9');
        PINYIN_DIGIT_MAP.put('y', '9');
        PINYIN_DIGIT_MAP.put('z', '9');
        PINYIN_DIGIT_MAP.put('0', '0');
        PINYIN_DIGIT_MAP.put('1', '1');
        PINYIN_DIGIT_MAP.put('2', '2');
        PINYIN_DIGIT_MAP.put('3', '3');
        PINYIN_DIGIT_MAP.put('4', '4');
        PINYIN_DIGIT_MAP.put('5', '5');
        PINYIN_DIGIT_MAP.put('6', '6');
        PINYIN_DIGIT_MAP.put('7', '7');
        PINYIN_DIGIT_MAP.put('8', '8');
        PINYIN_DIGIT_MAP.put('9', '9');
        PINYIN_DIGIT_MAP.put(' ', ' ');
    }

    public static boolean isChineseChar(char c) {
        // Only the range U+4E00 to U+9FA5 counts, so characters outside it, such as full-width
        // punctuation, are treated as non-Chinese.
        return String.valueOf(c).matches("[\u4E00-\u9FA5]");
    }

    public static int compareByNameLength(TagBean a, TagBean b) {
        if (a == null || b == null) {
            return 1;
        }
        // Sorts the longest name first: for names of length 2 and 3 this gives 3 - 2 = 1, so the
        // longer one comes first. A null on either side returns 1.
        return b.getName().length() - a.getName().length();
    }

    /**
     * 根据拼音分段字符串获取首字母字符串
     *
     * @param pinyinSegments 拼音分段
     * @return 首字母字符串
     */
    public static String initialsOf(List<String> pinyinSegments) {
        StringBuilder sb = new StringBuilder();
        if (pinyinSegments != null) {
            for (int i = 0; i < pinyinSegments.size(); i++) {
                if (i > 0) {
                    sb.append(SEPARATOR);
                }
                // For example, segments zhang san and li si give zs#ls; empty words from repeated
                // spaces are skipped.
                String[] words = pinyinSegments.get(i).split(SPACE);
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        sb.append(word.charAt(0));
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String joinPinyinSegments(List<String> pinyinSegments) {
        StringBuilder sb = new StringBuilder();
        if (pinyinSegments != null) {
            for (int i = 0; i < pinyinSegments.size(); i++) {
                if (i > 0) {
                    sb.append(SEPARATOR);
                }
                // For example, segments a b and c give a b#c, and null or empty input gives an
                // empty string.
                sb.append(pinyinSegments.get(i));
            }
        }
        return sb.toString();
    }

    public static void showTagDialog(Context context, TagInfo srcTag, TagConfirmListener listener) {
        // Read before srcTag is replaced below, so it still tells a new tag from an edit.
        boolean isCreate = srcTag == null; // 是否为新建
        TagDetailView detailView = new TagDetailView(context);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
        alertDialogBuilder.setTitle(isCreate ? R.string.app_entrance_tag_create_custom_tag_dialog_title : R.string.app_entrance_tag_create_custom_tag_dialog_title_edit);
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        // Both listeners stay null here. The positive one is set on the shown button, because a
        // builder listener closes the dialog on any click, and getButton only returns a button
        // once the dialog is shown. This way an empty name or pinyin keeps the dialog open, and
        // closing it is left to the listener.
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        if (srcTag == null) {
            srcTag = new TagInfo();
            srcTag.type = TagInfo.TYPE_CUSTOM;
        }
        detailView.setTagInfo(srcTag);
        alertDialogBuilder.setView(detailView);
        // Back presses and outside taps do not close the dialog, so only the buttons end it.
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagInfo tag = detailView.getTagInfo();
                if (TextUtils.isEmpty(tag.name) || TextUtils.isEmpty(tag.pinyins)) {
                    ToastUtils.show("请选择");
                } else {
                    if (listener != null) {
                        listener.onConfirm(dialog, tag);
                    }
                }
            }
        });
        if (isCreate) {
            // Posted so that the keyboard is requested after the view is attached to the shown
            // dialog.
            detailView.post(new Runnable() {
                @Override
                public void run() {
                    detailView.showSoftKeyboard();
                }
            });
        }
    }

    /**
     * 将字符串转换成拼音分段列表
     *
     * @param srcStr 字符串
     * @return 拼音分段列表，不会返回null
     */
    public static List<String> toPinyinSegments(String srcStr) {
        // Empty input returns an immutable empty list.
        if (TextUtils.isEmpty(srcStr)) {
            return Collections.emptyList();
        }
        HanyuPinyinOutputFormat qp = new HanyuPinyinOutputFormat();
        qp.setCaseType(HanyuPinyinCaseType.LOWERCASE); // 英文小写
        qp.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // 不带音标
        qp.setVCharType(HanyuPinyinVCharType.WITH_V); // 用"v"表示"ü"
        char[] chars = srcStr.toCharArray();
        // Each entry is the set of readings for one token: either one Chinese character or a run
        // of other non-space characters, lowercased.
        List<Set<String>> pinyinList = new LinkedList<Set<String>>();
        StringBuilder nonChineseChar = new StringBuilder();
        for (char aChar : chars) {
            if (isChineseChar(aChar)) {
                // 将之前非中文字符的结果加入结果集
                if (nonChineseChar.length() > 0) {
                    Set<String> eachNonChineseResult = new HashSet<String>();
                    eachNonChineseResult.add(nonChineseChar.toString().toLowerCase());
                    pinyinList.add(eachNonChineseResult);
                    nonChineseChar = new StringBuilder();
                }
                try {
                    String[] hanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(aChar, qp);
                    // Readings that become equal once tones are dropped collapse into one entry in
                    // the set.
                    Set<String> pinyinSet = new HashSet<String>(Arrays.asList(hanyuPinyinStringArray));
                    pinyinList.add(pinyinSet);
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else if (aChar == ' ') {
                if (nonChineseChar.length() > 0) {
                    // 将之前非中文字符的结果加入结果集
                    Set<String> eachNonChineseResult = new HashSet<String>();
                    eachNonChineseResult.add(nonChineseChar.toString().toLowerCase());
                    pinyinList.add(eachNonChineseResult);
                    nonChineseChar = new StringBuilder();
                }
            } else {
                nonChineseChar.append(aChar);
            }
        }
        // Flushes a trailing run that neither a Chinese character nor a space ended.
        if (nonChineseChar.length() > 0) {
            // 将之前非中文字符的结果加入结果集
            Set<String> eachNonChineseResult = new HashSet<String>();
            eachNonChineseResult.add(nonChineseChar.toString().toLowerCase());
            pinyinList.add(eachNonChineseResult);
        }

        List<String> list = new LinkedList<String>();
        for (Set<String> pinyinSet : pinyinList) {
            if (pinyinSet == null) {
                continue;
            }
            // Builds the cartesian product: each reading of this token is appended, with a
            // trailing space, to each string built so far. For example, a character with readings
            // p and q followed by AB gives p ab and q ab. Three tokens with two readings each give
            // 8 strings, in an order set by the hash sets.
            List<String> eachPinyinList = new LinkedList<String>();

            for (String pinyin : pinyinSet) {
                if (list.size() == 0) {
                    eachPinyinList.add(pinyin + " ");
                } else {
                    for (String prePinyin : list) {
                        eachPinyinList.add(prePinyin + pinyin + " ");
                    }
                }
            }
            list = eachPinyinList;
        }

        List<String> result = new LinkedList<String>();
        for (String pinyin : list) {
            // Drops the trailing space that each string got from its last token.
            result.add(pinyin.trim());
        }

        return result;
    }

    public static List<String> getPinyinSegments(String srcString) {
        // When the user has enabled tags, their names are first replaced by the tag pinyin;
        // otherwise the name goes straight to toPinyinSegments.
        List<TagBean> allEnableTagBeans = DefaultPinyinManager.INSTANCE.getEnabledTags();
        if (CollectionUtils.isNotEmpty(allEnableTagBeans)) {
            return splitWithCustomPinyin(srcString, allEnableTagBeans);
        }
        return toPinyinSegments(srcString);
    }

    public static List<String> splitWithCustomPinyin(String src, List<TagBean> allEnablePinyinSegments) {
        if (TextUtils.isEmpty(src)) {
            return new LinkedList<>();
        }
        if (allEnablePinyinSegments != null) {
            // 先排好序，替换字符串时，较长的字符串需要取优先替换
            Collections.sort(allEnablePinyinSegments, (o1, o2) -> compareByNameLength(o1, o2));
        }
        if (allEnablePinyinSegments != null) {
            for (TagBean bean : allEnablePinyinSegments) {
                if (src.contains(bean.getName())) {
                    // The spaces around the pinyin make it a separate token in toPinyinSegments.
                    // For example, tag AB with pinyin x turns cABd into c x d, which yields the
                    // single segment c x d.
                    src = src.replace(bean.getName(), " " + bean.getPinyin() + " ");
                }
            }
        }
        // One pass turns each pair of spaces into one; any left over do no harm, because
        // toPinyinSegments skips empty runs.
        src = src.replace("  ", " ");
        return toPinyinSegments(src);
    }

    public static String toT9Digits(String input) {
        return toT9DigitsKeepSpaces(input, false);
    }

    public static String toT9DigitsKeepSpaces(String input, boolean keepSpace) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        StringBuilder digitsBuilder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (char ch : chars) {
            // The '#' between segments is kept as it is, so the digit string splits the same way
            // as the pinyin string.
            if (SEPARATOR.charAt(0) == ch) {
                digitsBuilder.append(ch);
            } else if (keepSpace || SPACE.charAt(0) != ch) {
                Character digits = PINYIN_DIGIT_MAP.get(ch);
                if (digits == null) {
                    digits = '1';
                }
                digitsBuilder.append(digits);
            }
        }
        return digitsBuilder.toString();
    }

    public interface TagConfirmListener {
        /**
         * Also receives the dialog, so the caller can close it after accepting the tag.
         */
        void onConfirm(Dialog dialog, TagInfo tagInfo);
    }
}
