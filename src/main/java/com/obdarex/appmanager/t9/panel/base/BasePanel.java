/*
 * Keeps pages on a stack and displays only the top one, as the single child of container.
 * pushPage, closePage and removePage change the stack, and showCurrentPage then brings the
 * container in line. It hides and removes the displayed page, destroys it if it has left the
 * stack, and attaches, adds and fades in the new top. Pages popped while not displayed are
 * destroyed at once. The displayed page is left to showCurrentPage, so it is hidden before it is
 * destroyed. setContainer must be called before any page is pushed.
 */
package com.obdarex.appmanager.t9.panel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

import pagestack.Page;
import pagestack.PageHost;

import java.util.Stack;

/**
 * 底部面板基类，内部用栈管理页面
 */
public class BasePanel extends FrameLayout implements PageHost {
    public ViewGroup container;
    public final Stack<Page> pageStack = new Stack<>();

    private View getCurrentPageView() {
        return this.container.getChildCount() > 0 ? this.container.getChildAt(0) : null;
    }

    /**
     * 关闭当前页面，回退到要关闭的页面的上一个
     */
    @Override
    public void closePage(Page page) {
        // Stack.search returns -1 when the page is absent, so a page not on the stack is ignored.
        // Example: with stack A,B,C and C shown, closePage(B) pops C without destroying it, then
        // pops and destroys B. A is left, and showCurrentPage displays it, then hides and destroys
        // C.
        if (page != null && this.pageStack.search(page) >= 0) {
            while (this.pageStack.size() > 0) {
                Page top = this.pageStack.pop();
                if (top != this.getCurrentPageView()) {
                    top.onDestroy();
                }

                if (page == top) {
                    break;
                }
            }

            this.showCurrentPage();
        }
    }

    /**
     * 将要移除的指定页面设为最上层
     */
    public void removePage(Page page) {
        // The displayed page is skipped because it is already on top. Otherwise the pages above
        // the target are popped and destroyed, and the target is popped and pushed again, which
        // puts it on top and shows it.
        if (page != this.getCurrentPageView() && this.pageStack.search(page) >= 0) {
            while (this.pageStack.size() != 0) {
                Page top = this.pageStack.pop();
                if (top == page) {
                    this.pushPage(top);
                    break;
                }

                if (top != this.getCurrentPageView()) {
                    top.onDestroy();
                }
            }
        }

    }


    public Page getTopPage() {
        return this.pageStack.size() > 0 ? this.pageStack.peek() : null;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public PanelTheme getTheme() {
        return null;
    }

    public void setTheme(PanelTheme panelTheme) {

    }

    public void pushPage(Page page) {
        if (page != null) {
            // A page already on the stack is moved to the top rather than pushed a second time.
            if (this.pageStack.search(page) >= 0) {
                this.removePage(page);
            } else {
                if (page != this.getTopPage()) {
                    this.pageStack.push(page);
                }

                this.showCurrentPage();
            }
        }
    }

    public final void showCurrentPage() {
        Page topPage = this.getTopPage();
        Page currentPage = (Page) this.getCurrentPageView();
        if (currentPage != null && topPage != currentPage) {
            currentPage.onHide();
            this.container.removeView((View) currentPage);
            // A page still lower in the stack is only hidden and kept for later; one no longer on
            // the stack is destroyed.
            if (this.pageStack.search(currentPage) < 0) {
                currentPage.onDestroy();
            }
        }

        if (topPage == null) {
            return;
        }

        // Assumes that pages are BasePage; otherwise this throws.
        if (!((BasePage) topPage).isAttached()) {
            topPage.attachPanel(this);
        }

        this.container.addView((View) topPage);
        // Fades the new page in from transparent over 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(300L);
        ((BasePage) topPage).startAnimation(alphaAnimation);
        topPage.onShow();
    }

    public BasePanel(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BasePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
