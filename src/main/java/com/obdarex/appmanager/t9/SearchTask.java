/*
 * Runs one search and hands the ordered matches to a callback posted through AppContextHolder.
 * runSearch takes the filtered items from SearchItemRepository and keeps those carrying any of the
 * tag filters. When a query is set, it scores each item with matchItem, which tries initials, full
 * pinyin and then fuzzy in-order matching, stopping at the first tier that matches. Tier, score
 * and position are packed into one integer stored as the item's priority before SearchItemSorter
 * orders the list. updateQuery sets the query and filters for the next run, and run wraps
 * runSearch so that a failure still delivers an empty list.
 */
package com.obdarex.appmanager.t9;

import android.text.TextUtils;

import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.SearchItemSorter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import app.log.Logger;

/**
 * Executes the full search pipeline.
 *
 * Supports:
 * - keyword search
 * - T9 / pinyin based matching
 * - fuzzy matching
 * - tag filtering
 * - ranking of search results
 *
 * Results are delivered to the callback.
 */
public class SearchTask implements Runnable {

    /**
     * Picks which pinyin strings of a tag are matched for the current input type; a disabled tag
     * yields null, which applyMatch and bestWordIndex treat as no match.
     */
    public abstract static class MatchMode {
        public abstract String getPinyins(TagInfo tag);

        public abstract String getInitials(TagInfo tag);

        public abstract int getMode();
    }

    /**
     * Used for input type 0 and for any type other than 1 or 2; matches against the tag's T9
     * strings.
     */
    public static class T9Mode extends MatchMode {

        @Override
        public String getPinyins(TagInfo tag) {
            return tag.enable ? tag.pinyinsT9 : null;
        }

        @Override
        public String getInitials(TagInfo tag) {
            return tag.enable ? tag.pinyinsT9Initals : null;
        }

        @Override
        public int getMode() {
            return 0;
        }
    }

    /**
     * Input type 1; reads the same plain pinyin fields as AlternatePinyinMode.
     */
    public static class PinyinMode extends MatchMode {

        @Override
        public String getPinyins(TagInfo tag) {
            return tag.enable ? tag.pinyins : null;
        }

        @Override
        public String getInitials(TagInfo tag) {
            return tag.enable ? tag.pinyinsInitals : null;
        }

        @Override
        public int getMode() {
            return 1;
        }
    }


    /**
     * Input type 2; its strings are those of PinyinMode, so the two differ only in the mode number
     * that matchItem compares.
     */
    public static class AlternatePinyinMode extends MatchMode {

        @Override
        public String getPinyins(TagInfo tag) {
            return tag.enable ? tag.pinyins : null;
        }

        @Override
        public String getInitials(TagInfo tag) {
            return tag.enable ? tag.pinyinsInitals : null;
        }

        @Override
        public int getMode() {
            return 2;
        }
    }

    /**
     * Per-item match state: priority is the tier that matched, position the smallest match index
     * found and score the best coverage ratio; -1 and 0 mean none yet.
     */
    public static class MatchResult {
        public ISearchItem item;
        public int priority = -1;
        public float score = 0;
        public int position = -1;

        public MatchResult(ISearchItem item) {
            this.item = item;
        }

        /**
         * 用于快速搜索结果排序。
         */
        public int sortKey() {
            // Packs tier, score and position so that larger is better. Example: priority 6, score
            // 0.5 and position 2 give 6000000 + 50000 + 98 = 6050098. A score up to 1 adds at most
            // 100000, so with positions up to 100 a higher tier outranks a lower one, and an
            // earlier position raises the key.
            return priority * 1000000 + ((int) (score * 100)) * 1000 + (100 - position);
        }

        /**
         * Keeps the smallest non-negative position; negative values, meaning no match, are
         * ignored.
         */
        public void updatePosition(int p) {
            if (p < 0) {
                return;
            }
            if (position < 0 || p < position) {
                position = p;
            }
        }

