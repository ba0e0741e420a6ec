/*
 * Holds the panel's typed text and tag list, and runs every registered Task after each change.
 * Mutators edit the StringBuilder or the tag list and then call notifyChanged, which walks
 * taskQueue and calls run on each task. A task passed to addTask also runs once straight away, so
 * it starts from the current state. Tasks read the state back through getText, getTags and
 * isEmpty.
 */
package com.obdarex.appmanager.t9.panel;

import com.obdarex.appframework.utils.SoftReferenceList;
import com.obdarex.appmanager.t9.tag.TagInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 面板输入缓冲：保存输入的文本和标签，内容变化时通知已注册的任务
 */
public class InputBuffer {
    public final StringBuilder input = new StringBuilder();
    public List<TagInfo> tags = new LinkedList<>();
    public final SoftReferenceList<Task> taskQueue = new SoftReferenceList<>();

    public InputBuffer() {
    }

    public void addTask(Task task) {
        this.taskQueue.addIfAbsent(task);
        // Runs right after registration, so the new task sees the current text and tags without
        // waiting for the next change.
        task.run();
    }

    public void append(String text) {
        this.input.append(text);
        this.notifyChanged();
    }

    public void clear() {
        this.tags.clear();
        this.input.delete(0, this.input.length());
        this.notifyChanged();
    }

    public void backspace() {
        // Deleting from empty text changes nothing, so no task is notified.
        if (this.input.length() > 0) {
            this.input.deleteCharAt(this.input.length() - 1);
            this.notifyChanged();
        }
    }

    public String getText() {
        return this.input.toString();
    }

    public List<TagInfo> getTags() {
        // Callers get a copy, so changing the returned list does not touch this buffer's tags.
        return new LinkedList<>(this.tags);
    }

    /**
     * Both must be empty; a tag with no text still counts as non-empty.
     */
    public boolean isEmpty() {
        return this.tags.isEmpty() && this.input.length() == 0;
    }

    /**
     * Runs every queued task in order; returning false from matches lets the iteration go on to
     * the next task.
     */
    public final void notifyChanged() {
        this.taskQueue.iterate(new SoftReferenceList.IterationCallback<Task>() {
            @Override
            public boolean matches(Task t) {
                t.run();
                return false;
            }
        });
    }

    public void removeTask(Task task) {
        this.taskQueue.remove(task);
    }

    public void removeTag(TagInfo tag) {
        if (tag == null) {
            return;
        }

        // Removes every tag equal to the argument, not only the first; tasks are notified even
        // when nothing matched.
        Iterator<TagInfo> iterator = this.tags.iterator();
        while (iterator.hasNext()) {
            TagInfo t = iterator.next();
            if (tag.equals(t)) {
                iterator.remove();
            }
        }

        this.notifyChanged();
    }

    public void setText(String text) {
        if (this.input.length() > 0) {
            this.input.delete(0, this.input.length());
        }

        this.input.append(text);
        this.notifyChanged();
    }

    public interface Task {
        void run();
    }
}