        /**
         * Keeps the largest positive score; zero or negative values are ignored.
         */
        public void updateScore(float s) {
            if (s <= 0) {
                return;
            }
            if (score <= 0 || s > score) {
                score = s;
            }
        }
    }

    /**
     * Cached mode object, rebuilt by matchItem whenever the configured input type no longer equals
     * its getMode.
     */
    public MatchMode mode;

    public String query;

    /**
     * Items must carry at least one of these tags to stay in the results; an empty list means no
     * tag filtering.
     */
    public final List<TagInfo> tagFilters = new LinkedList<>();

    public interface ResultCallback {
        void onResults(List<ISearchItem> items);
    }

    public final ResultCallback callback;

    public SearchTask(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Splits target into its SEPARATOR-joined readings and returns the smallest fuzzyIndexOf start
     * over them, or -1 when target is null or no reading holds the query in order. split takes
     * SEPARATOR as a regular expression.
     */
    public int bestWordIndex(String target, String query) {
        if (null == target) {
            return -1;
        }
        String[] words = target.split(T9Utils.SEPARATOR);
        int sum = -1;
        for (String word : words) {
            int index = fuzzyIndexOf(word, query);
            if (index < 0) {
                continue;
            }
            if (-1 == sum || index < sum) {
                sum = index;
            }
        }
        return sum;
    }

    /**
     * target必须包含query的所有字符，并且顺序相同。
     */
    public int fuzzyIndexOf(String target, String query) {
        // Greedy left-to-right scan: for target "abcde" and query "ace" the characters match at 0,
        // 2 and 4, so 0 is returned. For query "ea" only "e" is found, so the result is -1.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(target)) {
            return -1;
        }
        int queryIndex = 0;
        int result = -1;
        for (int i = 0; queryIndex < query.length() && i < target.length(); ++i) {
            if (query.charAt(queryIndex) == target.charAt(i)) {
                if (result < 0) {
                    result = i;
                }
                queryIndex++;
            }
        }
        if (queryIndex != query.length()) {
            return -1;
        }
        return result;
    }

    public int substringIndex(String target, String query) {
        // The empty checks matter because String.indexOf with an empty query returns 0, which
        // would count as a match at the start.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(target)) {
            return -1;
        }
        return target.indexOf(query);
    }

    public void applyMatch(String query, String target, MatchResult result) {
        // A null target comes from a disabled tag and leaves the result unchanged.
        if (null == target || null == query) {
            return;
        }
        // Outside sort mode 1 only the position within the whole target counts, and the score
        // stays 0. Mode 1 scores each reading (the SEPARATOR-joined alternatives) by how much of it
        // the query covers, e.g. "ab" in "abcd" scores 0.5.
        if (GlobalConfig.getT9PanelAppSearchSort() != 1) {
            int index = target.indexOf(query);
            result.updatePosition(index);
        } else {
            int index = -1;
            float score = 0;
            String[] words = target.split(T9Utils.SEPARATOR);
            for (String word : words) {
                int i = substringIndex(word, query);
                if (i < 0) {
                    continue;
                }
                // Across readings the smallest index and the largest score win; updatePosition and
                // updateScore then merge them with what earlier tags gave.
                if (index < 0 || index > i) {
                    index = i;
                }
                float s = query.length() / (float) word.length();
                if (s > score) {
                    score = s;
                }
            }
            result.updatePosition(index);
            result.updateScore(score);
        }
    }

    public MatchResult matchItem(ISearchItem item, String query) {
        if (null == item) {
            return null;
        }
        // The input type is read for each item, so a setting change takes effect even within a
        // running search.
        int mode = GlobalConfig.getT9PanelInputType();
        if (null == this.mode || this.mode.getMode() != mode) {
            if (mode == 1) {
                this.mode = new PinyinMode();
            } else if (mode == 2) {
                this.mode = new AlternatePinyinMode();
            } else {
                this.mode = new T9Mode();
            }
        }
        MatchResult result = new MatchResult(item);
        // Tiers run in a fixed order, and the first with any match returns: initials give priority
        // 8, full pinyin 6, fuzzy 2. Each tier folds all of the item's tags into the same result,
        // and a tier that finds nothing leaves it unchanged, since a score is only set together
        // with a position.
        if (GlobalConfig.isInitialsSearch()) {
            List<TagInfo> tags = item.getTags();
            for (TagInfo tag : tags) {
                applyMatch(query, this.mode.getInitials(tag), result);
            }
            if (result.position >= 0) {
                result.priority = 8;
                return result;
            }
        }
        if (GlobalConfig.isStandardSearch()) {
            List<TagInfo> tags = item.getTags();
            for (TagInfo tag : tags) {
                applyMatch(query, this.mode.getPinyins(tag), result);
            }
            if (result.position >= 0) {
                result.priority = 6;
                return result;
            }
        }
        // The fuzzy tier sets only a position, so its score stays 0 and its key is 2000000 plus
        // the position term.
        if (GlobalConfig.isFuzzySearch()) {
            List<TagInfo> tags = item.getTags();
            for (TagInfo tag : tags) {
                String text = this.mode.getPinyins(tag);
                int index = bestWordIndex(text, query);
                result.updatePosition(index);
            }
            if (result.position >= 0) {
                result.priority = 2;
                return result;
            }
        }
        // Null means no enabled tier matched or every tag was disabled, and runSearch then drops
        // the item.
        return null;
    }

    public void updateQuery(String query, List<TagInfo> tags) {
        this.query = query;
        // A null tags list keeps the previous filters, while an empty list clears them.
        if (null != tags) {
            tagFilters.clear();
            tagFilters.addAll(tags);
        }
    }

    public void deliverResults(List<ISearchItem> items) {
        // With a null callback, delivery does nothing.
        if (null != callback) {
            callback.onResults(items);
        }
    }

    public void runSearch() {
        Logger.debug("SearchTask start. key:" + query);
        List<ISearchItem> items = SearchItemRepository.getFilteredSearchItems();
        // Keeps an item if it contains any one filter tag; the labelled continue skips the removal
        // as soon as one is found.
        if (!tagFilters.isEmpty()) {
            Iterator<ISearchItem> iterator = items.iterator();
            OUTER:
            while (iterator.hasNext()) {
                ISearchItem item = iterator.next();
                for (TagInfo tag : tagFilters) {
                    if (item.containsTag(tag)) {
                        continue OUTER;
                    }
                }
                iterator.remove();
            }
        }
        // With no query, no matching runs and nothing is scored; items whose key appears in the
        // hidden-apps list are removed.
        if (TextUtils.isEmpty(query)) {
            Iterator<ISearchItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ISearchItem item = iterator.next();
                for (String hidden : GlobalConfig.getHiddenApps()) {
                    if (hidden.equals(item.getKey())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        } else {
            List<ISearchItem> filteredItems = new LinkedList<>();
            // Priority is stored on the item objects from the repository, which outlive one
            // search, so it is reset before the new keys are written.
            for (ISearchItem item : items) {
                item.setPriority(0);
            }
            for (ISearchItem item : items) {
                MatchResult matchResult = matchItem(item, query);
                if (null != matchResult) {
                    item.setPriority(matchResult.sortKey());
                    filteredItems.add(item);
                }
            }
            // Only matched items remain, each carrying its sortKey as priority.
            items = filteredItems;
        }
        SearchItemSorter.INSTANCE.sortItems(items, GlobalConfig.getT9PanelAppSearchSort());
        // A separate reference is needed because items is reassigned above, and a lambda can only
        // capture effectively final variables.
        List<ISearchItem> results = items;
        AppContextHolder.post(() -> deliverResults(results));
    }

    @Override
    public void run() {
        // A failed run is logged and delivers no results, so the caller still hears the search
        // end.
        try {
            runSearch();
        } catch (Exception e) {
            Logger.error(e);
            AppContextHolder.post(() -> deliverResults(new LinkedList<>()));
        }
    }
}
